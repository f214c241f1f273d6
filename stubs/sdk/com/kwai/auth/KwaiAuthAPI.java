// Stand-in for the Kuaishou open SDK's auth entry point (sign-in is not rebuilt).
package com.kwai.auth;

import android.app.Application;

public final class KwaiAuthAPI {
    private KwaiAuthAPI() {
    }

    public static void init(Application application) {
    }
}
