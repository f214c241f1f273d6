/*
 * Resolves and caches a files-directory path. It prefers the app's external files directory when
 * the storage state equals a decoded value, and otherwise uses the internal files directory. Once
 * a non-empty path is stored it is returned for every later call.
 */
package ads;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public abstract class StorageUtils {
    public static String cacheDir;
    public static String getCacheDir() {
        if (TextUtils.isEmpty(cacheDir)) {
            if (StringDecoder.decrypt("npvoufe").equals(Environment.getExternalStorageState())) {
                final File file = NetworkManager2.getApplication().getExternalFilesDir(null);
                if (file != null) {cacheDir = file.getAbsolutePath();}
            }
            if (TextUtils.isEmpty(cacheDir)) {cacheDir = NetworkManager2.getApplication().getFilesDir().getAbsolutePath();}
        }
        return cacheDir;
    }

}
