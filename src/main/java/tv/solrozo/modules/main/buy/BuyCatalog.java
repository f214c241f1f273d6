/*
 * Empty final class with no members or behavior.
 */
package tv.solrozo.modules.main.buy;

public final class BuyCatalog {
}
