/*
 * Carries the state of one serialization run: the output writer, the serializer lookup config,
 * date and locale settings, the indent depth, and a context chain used to spot objects already
 * written. writeObject looks up the serializer for a value's class and hands it this instance, and
 * those serializers call back into writeString, writeIndent, pushContext and writeReference as
 * they go. Filter lists may be attached; when a list is null its hook passes the value through
 * unchanged.
 */
package app.ads2;

import com.talnobex.insightvision.openadsdk.fastjson.JSONException;
import com.talnobex.insightvision.openadsdk.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import filter.Filter;

public final class JsonSerializer {
    public List beforeFilters = null;
    public List afterFilters = null;
    public List propertyFilters = null;
    public List valueFilters = null;
    public List contextValueFilters = null;
    public String datePattern;
    public DateFormat dateFormat;
    public List propertyPreFilters = null;
    public int indentLevel = 0;
    /**
     * Maps each object, by identity, to the context it was last pushed with, so writeReference can
     * emit the path stored there.
     */
    public IdentityHashMap<Object, SerialState> references = null;
    /**
     * Innermost context; its parent chain leads up to the root object.
     */
    public SerialState context;
    public TimeZone timeZone = JSON.defaultTimeZone;
    public Locale locale = JSON.defaultLocale;
    public final SerializeWriter writer;
    public final SerializeConfig provider;

    public JsonSerializer(SerializeWriter out, SerializeConfig mapping) {
        writer = out;
        provider = mapping;
        timeZone = JSON.defaultTimeZone;
    }

    public static Object applyValueFilters(JsonSerializer serializer, Object obj, Object value) {
        if (serializer.valueFilters == null) {
            return value;
        }
        if (!(obj == null || (obj instanceof String))) {
            JSON.toJSONString(obj);
        }
        for (Object valueFilter : serializer.valueFilters) {
            Filter.check(valueFilter);
            throw null;
        }
        return value;
    }

    /**
     * Built lazily from datePattern on first use and then reused; returns null when neither a
     * format nor a pattern is set.
     */
    public final DateFormat getDateFormat() {
        if (dateFormat == null && datePattern != null) {
            dateFormat = new SimpleDateFormat(datePattern, locale);
            this.dateFormat.setTimeZone(timeZone);
        }
        return dateFormat;
    }

    public final void enableFeature(SerializerFeature feature) {
        writer.l(feature);
    }

    /**
     * Emits a reference in place of obj: one fixed form when obj is the current object, another
     * when it is the direct parent, another when it is the root found by walking up the parent
     * chain, and otherwise one built from the path stored for obj. Needs context set by
     * pushContext, and for the last case obj must be present in references.
     */
    public final void writeReference(Object obj) {
        SerialState handle = context;
        if (obj == handle.object) {
            writer.write(StringDecryptor.decrypt("|#%sfg#;#A#~"));
        } else if (handle.parent == null || obj != handle.parent.object) {
            // 向上查找根节点
            while (true) {
                SerialState parent = handle.parent;
                if (parent == null) {
                    break;
                }
                handle = parent;
            }
            if (obj == handle.object) {
                writer.write(StringDecryptor.decrypt("|#%sfg#;#%#~"));
                return;
            }
            // The stored context's toString supplies the path text placed between the two fixed
            // pieces written below.
            String path = this.references.get(obj).toString();
            this.writer.write(StringDecryptor.decrypt("|#%sfg#;#"));
            this.writer.write(path);
            this.writer.write(StringDecryptor.decrypt("#~"));
        } else {
            writer.write(StringDecryptor.decrypt("|#%sfg#;#//#~"));
        }
    }


    /**
     * Null becomes an empty string under WriteNullStringAsEmpty and a fixed literal otherwise;
     * non-null text is written with single quotes when UseSingleQuotes is set, else through the
     * writer's default quoting.
     */
    public final void writeString(String string) {
        if (string == null) {
            if ((writer.p & SerializerFeature.WriteNullStringAsEmpty.mask) != 0) {
                writer.r("");
            } else {
                writer.write(StringDecryptor.decrypt("ovmm"));
            }
        } else if ((writer.p & SerializerFeature.UseSingleQuotes.mask) != 0) {
            writer.t(string);
        } else {
            writer.m(string, '\0', true);
        }
    }


    public final void pushContext(SerialState parent, Object object, Object fieldName) {
        // With circular-reference detection disabled nothing is recorded, and context and
        // references stay as they were.
        if ((writer.p & SerializerFeature.DisableCircularReferenceDetect.mask) == 0) {
            context = new SerialState(parent, object, fieldName, 0);
            if (references == null) {
                references = new IdentityHashMap<>();
            }
            // The map uses identity, so equal but distinct objects get separate entries; pushing
            // the same object again replaces its entry with the newer context.
            references.put(object, context);
        }
    }

    public final void incrementIndent() {
        indentLevel++;
    }

    public final void decrementIndent() {
        indentLevel--;
    }

    public final boolean applyPropertyPreFilters(Object obj) {
        if (propertyPreFilters == null) {
            return true;
        }
        for (Object filter : propertyPreFilters) {
            Filter.check(filter);
            if (!(obj == null || (obj instanceof String))) {
                JSON.toJSONString(obj);
            }
            throw null;
        }
        return true;
    }

    /**
     * Writes a newline (10) and then one tab (9) per indent level, e.g. level 2 gives a newline
     * and two tabs.
     */
    public final void writeIndent() {
        writer.write(10);
        for (int i = 0; i < indentLevel; i++) {
            writer.write(9);
        }
    }

    public final boolean applyPropertyFilters(Object obj) {
        if (propertyFilters == null) {
            return true;
        }
        if (!(obj == null || (obj instanceof String))) {
            JSON.toJSONString(obj);
        }
        for (Object filter : propertyFilters) {
            Filter.check(filter);
            throw null;
        }
        return true;
    }

    public final void writeObject(Object object) {
        // Null writes a fixed literal directly without consulting any serializer.
        if (object == null) {
            writer.write(StringDecryptor.decrypt("ovmm"));
            return;
        }
        Class<?> clazz = object.getClass();
        // Lookup uses the runtime class and passes no field name or declared type.
        ObjectSerializer serializer = provider.a(clazz);
        try {
            serializer.b(this, object, null, null);
        } catch (IOException e) {
            // Checked IO failures surface as an unchecked JSONException that keeps the original as
            // its cause.
            throw new JSONException(e.getMessage(), e);
        }
    }

    public final Object applyContextValueFilters(Object value) {
        List list = contextValueFilters;
        if (list != null) {
            if (value != null && !(value instanceof String)) {
                value = JSON.toJSONString(value);
            }
            for (Object filter : list) {
                Filter.check(filter);
                throw null;
            }
        }
        return value;
    }

    /**
     * Returns the text accumulated in the writer so far.
     */
    @Override
    public final String toString() {
        return writer.toString();
    }
}
