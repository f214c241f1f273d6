/*
 * Sizes a FrameLayout so that one side follows from the other by a stored ratio, with optional
 * upper bounds on width and height. onMeasure reads the incoming measure specs, derives the
 * dependent side, clamps both sides through clampWidth and clampHeight, and hands rebuilt specs to
 * FrameLayout's own measurement. The computed pair is kept between passes so that the registered
 * SizeCallback fires only when the pair differs from the previous pass. Because initDefaults makes
 * width the standard with ratio 0.55, ratio mode is on unless a caller changes it.
 */
package cj.mobile.fw.component.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdvertRatioLayout extends FrameLayout {
    private static final String TAG = "MaxLayoutTag";

    /**
     * Sentinel for an unbounded side: the clamp methods return the size unchanged for any bound at
     * or below -1.
     */
    public static final float NO_LIMIT = -1.0F;
    public static final int RATIO_STANDARD_WIDTH = 1;
    public static final int RATIO_STANDARD_HEIGHT = 2;
    public static final int RATIO_STANDARD_NONE = 0; // 不启用比例

    private float maxWidth = NO_LIMIT;
    private float maxHeight = NO_LIMIT;
    private float ratio; // 比例
    private int ratioStandard = RATIO_STANDARD_NONE; // 比例标准

    private SizeCallback sizeCallback;

    // 最近一次测量的宽高，仅在变化时回调
    private int lastWidth;
    private int lastHeight;

    public interface SizeCallback {
        void onSizeChanged(final int w, final int h);
    }

    public AdvertRatioLayout(Context context) {
        this(context, null, 0);
        initDefaults();
    }

    public AdvertRatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initDefaults();
    }

    public AdvertRatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }

    /**
     * @description: 初始化默认值
     **/
    private void initDefaults() {
        // Overrides the field initializer's RATIO_STANDARD_NONE, so a freshly built layout
        // measures its height as 0.55 times its width.
        this.ratioStandard = RATIO_STANDARD_WIDTH;
        this.ratio = 0.55F;
    }

    private void resetMaxWidth() {
        maxWidth = NO_LIMIT;
    }

    /**
     * @return int
     * @description: 按最大高度限制高度
     **/
    private int clampHeight(int height) {
        // Example: with maxHeight 300, a height of 500 becomes 300 and a height of 200 stays 200;
        // a fractional bound is truncated, so 300.7 caps at 300.
        if (maxHeight <= NO_LIMIT) {
            return height;
        }
        if (height <= maxHeight) {
            return height;
        }
        return (int) maxHeight;
    }

    /**
     * 检查是否启用比例功能
     * 只有在设置了有效的比例值和比例标准时才启用
     */
    private boolean isRatioEnabled() {
        // Calling setRatio(0) or setRatioStandard(RATIO_STANDARD_NONE) turns this off, and
        // onMeasure then passes the parent's specs straight to FrameLayout.
        return ratio > 0 && (ratioStandard == RATIO_STANDARD_WIDTH || ratioStandard == RATIO_STANDARD_HEIGHT);
    }

    private int clampWidth(int width) {
        if (maxWidth <= NO_LIMIT) {
            return width;
        }
        if (width <= maxWidth) {
            return width;
        }
        return (int) maxWidth;
    }

    private void resetMaxHeight() {
        maxHeight = NO_LIMIT;
    }

    public float getMaxHeight() {
        return maxHeight;
    }

    public float getMaxWidth() {
        return maxWidth;
    }

    public float getRatio() {
        return ratio;
    }

    public int getRatioStandard() {
        return ratioStandard;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        
        // 检查是否启用比例功能
        if (isRatioEnabled()) {
            int measuredHeight;
            int measuredWidth;
            
            if (ratioStandard == RATIO_STANDARD_WIDTH) {
                // 模式1：以宽度为标准，高度根据比例计算
            measuredWidth = clampWidth(widthSpecSize);
                measuredHeight = ratio >= 0 ? (int) (measuredWidth * ratio) : heightSpecSize;
            measuredHeight = clampHeight(measuredHeight);
            
                // 高度使用 EXACTLY 模式
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
                super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, widthSpecMode), heightMeasureSpec);
                
            } else if (ratioStandard == RATIO_STANDARD_HEIGHT) {
                // 模式2：以高度为标准，宽度根据比例计算
                measuredHeight = clampHeight(heightSpecSize);
                measuredWidth = ratio >= 0 ? (int) (measuredHeight * ratio) : widthSpecSize;
                measuredWidth = clampWidth(measuredWidth);
                
                // 宽度使用 EXACTLY 模式
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, heightSpecMode);
                super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
            } else {
                // 不支持的比例标准，使用原始尺寸
                measuredWidth = clampWidth(widthSpecSize);
                measuredHeight = clampHeight(heightSpecSize);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, heightSpecMode);
                super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, widthSpecMode), heightMeasureSpec);
            }
            
            // 回调尺寸变化（只有变化时才触发）
            if (lastWidth != measuredWidth || lastHeight != measuredHeight) {
                if (sizeCallback != null) {
                    sizeCallback.onSizeChanged(measuredWidth, measuredHeight);
                }
            }
            lastWidth = measuredWidth;
            lastHeight = measuredHeight;
            
        } else {
            // 未启用比例时，直接使用原始尺寸
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * @return void
     * @description: 设置最大高度
     **/
    public void setMaxHeight(float maxHeight) {
        // None of the setters requests a new layout, so new bounds, ratio or standard take effect
        // on the next measure pass.
        this.maxHeight = maxHeight;
    }

    /**
     * @return void
     * @description: 设置最大宽度
     **/
    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * @return void
     * @description: 设置比例
     **/
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * @return void
     * @description: 设置比例标准：宽度为标准/高度为标准/不启用比例
     **/
    public void setRatioStandard(int ratioStandard) {
        this.ratioStandard = ratioStandard;
    }

    /**
     * Only one listener is held; a new one replaces the old, and null stops the notifications.
     */
    public void setSizeCallback(SizeCallback sizeCallback) {
        this.sizeCallback = sizeCallback;
    }
}
