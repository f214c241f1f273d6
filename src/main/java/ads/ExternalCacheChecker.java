package ads;

import android.content.Context;

import java.io.File;

public final class ExternalCacheChecker implements AdPermissionChecker {
    @Override
    public final boolean isAllowed(Context ctxt, String name) {
        if (ctxt == null) {
            return false;
        }
        try {
            File sdcard = ctxt.getExternalCacheDir();
            String path = sdcard.getParentFile().getParentFile().getAbsolutePath() + File.separator + name;
            if (new File(path).exists()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
