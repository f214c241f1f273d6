/*
 * Gives typed access to the views of the main_buy_flower_item layout. Either inflate overload
 * builds the tree and hands it to bind. bind finds each required child and fails if one is absent.
 * Only then does it call the private constructor, so every field of a returned object is set.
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

public final class MainBuyFlowerItemBinding implements ViewBinding {
  @NonNull
  private final Container rootView;

  /**
   * This is not a child lookup: bind casts the root itself, so this field and getRoot() are the
   * same Container, and a root of another class throws ClassCastException before any child is
   * searched.
   */
  @NonNull
  public final Container contentView;

  @NonNull
  public final AppCompatTextView flowerCountTextView;

  @NonNull
  public final AppCompatTextView flowerPriceTextView;

  private MainBuyFlowerItemBinding(@NonNull Container rootView, @NonNull Container contentView,
      @NonNull AppCompatTextView flowerCountTextView,
      @NonNull AppCompatTextView flowerPriceTextView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.flowerCountTextView = flowerCountTextView;
    this.flowerPriceTextView = flowerPriceTextView;
  }

  @Override
  @NonNull
  public Container getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBuyFlowerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBuyFlowerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when parent is given, so the inflater only takes layout params
    // from parent; the addView below does the attaching.
    View root = inflater.inflate(R.layout.main_buy_flower_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBuyFlowerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      Container contentView = (Container) rootView;

      // id is set before each lookup, so after a break it already names the child that was
      // missing.
      id = R.id.flower_count_text_view;
      AppCompatTextView flowerCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (flowerCountTextView == null) {
        break missingId;
      }

      id = R.id.flower_price_text_view;
      AppCompatTextView flowerPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (flowerPriceTextView == null) {
        break missingId;
      }

      return new MainBuyFlowerItemBinding((Container) rootView, contentView, flowerCountTextView,
          flowerPriceTextView);
    }
    // Only reached by break. The count view is checked before the price view, so if both are
    // absent the message names flower_count_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
