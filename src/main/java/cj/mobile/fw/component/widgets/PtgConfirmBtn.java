/*
 * Styles a TextView as a centered button with a rounded solid background in color #E83647. Every
 * constructor calls the matching TextView constructor and then initView, so this background
 * replaces any background that XML attributes set.
 */
package cj.mobile.fw.component.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class PtgConfirmBtn extends TextView {
    public PtgConfirmBtn(Context context) {
        super(context);
        initView();
    }

    public PtgConfirmBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PtgConfirmBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        setBackground(createBackground(getContext()));
    }

    /**
     * Converts dp to pixels with the screen density and drops the fraction, e.g. 3 dp at density
     * 1.5 gives 4.5, stored as 4 px.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }


    private static Drawable createBackground(Context context) {
        GradientDrawable background = new GradientDrawable();
        // The radius stays a float, e.g. 45 dp at density 2.75 is 123.75 px. Views up to 90 dp
        // tall get fully rounded ends.
        float radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                45.0f,
                context.getResources().getDisplayMetrics()
        );

        background.setCornerRadius(radius);
        background.setColor(Color.parseColor("#E83647"));
        // A stroke of width 0 draws no visible border.
        background.setStroke(0, Color.parseColor("#E83647"));

        return background;
    }
}
