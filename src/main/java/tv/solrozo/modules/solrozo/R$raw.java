/*
 * Maps two raw resource names to consecutive IDs, 2131689473 and 2131689474.
 */
package tv.solrozo.modules.solrozo;

public final class R$raw {
    public static int face_sample_after = 2131689473;
    public static int face_sample_before = 2131689474;

    private R$raw() {
    }
}
