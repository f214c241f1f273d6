/*
 * Bridges a network load callback to a native-ad listener: a response body goes to
 * NativeAdParser.handleResponse, and an error code and message go to onAdLoadErr when a listener
 * exists.
 */
package ads;

import com.talnobex.insightvision.openadsdk.api.IAdLoader;

public final class NativeAdCallback implements LoadCallback {
    public final NativeAdParser parser;
    public final IAdLoader.OnNativeAdLoadListener listener;

    public NativeAdCallback(NativeAdParser parser, IAdLoader.OnNativeAdLoadListener listener) {
        this.parser = parser;
        this.listener = listener;
    }

    @Override
    public final void onResponse(String response) {
        NativeAdParser.handleResponse(listener, response);
    }

    @Override
    public final void onError(int errorCode, String message) {
        IAdLoader.OnNativeAdLoadListener listener = this.listener;
        if (listener != null) {
            listener.onAdLoadErr(errorCode, message);
        }
    }
}
