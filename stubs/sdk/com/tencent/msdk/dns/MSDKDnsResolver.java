// Stand-in for Tencent HTTPDNS: the HTTPDNS service is not reached, so every lookup answers "0;0" (no address) and callers use the system DNS.
package com.tencent.msdk.dns;

import android.content.Context;

public final class MSDKDnsResolver {
    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DnsConfig config) {
    }

    public String getAddrByName(String domain) {
        return "0;0";
    }
}
