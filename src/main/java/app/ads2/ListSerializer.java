/*
 * Writes a List as a JSON array into the serializer's SerializeWriter, with behaviour set by bits
 * in the writer's feature mask. Null and empty lists return early; otherwise the list is
 * registered in the identity reference map, unless circular reference detection is disabled, so an
 * element already seen is written as a reference instead of serialized again. Pretty-format mode
 * hands every non-null element to its provider writer with indentation; compact mode writes
 * Integer, Long and String inline and hands other types to their writers. The finally block
 * restores the caller's SerialState context on every path that reaches it.
 */
package app.ads2;

import com.talnobex.insightvision.openadsdk.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Type;
import java.util.IdentityHashMap;
import java.util.List;

public final class ListSerializer implements ObjectSerializer {
    @Override
    public final void write(JsonSerializer jSONSerializer, Object obj, Object obj2, Type type) {
        SerializeWriter serializeWriter = jSONSerializer.writer;
        // With WriteClassName set, the element type is taken from the declared generic type and
        // passed to element writers; otherwise they get null.
        boolean writeClassName = (serializeWriter.features & SerializerFeature.WriteClassName.mask) != 0;
        Type collectionItemType = writeClassName ? TypeUtils.getCollectionItemType(type) : null;
        // A null list writes one of two decrypted literals, chosen by WriteNullListAsEmpty.
        if (obj == null) {
            if ((serializeWriter.features & SerializerFeature.WriteNullListAsEmpty.mask) != 0) {
                serializeWriter.write(StringDecryptor.decrypt("\\^"));
            } else {
                serializeWriter.write(StringDecryptor.decrypt("ovmm"));
            }
            return;
        }
        List<Object> list = (List) obj;
        int size = list.size();
        // An empty list writes the same literal as the null-as-empty case; these early returns
        // happen before the context is changed, so nothing needs restoring.
        if (size == 0) {
            serializeWriter.append(StringDecryptor.decrypt("\\^"));
            return;
        }
        SerialState serialState = jSONSerializer.context;
        // Registering the list before its elements means an element that points back to it is
        // found in references and written as a reference, stopping infinite recursion.
        if ((serializeWriter.features & SerializerFeature.DisableCircularReferenceDetect.mask) == 0) {
            jSONSerializer.context = new SerialState(jSONSerializer.context, obj, obj2, 0);
            if (jSONSerializer.references == null) {
                jSONSerializer.references = new IdentityHashMap<>();
            }
            jSONSerializer.references.put(obj, jSONSerializer.context);
        }
        try {
            if ((jSONSerializer.writer.features & SerializerFeature.PrettyFormat.mask) != 0) {
                jSONSerializer.writer.write('[');
                jSONSerializer.incrementIndent();
                for (int i = 0; i < size; i++) {
                    Object obj3 = list.get(i);
                    if (i != 0) {
                        jSONSerializer.writer.write(',');
                    }
                    jSONSerializer.writeIndent();
                    if (obj3 != null) {
                        IdentityHashMap<Object, SerialState> identityHashMap = jSONSerializer.references;
                        if (identityHashMap == null || !identityHashMap.containsKey(obj3)) {
                            ObjectSerializer objectWriter = jSONSerializer.provider.getObjectWriter(obj3.getClass());
                            // Each element gets a fresh SerialState whose parent is the saved
                            // caller context, not the previous element's, so siblings do not nest
                            // inside one another.
                            jSONSerializer.context = new SerialState(serialState, obj, obj2, 0);
                            // The element's index, boxed, is passed as its field name.
                            objectWriter.write(jSONSerializer, obj3, Integer.valueOf(i), collectionItemType);
                        } else {
                            jSONSerializer.writeReference(obj3);
                        }
                    } else {
                        jSONSerializer.writer.write(StringDecryptor.decrypt("ovmm"));
                    }
                }
                jSONSerializer.decrementIndent();
                jSONSerializer.writeIndent();
                jSONSerializer.writer.write(']');
                return;
            }
            // Compact mode: common scalar types skip the provider lookup.
            serializeWriter.append('[');
            for (int i2 = 0; i2 < list.size(); i2++) {
                Object obj4 = list.get(i2);
                if (i2 != 0) {
                    serializeWriter.append(',');
                }
                if (obj4 == null) {
                    serializeWriter.append(StringDecryptor.decrypt("ovmm"));
                } else {
                    Class<?> cls = obj4.getClass();
                    if (cls == Integer.class) {
                        serializeWriter.writeInt(((Integer) obj4).intValue());
                    } else if (cls == Long.class) {
                        long longValue = ((Long) obj4).longValue();
                        if (writeClassName) {
                            serializeWriter.writeLong(longValue);
                            // With WriteClassName, a Long gets an L suffix, e.g. 42 is written as
                            // 42L, marking it apart from an Integer.
                            serializeWriter.write('L');
                        } else {
                            serializeWriter.writeLong(longValue);
                        }
                    } else if (cls == String.class) {
                        String str = (String) obj4;
                        // UseSingleQuotes picks writeQuotedString; otherwise writeEscapedString
                        // handles the quoting and escaping.
                        if ((serializeWriter.features & SerializerFeature.UseSingleQuotes.mask) != 0) {
                            serializeWriter.writeQuotedString(str);
                        } else {
                            serializeWriter.writeEscapedString(str, (char) 0, true);
                        }
                    } else {
                        // Here a new context is made only when detection is on, whereas the pretty
                        // path always makes one.
                        if ((jSONSerializer.writer.features & SerializerFeature.DisableCircularReferenceDetect.mask) == 0) {
                            jSONSerializer.context = new SerialState(serialState, obj, obj2, 0);
                        }
                        IdentityHashMap<Object, SerialState> identityHashMap2 = jSONSerializer.references;
                        if (identityHashMap2 == null || !identityHashMap2.containsKey(obj4)) {
                            jSONSerializer.provider.getObjectWriter(obj4.getClass()).write(jSONSerializer, obj4, Integer.valueOf(i2), collectionItemType);
                        } else {
                            jSONSerializer.writeReference(obj4);
                        }
                    }
                }
            }
            serializeWriter.append(']');
        } finally {
            // Runs on every exit after the early returns, including exceptions from element
            // writers, so the caller's context is never left pointing at this list.
            jSONSerializer.context = serialState;
        }
    }
}
