/*
 * Sets the type to 102 when built, and withType ignores its argument so the type stays 102.
 */
package ad.mobile;

public final class FixedTypeAdConfig extends ClickParams {

    public FixedTypeAdConfig() {
        type = 102;
    }

    @Override
    public final ClickParams withType(int type) {
        return this;
    }
}
