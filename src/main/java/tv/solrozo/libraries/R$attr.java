/*
 * Android attribute resource ids for the UI library's custom widgets, one static int per
 * attribute, and R$styleable's arrays are built from these same values. The fields are not final,
 * so they are not compile-time constants: they cannot serve as switch case labels, and each use
 * reads the field at run time. The private constructor blocks instances.
 */
package tv.solrozo.libraries;

public final class R$attr {
    public static int animationDuration = 2130903123;
    public static int backgroundColor = 2130903147;
    public static int borderColor = 2130903197;
    public static int borderWidth = 2130903200;
    public static int buttonStyle = 2130903232;
    public static int checkedBackgroundColor = 2130903276;
    public static int constraintButtonStyle = 2130903406;
    /**
     * This value appears in the Button, ConstraintButton, Container and ImageButton arrays of
     * R$styleable, so all four widgets share one corner-radius attribute.
     */
    public static int cornerRadius = 2130903439;
    public static int disabledBackgroundColor = 2130903481;
    public static int disabledImage = 2130903482;
    public static int disabledTextColor = 2130903483;
    public static int flowItemSpacing = 2130903598;
    public static int flowLineSpacing = 2130903599;
    public static int foregroundColor = 2130903633;
    public static int highlightedAlpha = 2130903665;
    public static int highlightedBackgroundColor = 2130903666;
    public static int highlightedImage = 2130903667;
    public static int highlightedTextColor = 2130903668;
    public static int highlightedType = 2130903669;
    public static int imageButtonStyle = 2130903692;
    public static int maskColor = 2130904005;
    public static int navigationBarStyle = 2130904126;
    public static int navigationIcon = 2130904128;
    public static int normalImage = 2130904139;
    public static int normalText = 2130904140;
    public static int roundCorner = 2130904269;
    public static int selectedBackgroundColor = 2130904286;
    public static int selectedImage = 2130904287;
    public static int selectedText = 2130904288;
    public static int selectedTextColor = 2130904289;
    /**
     * This value sits at index 23 of R$styleable.SwitchButton, matching
     * SwitchButton_switchChecked.
     */
    public static int switchChecked = 2130904451;
    public static int textColor = 2130904534;
    public static int uiNavigationBarButtonStyle = 2130904642;
    public static int unCheckedBackgroundColor = 2130904643;

    private R$attr() {
    }
}
