/*
 * Creates an interaction implementation through a class lookup and forwards activity lifecycle
 * calls to it. initInteraction asks ClassLoaderRegistry for a class resolved from the name
 * "InteractionManager". The callback builds that class with its public no-arg constructor, or uses
 * a bundled InteractionManager when the class is null or construction fails. It then hands the
 * activity, media id and callback to the instance's it method. The instance sits in the shared
 * interactionInterface field, so isReady, onPause, onResume and onDestroy do nothing, or report
 * true, until the callback has run, and onDestroy clears it again.
 */
package ad.mobile;

import android.app.Activity;

import cj.mobile.adsdk.lib.helper.imp.InteractionManager;
import cj.mobile.adsdk.lib.helper.interfaces.InteractionCallback;
import cj.mobile.adsdk.lib.helper.interfaces.InteractionInterface;

import java.lang.reflect.Constructor;

public final class InteractionHelper {

    /**
     * Null until the load callback runs, and set back to null by onDestroy, after which the
     * lifecycle methods fall silent again.
     */
    public InteractionInterface interactionInterface;

    private void initInteraction(Activity activity, String mediaId, InteractionCallback interactionCallback) {
        // Instantiates the loaded implementation class, falling back to the bundled InteractionManager
        ClassLoaderRegistry.get(ClassNameResolver.resolve("InteractionManager"), new LoadCallback() {
            @Override
            public final void onLoad(Object loaded) {
                Class<?> clazz = (Class<?>) loaded;
                try {
                    if (clazz != null) {
                        Constructor<?> constructor = clazz.getConstructor();
                        interactionInterface = (InteractionInterface) constructor.newInstance();
                    } else {
                        interactionInterface = new InteractionManager();
                    }
                } catch (Exception e) {
                    interactionInterface = new InteractionManager();
                }
                interactionInterface.it(activity, mediaId, interactionCallback);
            }
        });
    }

    /**
     * Reports true while no instance exists yet; after that the answer comes from cBp.
     */
    private boolean isReady() {
        return interactionInterface != null ? interactionInterface.cBp() : true;
    }

    private void onPause() {
        if (interactionInterface != null) {
            interactionInterface.oP();
        }
    }

    private void onResume() {
        if (interactionInterface != null) {
            interactionInterface.oR();
        }
    }

    private void onDestroy() {
        if (interactionInterface != null) {
            interactionInterface.oDy();
            interactionInterface = null;
        }
    }
}
