/*
 * Pairs attribute-id arrays with index constants for reading custom view attributes. An array such
 * as Button lists attribute ids in ascending order, and each Button_x constant is the position of
 * attribute x in that array. With Android's obtainStyledAttributes, the array selects which
 * attributes to read, and the returned TypedArray is then read at the matching index. The index
 * constants and the array order must change together, or a widget will read the wrong attribute.
 */
package tv.solrozo.libraries;

public final class R$styleable {
    /**
     * Indexes 0 to 11 cover the twelve entries of the Button array; for example, Button_textColor
     * = 11 points at 2130904534, which is the value of R$attr.textColor.
     */
    public static int Button_backgroundColor = 0;
    public static int Button_borderColor = 1;
    public static int Button_borderWidth = 2;
    public static int Button_cornerRadius = 3;
    public static int Button_disabledBackgroundColor = 4;
    public static int Button_disabledTextColor = 5;
    public static int Button_highlightedBackgroundColor = 6;
    public static int Button_highlightedTextColor = 7;
    public static int Button_roundCorner = 8;
    public static int Button_selectedBackgroundColor = 9;
    public static int Button_selectedTextColor = 10;
    public static int Button_textColor = 11;
    /**
     * Indexes into ConstraintButton: backgroundColor is 1 here but 0 in Button, so an index is
     * valid only with its own array.
     */
    public static int ConstraintButton_animationDuration = 0;
    public static int ConstraintButton_backgroundColor = 1;
    public static int ConstraintButton_borderColor = 2;
    public static int ConstraintButton_borderWidth = 3;
    public static int ConstraintButton_cornerRadius = 4;
    public static int ConstraintButton_highlightedAlpha = 5;
    public static int ConstraintButton_highlightedBackgroundColor = 6;
    public static int ConstraintButton_highlightedType = 7;
    public static int ConstraintButton_maskColor = 8;
    public static int ConstraintButton_roundCorner = 9;
    /**
     * Container indexes run from 0 to 5; Container_foregroundColor = 4 selects 2130903633, which
     * equals R$attr.foregroundColor.
     */
    public static int Container_backgroundColor = 0;
    public static int Container_borderColor = 1;
    public static int Container_borderWidth = 2;
    public static int Container_cornerRadius = 3;
    public static int Container_foregroundColor = 4;
    public static int Container_roundCorner = 5;
    /**
     * Index 0 selects 16843091, which matches no R$attr field; indexes 3 and 4 select 2130903734
     * and 2130903960, which also have no R$attr field.
     */
    public static int FlowLayout_android_maxLines = 0;
    public static int FlowLayout_flowItemSpacing = 1;
    public static int FlowLayout_flowLineSpacing = 2;
    public static int FlowLayout_itemSpacing = 3;
    public static int FlowLayout_lineSpacing = 4;
    /**
     * ImageButton has thirteen entries, indexed 0 to 12; ImageButton_normalImage = 11 selects
     * 2130904139, which equals R$attr.normalImage.
     */
    public static int ImageButton_animationDuration = 0;
    public static int ImageButton_backgroundColor = 1;
    public static int ImageButton_borderColor = 2;
    public static int ImageButton_borderWidth = 3;
    public static int ImageButton_cornerRadius = 4;
    public static int ImageButton_disabledImage = 5;
    public static int ImageButton_highlightedAlpha = 6;
    public static int ImageButton_highlightedBackgroundColor = 7;
    public static int ImageButton_highlightedImage = 8;
    public static int ImageButton_highlightedType = 9;
    public static int ImageButton_maskColor = 10;
    public static int ImageButton_normalImage = 11;
    public static int ImageButton_roundCorner = 12;
    /**
     * Indexes 0 to 3 select 16842964 through 16843233, which match no R$attr field, while index 4
     * selects 2130904128, which equals R$attr.navigationIcon.
     */
    public static int NavigationBar_android_background = 0;
    public static int NavigationBar_android_fitsSystemWindows = 1;
    public static int NavigationBar_android_minHeight = 2;
    public static int NavigationBar_android_title = 3;
    public static int NavigationBar_navigationIcon = 4;
    /**
     * SwitchButton has 25 entries: index 0 is R$attr.checkedBackgroundColor, indexes 1 to 22 are
     * the consecutive values 2130903849 to 2130903870 with no R$attr field, and indexes 23 and 24
     * are switchChecked and unCheckedBackgroundColor.
     */
    public static int SwitchButton_checkedBackgroundColor = 0;
    public static int SwitchButton_kswAnimationDuration = 1;
    public static int SwitchButton_kswBackColor = 2;
    public static int SwitchButton_kswBackDrawable = 3;
    public static int SwitchButton_kswBackRadius = 4;
    public static int SwitchButton_kswFadeBack = 5;
    public static int SwitchButton_kswTextAdjust = 6;
    public static int SwitchButton_kswTextExtra = 7;
    public static int SwitchButton_kswTextOff = 8;
    public static int SwitchButton_kswTextOn = 9;
    public static int SwitchButton_kswTextThumbInset = 10;
    public static int SwitchButton_kswThumbColor = 11;
    public static int SwitchButton_kswThumbDrawable = 12;
    public static int SwitchButton_kswThumbHeight = 13;
    public static int SwitchButton_kswThumbMargin = 14;
    public static int SwitchButton_kswThumbMarginBottom = 15;
    public static int SwitchButton_kswThumbMarginLeft = 16;
    public static int SwitchButton_kswThumbMarginRight = 17;
    public static int SwitchButton_kswThumbMarginTop = 18;
    public static int SwitchButton_kswThumbRadius = 19;
    public static int SwitchButton_kswThumbRangeRatio = 20;
    public static int SwitchButton_kswThumbWidth = 21;
    public static int SwitchButton_kswTintColor = 22;
    public static int SwitchButton_switchChecked = 23;
    public static int SwitchButton_unCheckedBackgroundColor = 24;
    /**
     * SwitchLayout indexes 0 to 3 line up with R$attr normalImage, normalText, selectedImage and
     * selectedText, in that order.
     */
    public static int SwitchLayout_normalImage = 0;
    public static int SwitchLayout_normalText = 1;
    public static int SwitchLayout_selectedImage = 2;
    public static int SwitchLayout_selectedText = 3;
    /**
     * ToggleButton reuses ids that also appear in ImageButton and SwitchLayout; disabledImage is
     * index 0 here but index 5 in ImageButton.
     */
    public static int ToggleButton_disabledImage = 0;
    public static int ToggleButton_normalImage = 1;
    public static int ToggleButton_selectedImage = 2;
    /**
     * Every array here is sorted ascending, so adding an attribute in the middle shifts every
     * later index constant of that widget.
     */
    public static int[] Button = new int[]{2130903147, 2130903197, 2130903200, 2130903439, 2130903481, 2130903483, 2130903666, 2130903668, 2130904269, 2130904286, 2130904289, 2130904534};
    /**
     * Shares six ids with Button (backgroundColor, borderColor, borderWidth, cornerRadius,
     * highlightedBackgroundColor and roundCorner) and adds animationDuration, highlightedAlpha,
     * highlightedType and maskColor.
     */
    public static int[] ConstraintButton = new int[]{2130903123, 2130903147, 2130903197, 2130903200, 2130903439, 2130903665, 2130903666, 2130903669, 2130904005, 2130904269};
    public static int[] Container = new int[]{2130903147, 2130903197, 2130903200, 2130903439, 2130903633, 2130904269};
    public static int[] FlowLayout = new int[]{16843091, 2130903598, 2130903599, 2130903734, 2130903960};
    public static int[] ImageButton = new int[]{2130903123, 2130903147, 2130903197, 2130903200, 2130903439, 2130903482, 2130903665, 2130903666, 2130903667, 2130903669, 2130904005, 2130904139, 2130904269};
    public static int[] NavigationBar = new int[]{16842964, 16842973, 16843072, 16843233, 2130904128};
    /**
     * The length of 25 must match the SwitchButton_ indexes 0 to 24 above, because a TypedArray
     * read past the end of the array fails.
     */
    public static int[] SwitchButton = new int[]{2130903276, 2130903849, 2130903850, 2130903851, 2130903852, 2130903853, 2130903854, 2130903855, 2130903856, 2130903857, 2130903858, 2130903859, 2130903860, 2130903861, 2130903862, 2130903863, 2130903864, 2130903865, 2130903866, 2130903867, 2130903868, 2130903869, 2130903870, 2130904451, 2130904643};
    public static int[] SwitchLayout = new int[]{2130904139, 2130904140, 2130904287, 2130904288};
    public static int[] ToggleButton = new int[]{2130903482, 2130904139, 2130904287};

    /**
     * The private constructor leaves the class as a holder of static fields with no instances.
     */
    private R$styleable() {
    }
}
