// Stand-in for BDConvert's OAID supplier.
package com.bytedance.ads.convert.depend;

public interface CustomOaidCallback {
    String get();
}
