/*
 * Supplies decode, encode and cache-strategy options.
 */
package ads;

public interface OptionsProvider {

    DecodeOptions getTransformer();

    ResourceEncoder getEncoder();

    CacheStrategy getPrimaryOptions();

    CacheStrategy getFallbackOptions();
}
