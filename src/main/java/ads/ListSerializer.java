package ads;

import com.talnobex.insightvision.openadsdk.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Type;
import java.util.IdentityHashMap;
import java.util.List;

public final class ListSerializer implements ObjectSerializer {
   @Override
   public final void writeList(JsonSerializer serializer, Object object, Object fieldName, Type fieldType) {
      JsonWriter out = serializer.writer;
      int features = out.features;
      int writeClassName;
      if ((SerializerFeature.WriteClassName.mask & features) != 0) {
         writeClassName = 1;
      } else {
         writeClassName = 0;
      }

      Type elementType;
      if (writeClassName != 0) {
         elementType = TypeUtils.getCollectionItemType(fieldType);
      } else {
         elementType = null;
      }

      if (object == null) {
         if ((out.features & SerializerFeature.WriteNullListAsEmpty.mask) != 0) {
            out.write(StringDecoder.decode("\\^"));
            return;
         }

         out.write(StringDecoder.decode("ovmm"));
      } else {
         List list = (List)object;
         int size = list.size();
         if (size == 0) {
            out.append(StringDecoder.decode("\\^"));
         } else {
            SerialContext parentContext = serializer.context;
            if ((out.features & SerializerFeature.DisableCircularReferenceDetect.mask) == 0) {
               serializer.context = new SerialContext(parentContext, object, fieldName, 0);
               if (serializer.references == null) {
                  serializer.references = new IdentityHashMap<>();
               }

               serializer.references.put(object, serializer.context);
            }

            try {
               ObjectSerializer itemSerializer;
               if ((out.features & SerializerFeature.PrettyFormat.mask) != 0) {
                  out.write(91);
                  serializer.incrementIndent();

                  for(int index = 0; index < size; ++index) {
                     Object item = list.get(index);
                     if (index != 0) {
                        out.write(44);
                     }

                     serializer.writeNewLine();
                     if (item == null) {
                        serializer.writer.write(StringDecoder.decode("ovmm"));
                     } else {
                        if (serializer.references != null && serializer.references.containsKey(item)) {
                           serializer.writeReference(item);
                        } else {
                           itemSerializer = serializer.serializeConfig.getObjectWriter(item.getClass());
                           serializer.context = new SerialContext(parentContext, object, fieldName, 0);
                           itemSerializer.writeList(serializer, item, index, elementType);
                        }
                     }
                  }

                  serializer.decrementIndent();
                  serializer.writeNewLine();
                  out.write(93);
                  return;
               }

               // Writes the brackets and commas straight into the buffer, flushing or growing it when full.
               int newCount = out.count + 1;
               if (newCount > out.buf.length) {
                  if (out.writer == null) {
                     out.expandCapacity(newCount);
                  } else {
                     out.flush();
                     newCount = 1;
                  }
               }

               out.buf[out.count] = '[';
               out.count = newCount;

               for(int index = 0; index < list.size(); ++index) {
                  Object item = list.get(index);
                  if (index != 0) {
                     int separatorCount = out.count + 1;
                     if (separatorCount > out.buf.length) {
                        if (out.writer == null) {
                           out.expandCapacity(separatorCount);
                        } else {
                           out.flush();
                           separatorCount = 1;
                        }
                     }

                     out.buf[out.count] = ',';
                     out.count = separatorCount;
                  }

                  if (item == null) {
                     out.append(StringDecoder.decode("ovmm"));
                  } else {
                     Class itemClass = item.getClass();
                     if (itemClass == Integer.class) {
                        out.writeInteger((Integer)item);
                     } else if (itemClass == Long.class) {
                        long longValue = (Long)item;
                        if (writeClassName != 0) {
                           out.writeLong(longValue);
                           out.write(76);
                        } else {
                           out.writeLong(longValue);
                        }
                     } else {
                        if (itemClass == String.class) {
                           String text = (String)item;
                           if ((out.features & SerializerFeature.UseSingleQuotes.mask) != 0) {
                              out.writeStringWithSingleQuote(text);
                           } else {
                              out.writeStringWithDoubleQuote(text, '\u0000', true);
                           }
                        } else {
                           if ((SerializerFeature.DisableCircularReferenceDetect.mask & out.features) == 0) {
                              serializer.context = new SerialContext(parentContext, object, fieldName, 0);
                           }

                           if (serializer.references != null && serializer.references.containsKey(item)) {
                              serializer.writeReference(item);
                           } else {
                              itemSerializer = serializer.serializeConfig.getObjectWriter(item.getClass());
                              itemSerializer.writeList(serializer, item, index, elementType);
                           }
                        }
                     }
                  }
               }

               newCount = out.count + 1;
               if (newCount > out.buf.length) {
                  if (out.writer != null) {
                     out.flush();
                     newCount = 1;
                  } else {
                     out.expandCapacity(newCount);
                  }
               }

               out.buf[out.count] = ']';
               out.count = newCount;
               return;
            } finally {
               serializer.context = parentContext;
            }
         }
      }

   }
}
