package ads;

import com.talnobex.insightvision.openadsdk.fastjson.JSONObject;
import com.talnobex.insightvision.openadsdk.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class MapSerializer implements ObjectSerializer {
    @Override
    public final void write(JsonSerializer jsonSerializer, Object obj, Object obj2, Type type) {
        JsonWriter jsonWriter = jsonSerializer.writer;
        if (obj == null) {
            jsonWriter.write(StringDecoder.decrypt("ovmm"));
            return;
        }
        Map<?, ?> map = (Map) obj;
        boolean containsKey = (map.getClass() == JSONObject.class || map.getClass() == HashMap.class || map.getClass() == LinkedHashMap.class) && map.containsKey(StringDecoder.decrypt("Auzqf"));
        if ((SerializerFeature.SortField.mask & jsonWriter.features) != 0) {
            if (map instanceof JSONObject) {
                map = ((JSONObject) map).getInnerMap();
            }
            if (!(map instanceof SortedMap) && !(map instanceof LinkedHashMap)) {
                try {
                    map = new TreeMap(map);
                } catch (Exception e) {
                }
            }
        }
        IdentityHashMap identityHashMap = jsonSerializer.references;
        if (identityHashMap != null && identityHashMap.containsKey(obj)) {
            jsonSerializer.writeReference(obj);
            return;
        }
        SerialContext serialContext = jsonSerializer.context;
        jsonSerializer.setContext(serialContext, obj, obj2);
        try {
            jsonWriter.write(123);
            jsonSerializer.incrementIndent();
            boolean first;
            if ((jsonWriter.features & SerializerFeature.WriteClassName.mask) != 0 && !containsKey) {
                jsonWriter.writeFieldName(jsonSerializer.serializeConfig.typeKey, false);
                jsonWriter.writeString(obj.getClass().getName());
                first = false;
            } else {
                first = true;
            }
            Iterator it = map.entrySet().iterator();
            Class cls = null;
            ObjectSerializer objectSerializer = null;
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                Object value = entry.getValue();
                Object key = entry.getKey();
                if (!jsonSerializer.applyContextFilters(key) || !jsonSerializer.applyNameFilters(key)) {
                    continue;
                }
                Object filteredKey = jsonSerializer.applyValueFilters(key);
                Object filteredValue = JsonSerializer.applyFilters(jsonSerializer, filteredKey, value);
                if (filteredValue == null && (jsonWriter.features & SerializerFeature.WriteMapNullValue.mask) == 0) {
                    continue;
                }
                if (filteredKey instanceof String) {
                    if (!first) {
                        jsonWriter.write(44);
                    }
                    if ((jsonWriter.features & SerializerFeature.PrettyFormat.mask) != 0) {
                        jsonSerializer.writeNewLine();
                    }
                    jsonWriter.writeFieldName((String) filteredKey, true);
                } else {
                    if (!first) {
                        jsonWriter.write(44);
                    }
                    if ((jsonWriter.features & SerializerFeature.WriteNonStringKeyAsString.mask) != 0 && !(filteredKey instanceof Enum)) {
                        jsonSerializer.writeString(JsonUtil.toJSONString(filteredKey));
                    } else {
                        jsonSerializer.writeObject(filteredKey);
                    }
                    jsonWriter.write(58);
                }
                if (filteredValue == null) {
                    jsonWriter.write(StringDecoder.decrypt("ovmm"));
                } else {
                    // Reuse the serializer while consecutive values share a class
                    Class cls2 = filteredValue.getClass();
                    if (cls2 == cls) {
                        objectSerializer.write(jsonSerializer, filteredValue, filteredKey, null);
                    } else {
                        objectSerializer = jsonSerializer.serializeConfig.getSerializer(cls2);
                        objectSerializer.write(jsonSerializer, filteredValue, filteredKey, null);
                        cls = cls2;
                    }
                }
                first = false;
            }
        } finally {
            jsonSerializer.context = serialContext;
        }
        jsonSerializer.decrementIndent();
        if ((jsonWriter.features & SerializerFeature.PrettyFormat.mask) != 0 && map.size() > 0) {
            jsonSerializer.writeNewLine();
        }
        jsonWriter.write(125);
    }
}
