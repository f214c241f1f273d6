/*
 * Maps four dimension resource names to consecutive IDs, 2131099785 through 2131099788, with no
 * other state or behaviour.
 */
package tv.solrozo.modules.solrozo;

public final class R$dimen {
    public static int create_crop_video_crop_button_height = 2131099785;
    public static int create_crop_video_crop_button_padding = 2131099786;
    public static int create_crop_video_crop_button_width = 2131099787;
    public static int create_crop_video_spacer_width = 2131099788;

    private R$dimen() {
    }
}
