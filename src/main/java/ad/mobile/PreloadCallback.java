/*
 * Receives the outcome of a preload: onFinish, or onError with a code and exception.
 */
package ad.mobile;

public interface PreloadCallback {

    void onFinish();

    void onError(int code, Exception e);
}
