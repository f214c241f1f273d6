/*
 * Empty final class that declares no fields or methods.
 */
package tv.solrozo.modules.main.buy;

public final class BuyHelper {
}
