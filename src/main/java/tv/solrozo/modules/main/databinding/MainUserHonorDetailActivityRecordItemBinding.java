/*
 * Binds the eleven child views of one activity record row in the user honor detail screen, under a
 * Container root. The children are a title, a date and an icon, title/value text pairs for point,
 * rank and extra coin, and a coin LinearLayout with its text. The inflate overloads create the
 * layout and hand the root to bind. bind fetches every child by ID in alphabetical field order and
 * then builds the holder, or it throws naming the first ID absent from the layout.
 */
package tv.solrozo.modules.main.databinding;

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

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.main.R;

public final class MainUserHonorDetailActivityRecordItemBinding implements ViewBinding {
  @NonNull
  private final Container rootView;

  @NonNull
  public final LinearLayout coinContainer;

  @NonNull
  public final AppCompatTextView coinTextView;

  @NonNull
  public final AppCompatTextView dateTextView;

  @NonNull
  public final AppCompatTextView extraCoinTextView;

  @NonNull
  public final AppCompatTextView extraCoinTitleTextView;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final AppCompatTextView pointTextView;

  @NonNull
  public final AppCompatTextView pointTitleTextView;

  @NonNull
  public final AppCompatTextView rankTextView;

  @NonNull
  public final AppCompatTextView rankTitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each field stays
   * non-null for the holder's lifetime.
   */
  private MainUserHonorDetailActivityRecordItemBinding(@NonNull Container rootView,
      @NonNull LinearLayout coinContainer, @NonNull AppCompatTextView coinTextView,
      @NonNull AppCompatTextView dateTextView, @NonNull AppCompatTextView extraCoinTextView,
      @NonNull AppCompatTextView extraCoinTitleTextView, @NonNull AppCompatImageView iconImageView,
      @NonNull AppCompatTextView pointTextView, @NonNull AppCompatTextView pointTitleTextView,
      @NonNull AppCompatTextView rankTextView, @NonNull AppCompatTextView rankTitleTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.coinContainer = coinContainer;
    this.coinTextView = coinTextView;
    this.dateTextView = dateTextView;
    this.extraCoinTextView = extraCoinTextView;
    this.extraCoinTitleTextView = extraCoinTitleTextView;
    this.iconImageView = iconImageView;
    this.pointTextView = pointTextView;
    this.pointTitleTextView = pointTitleTextView;
    this.rankTextView = rankTextView;
    this.rankTitleTextView = rankTitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public Container getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUserHonorDetailActivityRecordItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach; the root then gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUserHonorDetailActivityRecordItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params and makes
    // inflate return the root itself. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.main_user_honor_detail_activity_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUserHonorDetailActivityRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the eleven null checks leave early with id naming the lookup
    // that failed. If, say, rank_text_view is missing, the eight lookups before it succeed and the
    // exception names rank_text_view.
    missingId: {
      id = R.id.coin_container;
      // The target type comes from the local variable, so a view with this ID that is not a
      // LinearLayout fails with ClassCastException on assignment rather than returning null.
      LinearLayout coinContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinContainer == null) {
        break missingId;
      }

      id = R.id.coin_text_view;
      AppCompatTextView coinTextView = ViewBindings.findChildViewById(rootView, id);
      if (coinTextView == null) {
        break missingId;
      }

      id = R.id.date_text_view;
      AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.extra_coin_text_view;
      AppCompatTextView extraCoinTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraCoinTextView == null) {
        break missingId;
      }

      id = R.id.extra_coin_title_text_view;
      AppCompatTextView extraCoinTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraCoinTitleTextView == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.point_text_view;
      AppCompatTextView pointTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointTextView == null) {
        break missingId;
      }

      id = R.id.point_title_text_view;
      AppCompatTextView pointTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointTitleTextView == null) {
        break missingId;
      }

      id = R.id.rank_text_view;
      AppCompatTextView rankTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankTextView == null) {
        break missingId;
      }

      id = R.id.rank_title_text_view;
      AppCompatTextView rankTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankTitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a Container; any other root type throws
      // ClassCastException here even though every child was found.
      return new MainUserHonorDetailActivityRecordItemBinding((Container) rootView, coinContainer,
          coinTextView, dateTextView, extraCoinTextView, extraCoinTitleTextView, iconImageView,
          pointTextView, pointTitleTextView, rankTextView, rankTitleTextView, titleTextView);
    }
    // Only reachable by a break, so id is always the ID of a view that was not found beneath
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
