// Stand-in for the MSA device-id SDK: this device offers no OAID, so InitSdk answers "device not supported" (1008612) unless a test's setInitResultForTest sets another answer.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    private static int initResultForTest = INIT_ERROR_DEVICE_NOSUPPORT;

    private MdidSdkHelper() {
    }

    public static boolean InitCert(Context context, String cert) {
        return cert != null && !cert.isEmpty();
    }

    public static void setGlobalTimeout(long timeoutMillis) {
    }

    /** Test hook: what InitSdk answers from now on (1008616: the certificate was not accepted). */
    public static void setInitResultForTest(int code) {
        initResultForTest = code;
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID,
                              IIdentifierListener listener) {
        return initResultForTest;
    }
}
