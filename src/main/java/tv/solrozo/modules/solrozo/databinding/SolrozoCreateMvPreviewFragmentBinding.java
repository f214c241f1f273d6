/*
 * Binds the views of the music-video preview screen layout to typed fields, so callers can reach
 * them without repeated lookups. inflate builds the view tree from the layout resource, optionally
 * adds it to a parent, and hands the root to bind. bind looks up twenty-five child views by ID and
 * passes them, with the root, to the private constructor. Every field is final and set once. If
 * any required view is absent, bind throws instead of returning a partly filled binding, so each
 * public field of a returned object is non-null.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import tv.solrozo.libraries.ui.view.BarProgressLoadingView;
import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.CircleProgressLoadingView;
import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.libraries.ui.view.ImageButton;
import tv.solrozo.modules.solrozo.R;
import tv.solrozo.modules.solrozo.create.components.ui.PlayerControlView;
import tv.solrozo.modules.solrozo.create.components.ui.PreviewPlayerView;
import tv.solrozo.modules.solrozo.create.mv.view.PreviewGuideLayout;

public final class SolrozoCreateMvPreviewFragmentBinding implements ViewBinding {
  /**
   * This is the same View object bind received, cast to ConstraintLayout. It stays private and is
   * reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarProgressLoadingView barLoadingView;

  @NonNull
  public final CircleProgressLoadingView circleLoadingView;

  @NonNull
  public final Button createButton;

  @NonNull
  public final ConstraintLayout galleryFragmentContainer;

  @NonNull
  public final PreviewGuideLayout guideLayout;

  @NonNull
  public final Button lyricTabButton;

  @NonNull
  public final ConstraintLayout lyricsContainer;

  @NonNull
  public final ImageButton lyricsListLeftButton;

  @NonNull
  public final ImageButton lyricsListRightButton;

  @NonNull
  public final ViewPager2 lyricsViewPager;

  @NonNull
  public final Button materialTabButton;

  @NonNull
  public final ImageButton navigationBackButton;

  @NonNull
  public final ConstraintLayout navigationLayout;

  @NonNull
  public final ConstraintLayout operationView;

  @NonNull
  public final ConstraintLayout operationViewFragmentContainer;

  @NonNull
  public final LinearLayout operationViewTabbar;

  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final ConstraintLayout previewGroup;

  @NonNull
  public final PlayerControlView previewPlayerControlView;

  @NonNull
  public final PreviewPlayerView previewPlayerView;

  @NonNull
  public final ConstraintButton shapeButton;

  @NonNull
  public final AppCompatImageView shapeButtonIconImageView;

  @NonNull
  public final AppCompatTextView shapeButtonTextView;

  @NonNull
  public final Button styleTabButton;

  @NonNull
  public final Button voiceTabButton;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument against null. The constructor only stores the references and does no checking of its
   * own.
   */
  private SolrozoCreateMvPreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarProgressLoadingView barLoadingView,
      @NonNull CircleProgressLoadingView circleLoadingView, @NonNull Button createButton,
      @NonNull ConstraintLayout galleryFragmentContainer, @NonNull PreviewGuideLayout guideLayout,
      @NonNull Button lyricTabButton, @NonNull ConstraintLayout lyricsContainer,
      @NonNull ImageButton lyricsListLeftButton, @NonNull ImageButton lyricsListRightButton,
      @NonNull ViewPager2 lyricsViewPager, @NonNull Button materialTabButton,
      @NonNull ImageButton navigationBackButton, @NonNull ConstraintLayout navigationLayout,
      @NonNull ConstraintLayout operationView,
      @NonNull ConstraintLayout operationViewFragmentContainer,
      @NonNull LinearLayout operationViewTabbar, @NonNull ConstraintLayout previewContainer,
      @NonNull ConstraintLayout previewGroup, @NonNull PlayerControlView previewPlayerControlView,
      @NonNull PreviewPlayerView previewPlayerView, @NonNull ConstraintButton shapeButton,
      @NonNull AppCompatImageView shapeButtonIconImageView,
      @NonNull AppCompatTextView shapeButtonTextView, @NonNull Button styleTabButton,
      @NonNull Button voiceTabButton) {
    this.rootView = rootView;
    this.barLoadingView = barLoadingView;
    this.circleLoadingView = circleLoadingView;
    this.createButton = createButton;
    this.galleryFragmentContainer = galleryFragmentContainer;
    this.guideLayout = guideLayout;
    this.lyricTabButton = lyricTabButton;
    this.lyricsContainer = lyricsContainer;
    this.lyricsListLeftButton = lyricsListLeftButton;
    this.lyricsListRightButton = lyricsListRightButton;
    this.lyricsViewPager = lyricsViewPager;
    this.materialTabButton = materialTabButton;
    this.navigationBackButton = navigationBackButton;
    this.navigationLayout = navigationLayout;
    this.operationView = operationView;
    this.operationViewFragmentContainer = operationViewFragmentContainer;
    this.operationViewTabbar = operationViewTabbar;
    this.previewContainer = previewContainer;
    this.previewGroup = previewGroup;
    this.previewPlayerControlView = previewPlayerControlView;
    this.previewPlayerView = previewPlayerView;
    this.shapeButton = shapeButton;
    this.shapeButtonIconImageView = shapeButtonIconImageView;
    this.shapeButtonTextView = shapeButtonTextView;
    this.styleTabButton = styleTabButton;
    this.voiceTabButton = voiceTabButton;
  }

  /**
   * Returns the same root object on every call. The ViewBinding interface needs this so code can
   * reach the tree without knowing this binding's type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This shorthand inflates with no parent and no attaching. Without a parent, the inflater cannot
   * turn the root's layout attributes into LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static SolrozoCreateMvPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, and any attaching is done by hand below. Passing
    // parent still lets the inflater build LayoutParams of the parent's type. With attachToRoot
    // false, inflate returns the layout's own root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.solrozo_create_mv_preview_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvPreviewFragmentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed and the error path can name it.
    int id;
    // The labeled block works as a forward jump. Success returns from inside the block, and each
    // failed lookup breaks out, so the code after the block runs only when a view is missing.
    missingId: {
      // Each step sets id before its lookup; that order is what makes the error name the right
      // view. Lookups run in the fixed order below, so if several views are missing, only the
      // first in this order is reported. For example, if bar_loading_view exists and
      // circle_loading_view does not, the break at the second check leaves id equal to
      // R.id.circle_loading_view.
      id = R.id.bar_loading_view;
      // findChildViewById returns null when no matching view is found. The result is cast to the
      // variable's declared type at this assignment, so a view of another class under this ID
      // fails with ClassCastException here, not with the missing-view error.
      BarProgressLoadingView barLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (barLoadingView == null) {
        break missingId;
      }

      id = R.id.circle_loading_view;
      CircleProgressLoadingView circleLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (circleLoadingView == null) {
        break missingId;
      }

      id = R.id.create_button;
      Button createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.gallery_fragment_container;
      ConstraintLayout galleryFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryFragmentContainer == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      PreviewGuideLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.lyric_tab_button;
      Button lyricTabButton = ViewBindings.findChildViewById(rootView, id);
      if (lyricTabButton == null) {
        break missingId;
      }

      id = R.id.lyrics_container;
      ConstraintLayout lyricsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyricsContainer == null) {
        break missingId;
      }

      id = R.id.lyrics_list_left_button;
      ImageButton lyricsListLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (lyricsListLeftButton == null) {
        break missingId;
      }

      id = R.id.lyrics_list_right_button;
      ImageButton lyricsListRightButton = ViewBindings.findChildViewById(rootView, id);
      if (lyricsListRightButton == null) {
        break missingId;
      }

      id = R.id.lyrics_view_pager;
      ViewPager2 lyricsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (lyricsViewPager == null) {
        break missingId;
      }

      id = R.id.material_tab_button;
      Button materialTabButton = ViewBindings.findChildViewById(rootView, id);
      if (materialTabButton == null) {
        break missingId;
      }

      id = R.id.navigation_back_button;
      ImageButton navigationBackButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationBackButton == null) {
        break missingId;
      }

      id = R.id.navigation_layout;
      ConstraintLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.operation_view;
      ConstraintLayout operationView = ViewBindings.findChildViewById(rootView, id);
      if (operationView == null) {
        break missingId;
      }

      id = R.id.operation_view_fragment_container;
      ConstraintLayout operationViewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (operationViewFragmentContainer == null) {
        break missingId;
      }

      id = R.id.operation_view_tabbar;
      LinearLayout operationViewTabbar = ViewBindings.findChildViewById(rootView, id);
      if (operationViewTabbar == null) {
        break missingId;
      }

      id = R.id.preview_container;
      ConstraintLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      // This identifier is written in camel case, unlike the others, so the layout must declare
      // exactly previewGroup for this lookup to succeed.
      id = R.id.previewGroup;
      ConstraintLayout previewGroup = ViewBindings.findChildViewById(rootView, id);
      if (previewGroup == null) {
        break missingId;
      }

      id = R.id.preview_player_control_view;
      PlayerControlView previewPlayerControlView = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayerControlView == null) {
        break missingId;
      }

      id = R.id.preview_player_view;
      PreviewPlayerView previewPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayerView == null) {
        break missingId;
      }

      id = R.id.shape_button;
      ConstraintButton shapeButton = ViewBindings.findChildViewById(rootView, id);
      if (shapeButton == null) {
        break missingId;
      }

      id = R.id.shape_button_icon_image_view;
      AppCompatImageView shapeButtonIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeButtonIconImageView == null) {
        break missingId;
      }

      id = R.id.shape_button_text_view;
      AppCompatTextView shapeButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (shapeButtonTextView == null) {
        break missingId;
      }

      id = R.id.style_tab_button;
      Button styleTabButton = ViewBindings.findChildViewById(rootView, id);
      if (styleTabButton == null) {
        break missingId;
      }

      id = R.id.voice_tab_button;
      Button voiceTabButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceTabButton == null) {
        break missingId;
      }

      // This is reached only after all twenty-five lookups succeed. The root is cast to
      // ConstraintLayout here, so a layout whose outermost element is another type passes every
      // lookup and then fails with ClassCastException.
      return new SolrozoCreateMvPreviewFragmentBinding((ConstraintLayout) rootView, barLoadingView,
          circleLoadingView, createButton, galleryFragmentContainer, guideLayout, lyricTabButton,
          lyricsContainer, lyricsListLeftButton, lyricsListRightButton, lyricsViewPager,
          materialTabButton, navigationBackButton, navigationLayout, operationView,
          operationViewFragmentContainer, operationViewTabbar, previewContainer, previewGroup,
          previewPlayerControlView, previewPlayerView, shapeButton, shapeButtonIconImageView,
          shapeButtonTextView, styleTabButton, voiceTabButton);
    }
    // Turns the numeric ID left by the failed step into its full resource name, so the message
    // identifies the view in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here instead of returning null, so a binding with an absent view is never handed
    // out, and the failure surfaces at bind time rather than at the field's first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
