/*
 * Implements the plugin manager around a stored Android context. loadAsync hands a runnable to the
 * task executor, while applyConfig saves the config JSON locally under a fixed key and then
 * installs the plugins the config lists. Each plugin the installer reports as ready is loaded
 * through PluginLoader with the caller's callback, and installer path checks go to that same
 * callback. Class lookups go straight to PluginLoader.
 */
package ad.mobile;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public final class PluginConfigLoader implements PluginManager {
    Context mContext;

    @Override
    public void loadAsync(PluginLoader.PluginCallback callback) {
        TaskExecutor.execute(new LoadRunnable(mContext, callback));
    }

    @Override
    public void applyConfig(PluginConfig config, PluginLoader.PluginCallback callback) {
        // A null config or empty JSON stores an empty string, which replaces any value saved
        // earlier.
        String configJson = "";
        if (config != null) {
            if (!TextUtils.isEmpty(config.configJson)) {
                configJson = config.configJson;
            }
        }
        LocalStorage.getInstance().write("PL_PLUGIN_CONFIG", configJson);
        loadPlugins(config, callback);
    }

    private static boolean hasPlugins(PluginConfig config) {
        if (config == null) {
            return false;
        }
        List<ResourceInfo> plugins = config.plugins;
        return plugins != null && !plugins.isEmpty();
    }

    private void loadPlugins(PluginConfig config, final PluginLoader.PluginCallback callback) {
        // With a null config or no listed plugins, nothing is installed and the callback is never
        // called.
        if (hasPlugins(config)) {
            PluginInstaller.install(
                    mContext,
                    config.plugins,
                    new PluginInstaller.PluginListener() {
                        @Override
                        public void onReady(PluginEntry plugin) {
                            String name = plugin.name;
                            PluginLoader.loadPlugin(mContext, plugin, callback);
                        }

                        @Override
                        public boolean checkPath(String path) {
                            // Without a callback every path check fails.
                            return callback != null && callback.checkPath(path);
                        }
                    });
        }
    }

    @Override
    public void init() {
    }

    @Override
    public boolean hasClass(String className, ClassCallback<Class<?>> callback) {
        return PluginLoader.loadClassAsync(className, callback);
    }

    public PluginConfigLoader(Context context) {
        mContext = context;
    }
}
