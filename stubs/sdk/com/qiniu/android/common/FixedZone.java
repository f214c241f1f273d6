// Stand-in for Qiniu's fixed regions: the stand-in uploader takes its address from the upload token, so a region is only a name.
package com.qiniu.android.common;

public final class FixedZone extends Zone {
    public static final FixedZone zone0 = new FixedZone("z0");
    public static final FixedZone zone1 = new FixedZone("z1");
    public static final FixedZone zone2 = new FixedZone("z2");
    public static final FixedZone zoneNa0 = new FixedZone("na0");
    public static final FixedZone zoneAs0 = new FixedZone("as0");

    public final String regionId;

    private FixedZone(String regionId) {
        this.regionId = regionId;
    }
}
