/*
 * Links serialization steps into a chain from the root; each node holds its value, the key or
 * index used to reach it, and its parent. toString builds a path by walking up through the
 * parents. The root gives a fixed marker, an Integer key is wrapped in a pair of delimiters, and
 * any other key follows a separator. The path is cached in a transient field on the first call.
 */
package ads;

import java.lang.reflect.Type;

public final class SerializeContext {
    public transient String cachedPath;
    public final Object key;
    public final SerializeContext parent;
    public Type type;
    public Object value;

    public SerializeContext(SerializeContext parent, Object value, Object key) {
        this.parent = parent;
        this.value = value;
        this.key = key;
    }

    @Override
    public final String toString() {
        StringBuilder sb;
        if (this.cachedPath == null) {
            if (this.parent == null) {
                this.cachedPath = StringDecoder.decrypt("%");
            } else {
                // Integer keys are treated as list or array positions and get the bracketed form;
                // all other key types, null included, take the separator form.
                if (this.key instanceof Integer) {
                    sb = new StringBuilder();
                    sb.append(this.parent.toString());
                    sb.append(StringDecoder.decrypt("\\"));
                    sb.append(this.key);
                    sb.append(StringDecoder.decrypt("^"));
                } else {
                    sb = new StringBuilder();
                    sb.append(this.parent.toString());
                    sb.append(StringDecoder.decrypt("/"));
                    sb.append(this.key);
                }
                this.cachedPath = sb.toString();
            }
        }
        return this.cachedPath;
    }
}
