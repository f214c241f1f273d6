/*
 * Appends an int's decimal form to a string; "item" and 3 give "item3".
 */
package ads.ui;

public abstract class StringAppender {

    public static String appendIndex(String text, int i) {
        return text + i;
    }
}
