// Stand-in for the BeiZi ad SDK entry point: plain, no ad network is reached.
package com.beizi.fusion;

import android.content.Context;

public final class BeiZis {
    private BeiZis() {
    }

    public static void init(Context context, String id) {
    }
}
