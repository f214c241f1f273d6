/*
 * Native ad wrapper that hands TopOn a ready-made View as its media view and declares itself
 * express.
 */
package cj.mobile.help.topon;

import android.view.View;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public class NativeAdExt extends CustomNativeAd {

    public View ad;

    public void setView(View ad){
        this.ad = ad;
    }

    @Override
    public View getAdMediaView(Object... object) {
        // Returns null until setView is called; the arguments are ignored.
        return ad;
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }
}
