/*
 * Binds the solrozo_report_popup_view layout, whose root is a Container, to its close image, ok
 * button, edit text and title views. inflate builds the tree, and bind resolves each child id,
 * throwing NullPointerException on the first one missing. The reportContainer field is not looked
 * up by id: bind takes it from the root, so it and getRoot return the same object.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;

/**
 * Binding for solrozo_report_popup_view; the root view is itself the report container.
 */
public final class SolrozoReportPopupViewBinding implements ViewBinding {
  @NonNull
  private final Container rootView;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Container reportContainer;

  @NonNull
  public final EditText reportEditText;

  @NonNull
  public final AppCompatTextView titleTextView;

  private SolrozoReportPopupViewBinding(@NonNull Container rootView,
      @NonNull AppCompatImageView closeImageView, @NonNull Button okButton,
      @NonNull Container reportContainer, @NonNull EditText reportEditText,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.okButton = okButton;
    this.reportContainer = reportContainer;
    this.reportEditText = reportEditText;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public Container getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoReportPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where the popup view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoReportPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind receives the Container root itself. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.solrozo_report_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoReportPopupViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is close_image_view, ok_button, report_edit_text, title_text_view. id is set
    // before each lookup, so a null result reports the right name.
    missingId: {
      id = R.id.close_image_view;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // No lookup and no change to id here. findChildViewById searches only below the root, so the
      // root's own id could not be found that way. The cast fails with ClassCastException if the
      // root is not a Container.
      Container reportContainer = (Container) rootView;

      id = R.id.report_edit_text;
      EditText reportEditText = ViewBindings.findChildViewById(rootView, id);
      if (reportEditText == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The same view is passed twice, filling both the root and the reportContainer field.
      return new SolrozoReportPopupViewBinding((Container) rootView, closeImageView, okButton,
          reportContainer, reportEditText, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
