/*
 * Binds the work list item: a cover container and cover image, name and date texts, and a score
 * container and score text, all under a ConstraintLayout root. inflate makes the tree and passes
 * it to bind, which resolves six children in a fixed order. bind either throws naming the first
 * absent id or constructs the holder. Each container and its related view are kept as separate
 * fields, so callers can reach either one.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.main.R;

public final class MainMineSelectWorkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the libraries' Container class; the view under cover_container must be of that class
   * or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final Container coverContainer;

  @NonNull
  public final AppCompatImageView coverImageView;

  @NonNull
  public final AppCompatTextView dateTextView;

  @NonNull
  public final AppCompatTextView nameTextView;

  @NonNull
  public final Container scoreContainer;

  @NonNull
  public final AppCompatTextView scoreTextView;

  private MainMineSelectWorkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Container coverContainer, @NonNull AppCompatImageView coverImageView,
      @NonNull AppCompatTextView dateTextView, @NonNull AppCompatTextView nameTextView,
      @NonNull Container scoreContainer, @NonNull AppCompatTextView scoreTextView) {
    this.rootView = rootView;
    this.coverContainer = coverContainer;
    this.coverImageView = coverImageView;
    this.dateTextView = dateTextView;
    this.nameTextView = nameTextView;
    this.scoreContainer = scoreContainer;
    this.scoreTextView = scoreTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineSelectWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineSelectWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below, and passing true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.main_mine_select_work_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineSelectWorkItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The lookup order decides which id is reported. For example, if date_text_view and
      // score_text_view are both absent, the break happens at date_text_view, so only that id is
      // named.
      id = R.id.cover_container;
      Container coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.cover_image_view;
      AppCompatImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.date_text_view;
      AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      // name_text_view is also used by the city item binding, but this lookup is confined to the
      // given rootView.
      id = R.id.name_text_view;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.score_container;
      Container scoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreContainer == null) {
        break missingId;
      }

      id = R.id.score_text_view;
      AppCompatTextView scoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (scoreTextView == null) {
        break missingId;
      }

      // The root cast happens only after all six children are found.
      return new MainMineSelectWorkItemBinding((ConstraintLayout) rootView, coverContainer,
          coverImageView, dateTextView, nameTextView, scoreContainer, scoreTextView);
    }
    // getResourceName turns the retained id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
