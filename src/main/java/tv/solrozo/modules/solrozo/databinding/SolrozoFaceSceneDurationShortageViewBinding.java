/*
 * Same shape as the diamond shortage binding: getRoot hands back the public, reassignable root
 * field, and nothing in this class assigns it.
 */
package tv.solrozo.modules.solrozo.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SolrozoFaceSceneDurationShortageViewBinding implements ViewBinding {
  public ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

}
