// Stand-in for the CJ (lingye) ad SDK's splash listener; the SDK itself is not rebuilt.
package cj.mobile.listener;

public interface CJSplashListener {
    void onClick();

    void onClose();

    void onError(String code, String msg);

    void onLoad();

    void onShow();
}
