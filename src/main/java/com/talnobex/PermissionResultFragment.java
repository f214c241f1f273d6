/*
 * Receives permission request results and hands the entry stored in callbacks under the result's
 * request code to CallbackDispatcher. A request code with no entry gives null from the
 * SparseArray, and that null is passed on as is.
 */
package com.talnobex;

import android.app.Fragment;
import android.util.SparseArray;

import callback.CallbackDispatcher;

import core.StringDecoder;

public class PermissionResultFragment extends Fragment {
    public PermissionResultFragment() {
        this.callbacks = new SparseArray<>();
    }

    public final SparseArray callbacks;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CallbackDispatcher.dispatch(this.callbacks.get(requestCode));
        StringDecoder.decode("XNQfsnjttjpo");
        StringDecoder.decode(
                "XNQfsnjttjpo/poSfrvftuQfsnjttjpotSftvmu!jowplfe!cvu!ejeo(u!gjoe!uif!dpssftqpoejoh!qfsnjttjpo!sfrvftu/");
    }
}
