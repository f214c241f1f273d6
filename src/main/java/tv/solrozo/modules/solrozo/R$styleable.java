/*
 * Pairs each view's attribute-ID array with index constants into that array. StrokeTextView holds
 * borderWidth's ID, 2130903200. SwitchLayout holds the R$attr IDs normalImage, normalText,
 * selectedImage and selectedText in that order, so SwitchLayout_selectedImage, which is 2, picks
 * 2130904287.
 */
package tv.solrozo.modules.solrozo;

public final class R$styleable {
    public static int StrokeTextView_borderWidth = 0;
    public static int SwitchLayout_normalImage = 0;
    public static int SwitchLayout_normalText = 1;
    public static int SwitchLayout_selectedImage = 2;
    public static int SwitchLayout_selectedText = 3;
    public static int[] StrokeTextView = {2130903200};
    /**
     * This array's order must stay in step with the index constants above; for example, index 3
     * reads 2130904288, which is R$attr.selectedText.
     */
    public static int[] SwitchLayout = {2130904139, 2130904140, 2130904287, 2130904288};

    private R$styleable() {
    }
}
