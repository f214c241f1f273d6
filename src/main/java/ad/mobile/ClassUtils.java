/*
 * Reports whether a class name loads via Class.forName, false only on ClassNotFoundException.
 */
package ad.mobile;

public final class ClassUtils {
    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
