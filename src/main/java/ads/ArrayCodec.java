/*
 * Writes an array as JSON text through the serializer's JsonWriter, choosing the layout by the
 * array's runtime type. A null array produces one of two looked-up texts, depending on a writer
 * feature bit. Primitive arrays are written inline, element by element. byte[] and char[] go to
 * dedicated writer calls. Any other array is handled as Object[]: the serializer's context is
 * pushed and later restored, and each element goes to componentWriter or to a writer looked up
 * from serializeConfig.
 */
package ads;

import com.talnobex.insightvision.openadsdk.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Type;

public final class ArrayCodec implements ObjectSerializer {

    /**
     * Only an exact class match uses componentWriter; subclasses and other types go through the
     * serializeConfig lookup instead.
     */
    public final Class componentType;
    public final ObjectSerializer componentWriter;

    public ArrayCodec(Class componentType, ObjectSerializer componentWriter) {
        super();
        this.componentType = componentType;
        this.componentWriter = componentWriter;
    }

    @Override
    public final void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType) {
        JsonWriter out = serializer.writer;
        // For a null array, the WriteNullListAsEmpty bit in the writer's features picks which
        // looked-up text is written.
        if(object == null) {
            if((out.features&SerializerFeature.WriteNullListAsEmpty.mask) != 0) {
                out.write(StringDecoder.lookup("\\^"));
            }
            else {
                out.write(StringDecoder.lookup("ovmm"));
            }

            return;
        }

        if(object instanceof boolean[]) {
            boolean[] booleans = ((boolean[])object);
            // The codes 91, 44 and 93 are ASCII '[', ',' and ']'. Index 0 gets no leading comma,
            // so a two-element array becomes [a,b] with no trailing separator.
            out.write(91);
            for(int i = 0; i < booleans.length; ++i) {
                if(i != 0) {
                    out.write(44);
                }

                out.write(StringDecoder.lookup(booleans[i] ? "usvf" : "gbmtf"));
            }

            out.write(93);
            return;
        }

        if(object instanceof byte[]) {
            // byte arrays are not written as a list of numbers; writeBytes decides their form.
            out.writeBytes(((byte[])object));
            return;
        }

        if(object instanceof char[]) {
            // A char[] becomes one JSON string, not an array of single characters.
            out.writeString(new String(((char[])object)));
            return;
        }

        if(object instanceof double[]) {
            double[] doubles = ((double[])object);
            // last is -1 only for an empty array, which returns early. Otherwise the loop writes
            // indices 0..last-1 each followed by a comma, and the final element closes the list;
            // for length 3, indices 0 and 1 get commas.
            int last = doubles.length - 1;
            if(last == -1) {
                out.append(StringDecoder.lookup("\\^"));
                return;
            }

            out.write(91);
            for(int i = 0; i < last; ++i) {
                double value = doubles[i];
                // NaN has no JSON number form, so it is replaced by the looked-up text. Only NaN
                // is tested here.
                if(Double.isNaN(value)) {
                    out.write(StringDecoder.lookup("ovmm"));
                }
                else {
                    out.append(Double.toString(value));
                }

                out.write(44);
            }

            double lastValue = doubles[last];
            if(Double.isNaN(lastValue)) {
                out.write(StringDecoder.lookup("ovmm"));
            }
            else {
                out.append(Double.toString(lastValue));
            }

            out.write(93);
            return;
        }

        if(object instanceof float[]) {
            float[] floats = ((float[])object);
            int last = floats.length - 1;
            if(last == -1) {
                out.append(StringDecoder.lookup("\\^"));
                return;
            }

            out.write(91);
            for(int i = 0; i < last; ++i) {
                float value = floats[i];
                if(Float.isNaN(value)) {
                    out.write(StringDecoder.lookup("ovmm"));
                }
                else {
                    out.append(Float.toString(value));
                }

                out.write(44);
            }

            float lastValue = floats[last];
            if(Float.isNaN(lastValue)) {
                out.write(StringDecoder.lookup("ovmm"));
            }
            else {
                out.append(Float.toString(lastValue));
            }

            out.write(93);
            return;
        }

        if(object instanceof int[]) {
            int[] ints = ((int[])object);
            out.write(91);
            for(int i = 0; i < ints.length; ++i) {
                if(i != 0) {
                    out.write(44);
                }

                out.writeInt(ints[i]);
            }

            out.write(93);
            return;
        }

        if(object instanceof long[]) {
            long[] longs = ((long[])object);
            out.write(91);
            for(int i = 0; i < longs.length; ++i) {
                if(i != 0) {
                    out.write(44);
                }

                out.writeLong(longs[i]);
            }

            out.write(93);
            return;
        }

        if(object instanceof short[]) {
            short[] shorts = ((short[])object);
            out.write(91);
            for(int i = 0; i < shorts.length; ++i) {
                if(i != 0) {
                    out.write(44);
                }

                // Each short is widened to int, so it is written the same way as an int[] element.
                out.writeInt(shorts[i]);
            }

            out.write(93);
            return;
        }

        // Any type not matched above must be an Object[]; anything else fails this cast with
        // ClassCastException.
        Object[] items = ((Object[])object);
        int length = items.length;
        SerialContext context = serializer.context;
        // The array becomes the current context while its elements are written. The finally block
        // restores the previous context even if an element writer throws.
        serializer.setContext(context, object, fieldName);
        try {
            out.write(91);
            for(int i = 0; i < length; ++i) {
                if(i != 0) {
                    out.write(44);
                }

                Object item = items[i];
                if(item == null) {
                    // An empty string replaces a null only for String[] with
                    // WriteNullStringAsEmpty enabled. Nulls in every other array get the looked-up
                    // text.
                    if(out.isEnabled(SerializerFeature.WriteNullStringAsEmpty) && (object instanceof String[])) {
                        out.writeString("");
                    }
                    else {
                        out.append(StringDecoder.lookup("ovmm"));
                    }
                    continue;
                }

                if(item.getClass() == this.componentType) {
                    // The element index is passed as the fieldName, and fieldType is null.
                    this.componentWriter.write(serializer, item, i, null);
                }
                else {
                    serializer.serializeConfig.getObjectWriter(item.getClass()).write(serializer, item, i, null);
                }
            }

            out.write(93);
        }
        finally {
            serializer.context = context;
        }
    }
}
