/*
 * Holds one SdkManager and forwards work to it. init preloads logo assets, then asks ConfigLoader
 * for a class resolved by name; its callback builds that class through a public no-argument
 * constructor, or an OtherManager when the result is null or construction fails, and then
 * initializes the chosen manager with the given context and config. execute does nothing until
 * that callback has set the manager.
 */
package com.adsdk.core;

import android.content.Context;

import com.torvalia.adsdk.lib.PtgSDKConfig;
import com.torvalia.adsdk.lib.helper.imp.OtherManager;

import java.lang.reflect.Constructor;

public final class AdManagerHolder {
    SdkManager manager;

    private void execute(Context context, BidParseContext ptgParseContext) {
        // Reads the field once, so the null check and the call use the same reference.
        SdkManager current = manager;
        if (current != null) {
            current.execute(context, ptgParseContext);
        }
    }

    /**
     * This method initializes the Ad SDK
     */
    private void init(final Context context, final PtgSDKConfig config) {
        AdLogoHelper.preload();
        // Instantiate the loaded manager class, falling back to OtherManager when unavailable
        ConfigLoader.get(ClassNames.resolve("OtherManager"), new LoaderCallback() {
            @Override
            public final void onLoad(Object result) {
                Class<?> adapterClass = (Class<?>) result;
                try {
                    if (adapterClass != null) {
                        Constructor<?> adapterConstructor = adapterClass.getConstructor();
                        manager = (SdkManager) adapterConstructor.newInstance();
                    } else {
                        manager = new OtherManager();
                    }
                } catch (Exception e) {
                    // Any Exception lands here, including no public no-argument constructor, a
                    // throwing constructor or a result that is not an SdkManager.
                    manager = new OtherManager();
                }
                // Reached on every branch, so whichever manager was picked is always initialized
                // before init returns from the callback.
                manager.init(context, config);
            }
        });
    }
}
