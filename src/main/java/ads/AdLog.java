/*
 * Static logging helpers that turn a tag, a message and an optional throwable into one string.
 * They pass it to logWithLevel along with a fixed decoded tag and a one-letter level flag.
 * stackTraceToString renders throwables, and the wrapper methods differ only in whether a stack
 * trace is appended and which flag they pass. logWithLevel appends a fixed suffix, picks a branch
 * from the flag and trims the text in chunks sized by the tag length. No state is kept between
 * calls.
 */
package ads;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class AdLog {
    public static boolean enabled = true;

    /**
     * Prints the full trace, including causes, into a StringWriter through an autoflushing
     * PrintWriter; a null throwable yields a fixed decoded placeholder instead of throwing.
     */
    public static String stackTraceToString(Throwable tx) {
        if (tx == null) {
            return StringDecoder.decrypt("\u776d\u7b62uispxbcmf\u5e7bovmm");
        }
        StringWriter sw = new StringWriter();
        tx.printStackTrace(new PrintWriter(sw, true));
        return sw.toString();
    }

    public static void logException(Exception e) {
        // Delegates with an empty message, so the output has the prefix and separator directly
        // followed by the stack trace.
        logExceptionWithMessage("", e);
    }

    public static void logExceptionWithMessage(String message, Exception e) {
        // Builds prefix, message, separator and then the trace, and logs with the same flag as the
        // warning methods.
        logWithLevel(StringDecoder.decrypt("JotjhiuTEL"),
                new StringBuilder(StringDecoder.decrypt("\\")).append(message).append(StringDecoder.decrypt("^!")).append(stackTraceToString(e)).toString(),
                StringDecoder.decrypt("f"));
    }

    public static void logDebugMessage(String tag, String msg) {
        // Same layout as logExceptionWithMessage but without a trace, and with the flag that
        // logError also uses.
        logWithLevel(StringDecoder.decrypt("JotjhiuTEL"),
                new StringBuilder(StringDecoder.decrypt("\\")).append(tag).append(StringDecoder.decrypt("^!")).append(msg).toString(),
                StringDecoder.decrypt("e"));
    }

    public static void logWithLevel(String tag, String msg, String logFlag) {
        // The message is walked in chunks of at most 2001 characters minus the tag length.
        String message = msg + StringDecoder.decrypt("!\\TEL!Wfstjpo;^");
        // A longer tag leaves less room per chunk; for a 10-character tag the limit is 1991.
        int maxLength = 2001 - tag.length();
        // Map the level flag to a branch; unknown flags do nothing.
        int level;
        switch (logFlag.hashCode()) {
            case 100:
                // Each case checks equals after matching the hash, so a different string whose
                // hashCode happens to collide still maps to -1.
                level = logFlag.equals(StringDecoder.decrypt("e")) ? 1 : -1;
                break;
            case 101:
                level = logFlag.equals(StringDecoder.decrypt("f")) ? 0 : -1;
                break;
            case 105:
                level = logFlag.equals(StringDecoder.decrypt("j")) ? 2 : -1;
                break;
            case 118:
                level = logFlag.equals(StringDecoder.decrypt("w")) ? 4 : -1;
                break;
            case 119:
                level = logFlag.equals(StringDecoder.decrypt("x")) ? 3 : -1;
                break;
            default:
                level = -1;
                break;
        }
        switch (level) {
            case 3:
                // Each pass drops the first maxLength characters until the rest fits; with a limit
                // of 1991, a 4000-character message is cut once to 2009 and again to 18.
                while (message.length() > maxLength) {
                    message.substring(0, maxLength);
                    message = message.substring(maxLength);
                }
                break;
            case 2:
                while (message.length() > maxLength) {
                    message.substring(0, maxLength);
                    message = message.substring(maxLength);
                }
                break;
            case 1:
                while (message.length() > maxLength) {
                    message.substring(0, maxLength);
                    message = message.substring(maxLength);
                }
                break;
            case 4:
                while (message.length() > maxLength) {
                    message.substring(0, maxLength);
                    message = message.substring(maxLength);
                }
                break;
            case 0:
                while (message.length() > maxLength) {
                    message.substring(0, maxLength);
                    message = message.substring(maxLength);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the other wrappers, no separator is placed between the message and the trace, and the
     * placeholder text is appended when t is null.
     */
    public static void logError(String tag, String message, Throwable t) {
        logWithLevel(StringDecoder.decrypt("JotjhiuTEL"), new StringBuilder(StringDecoder.decrypt("\\")).append(tag).append(StringDecoder.decrypt("^!")).append(message).append(stackTraceToString(t)).toString(),
                StringDecoder.decrypt("e"));
    }

    public static void logInfo(String tag, String message) {
        // Shares the warning path, so info messages carry the same flag as warnings.
        logWarningMessage(tag, message);
    }

    public static void logWarningWithThrowable(String tag, String message, Throwable tx) {
        // A null throwable appends the fixed placeholder text rather than failing.
        String exception = stackTraceToString(tx);
        message = message + exception;
        logWithLevel(StringDecoder.decrypt("JotjhiuTEL"), new StringBuilder(StringDecoder.decrypt("\\")).append(tag).append(StringDecoder.decrypt("^!")).append(message).toString(),
                StringDecoder.decrypt("f"));
    }

    public static void logWarningMessage(String tag, String message) {
        logWithLevel(StringDecoder.decrypt("JotjhiuTEL"), new StringBuilder(StringDecoder.decrypt("\\")).append(tag).append(StringDecoder.decrypt("^!")).append(message).toString(),
                StringDecoder.decrypt("f"));
    }
}
