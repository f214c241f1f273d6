/*
 * Styles a TextView as a centered button with a rounded background in solid #323232. Each
 * constructor runs initView after its super call, so the drawable built here overrides a
 * background given in layout attributes.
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
public class PtgGrayBtn extends TextView {
    public PtgGrayBtn(Context context) {
        super(context);
        initView();
    }

    public PtgGrayBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PtgGrayBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        setBackground(createBackground(getContext()));
    }

    /**
     * Scales dp by the display density and casts to int, truncating, e.g. 7 dp at density 1.5 is
     * 10.5, giving 10 px.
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
        // The radius is not rounded, e.g. 45 dp at density 3 is 135 px. On any button no taller
        // than 90 dp, both short ends come out as half circles.
        float radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                45.0f,
                context.getResources().getDisplayMetrics()
        );

        background.setCornerRadius(radius);
        background.setColor(Color.parseColor("#323232"));
        // A zero stroke width leaves no outline.
        background.setStroke(0, Color.parseColor("#323232"));

        return background;
    }

}
