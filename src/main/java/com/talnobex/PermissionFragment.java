package com.talnobex;

import android.app.Fragment;
import android.util.SparseArray;

import ads.StringDecoder;

/**
 * Headless fragment that receives runtime permission results, keyed by request code in callbacks.
 */
public class PermissionFragment extends Fragment {
    public final SparseArray callbacks;

    public PermissionFragment() {
        this.callbacks = new SparseArray();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A missing callback for the code yields null here.
        androidx.compose.foundation.gestures.a_2.a(this.callbacks.get(requestCode));
        StringDecoder.decode("XNQfsnjttjpo");
        StringDecoder.decode("XNQfsnjttjpo/poSfrvftuQfsnjttjpotSftvmu!jowplfe!cvu!ejeo(u!gjoe!uif!dpssftqpoejoh!qfsnjttjpo!sfrvftu/");
    }
}
