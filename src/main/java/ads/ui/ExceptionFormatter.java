/*
 * Appends an exception's message to the caller's builder and returns the builder's full text.
 */
package ads.ui;

public abstract class ExceptionFormatter {

    public static String appendMessage(Exception e, StringBuilder sb) {
        // A null message is appended as the text "null".
        sb.append(e.getMessage());
        return sb.toString();
    }
}
