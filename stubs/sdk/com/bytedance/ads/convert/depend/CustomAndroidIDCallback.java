// Stand-in for BDConvert's Android id supplier.
package com.bytedance.ads.convert.depend;

public interface CustomAndroidIDCallback {
    String get();
}
