/*
 * Maps five custom attribute names to IDs. R$styleable repeats these exact values in its arrays,
 * so changing one here alone would leave the two out of step.
 */
package tv.solrozo.modules.solrozo;

public final class R$attr {
    public static int borderWidth = 2130903200;
    public static int normalImage = 2130904139;
    public static int normalText = 2130904140;
    public static int selectedImage = 2130904287;
    public static int selectedText = 2130904288;

    private R$attr() {
    }
}
