// Stand-in for the Pangle (CSJ) full-screen video ad (never filled by the stand-in SDK).
package com.bytedance.sdk.openadsdk;

public interface TTFullScreenVideoAd {
}
