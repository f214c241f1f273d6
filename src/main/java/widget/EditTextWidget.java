/*
 * Builds an EditText for a widget described by string key/value attributes. sv(String, String)
 * parses each known key into a field, pf() copies those fields onto the EditText held in i_3, and
 * sv() builds a new UGEditText. Attributes set after pf() runs reach the view only when pf() is
 * called again.
 */
package widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.bytedance.adsdk.ugeno.pf.d_2;
import com.bytedance.adsdk.ugeno.widget.input.UGEditText;

import util.ColorParser;

public class EditTextWidget extends d_2 {
    public String textStyle;
    public String ellipsize;
    public int inputType;
    public int textColor;
    public String text;
    public float textSize;
    public int lines;
    public int maxLines;
    public int gravity;
    public String hint;

    public EditTextWidget(Context context) {
        super(context);
        // inputType 1 equals InputType.TYPE_CLASS_TEXT, maxLines starts unlimited, and gravity 2
        // matches the fallback parseGravity returns.
        this.inputType = 1;
        this.maxLines = Integer.MAX_VALUE;
        this.gravity = 2;
    }

    /**
     * Unknown names fall back to plain text, as "text" does; a null name throws
     * NullPointerException from the string switch.
     */
    private int parseInputType(String str) {
        switch (str) {
            case "phone":
                return InputType.TYPE_CLASS_PHONE;
            case "number":
                return InputType.TYPE_CLASS_NUMBER;
            case "email":
                // The email and password values combine TYPE_CLASS_TEXT with their variation flag.
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case "password":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            case "text":
                return InputType.TYPE_CLASS_TEXT;
        }
        return InputType.TYPE_CLASS_TEXT;
    }

    /**
     * Any value other than left, center or right yields 2, the constructor's default.
     */
    private int parseGravity(String str) {
        switch (str) {
            case "left":
                return Gravity.LEFT;
            case "center":
                return Gravity.CENTER;
            case "right":
                return Gravity.RIGHT;
        }
        return 2;
    }

    public EditText createEditText() {
        UGEditText editText = new UGEditText(this.pf_3);
        editText.a(this);
        return editText;
    }

    @Override
    public void pf() {
        // The base step runs first. setLines comes before setMaxLines, so a maxLines value
        // replaces the maximum that lines fixed, and the default lines of 0 leaves only a zero
        // minimum.
        super.pf();
        ((EditText) this.i_3).setInputType(this.inputType);
        ((EditText) this.i_3).setText(this.text);
        ((EditText) this.i_3).setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSize);
        ((EditText) this.i_3).setTextColor(this.textColor);
        ((EditText) this.i_3).setLines(this.lines);
        ((EditText) this.i_3).setMaxLines(this.maxLines);
        ((EditText) this.i_3).setGravity(this.gravity);

        ((EditText) this.i_3).setHint(this.hint);
    }

    @Override
    public View sv() {
        return createEditText();
    }

    @Override
    public void sv(String k, String v) {
        // Empty or null keys never reach the base class; keys not matched below are still handled
        // by super.sv.
        if (TextUtils.isEmpty(k)) {
            return;
        }
        super.sv(k, v);
        switch (k) {
            case "text":
                this.text = v;
                break;
            case "textColor":
                this.textColor = ColorParser.parseColor(v);
                break;
            case "textSize":
                // Float.parseFloat here and Integer.parseInt below throw for unparseable text,
                // leaving the field unchanged.
                this.textSize = Float.parseFloat(v);
                break;
            case "textStyle":
                this.textStyle = v;
                break;
            case "inputType":
                this.inputType = parseInputType(v);
                break;
            case "lines":
                this.lines = Integer.parseInt(v);
                break;
            case "ellipsize":
                this.ellipsize = v;
                break;
            case "maxLines":
                this.maxLines = Integer.parseInt(v);
                break;
            case "textAlign":
                this.gravity = parseGravity(v);
                break;
            case "hint":
                this.hint = v;
                break;
        }
    }

}
