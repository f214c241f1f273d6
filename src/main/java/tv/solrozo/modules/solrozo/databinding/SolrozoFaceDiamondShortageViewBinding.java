/*
 * Exposes a ConstraintLayout through the ViewBinding contract; getRoot returns whatever was last
 * assigned to the public root field.
 */
package tv.solrozo.modules.solrozo.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SolrozoFaceDiamondShortageViewBinding implements ViewBinding {
  public ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

}
