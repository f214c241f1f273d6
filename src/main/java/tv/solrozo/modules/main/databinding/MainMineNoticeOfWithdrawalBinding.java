/*
 * Inflates the main_mine_notice_of_withdrawal layout and exposes its five text views and its two
 * library Button views as public final fields. bind looks up the seven children in a fixed order
 * and gives up at the first one it cannot find. As a result, a binding exists only when every
 * field is non-null. Both inflate overloads end in bind, and getRoot returns the ConstraintLayout
 * that holds the whole tree.
 */
package tv.solrozo.modules.main.databinding;

import tv.solrozo.modules.main.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;

public final class MainMineNoticeOfWithdrawalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView withdrawalContentText;

  @NonNull
  public final AppCompatTextView withdrawalDaikoujineTextView;

  @NonNull
  public final AppCompatTextView withdrawalHeadView;

  @NonNull
  public final AppCompatTextView withdrawalShijijineTextView;

  @NonNull
  public final AppCompatTextView withdrawalZongjineTextView;

  @NonNull
  public final Button withdrawlCancelButton;

  @NonNull
  public final Button withdrawlContinueButton;

  /**
   * Its only caller is bind, and only after all seven lookups have succeeded, so none of the
   * arguments is null.
   */
  private MainMineNoticeOfWithdrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView withdrawalContentText,
      @NonNull AppCompatTextView withdrawalDaikoujineTextView,
      @NonNull AppCompatTextView withdrawalHeadView,
      @NonNull AppCompatTextView withdrawalShijijineTextView,
      @NonNull AppCompatTextView withdrawalZongjineTextView, @NonNull Button withdrawlCancelButton,
      @NonNull Button withdrawlContinueButton) {
    this.rootView = rootView;
    this.withdrawalContentText = withdrawalContentText;
    this.withdrawalDaikoujineTextView = withdrawalDaikoujineTextView;
    this.withdrawalHeadView = withdrawalHeadView;
    this.withdrawalShijijineTextView = withdrawalShijijineTextView;
    this.withdrawalZongjineTextView = withdrawalZongjineTextView;
    this.withdrawlCancelButton = withdrawlCancelButton;
    this.withdrawlContinueButton = withdrawlContinueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineNoticeOfWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineNoticeOfWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only to build layout params. When attachToParent is true the view is
    // added just below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.main_mine_notice_of_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, and each one sets id before it searches, so on failure id
   * names exactly the absent view. For example, if withdrawal_head_view is missing, the content
   * and daikoujine views are found first and the third lookup returns null. The exception message
   * then ends with a resource name of the form package:id/withdrawal_head_view, and the four
   * remaining views are never searched.
   */
  @NonNull
  public static MainMineNoticeOfWithdrawalBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.withdrawal_content_text;
      AppCompatTextView withdrawalContentText = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalContentText == null) {
        break missingId;
      }

      id = R.id.withdrawal_daikoujine_text_view;
      AppCompatTextView withdrawalDaikoujineTextView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalDaikoujineTextView == null) {
        break missingId;
      }

      id = R.id.withdrawal_head_view;
      AppCompatTextView withdrawalHeadView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalHeadView == null) {
        break missingId;
      }

      id = R.id.withdrawal_shijijine_text_view;
      AppCompatTextView withdrawalShijijineTextView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalShijijineTextView == null) {
        break missingId;
      }

      id = R.id.withdrawal_zongjine_text_view;
      AppCompatTextView withdrawalZongjineTextView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalZongjineTextView == null) {
        break missingId;
      }

      id = R.id.withdrawl_cancel_button;
      // findChildViewById is generic, so a child with this id that is not the library Button fails
      // with ClassCastException at this assignment rather than returning null.
      Button withdrawlCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawlCancelButton == null) {
        break missingId;
      }

      id = R.id.withdrawl_continue_button;
      Button withdrawlContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawlContinueButton == null) {
        break missingId;
      }

      // The layout's top element must be a ConstraintLayout, or this cast throws.
      return new MainMineNoticeOfWithdrawalBinding((ConstraintLayout) rootView,
          withdrawalContentText, withdrawalDaikoujineTextView, withdrawalHeadView,
          withdrawalShijijineTextView, withdrawalZongjineTextView, withdrawlCancelButton,
          withdrawlContinueButton);
    }
    // This line is reached only through a break, so id still holds the identifier of the lookup
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
