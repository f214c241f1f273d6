/*
 * Binds a layout that has a ViewPager2, an error text view, a container, a tab bar and a divider
 * under a ConstraintLayout root. inflate hands the new root to bind, which looks up the five
 * children by ID in order and throws on the first one that is absent. Construction happens only
 * after all five are found, so no field is ever null.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import tv.solrozo.modules.solrozo.R;
import tv.solrozo.modules.solrozo.create.mv.view.TemplateTabbar;

public final class SolrozoCreateMvWorkChooseTemplateFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 chooseTemplateList;

  @NonNull
  public final AppCompatTextView errorTextView;

  @NonNull
  public final LinearLayout templateContainer;

  @NonNull
  public final TemplateTabbar templateTabBar;

  /**
   * Typed as a plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View templateTabBarDivider;

  private SolrozoCreateMvWorkChooseTemplateFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 chooseTemplateList, @NonNull AppCompatTextView errorTextView,
      @NonNull LinearLayout templateContainer, @NonNull TemplateTabbar templateTabBar,
      @NonNull View templateTabBarDivider) {
    this.rootView = rootView;
    this.chooseTemplateList = chooseTemplateList;
    this.errorTextView = errorTextView;
    this.templateContainer = templateContainer;
    this.templateTabBar = templateTabBar;
    this.templateTabBarDivider = templateTabBarDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvWorkChooseTemplateFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvWorkChooseTemplateFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this root and not the parent. Attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.solrozo_create_mv_work_choose_template_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvWorkChooseTemplateFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a failure breaks out with id still naming the failed lookup.
    missingId: {
      id = R.id.choose_template_list;
      ViewPager2 chooseTemplateList = ViewBindings.findChildViewById(rootView, id);
      if (chooseTemplateList == null) {
        break missingId;
      }

      id = R.id.error_text_view;
      AppCompatTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.template_container;
      LinearLayout templateContainer = ViewBindings.findChildViewById(rootView, id);
      if (templateContainer == null) {
        break missingId;
      }

      id = R.id.template_tab_bar;
      TemplateTabbar templateTabBar = ViewBindings.findChildViewById(rootView, id);
      if (templateTabBar == null) {
        break missingId;
      }

      id = R.id.template_tab_bar_divider;
      // Because the target type is View, any view carrying this ID passes. This check therefore
      // catches only absence, whereas a view of the wrong type for the earlier, narrower fields
      // fails on assignment.
      View templateTabBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (templateTabBarDivider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      // This is checked only after all five children were found.
      return new SolrozoCreateMvWorkChooseTemplateFragmentBinding((ConstraintLayout) rootView,
          chooseTemplateList, errorTextView, templateContainer, templateTabBar,
          templateTabBarDivider);
    }
    // Example: if template_tab_bar is missing, id remains R.id.template_tab_bar, the divider is
    // never searched, and the message names the tab bar's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
