// Stand-in for the CJ (lingye) ad SDK's reward video listener; the SDK itself is not rebuilt.
package cj.mobile.listener;

public interface CJRewardListener {
    void onLoad();

    void onShow();

    void onClick();

    void onVideoEnd();

    void onVideoStart();

    void onClose();

    void onError(String errorCode, String msg);

    void onReward(String reward);
}
