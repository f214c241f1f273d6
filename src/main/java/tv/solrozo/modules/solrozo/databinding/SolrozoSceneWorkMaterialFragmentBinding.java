/*
 * Holds typed references to the work material screen: a top bar, background and cover images, a
 * title, a scene list, and the user icon, info button and name views. Callers get it through
 * inflate, which builds the view tree and hands its root to bind, or they call bind on a root they
 * already have. bind resolves the nine children one by one and stops at the first gap. After that,
 * the result is reached only through its final fields and getRoot.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.libraries.ui.view.ImageButton;
import tv.solrozo.libraries.ui.view.NavigationBar;
import tv.solrozo.modules.solrozo.R;

/**
 * Binds R.layout.solrozo_scene_work_material_fragment. All nine child views are required, under a
 * ConstraintLayout root.
 */
public final class SolrozoSceneWorkMaterialFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both image fields share the AppCompatImageView type, so swapping their ids in the layout would
   * not be caught at compile time and would only show on screen.
   */
  @NonNull
  public final AppCompatImageView backgroundImageView;

  @NonNull
  public final AppCompatImageView coverImageView;

  @NonNull
  public final RecyclerView sceneList;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final NavigationBar topBar;

  @NonNull
  public final Container userIconContainer;

  @NonNull
  public final ImageButton userIconImageView;

  @NonNull
  public final ConstraintButton userInfoButton;

  @NonNull
  public final TextView userNameTextView;

  private SolrozoSceneWorkMaterialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImageView, @NonNull AppCompatImageView coverImageView,
      @NonNull RecyclerView sceneList, @NonNull AppCompatTextView titleTextView,
      @NonNull NavigationBar topBar, @NonNull Container userIconContainer,
      @NonNull ImageButton userIconImageView, @NonNull ConstraintButton userInfoButton,
      @NonNull TextView userNameTextView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.coverImageView = coverImageView;
    this.sceneList = sceneList;
    this.titleTextView = titleTextView;
    this.topBar = topBar;
    this.userIconContainer = userIconContainer;
    this.userIconImageView = userIconImageView;
    this.userInfoButton = userInfoButton;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoSceneWorkMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoSceneWorkMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so the inflater returns the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.solrozo_scene_work_material_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoSceneWorkMaterialFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id, and that order decides which view is reported
      // when several are absent. For example, with both top_bar and user_name_text_view missing,
      // the break happens at top_bar and user_name_text_view is never searched.
      id = R.id.background_image_view;
      // The generic lookup result is cast to the local's declared type on assignment. A layout
      // element of an unrelated class therefore fails here with ClassCastException instead of
      // yielding null.
      AppCompatImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.cover_image_view;
      AppCompatImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.scene_list;
      RecyclerView sceneList = ViewBindings.findChildViewById(rootView, id);
      if (sceneList == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      NavigationBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.user_icon_container;
      Container userIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (userIconContainer == null) {
        break missingId;
      }

      id = R.id.user_icon_image_view;
      ImageButton userIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (userIconImageView == null) {
        break missingId;
      }

      id = R.id.user_info_button;
      ConstraintButton userInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (userInfoButton == null) {
        break missingId;
      }

      id = R.id.user_name_text_view;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, so each @NonNull field refers to a
      // real view. The root cast comes last.
      return new SolrozoSceneWorkMaterialFragmentBinding((ConstraintLayout) rootView,
          backgroundImageView, coverImageView, sceneList, titleTextView, topBar,
          userIconContainer, userIconImageView, userInfoButton, userNameTextView);
    }
    // id holds whichever assignment ran last before the break, which is the id of the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
