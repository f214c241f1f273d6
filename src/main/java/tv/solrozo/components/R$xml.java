/*
 * Holds one int identifier, under an xml name, in a public static field.
 */
package tv.solrozo.components;

public final class R$xml {
    private R$xml() {}

    public static int components_cloud_config_params = 2131951624;
}
