/*
 * Holds two consecutive int identifiers for style names in public static fields.
 */
package tv.solrozo.components;

public final class R$style {
    private R$style() {}

    public static int ComponentsCommentDialog = 2131820850;

    public static int ComponentsCommentDialogStyle = 2131820851;
}
