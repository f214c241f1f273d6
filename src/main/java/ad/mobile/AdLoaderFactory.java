/*
 * Builds AdLoader2 instances through two private static helpers: a default loader, or one wrapping
 * a given Context.
 */
package ad.mobile;

import android.content.Context;

public final class AdLoaderFactory {
    private static AdLoader2 createDefaultAdLoader() {
        return new DefaultAdLoader();
    }

    private static AdLoader2 createAdLoader(Context context) {
        return new ContextAdLoader(context);
    }
}
