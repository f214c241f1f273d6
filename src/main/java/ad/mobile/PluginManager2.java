/*
 * Loads plugin files into their own DexClassLoader after checking their SHA-256 hash, and lets
 * callers find classes across all loaded plugins. loadPlugin verifies the file and builds the
 * loader and plugin Resources on a TaskExecutor task, then registers one entry under both its file
 * path and its configured name. loadClassAsync consults the class cache first. On a miss it
 * searches a snapshot of the registered loaders on the ClassSearcher pool, caches a hit and posts
 * the result to the main thread. Each map is guarded by locking on itself, and wherever two locks
 * are held, pluginsByPath is taken before classCache.
 */
package ad.mobile;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import dalvik.system.DexClassLoader;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class PluginManager2 {

    public interface PluginCallback {
        boolean checkPath(String filePath);
        /**
         * loadPlugin treats a true return from onLoaded as a rejection and reports failure instead
         * of registering the loader.
         */
        boolean onLoaded(DexClassLoader classLoader);
        void onSuccess(String version, String info);
        void onFailure(String version, String info);
    }

    public static boolean loadClassAsync(final String className, final ClassCallback<Class<?>> callback) {
        System.currentTimeMillis();
        
        // An empty name with a callback is answered at once with null and false; an empty name
        // without a callback falls through to the lookup.
        if (TextUtils.isEmpty(className) && callback != null) {
            callback.onLoad(null);
            return false;
        }

        Class<?> cachedClass = null;
        synchronized (classCache) {
            cachedClass = classCache.get(className);
        }

        // A cache hit calls the callback synchronously on the caller's thread and returns true;
        // every other path returns false, and any result then arrives later on the main thread.
        if (cachedClass != null) {
            if (callback != null) {
                callback.onLoad(cachedClass);
                return true;
            }
            return false;
        } else {
            final AtomicBoolean callbackFired = new AtomicBoolean(false);
            classSearchExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Class<?> foundClass = null;
                    try {
                        // The entries are copied under the lock so loadClass runs without holding
                        // pluginsByPath; HashMap order decides which plugin wins when several
                        // define the same class.
                        List<PluginEntry> entries = new ArrayList<PluginEntry>();
                        synchronized (pluginsByPath) {
                            entries.addAll(pluginsByPath.values());
                        }
                        
                        for (PluginEntry entry : entries) {
                            ClassLoader loader = entry.classLoader;
                            if (loader != null) {
                                try {
                                    foundClass = loader.loadClass(className);
                                    if (foundClass != null) {
                                        synchronized (pluginsByPath) {
                                            // A class is cached only if its entry is still
                                            // registered, so a loader replaced by loadPlugin
                                            // during this search cannot put a class back into the
                                            // cache that loadPlugin just cleared.
                                            if (pluginsByPath.containsValue(entry)) {
                                                synchronized (classCache) {
                                                    getClassCache().put(className, foundClass);
                                                }
                                            }
                                        }
                                        break;
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            final Class<?> finalClass = foundClass;
                            // The callback runs on the main thread and receives null when no
                            // loader had the class or the search threw.
                            getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onLoad(finalClass);
                                    }
                                }
                            });
                            // The flag is set once the result is posted, not once the callback has
                            // run.
                            callbackFired.set(true);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Polling to wait for completion
            long maxTime = 0;
            if (maxTime == 0) {
                // The wait applies only when the stored config parses, is enabled and has a
                // positive timeout; otherwise maxTime stays 0 and the method returns false at
                // once.
                PluginConfig config = PluginConfig.parse(LocalStorage.getInstance().read("PL_PLUGIN_CONFIG", ""));
                if (config == null || !config.enabled) {
                    config = null;
                }
                
                if (config != null && config.timeoutMs > 0) {
                    maxTime = config.timeoutMs;
                }
            }

            // When this is called on the main thread, the posted callback is queued behind this
            // wait and runs only after the method returns.
            if (maxTime > 0) {
                // Above 50 ms the method checks the flag every 50 ms until it is set or the time
                // runs out, e.g. a 200 ms timeout gives at most four sleeps; the >= 0 test ends
                // the loop if the clock moves backwards.
                if (maxTime > 50) {
                    long roundStart = System.currentTimeMillis();
                    while (System.currentTimeMillis() - roundStart < maxTime && System.currentTimeMillis() - roundStart >= 0) {
                        try {
                            Thread.sleep(50L);
                            synchronized (classCache) {
                                if (callbackFired.get()) {
                                    return false;
                                }
                            }
                        } catch (Throwable e) {
                        }
                    }
                } else {
                    try {
                        // Timeouts of 50 ms or less are one sleep with no flag check.
                        Thread.sleep(maxTime);
                    } catch (Throwable e) {
                    }
                }
            }
            return false;
        }
    }

    public static String getFileHash(String filePath) {
        return hashFile(filePath);
    }

    private static String hashFile(String filePath) {
        try {
            // Streams the file through SHA-256 in 1 KB blocks and returns 64 lowercase hex
            // characters, two per byte (0x0a becomes "0a"); a missing or unreadable file gives "",
            // which loadPlugin treats as failure.
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            FileInputStream fis = new FileInputStream(filePath);
            byte[] buffer = new byte[1024];
            int bytesRead;
            
            while ((bytesRead = fis.read(buffer)) != -1) {
                md.update(buffer, 0, bytesRead);
            }
            
            fis.close();
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Both maps point at the same PluginEntry objects, keyed by file path and by configured name
     * respectively; classCache maps class names to classes already found.
     */
    public final static HashMap<String, PluginEntry> pluginsByPath;
    public final static HashMap<String, PluginEntry> pluginsByName;
    private static final Map<String, Class<?>> classCache;
    private static final ThreadPoolExecutor classSearchExecutor;
    private static final Handler mainHandler;

    public static void loadPlugin(final Context context, final PluginConfig2 config, final PluginCallback callback) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final PluginCallback cb = callback;
                    final PluginConfig2 cfg = config;
                    
                    synchronized (pluginsByPath) {
                        // An existing entry with an equal or higher version stops the load with no
                        // callback. A higher version replaces the old entries only once it has
                        // loaded (see below).
                        if (pluginsByPath.containsKey(cfg.path)) {
                            PluginConfig2 existingConfig = pluginsByPath.get(cfg.path).config;
                            if (existingConfig != null) {
                                // Only a newer version replaces an already loaded plugin
                                if (cfg.version <= existingConfig.version) {
                                    return;
                                }
                            }
                        }
                    }
                    
                    // Failures from the hash checks report empty version and info strings, unlike
                    // the later failures.
                    String fileHash = getFileHash(cfg.path);
                    if (TextUtils.isEmpty(fileHash)) {
                        if (cb != null) {
                            cb.onFailure("", "");
                        }
                        return;
                    }
                    
                    // The comparison is case-sensitive, so the configured hash must be lowercase
                    // hex to match.
                    if (!fileHash.equals(cfg.hash)) {
                        if (cb != null) {
                            cb.onFailure("", "");
                        }
                        return;
                    }
                    
                    // Private app directories: "plugin" is passed as the native library path and
                    // "dex" as the optimized-dex directory, with the host class loader as parent.
                    String pluginDir = context.getDir("plugin", 0).getAbsolutePath();
                    String dexDir = context.getDir("dex", 0).getAbsolutePath();
                    
                    DexClassLoader classLoader = new DexClassLoader(cfg.path, dexDir, pluginDir, context.getClassLoader());
                    if (cb != null && cb.onLoaded(classLoader)) {
                        if (cb != null) {
                            cb.onFailure(String.valueOf(cfg.version), cfg.failureInfo);
                        }
                        return;
                    }
                    
                    Resources pluginResources = null;
                    try {
                        // The plugin file is added to a fresh AssetManager through reflection and
                        // paired with the host's display metrics and configuration; if any step
                        // throws, the entry is registered with null resources instead of failing
                        // the load.
                        AssetManager assetManager = AssetManager.class.newInstance();
                        assetManager.getClass().getMethod("addAssetPath", String.class).invoke(assetManager, cfg.path);
                        Resources hostResources = context.getResources();
                        pluginResources = new Resources(assetManager, hostResources.getDisplayMetrics(), hostResources.getConfiguration());
                    } catch (Throwable e) {
                        pluginResources = null;
                    }
                    
                    PluginEntry newEntry = new PluginEntry(classLoader, pluginResources, cfg);
                    synchronized (pluginsByPath) {
                        // The old entries are removed and the whole class cache cleared only now,
                        // so a failed load keeps the old plugin and no class from the old loader
                        // is served after the new one is registered.
                        PluginEntry existingEntry = pluginsByPath.get(cfg.path);
                        if (existingEntry != null && existingEntry.config != null) {
                            pluginsByPath.remove(existingEntry.config.path);
                            pluginsByName.remove(existingEntry.config.name);
                            synchronized (classCache) {
                                getClassCache().clear();
                            }
                        }
                        pluginsByPath.put(cfg.path, newEntry);
                    }
                    // The name map is updated under its own lock after the path lock is released,
                    // so for a short time the new entry can be found by path but not yet by name.
                    synchronized (pluginsByName) {
                        pluginsByName.put(cfg.name, newEntry);
                    }
                    
                    if (cb != null) {
                        // The success and failure callbacks run on the thread executing this task;
                        // they are not posted to the main thread.
                        cb.onSuccess(String.valueOf(cfg.version), cfg.successInfo);
                    }
                } catch (Throwable t) {
                    // Any throwable after the version check ends here, including one thrown by
                    // onSuccess, so a callback that throws in onSuccess also receives onFailure.
                    final PluginCallback cb = callback;
                    final PluginConfig2 cfg = config;
                    if (cb != null) {
                        cb.onFailure(String.valueOf(cfg.version), cfg.failureInfo);
                    }
                }
            }
        });
    }

    public static Map getClassCache() {
        return classCache;
    }

    static {
        pluginsByPath = new HashMap<String, PluginEntry>();
        pluginsByName = new HashMap<String, PluginEntry>();
        classCache = new HashMap<String, Class<?>>();
        
        // Four core and eight maximum threads with a 30-task queue; once eight threads are busy
        // and the queue is full, DiscardOldestPolicy drops the oldest waiting search, whose
        // callback then never fires.
        classSearchExecutor = new ThreadPoolExecutor(
            4,
            8,
            30L,
            TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(30),
            new ThreadFactory() {
                private final AtomicInteger threadCount = new AtomicInteger(1);
                
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "ClassSearcher-" + threadCount.getAndIncrement());
                    // Daemon threads do not keep the process's JVM alive.
                    thread.setDaemon(true);
                    return thread;
                }
            },
            new ThreadPoolExecutor.DiscardOldestPolicy()
        ) {
            @Override
            public final void beforeExecute(Thread t, Runnable r) {
                super.beforeExecute(t, r);
                // Core threads also exit after 30 seconds idle, so an idle pool holds no threads.
                allowCoreThreadTimeOut(true);
            }
        };
        
        // Bound to the main looper; loadClassAsync posts its results through it.
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
