// Stand-in for the CJ (lingye) ad SDK's init listener; the SDK itself is not rebuilt.
package cj.mobile.listener;

public interface CJInitListener {
    void initFailed(String errorMsg);

    void initSuccess();
}
