/*
 * Inflates the solrozo_create_choose_song_import_link_fragment layout and wraps it in an object
 * that holds non-null references to its root LinearLayout and eighteen descendant views, so
 * callers reach each view through a final field instead of searching the tree. Both inflate
 * overloads end in bind. bind looks up every required id beneath the root in a fixed order, then
 * either builds the binding through the private constructor or throws, naming the first id it
 * could not find. The fields never change after construction, so one binding stays tied to the one
 * view tree it was bound to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.libraries.ui.view.LoopViewPager;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateChooseSongImportLinkFragmentBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, whose covariant return type lets callers use
   * it as a LinearLayout without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoopViewPager bannerLoopViewPager;

  @NonNull
  public final AppCompatImageView coverImageView;

  @NonNull
  public final Button importButton;

  @NonNull
  public final ConstraintButton kgButton;

  @NonNull
  public final AppCompatImageView kgIconImageView;

  @NonNull
  public final ConstraintButton kugouButton;

  @NonNull
  public final ConstraintButton kugouCcButton;

  @NonNull
  public final AppCompatImageView kugouCcIconImageView;

  @NonNull
  public final AppCompatImageView kugouIconImageView;

  @NonNull
  public final AppCompatTextView line1TextView;

  @NonNull
  public final AppCompatTextView line2TextView;

  @NonNull
  public final AppCompatTextView musicArtistTextView;

  @NonNull
  public final ConstraintButton musicButton;

  @NonNull
  public final AppCompatTextView musicTitleTextView;

  @NonNull
  public final ConstraintButton qqmusicButton;

  @NonNull
  public final AppCompatImageView qqmusicIconImageView;

  @NonNull
  public final LinearLayout supportButtonContainer;

  @NonNull
  public final LinearLayout supportTitleContainer;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself stores the references as given without checking them.
   */
  private SolrozoCreateChooseSongImportLinkFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LoopViewPager bannerLoopViewPager, @NonNull AppCompatImageView coverImageView,
      @NonNull Button importButton, @NonNull ConstraintButton kgButton,
      @NonNull AppCompatImageView kgIconImageView, @NonNull ConstraintButton kugouButton,
      @NonNull ConstraintButton kugouCcButton, @NonNull AppCompatImageView kugouCcIconImageView,
      @NonNull AppCompatImageView kugouIconImageView, @NonNull AppCompatTextView line1TextView,
      @NonNull AppCompatTextView line2TextView, @NonNull AppCompatTextView musicArtistTextView,
      @NonNull ConstraintButton musicButton, @NonNull AppCompatTextView musicTitleTextView,
      @NonNull ConstraintButton qqmusicButton, @NonNull AppCompatImageView qqmusicIconImageView,
      @NonNull LinearLayout supportButtonContainer, @NonNull LinearLayout supportTitleContainer) {
    this.rootView = rootView;
    this.bannerLoopViewPager = bannerLoopViewPager;
    this.coverImageView = coverImageView;
    this.importButton = importButton;
    this.kgButton = kgButton;
    this.kgIconImageView = kgIconImageView;
    this.kugouButton = kugouButton;
    this.kugouCcButton = kugouCcButton;
    this.kugouCcIconImageView = kugouCcIconImageView;
    this.kugouIconImageView = kugouIconImageView;
    this.line1TextView = line1TextView;
    this.line2TextView = line2TextView;
    this.musicArtistTextView = musicArtistTextView;
    this.musicButton = musicButton;
    this.musicTitleTextView = musicTitleTextView;
    this.qqmusicButton = qqmusicButton;
    this.qqmusicIconImageView = qqmusicIconImageView;
    this.supportButtonContainer = supportButtonContainer;
    this.supportTitleContainer = supportTitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater does not turn the root element's layout_ attributes
   * into layout params; use the three-argument form when the parent ViewGroup is known.
   */
  @NonNull
  public static SolrozoCreateChooseSongImportLinkFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseSongImportLinkFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params that fit it, but attachToRoot
    // is always false. With true, inflate would return parent instead of the inflated view, and
    // bind would then search the wrong tree, so attaching is done separately below.
    View root = inflater.inflate(R.layout.solrozo_create_choose_song_import_link_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the exception is thrown with
    // the view already added to parent.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches beneath rootView, so rootView
   * itself never counts as a match. All eighteen ids are required, and the cast in the return
   * assumes rootView is a LinearLayout; otherwise a ClassCastException is thrown.
   */
  @NonNull
  public static SolrozoCreateChooseSongImportLinkFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Every step writes its id into id before the lookup, so when a break leaves the block, id
    // holds exactly the id that failed; the order of lookups decides which id is reported when
    // several are absent.
    missingId: {
      // For example, if the banner pager and the cover image are found but import_button is
      // absent, the third check breaks with id set to R.id.import_button, and the message ends in
      // that id's full resource name.
      id = R.id.banner_loop_view_pager;
      LoopViewPager bannerLoopViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerLoopViewPager == null) {
        break missingId;
      }

      id = R.id.cover_image_view;
      AppCompatImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.import_button;
      Button importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.kg_button;
      ConstraintButton kgButton = ViewBindings.findChildViewById(rootView, id);
      if (kgButton == null) {
        break missingId;
      }

      id = R.id.kg_icon_image_view;
      AppCompatImageView kgIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (kgIconImageView == null) {
        break missingId;
      }

      id = R.id.kugou_button;
      ConstraintButton kugouButton = ViewBindings.findChildViewById(rootView, id);
      if (kugouButton == null) {
        break missingId;
      }

      id = R.id.kugou_cc_button;
      ConstraintButton kugouCcButton = ViewBindings.findChildViewById(rootView, id);
      if (kugouCcButton == null) {
        break missingId;
      }

      id = R.id.kugou_cc_icon_image_view;
      AppCompatImageView kugouCcIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (kugouCcIconImageView == null) {
        break missingId;
      }

      id = R.id.kugou_icon_image_view;
      AppCompatImageView kugouIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (kugouIconImageView == null) {
        break missingId;
      }

      id = R.id.line1_text_view;
      AppCompatTextView line1TextView = ViewBindings.findChildViewById(rootView, id);
      if (line1TextView == null) {
        break missingId;
      }

      id = R.id.line2_text_view;
      AppCompatTextView line2TextView = ViewBindings.findChildViewById(rootView, id);
      if (line2TextView == null) {
        break missingId;
      }

      id = R.id.music_artist_text_view;
      AppCompatTextView musicArtistTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicArtistTextView == null) {
        break missingId;
      }

      id = R.id.music_button;
      ConstraintButton musicButton = ViewBindings.findChildViewById(rootView, id);
      if (musicButton == null) {
        break missingId;
      }

      id = R.id.music_title_text_view;
      AppCompatTextView musicTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicTitleTextView == null) {
        break missingId;
      }

      id = R.id.qqmusic_button;
      ConstraintButton qqmusicButton = ViewBindings.findChildViewById(rootView, id);
      if (qqmusicButton == null) {
        break missingId;
      }

      id = R.id.qqmusic_icon_image_view;
      AppCompatImageView qqmusicIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (qqmusicIconImageView == null) {
        break missingId;
      }

      id = R.id.support_button_container;
      LinearLayout supportButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportButtonContainer == null) {
        break missingId;
      }

      id = R.id.support_title_container;
      LinearLayout supportTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportTitleContainer == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded, so every argument passed here is
      // non-null.
      return new SolrozoCreateChooseSongImportLinkFragmentBinding((LinearLayout) rootView,
          bannerLoopViewPager, coverImageView, importButton, kgButton, kgIconImageView, kugouButton,
          kugouCcButton, kugouCcIconImageView, kugouIconImageView, line1TextView, line2TextView,
          musicArtistTextView, musicButton, musicTitleTextView, qqmusicButton,
          qqmusicIconImageView, supportButtonContainer, supportTitleContainer);
    }
    // getResourceName turns the numeric id into package:type/entry form, such as a name ending in
    // id/import_button, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown, so callers are not forced to catch it, and both
    // inflate overloads pass it on unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
