/*
 * Converts JSON arrays to Java collections and back for the parser and serializer. Reading picks a
 * concrete collection that fits the requested type, then lets the ParseContext fill it with items
 * of the declared element type. Writing emits the brackets and commas itself. It prints Integer
 * and Long items directly and hands every other non-null item to the writer looked up by its
 * class. It swaps the serializer's context in for the call and restores the parent in a finally
 * block.
 */
package ads;

import com.talnobex.insightvision.openadsdk.fastjson.JSONArray;
import com.talnobex.insightvision.openadsdk.fastjson.JSONException;
import com.talnobex.insightvision.openadsdk.fastjson.serializer.SerializerFeature;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.TreeSet;

public final class CollectionCodec implements ObjectDeserializer, ObjectSerializer {
    public static final CollectionCodec INSTANCE = new CollectionCodec();
    @Override
    public Object deserialize(ParseContext parseContext, Type itemType, Object fieldName) {
        // Token 8 is read as a JSON null: it is consumed, the lexer advances with 16 as the
        // expected token, and null is returned rather than an empty collection.
        if (parseContext.lexer.token() == 8) {parseContext.lexer.nextToken(16);return null;}
        Type rawType = itemType;
        // A JSONArray target is filled by the parser's generic array parsing and skips the type
        // selection below.
        if (itemType == JSONArray.class) {JSONArray array = new JSONArray();parseContext.parseJsonArray(array);return array;}

        // Unwraps nested parameterized types down to their raw class, for example List<String>
        // becomes List.
        while (rawType instanceof ParameterizedType) { rawType = ((ParameterizedType)rawType).getRawType(); }
        Class<?> clazz;
        if (rawType instanceof Class) { clazz = (Class<?>)rawType; } else { throw new JSONException(StringDecoder.decrypt("UPEP")); }
        Collection list;
        // Order matters because isAssignableFrom asks whether the requested class is a supertype
        // of each candidate. Collection itself is caught first; otherwise it would get a HashSet.
        // A request for Set gets a HashSet, and one for List passes the three set checks and gets
        // an ArrayList.
        if (clazz == AbstractCollection.class || clazz == Collection.class) {
            list = new ArrayList();
        } else if (clazz.isAssignableFrom(HashSet.class)) {
            list = new HashSet();
        } else if (clazz.isAssignableFrom(LinkedHashSet.class)) {
            list = new LinkedHashSet();
        } else if (clazz.isAssignableFrom(TreeSet.class)) {
            list = new TreeSet();
        } else if (clazz.isAssignableFrom(ArrayList.class)) {
            list = new ArrayList();
        } else if (clazz.isAssignableFrom(EnumSet.class)) {
            // The enum class is taken from the first type argument of the requested type.
            Type itemType1 = (itemType instanceof ParameterizedType) ? ((ParameterizedType) itemType).getActualTypeArguments()[0] : Object.class;
            list = EnumSet.noneOf((Class) itemType1);
        } else {
            // Any other class needs an accessible no-argument constructor; failure becomes a
            // JSONException with the class name appended.
            try {
                list = (Collection) clazz.newInstance();
            } catch (Exception e) {
                throw new JSONException(StringDecoder.decrypt("dsfbuf!jotubof!fssps-!dmbtt!") + clazz.getName());
            }
        }
        // The element type is derived from the declared collection type, and fieldName is passed
        // on for the items' parse context.
        parseContext.parseCollection(TypeUtils.getCollectionItemType(itemType), list, fieldName);

        return list;
    }
    @Override
    public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType) {
        JsonWriter writer = serializer.writer;
        if (object == null) {
            // A null collection writes one of two decoded literals, chosen by whether
            // WriteNullListAsEmpty is enabled.
            if ( (writer.features & SerializerFeature.WriteNullListAsEmpty.mask) != 0 ) {
                writer.write(StringDecoder.decrypt("\\^"));
            } else {
                writer.write(StringDecoder.decrypt("ovmm"));
            }
            return;
        }
        Type elementType = null;
        // The element type is only resolved under WriteClassName; otherwise item writers receive
        // null as their field type.
        if ((writer.features & SerializerFeature.WriteClassName.mask) != 0) {
            elementType = TypeUtils.getCollectionItemType(fieldType);
        }
        Collection collection = (Collection) object;
        WriteContext parent = serializer.context;
        // Makes this collection the current context under its parent while items are written; the
        // finally block puts the parent back even if an item writer throws.
        serializer.setContext(parent, object, fieldName);
        // The prefix is chosen by exact class comparison, so subclasses of HashSet or TreeSet get
        // no prefix.
        if ((writer.features & SerializerFeature.WriteClassName.mask) != 0) {
            if (HashSet.class == collection.getClass()) {
                writer.append(StringDecoder.decrypt("Tfu"));
            } else if (TreeSet.class == collection.getClass()) {
                writer.append(StringDecoder.decrypt("UsffTfu"));
            }
        }
        try {
            writer.write('[');
            Iterator iterator = collection.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                // The comma goes before every item but the first, so an empty collection writes
                // just the two brackets.
                if (i != 0) {
                    writer.write(',');
                }
                if (item == null) {
                    writer.write(StringDecoder.decrypt("ovmm"));
                }
                else {
                    final Class<?> clazz = item.getClass();
                    if (clazz == Integer.class) {
                        writer.writeInt((Integer)item);
                    }
                    else if (clazz == Long.class) {
                        writer.writeLong((Long)item);
                        // Under WriteClassName a Long is followed by character code 76 ('L'),
                        // marking the number as a long.
                        if ((writer.features & SerializerFeature.WriteClassName.mask) != 0x0) {
                            writer.write(76);
                        }
                    }
                    else {
                        final ObjectSerializer itemSerializer = serializer.config.getObjectWriter(clazz);
                        // The item's index i is passed as its field name.
                        itemSerializer.write(serializer, item, i, elementType);
                    }
                }
                i++;
            }
            writer.write(']');
        }
        finally {
            serializer.context = parent;
        }
    }
}
