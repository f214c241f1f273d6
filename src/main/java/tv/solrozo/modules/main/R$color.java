/*
 * One mutable static int field holds an identifier value; the class cannot be instantiated.
 */
package tv.solrozo.modules.main;

public final class R$color {
    private R$color() {}

    public static int main_buy_tab_color = 2131034826;
}
