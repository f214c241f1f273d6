/*
 * Writes one property of a Java object as a JSON name/value pair. The constructor reads the
 * field's annotation once to fix a date format, a null-writing flag and a feature bitmask, and
 * pre-builds the quoted name. getPropertyValue reads the value through the field or the getter,
 * writeFieldName emits the name, and writeValue chooses how to emit the value, caching the
 * serializer picked on its first call. Instances sort by their field info through compareTo.
 */
package app.ads2;

import com.talnobex.insightvision.openadsdk.fastjson.JSONException;
import com.talnobex.insightvision.openadsdk.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class FieldSerializer implements Comparable {
    public ValueSerializer serializer;
    public final FieldInfo fieldInfo;
    public final String dateFormat;
    public final boolean writeNullValues;
    public char[] nameChars;
    public final int features;

    public FieldSerializer(FieldInfo fieldInfo) {
        this.fieldInfo = fieldInfo;
        JsonAnnotation jsonAnnotation = fieldInfo.c();
        String dateFormat = null;
        boolean isWriteNullValues = false;
        int features = 0;
        if (jsonAnnotation != null) {
            // Only WriteMapNullValue is looked for here; the full feature set is folded into a
            // bitmask below.
            for (SerializerFeature feature : jsonAnnotation.serializeFeatures()) {
                if (feature == SerializerFeature.WriteMapNullValue) {
                    isWriteNullValues = true;
                }
            }
            // A blank or whitespace-only format leaves dateFormat null, so writeValue skips its
            // date branch for this field.
            String str = jsonAnnotation.format().trim();
            if (str.length() != 0) {
                dateFormat = str;
            }
            features = SerializerFeature.of(jsonAnnotation.serializeFeatures());
        }
        writeNullValues = isWriteNullValues;
        this.dateFormat = dateFormat;
        String key = fieldInfo.name;
        int size = key.length();
        // Laid out as quote, name, quote, colon: for a field named id this is the five chars "id":
        // so the common quoted case needs no per-write formatting.
        nameChars = new char[size + 3];
        key.getChars(0, key.length(), nameChars, 1);
        nameChars[0] = '"';
        nameChars[size + 1] = '"';
        nameChars[size + 2] = ':';
        this.features = features;
    }

    public Object getPropertyValue(Object target) {
        try {
            FieldInfo fieldInfo = this.fieldInfo;
            // The q flag selects direct field access; otherwise the getter is invoked with no
            // arguments.
            if (fieldInfo.q) {
                return fieldInfo.field.get(target);
            }
            Method method = fieldInfo.method;
            return method.invoke(target);
        } catch (Exception e) {
            FieldInfo fieldInfo = this.fieldInfo;
            // Any reflection failure, including one thrown inside the getter, is rethrown as a
            // JSONException naming the declaring class and the member, the getter when there is
            // one.
            Member member = (Member) (fieldInfo.method == null ? fieldInfo.field : fieldInfo.method);
            throw new JSONException(StringDecryptor.decrypt("hfu!qspqfsuz!fssps\u4043!") + (member.getDeclaringClass().getName() + StringDecryptor.decrypt("/") + member.getName()), e);
        }
    }

    public void writeFieldName(JsonSerializer serializer) {
        SerializeWriter writer = serializer.writer;
        // The pre-built double-quoted name is used only when field names are quoted and single
        // quotes are off; otherwise the writer formats the name itself.
        if ((writer.p & SerializerFeature.QuoteFieldNames.mask) == 0 || (writer.p & SerializerFeature.UseSingleQuotes.mask) != 0) {
            writer.n(this.fieldInfo.name, true);
        } else {
            char[] chars = nameChars;
            writer.write(chars, 0, chars.length);
        }
    }

    public void writeValue(JsonSerializer serializer, Object propertyValue) {
        ValueSerializer vs;
        // With a field-level format, Date values are formatted as strings: the serializer's own
        // date format wins if it has one, else one is built from this pattern with the
        // serializer's locale and time zone; other values go through the generic writeObject.
        if (this.dateFormat != null) {
            if (propertyValue instanceof java.util.Date) {
                DateFormat dateFormatObj = serializer.getDateFormat();
                if (dateFormatObj == null) {
                    dateFormatObj = new SimpleDateFormat(this.dateFormat, serializer.locale);
                    dateFormatObj.setTimeZone(serializer.timeZone);
                }
                String text = dateFormatObj.format((java.util.Date) propertyValue);
                serializer.writer.r(text);
                return;
            }
            serializer.writeObject(propertyValue);
            return;
        }
        // The first value seen fixes the cached serializer: its runtime class, or the declared
        // type fieldInfo.t when that first value is null.
        if (this.serializer == null) {
            Class<?> clazz = propertyValue == null ? this.fieldInfo.t : propertyValue.getClass();
            ObjectSerializer fieldSerializer = serializer.provider.a(clazz);
            this.serializer = new ValueSerializer(fieldSerializer, clazz);
        }
        ValueSerializer cached = this.serializer;
        if (propertyValue == null) {
            // Nulls are handled by feature and cached class: a Number type with
            // WriteNullNumberAsZero writes 0, a Boolean with WriteNullBooleanAsFalse and a
            // Collection with WriteNullListAsEmpty write fixed literals, and anything else is
            // passed to the cached serializer as null.
            if ((this.features & SerializerFeature.WriteNullNumberAsZero.mask) == 0
                    || !java.lang.Number.class.isAssignableFrom(cached.valueClass)) {
                if ((this.features & SerializerFeature.WriteNullBooleanAsFalse.mask) == 0
                        || !Boolean.class.equals(cached.valueClass)) {
                    if ((this.features & SerializerFeature.WriteNullListAsEmpty.mask) == 0
                            || !java.util.Collection.class.isAssignableFrom(cached.valueClass)) {
                        cached.valueSerializer.b(serializer, null, fieldInfo.name, cached.valueClass);
                        return;
                    }
                    serializer.writer.write(StringDecryptor.decrypt("\\^"));
                    return;
                }
                serializer.writer.write(StringDecryptor.decrypt("gbmtf"));
                return;
            }
            serializer.writer.write('0');
            return;
        }
        Class runtimeClass = propertyValue.getClass();
        // A value whose class differs from the cached one gets a fresh serializer for this call
        // only, so the cache keeps the first class; e.g. a cached Integer followed by Long values
        // looks up the Long serializer on every call.
        if (runtimeClass == cached.valueClass) {
            vs = cached;
        } else {
            vs = new ValueSerializer(serializer.provider.a(runtimeClass), runtimeClass);
        }
        // Passes fieldInfo.u as the type argument, whereas the null path passes the cached class.
        vs.valueSerializer.b(serializer, propertyValue, this.fieldInfo.name, this.fieldInfo.u);
    }

    @Override
    public int compareTo(Object o) {
        return fieldInfo.a(((FieldSerializer) o).fieldInfo);
    }

    /**
     * Pairs an object serializer with the class it was looked up for, so writeValue can tell
     * whether a later value has the same class.
     */
    public static final class ValueSerializer {
        public ObjectSerializer valueSerializer;
        public Class valueClass;

        public ValueSerializer(ObjectSerializer serializer, Class cls) {
            this.valueSerializer = serializer;
            this.valueClass = cls;
        }
    }
}
