package tv.solrozo.components.media;

/**
 * Media Base
 */
public abstract class MediaBase {
}
