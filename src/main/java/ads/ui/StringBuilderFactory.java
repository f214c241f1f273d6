/*
 * Creates a StringBuilder that already holds the given string; null becomes "null".
 */
package ads.ui;

public abstract class StringBuilderFactory {

    public static StringBuilder newBuilder(String string) {
        return new StringBuilder().append(string);
    }
}
