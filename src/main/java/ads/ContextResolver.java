/*
 * Writes a parsed value into whichever container the resolver was built for: a map entry under a
 * fixed key, a collection by appending, or a list slot by index. Each constructor sets one target
 * and leaves the others null. setValue checks the map, then the collection, then the list, in that
 * order. For a list that is a JSONArray tied to a Java array, the value is also copied into that
 * array at the same index. It is cast to the array's component type first, using the parser's
 * config.
 */
package ads;

import com.talnobex.insightvision.openadsdk.fastjson.JSONArray;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ContextResolver extends ValueSetter {
    public final Collection collection;
    public final int index;
    public final List list;
    public final Object mapKey;
    public final Map map;
    public final JsonObjectParser parentContext;

    /**
     * Does nothing; this resolver receives values only through setValue.
     */
    @Override
    public final void skipValue(JsonObjectParser parser, Object object, Type type, Map fieldValues) {
    }

    @Override
    public final void setValue(Object object, Object value) {
        Map map = this.map;
        if (map != null) {
            map.put(this.mapKey, value);
            return;
        }
        Collection collection = this.collection;
        if (collection != null) {
            collection.add(value);
            return;
        }
        // Only the list constructor leaves both map and collection null, so list and parentContext
        // are set when this line runs.
        this.list.set(this.index, value);
        List list = this.list;
        if (list instanceof JSONArray) {
            JSONArray jSONArray = (JSONArray) list;
            Object relatedArray = jSONArray.getRelatedArray();
            // The length check keeps the index inside the related array; if the array is shorter,
            // it is left unchanged while the list still holds the new value.
            if (relatedArray != null && Array.getLength(relatedArray) > this.index) {
                if (jSONArray.getComponentType() != null) {
                    value = TypeConverter.cast(value, jSONArray.getComponentType(), this.parentContext.config);
                }
                Array.set(relatedArray, this.index, value);
            }
        }
    }

    public ContextResolver(JsonObjectParser parser, List list, int index) {
        super(null, null);
        this.parentContext = parser;
        this.index = index;
        this.list = list;
        this.mapKey = null;
        this.map = null;
        this.collection = null;
    }

    public ContextResolver(Map map, Object mapKey) {
        super(null, null);
        this.parentContext = null;
        this.index = -1;
        this.list = null;
        this.mapKey = mapKey;
        this.map = map;
        this.collection = null;
    }

    public ContextResolver(Collection collection) {
        super(null, null);
        this.parentContext = null;
        this.index = -1;
        this.list = null;
        this.mapKey = null;
        this.map = null;
        this.collection = collection;
    }
}
