/*
 * Receives a loaded resource or a failure with an error drawable, holds the PlayerControl request
 * tied to it, and accepts size-ready callbacks.
 */
package app.ads2;

import android.graphics.drawable.Drawable;

public interface LoadTarget extends Listener {
    void addCallback(SizeReadyCallback callback);

    PlayerControl getRequest();

    void onLoadFailed(Exception exception, Drawable error);

    void onResourceReady(Object resource);

    void setRequest(PlayerControl request);
}
