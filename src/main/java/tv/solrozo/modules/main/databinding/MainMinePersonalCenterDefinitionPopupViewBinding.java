/*
 * Inflates the main_mine_personal_center_definition_popup_view layout and keeps seven typed
 * references into it. Six of these are found by id in a fixed order. The seventh,
 * definitionContentContainer, is the root ConstraintLayout itself, so it and rootView hold the
 * same object. The inflate overloads funnel into bind, which throws on the first required child it
 * cannot find.
 */
package tv.solrozo.modules.main.databinding;

import tv.solrozo.modules.main.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class MainMinePersonalCenterDefinitionPopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying bottom_view satisfies the lookup.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatImageView closeImageView;

  /**
   * Refers to the same object as rootView and getRoot, so any change made through one is visible
   * through the other.
   */
  @NonNull
  public final ConstraintLayout definitionContentContainer;

  @NonNull
  public final AppCompatTextView definitionTitleTextView;

  @NonNull
  public final RecyclerView levelRecyclerView;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final AppCompatTextView titleTextView;

  private MainMinePersonalCenterDefinitionPopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull AppCompatImageView closeImageView,
      @NonNull ConstraintLayout definitionContentContainer,
      @NonNull AppCompatTextView definitionTitleTextView,
      @NonNull RecyclerView levelRecyclerView, @NonNull LinearLayout textContainer,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.closeImageView = closeImageView;
    this.definitionContentContainer = definitionContentContainer;
    this.definitionTitleTextView = definitionTitleTextView;
    this.levelRecyclerView = levelRecyclerView;
    this.textContainer = textContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMinePersonalCenterDefinitionPopupViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMinePersonalCenterDefinitionPopupViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent provide layout params. The add below runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.main_mine_personal_center_definition_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run as bottom, close, title, level list, text container, then title text. For example,
   * if level_recycler_view is missing, the first three lookups succeed and the thrown message
   * names level_recycler_view; text_container and title_text_view are never searched.
   */
  @NonNull
  public static MainMinePersonalCenterDefinitionPopupViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.close_image_view;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // The content container is the root view itself.
      ConstraintLayout definitionContentContainer = (ConstraintLayout) rootView;

      // No lookup happens for the container, so a missing-view error can never name it. Only the
      // four ids from here on can still fail.
      id = R.id.definition_title_text_view;
      AppCompatTextView definitionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (definitionTitleTextView == null) {
        break missingId;
      }

      id = R.id.level_recycler_view;
      RecyclerView levelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (levelRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast twice, once for this argument and once earlier for the container, and
      // both casts need it to be a ConstraintLayout.
      return new MainMinePersonalCenterDefinitionPopupViewBinding((ConstraintLayout) rootView,
          bottomView, closeImageView, definitionContentContainer, definitionTitleTextView,
          levelRecyclerView, textContainer, titleTextView);
    }
    // This line is reached only through a break, with id set to the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
