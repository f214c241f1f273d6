/*
 * Binds the eleven views of the share screen layout to final fields. The inflate overloads create
 * the layout and delegate to bind, which also accepts a root inflated elsewhere. bind looks up
 * each view by ID in the order the fields are declared. The first absent ID ends the lookups and
 * is reported by resource name in a NullPointerException, so a returned binding always has every
 * field set.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.libraries.ui.view.NavigationBar;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateShareActivityFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Button here is the view type from tv.solrozo.libraries.ui.view, not android.widget.Button.
   */
  @NonNull
  public final Button coverButton;

  @NonNull
  public final AppCompatImageView coverImageView;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final ImageView imageCloseAd;

  @NonNull
  public final ImageView imageVoice;

  /**
   * The three progress fields share the Container type and are told apart only by ID, so swapping
   * IDs in the layout would swap the fields without any error.
   */
  @NonNull
  public final Container progressBackground;

  @NonNull
  public final Container progressBar;

  @NonNull
  public final Container progressContainer;

  @NonNull
  public final AppCompatTextView progressTextView;

  @NonNull
  public final NavigationBar topBar;

  @NonNull
  public final FrameLayout vipAdFramelayout;

  private SolrozoCreateShareActivityFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button coverButton, @NonNull AppCompatImageView coverImageView,
      @NonNull Button finishButton, @NonNull ImageView imageCloseAd, @NonNull ImageView imageVoice,
      @NonNull Container progressBackground, @NonNull Container progressBar,
      @NonNull Container progressContainer, @NonNull AppCompatTextView progressTextView,
      @NonNull NavigationBar topBar, @NonNull FrameLayout vipAdFramelayout) {
    this.rootView = rootView;
    this.coverButton = coverButton;
    this.coverImageView = coverImageView;
    this.finishButton = finishButton;
    this.imageCloseAd = imageCloseAd;
    this.imageVoice = imageVoice;
    this.progressBackground = progressBackground;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.progressTextView = progressTextView;
    this.topBar = topBar;
    this.vipAdFramelayout = vipAdFramelayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is created without container layout params and is not
   * attached.
   */
  @NonNull
  public static SolrozoCreateShareActivityFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateShareActivityFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the root is added to it only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.solrozo_create_share_activity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateShareActivityFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the layout lacks R.id.imageVoice, the first four lookups succeed, id becomes
    // R.id.imageVoice, its lookup returns null, and the break skips the constructor so the
    // exception names imageVoice.
    missingId: {
      id = R.id.cover_button;
      Button coverButton = ViewBindings.findChildViewById(rootView, id);
      if (coverButton == null) {
        break missingId;
      }

      id = R.id.cover_image_view;
      AppCompatImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.finish_button;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.imageCloseAd;
      ImageView imageCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseAd == null) {
        break missingId;
      }

      id = R.id.imageVoice;
      ImageView imageVoice = ViewBindings.findChildViewById(rootView, id);
      if (imageVoice == null) {
        break missingId;
      }

      id = R.id.progress_background;
      Container progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      Container progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      Container progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_text_view;
      AppCompatTextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // findChildViewById returns its result through a generic type, so a view of another class
      // under top_bar fails with ClassCastException at this assignment, not with the missing-ID
      // exception.
      NavigationBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.vip_ad_framelayout;
      FrameLayout vipAdFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (vipAdFramelayout == null) {
        break missingId;
      }

      // All eleven lookups returned non-null by this point, which matches the NonNull annotations
      // on every field; the root is cast to ConstraintLayout here.
      return new SolrozoCreateShareActivityFragmentBinding((ConstraintLayout) rootView, coverButton,
          coverImageView, finishButton, imageCloseAd, imageVoice, progressBackground, progressBar,
          progressContainer, progressTextView, topBar, vipAdFramelayout);
    }
    // Turns the numeric ID that caused the break into its resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
