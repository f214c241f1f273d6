/*
 * Writes Java values as JSON text through a JsonWriter, using the per-class serializer that
 * writeObject gets from SerializeConfig. pushContext records each object in an identity map with
 * its SerialContext chain, so writeReference can emit a marker for an object seen before. It also
 * tracks indent depth for writeNewLine, builds its DateFormat lazily, and holds filter lists
 * checked by the apply methods.
 */
package ads;

import com.talnobex.insightvision.openadsdk.fastjson.JSONException;
import com.talnobex.insightvision.openadsdk.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class JsonSerializer {
    /**
     * With no preFilters, or with an empty list, obj2 comes back unchanged. A non-empty list ends
     * in throw null, which raises NullPointerException.
     */
    public static Object applyFilters(JsonSerializer jsonSerializer, Object obj, Object obj2) {
        List list = jsonSerializer.propertyPreFilters;
        if (list != null) {
            if (obj != null && !(obj instanceof String)) {
                JsonUtil.toJSONString(obj);
            }
            Iterator it = list.iterator();
            if (it.hasNext()) {
                androidx.compose.foundation.gestures.a_2.a(it.next());
                throw null;
            }
        }
        return obj2;
    }

    public SerialContext context;
    public List afterFilters = null;
    public List beforeFilters = null;
    public List contextFilters = null;
    public String dateFormatPattern;
    public List nameFilters = null;
    public List propertyPreFilters = null;
    public final SerializeConfig serializeConfig;
    public List valueFilters = null;
    public final JsonWriter writer;
    public IdentityHashMap references = null;
    public int indentCount = 0;
    public DateFormat dateFormat;
    public TimeZone timeZone = JsonUtil.defaultTimeZone;
    public Locale locale = JsonUtil.defaultLocale;

    /**
     * All filter lists start null, which the apply methods treat as pass-through.
     */
    public JsonSerializer(JsonWriter jsonWriter, SerializeConfig serializeConfig) {
        this.writer = jsonWriter;
        this.serializeConfig = serializeConfig;
        this.timeZone = JsonUtil.defaultTimeZone;
    }

    /**
     * The format is built once, from the pattern, locale and timeZone in effect at that call.
     * Later changes to them do not affect the cached format. With no pattern and no format
     * assigned, this returns null.
     */
    public DateFormat getDateFormat() {
        if (this.dateFormat == null && this.dateFormatPattern != null) {
            DateFormat simpleDateFormat = new SimpleDateFormat(this.dateFormatPattern, this.locale);
            this.dateFormat = simpleDateFormat;
            simpleDateFormat.setTimeZone(this.timeZone);
        }
        return this.dateFormat;
    }

    public void writeFeature(SerializerFeature serializerFeature) {
        this.writer.applyFeature(serializerFeature);
    }

    /**
     * Writes one of four marker forms. The first is for obj being the current context object and
     * the second for obj being its direct parent. The third is for obj being the root, found by
     * walking parent links to the top. Otherwise the path from references is written between two
     * decoded fragments. That last case needs obj to have been pushed earlier; a missing entry or
     * a null references map throws NullPointerException.
     */
    public void writeReference(Object obj) {
        SerialContext serialContext = this.context;
        if (obj == serialContext.object) {
            this.writer.write(StringDecoder.decode("|#%sfg#;#A#~"));
            return;
        }
        SerialContext serialContext2 = serialContext.parent;
        if (serialContext2 == null || obj != serialContext2.object) {
            // Climbs to the outermost context, whose parent is null.
            while (true) {
                SerialContext serialContext3 = serialContext.parent;
                if (serialContext3 == null) {
                    break;
                } else {
                    serialContext = serialContext3;
                }
            }
            if (obj == serialContext.object) {
                this.writer.write(StringDecoder.decode("|#%sfg#;#%#~"));
                return;
            }
            String serialContext4 = ((SerialContext) this.references.get(obj)).toString();
            this.writer.write(StringDecoder.decode("|#%sfg#;#"));
            this.writer.write(serialContext4);
            this.writer.write(StringDecoder.decode("#~"));
            return;
        }
        this.writer.write(StringDecoder.decode("|#%sfg#;#//#~"));
    }

    /**
     * A null string becomes an empty quoted string when WriteNullStringAsEmpty is on, and
     * otherwise the decoded literal. Other strings are quoted with single or double quotes,
     * depending on UseSingleQuotes.
     */
    public void writeString(String str) {
        if (str == null) {
            if ((this.writer.features & SerializerFeature.WriteNullStringAsEmpty.mask) != 0) {
                this.writer.writeString("");
                return;
            } else {
                this.writer.write(StringDecoder.decode("ovmm"));
                return;
            }
        }
        JsonWriter jsonWriter = this.writer;
        if ((jsonWriter.features & SerializerFeature.UseSingleQuotes.mask) != 0) {
            jsonWriter.writeSingleQuoted(str);
        } else {
            jsonWriter.writeDoubleQuoted(str, (char) 0, true);
        }
    }

    public void incrementIndent() {
        this.indentCount++;
    }

    /**
     * A null or empty list returns true. A non-empty list ends in NullPointerException from throw
     * null.
     */
    public boolean applyContextFilters(Object obj) {
        List list = this.contextFilters;
        if (list == null) {
            return true;
        }
        Iterator it = list.iterator();
        if (it.hasNext()) {
            androidx.compose.foundation.gestures.a_2.a(it.next());
            if (obj != null && !(obj instanceof String)) {
                JsonUtil.toJSONString(obj);
            }
            throw null;
        }
        return true;
    }

    /**
     * Nothing is recorded when DisableCircularReferenceDetect is set. The map keys on identity, so
     * equal but distinct objects get separate entries, and pushing the same object again replaces
     * its context.
     */
    public void pushContext(SerialContext serialContext, Object obj, Object obj2) {
        if ((this.writer.features & SerializerFeature.DisableCircularReferenceDetect.mask) != 0) {
            return;
        }
        this.context = new SerialContext(serialContext, obj, obj2, 0);
        if (this.references == null) {
            this.references = new IdentityHashMap();
        }
        this.references.put(obj, this.context);
    }

    /**
     * Writes a newline (char 10), then one tab (char 9) per indent level. The loop writes no tabs
     * when indentCount is zero or below.
     */
    public void writeNewLine() {
        this.writer.write(10);
        for (int i = 0; i < this.indentCount; i++) {
            this.writer.write(9);
        }
    }

    public void decrementIndent() {
        this.indentCount--;
    }

    public boolean applyNameFilters(Object obj) {
        List list = this.nameFilters;
        if (list == null) {
            return true;
        }
        if (obj != null && !(obj instanceof String)) {
            JsonUtil.toJSONString(obj);
        }
        Iterator it = list.iterator();
        if (it.hasNext()) {
            androidx.compose.foundation.gestures.a_2.a(it.next());
            throw null;
        }
        return true;
    }

    /**
     * A value that is not null and not a String is replaced by its toJSONString output before the
     * list is checked. With an empty list, such a value comes back as that String.
     */
    public Object applyValueFilters(Object obj) {
        List list = this.valueFilters;
        if (list != null) {
            if (obj != null && !(obj instanceof String)) {
                obj = JsonUtil.toJSONString(obj);
            }
            Iterator it = list.iterator();
            if (it.hasNext()) {
                androidx.compose.foundation.gestures.a_2.a(it.next());
                throw null;
            }
        }
        return obj;
    }

    /**
     * Null is written as the decoded literal without looking up a serializer. An IOException from
     * the serializer is rethrown as the unchecked JSONException, with the cause kept.
     */
    public void writeObject(Object obj) {
        if (obj == null) {
            this.writer.write(StringDecoder.decode("ovmm"));
            return;
        }
        try {
            this.serializeConfig.getSerializer(obj.getClass()).write(this, obj, null, null);
        } catch (IOException e) {
            throw new JSONException(e.getMessage(), e);
        }
    }

    @Override
    public String toString() {
        // Returns whatever the writer holds so far.
        return this.writer.toString();
    }

}
