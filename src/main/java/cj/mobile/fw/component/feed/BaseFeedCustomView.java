/*
 * Abstract LinearLayout base for custom feed ad views that answer the AdFeedView queries. Each
 * constructor hands off to the subclass's init, and the subclass receives its data through setAd.
 * The show, click and render listeners are stored here for subclasses to invoke. The class also
 * records window attachment and reports background and focus state for visibility checks.
 */
package cj.mobile.fw.component.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ad.mobile.AdClickListener;
import ad.mobile.AdFeedView;
import ad.mobile.AdInfo;
import ad.mobile.AppStateTracker;
import ad.mobile.PreloadCallback;
import ad.mobile.ResultCallback;

/**
 * 信息流自定义广告视图基类
 */
public abstract class BaseFeedCustomView extends LinearLayout implements AdFeedView {
    /**
     * 展示监听器
     */
    protected PreloadCallback adShowListener;
    /**
     * 点击监听器
     */
    protected AdClickListener adClickListener;
    /**
     * 渲染监听器
     */
    public ResultCallback adRenderListener;
    /**
     * 标记当前 View 是否已经 attach 到 Window。
     */
    protected volatile boolean attachedToWindow;

    public BaseFeedCustomView(Context context) {
        super(context);
        // init runs inside the superclass constructor, before the subclass's field initializers,
        // so a field assigned in init can be overwritten by its own initializer afterwards.
        init(context);
    }

    public BaseFeedCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseFeedCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * @Description:  初始化
     */
    public abstract void init(Context context);

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The field is volatile so that other threads see this write. Nothing in this class sets
        // it back to false.
        attachedToWindow = true;
    }


    /**
     * 设置广告数据
     */
    public abstract void setAd(AdInfo ad);

    /**
     * 应用是否处于后台
     */
    @Override
    public final boolean isInBackground() {
        return AppStateTracker.isAppBackground(getContext());
    }

    /**
     * 当前窗口没有焦点
     */
    @Override
    public final boolean isWindowUnfocused() {
        // True whenever another window, such as a dialog, holds input focus, even while the view
        // itself is attached and visible.
        return !hasWindowFocus();
    }

    public void setAdShowListener(PreloadCallback listener) {
        this.adShowListener = listener;
    }

    public void setAdRenderListener(ResultCallback listener) {
        this.adRenderListener = listener;
    }

    public void setAdClickListener(AdClickListener listener) {
        this.adClickListener = listener;
    }

    /**
     * Empty here, so subclasses override it to release what they hold.
     */
    public void destroy() {

    }

}
