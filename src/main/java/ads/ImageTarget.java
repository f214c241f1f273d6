/*
 * Target that receives a loaded resource or a failure, keeps its request and reports its size
 * through a callback.
 */
package ads;

import android.graphics.drawable.Drawable;

public interface ImageTarget extends AdEvent {

    void onResourceReady(Object resource);

    void setRequest(PlayerCallback request);

    void onLoadFailed(Exception error, Drawable errorDrawable);

    PlayerCallback getRequest();

    void getSize(SizeReadyCallback callback);
}
