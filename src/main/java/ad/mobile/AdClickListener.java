package ad.mobile;

import android.view.View;

/**
 * 广告点击事件回调接口，用于通知外部广告被点击。
 */
public interface AdClickListener {

    /**
     * 广告被点击时的回调。
     *
     * @param view        触发点击的广告视图
     * @param action      点击行为类型
     * @param touchRecord 触摸点位置记录
     */
    void onAdClick(View view, int action, TouchRecord2 touchRecord);
}
