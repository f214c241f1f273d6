package ads;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Adds no members; subclasses implement both Drawable and Animatable.
 */
public abstract class AnimatedDrawable extends Drawable implements Animatable {
}
