/*
 * Binds the main_buy_diamond_price_item layout, whose top-level view is a Container, to typed
 * fields for that container and its two text views. Either inflate overload ends in bind, which
 * casts the root and looks up subtitle_text_view, then title_text_view. If either is missing, it
 * throws a NullPointerException naming the first missing one.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.main.R;

public final class MainBuyDiamondPriceItemBinding implements ViewBinding {
  @NonNull
  private final Container rootView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both. The
   * layout's top-level view is therefore reachable as a public field as well as through getRoot.
   */
  @NonNull
  public final Container priceContainer;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private MainBuyDiamondPriceItemBinding(@NonNull Container rootView,
      @NonNull Container priceContainer, @NonNull AppCompatTextView subtitleTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.priceContainer = priceContainer;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public Container getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBuyDiamondPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBuyDiamondPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the item's own top-level view, then attaches by
    // hand if asked. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_buy_diamond_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBuyDiamondPriceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another class throws ClassCastException
      // even when both text views exist. priceContainer comes from the root itself, not from an id
      // lookup.
      Container priceContainer = (Container) rootView;

      id = R.id.subtitle_text_view;
      AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new MainBuyDiamondPriceItemBinding((Container) rootView, priceContainer,
          subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
