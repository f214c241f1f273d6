package ads;

import java.util.HashMap;
import java.util.Map;

public final class TypePairCache {
    public static final ClassPair SHARED_KEY = new ClassPair();
    public final Map cache = new HashMap();

    public final OptionsProvider get(Class cls, Class cls2) {
        OptionsProvider optionsProvider;
        synchronized (SHARED_KEY) {
            SHARED_KEY.set(cls, cls2);
            optionsProvider = (OptionsProvider) this.cache.get(SHARED_KEY);
        }
        return optionsProvider == null ? DefaultOptionsProvider.getInstance() : optionsProvider;
    }

    public final void put(Class cls, Class cls2, OptionsProvider optionsProvider) {
        this.cache.put(new ClassPair(cls, cls2), optionsProvider);
    }
}
