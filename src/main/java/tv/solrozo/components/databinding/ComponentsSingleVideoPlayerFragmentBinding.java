/*
 * Declares the typed views of the components_single_video_player_fragment layout as an abstract
 * data-binding base class whose constructor sets each field once. Since the class is abstract, the
 * instances returned come from a subclass. The inflate and bind overloads all funnel into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, supplying
 * DataBindingUtil's default component when the caller gives none. Most views are @NonNull, while
 * four are @Nullable, so callers must null-check those before use.
 */
package tv.solrozo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

import tv.solrozo.components.R;
import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.libraries.ui.view.ImageButton;
import tv.solrozo.libraries.ui.view.ToggleButton;

public abstract class ComponentsSingleVideoPlayerFragmentBinding extends ViewDataBinding {
  /**
   * Fields are public and final, so callers read views directly but cannot replace them after
   * construction.
   */
  @NonNull
  public final Container borderContainer;

  @NonNull
  public final ImageButton commentButton;

  @NonNull
  public final AppCompatTextView commentCountTextView;

  @NonNull
  public final AppCompatImageView coverImageView;

  @NonNull
  public final ImageButton flowerButton;

  @NonNull
  public final AppCompatTextView flowerCountTextView;

  /**
   * Unlike most fields this one may be null, as may fullscreenImageView, recoverButton and
   * recoverContainer, so check before use.
   */
  @Nullable
  public final Container fullscreenContainer;

  @Nullable
  public final AppCompatImageView fullscreenImageView;

  @NonNull
  public final ToggleButton likeButton;

  @NonNull
  public final AppCompatTextView likeCountTextView;

  @NonNull
  public final LinearLayout operationContainer;

  @NonNull
  public final AppCompatImageView pauseIconImageView;

  @Nullable
  public final Button recoverButton;

  @Nullable
  public final Container recoverContainer;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final AppCompatTextView shareCountTextView;

  @NonNull
  public final Button tag1Button;

  @NonNull
  public final Button tag2Button;

  @NonNull
  public final ImageButton userFollowButton;

  @NonNull
  public final ImageButton userIconButton;

  @NonNull
  public final AppCompatImageView userLevelImageView;

  @NonNull
  public final SVGAImageView userLevelSvgaImageView;

  @NonNull
  public final ProgressBar videoLoadingView;

  @NonNull
  public final ConstraintLayout videoPlayerViewContainer;

  public ComponentsSingleVideoPlayerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Container borderContainer, ImageButton commentButton,
      AppCompatTextView commentCountTextView, AppCompatImageView coverImageView,
      ImageButton flowerButton, AppCompatTextView flowerCountTextView,
      Container fullscreenContainer, AppCompatImageView fullscreenImageView,
      ToggleButton likeButton, AppCompatTextView likeCountTextView, LinearLayout operationContainer,
      AppCompatImageView pauseIconImageView, Button recoverButton, Container recoverContainer,
      ImageButton shareButton, AppCompatTextView shareCountTextView, Button tag1Button,
      Button tag2Button, ImageButton userFollowButton, ImageButton userIconButton,
      AppCompatImageView userLevelImageView, SVGAImageView userLevelSvgaImageView,
      ProgressBar videoLoadingView, ConstraintLayout videoPlayerViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.borderContainer = borderContainer;
    this.commentButton = commentButton;
    this.commentCountTextView = commentCountTextView;
    this.coverImageView = coverImageView;
    this.flowerButton = flowerButton;
    this.flowerCountTextView = flowerCountTextView;
    this.fullscreenContainer = fullscreenContainer;
    this.fullscreenImageView = fullscreenImageView;
    this.likeButton = likeButton;
    this.likeCountTextView = likeCountTextView;
    this.operationContainer = operationContainer;
    this.pauseIconImageView = pauseIconImageView;
    this.recoverButton = recoverButton;
    this.recoverContainer = recoverContainer;
    this.shareButton = shareButton;
    this.shareCountTextView = shareCountTextView;
    this.tag1Button = tag1Button;
    this.tag2Button = tag2Button;
    this.userFollowButton = userFollowButton;
    this.userIconButton = userIconButton;
    this.userLevelImageView = userLevelImageView;
    this.userLevelSvgaImageView = userLevelSvgaImageView;
    this.videoLoadingView = videoLoadingView;
    this.videoPlayerViewContainer = videoPlayerViewContainer;
  }

  @NonNull
  public static ComponentsSingleVideoPlayerFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Goes through the deprecated component overload below with the default component, which
    // inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComponentsSingleVideoPlayerFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form with DataBindingUtil's default component filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentsSingleVideoPlayerFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed here by the type
    // argument; the layout id ties this class to one layout file.
    return ViewDataBinding.<ComponentsSingleVideoPlayerFragmentBinding>inflateInternal(inflater, R.layout.components_single_video_player_fragment, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ComponentsSingleVideoPlayerFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToParent false.
    return ViewDataBinding.<ComponentsSingleVideoPlayerFragmentBinding>inflateInternal(inflater, R.layout.components_single_video_player_fragment, null, false, component);
  }

  public static ComponentsSingleVideoPlayerFragmentBinding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentsSingleVideoPlayerFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's protected static bind with the layout id; the cast assumes the
    // returned binding belongs to this layout.
    return (ComponentsSingleVideoPlayerFragmentBinding)bind(component, view, R.layout.components_single_video_player_fragment);
  }
}
