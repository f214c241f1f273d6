/*
 * Wraps an inflated report popup layout and exposes its close icon, OK button, content container
 * and title as typed fields that are resolved once, when the binding is built. Both inflate
 * overloads load the layout and hand its root to bind. bind looks up each required child by id and
 * then either builds the binding or throws, naming the first view it could not find. Callers keep
 * the binding and read its final fields instead of searching the view tree again.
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

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.main.R;

public final class MainReportPopupViewBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as reportContainer, because the popup's root view is
   * itself the report container.
   */
  @NonNull
  private final Container rootView;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Container reportContainer;

  @NonNull
  public final LinearLayout reportContentContainer;

  @NonNull
  public final AppCompatTextView titleTextView;

  private MainReportPopupViewBinding(@NonNull Container rootView,
      @NonNull AppCompatImageView closeImageView, @NonNull Button okButton,
      @NonNull Container reportContainer, @NonNull LinearLayout reportContentContainer,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.okButton = okButton;
    this.reportContainer = reportContainer;
    this.reportContentContainer = reportContentContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public Container getRoot() {
    return rootView;
  }

  @NonNull
  public static MainReportPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated from a parent, so layout_ attributes on
    // the root element have no effect until the view is added somewhere with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainReportPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent still supplies layout
    // params while the explicit addView below does the attaching; parent must be non-null whenever
    // attachToParent is true, or that call throws.
    View root = inflater.inflate(R.layout.main_report_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainReportPopupViewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break leaves it holding the first missing view's
    // id, and the error below names that view.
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

      // Taken from the root rather than looked up, because findChildViewById only searches below
      // rootView; the cast throws ClassCastException if the root is not a Container.
      Container reportContainer = (Container) rootView;

      id = R.id.report_content_container;
      LinearLayout reportContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportContentContainer == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new MainReportPopupViewBinding((Container) rootView, closeImageView, okButton,
          reportContainer, reportContentContainer, titleTextView);
    }
    // Reached only through a break; a layout without ok_button, for example, gives a message
    // ending in id/ok_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
