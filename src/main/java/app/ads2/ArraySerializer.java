/*
 * Writes a Java array to the serializer's output as a bracketed, comma-separated list, choosing a
 * branch by the array's runtime type. Primitive arrays are formatted inline with the writer's
 * number and text helpers, while byte and char arrays are handed to the writer whole. Object
 * arrays delegate each element to a per-class serializer. Only the object-array branch touches the
 * serializer's shared context: it pushes a new one for the array and restores the saved one
 * afterwards.
 */
package app.ads2;

import com.talnobex.insightvision.openadsdk.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Type;

public final class ArraySerializer implements ObjectSerializer {
    /**
     * Element class whose instances use compObjectSerializer directly; elements of any other
     * class, including subclasses, go through the config lookup instead.
     */
    public final Class componentType;
    public final ObjectSerializer compObjectSerializer;

    public ArraySerializer(Class type, ObjectSerializer compObjectSerializer) {
        this.componentType = type;
        this.compObjectSerializer = compObjectSerializer;
    }

    @Override
    public final void write(JsonSerializer jsonSerializer, Object obj, Object fieldName, Type type) {
        SerializeWriter out = jsonSerializer.writer;
        if (obj == null) {
            // A null array becomes the decrypted empty-list text when WriteNullListAsEmpty is set
            // in the writer's feature mask, and the decrypted null text otherwise; nothing else is
            // written.
            if ((out.features & SerializerFeature.WriteNullListAsEmpty.mask) != 0) {
                out.write(StringDecryptor.decrypt("\\^"));
                return;
            } else {
                out.write(StringDecryptor.decrypt("ovmm"));
                return;
            }
        }
        // Shared index for the while-loops of the boolean, int, long and short branches; each call
        // runs at most one of them.
        int i = 0;
        if (obj instanceof boolean[]) {
            boolean[] booleans = (boolean[]) obj;
            out.write('[');
            while (i < booleans.length) {
                if (i != 0) {
                    out.write(',');
                }
                out.write(booleans[i] ? StringDecryptor.decrypt("usvf") : StringDecryptor.decrypt("gbmtf"));
                i++;
            }
            out.write(']');
        } else if (obj instanceof byte[]) {
            // Byte arrays are not written as a number list but go entirely through the writer's
            // byte-array routine.
            out.writeByteArray((byte[]) obj);
        } else if (obj instanceof char[]) {
            // A char array is written as one string value rather than as a list of characters.
            out.writeString(new String((char[]) obj));
        } else if (obj instanceof double[]) {
            double[] doubles = (double[]) obj;
            // Index of the final element. The loop writes each earlier element followed by a
            // comma, and the final one is written after the loop without one, so {1.5, NaN} gives
            // 1.5, a comma, then the decrypted null text. An empty array makes last -1 and takes
            // the early return.
            int last = doubles.length - 1;
            if (last == -1) {
                out.append(StringDecryptor.decrypt("\\^"));
                return;
            }
            out.write('[');
            for (int index = 0; index < last; index++) {
                double d = doubles[index];
                // NaN has no numeric form in the output, so it is replaced with the decrypted null
                // text.
                if (Double.isNaN(d)) {
                    out.write(StringDecryptor.decrypt("ovmm"));
                } else {
                    out.append(Double.toString(d));
                }
                out.write(',');
            }
            double lastValue = doubles[last];
            if (Double.isNaN(lastValue)) {
                out.write(StringDecryptor.decrypt("ovmm"));
            } else {
                out.append(Double.toString(lastValue));
            }
            out.write(']');
        } else if (obj instanceof float[]) {
            float[] floats = (float[]) obj;
            // Same layout as the double branch, using Float.toString and Float.isNaN.
            int last = floats.length - 1;
            if (last == -1) {
                out.append(StringDecryptor.decrypt("\\^"));
                return;
            }
            out.write('[');
            for (int index = 0; index < last; index++) {
                float f = floats[index];
                if (Float.isNaN(f)) {
                    out.write(StringDecryptor.decrypt("ovmm"));
                } else {
                    out.append(Float.toString(f));
                }
                out.write(',');
            }
            float lastValue = floats[last];
            if (Float.isNaN(lastValue)) {
                out.write(StringDecryptor.decrypt("ovmm"));
            } else {
                out.append(Float.toString(lastValue));
            }
            out.write(']');
        } else if (obj instanceof int[]) {
            int[] ints = (int[]) obj;
            out.write('[');
            while (i < ints.length) {
                if (i != 0) {
                    out.write(',');
                }
                out.writeInt(ints[i]);
                i++;
            }
            out.write(']');
        } else if (obj instanceof long[]) {
            long[] longs = (long[]) obj;
            out.write('[');
            while (i < longs.length) {
                if (i != 0) {
                    out.write(',');
                }
                out.writeLong(longs[i]);
                i++;
            }
            out.write(']');
        } else if (obj instanceof short[]) {
            short[] shorts = (short[]) obj;
            out.write('[');
            while (i < shorts.length) {
                if (i != 0) {
                    out.write(',');
                }
                // Shorts widen to int and reuse writeInt.
                out.writeInt(shorts[i]);
                i++;
            }
            out.write(']');
        } else {
            Object[] items = (Object[]) obj;
            int count = items.length;
            // Saved before pushing so the finally block can restore it even if an element
            // serializer throws.
            SerialState savedContext = jsonSerializer.context;
            // The array itself becomes the current context under its field name, so element writes
            // see it as their parent.
            jsonSerializer.pushContext(savedContext, obj, fieldName);
            try {
                out.write('[');
                for (int index = 0; index < count; index++) {
                    if (index != 0) {
                        out.write(',');
                    }
                    Object item = items[index];
                    if (item == null) {
                        // Null elements of a String[] become an empty string only when
                        // WriteNullStringAsEmpty is enabled; null elements in any other array type
                        // always get the decrypted null text.
                        if (out.isEnabled(SerializerFeature.WriteNullStringAsEmpty) && (obj instanceof String[])) {
                            out.writeString("");
                        } else {
                            out.append(StringDecryptor.decrypt("ovmm"));
                        }
                    } else {
                        // Elements of exactly the component type reuse the component serializer
                        (item.getClass() == this.componentType ? this.compObjectSerializer : jsonSerializer.config.getSerializer(item.getClass())).write(jsonSerializer, item, index, null);
                    }
                }
                out.write(']');
            } finally {
                // Restores the caller's context whether the loop finished or threw.
                jsonSerializer.context = savedContext;
            }
        }
    }
}
