/*
 * Declares an abstract base type that has no fields or methods.
 */
package ad.mobile;

public abstract class AbstractAdTask {
}
