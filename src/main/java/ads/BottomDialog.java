/*
 * Builds a dialog that, for one type string, inflates a layout, finds its root, holder, title,
 * message, divider and yes/no views, then pins the window full width to the bottom of the screen.
 * The same sizing steps run in two places: in show(), right after the window appears, and in a
 * layout-change listener on the root, so later layout passes apply them again. Two type strings
 * skip the sizing. Both paths end in applyLayoutParams, which clears the holder padding (or the
 * root's bottom margin) and gives the content frame its bottom margin.
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnobex.appsdkdex.R;

public final class BottomDialog extends Dialog {
   public boolean autoAdjust = true;
   /**
    * When non-null, it makes the sizing code set the window height, and its bottom margin is set
    * from bottomMargin.
    */
   public FrameLayout contentFrame;
   public boolean cancelableFlag = true;
   /**
    * Pixels used as the content frame's bottom margin; zero by default.
    */
   public int bottomMargin;
   public View dialogRoot;
   public ViewGroup dialogHolder;
   public TextView titleView;
   public TextView messageView;
   public View dividerView;
   public TextView yesButton;
   public TextView noButton;
   /**
    * Window height used while contentFrame is set; zero means two thirds of the display height.
    */
   public int dialogHeight;
   /**
    * Selects the layout in the constructor and decides whether the window is resized.
    */
   public String dialogType;

   /**
    * The hash is a quick filter and equals confirms it, so only an exact match sets layoutIndex to
    * 0 and inflates the layout.
    */
   public BottomDialog(Context context, String type) {
      super(context, R.style.fanti_BottomDialog);
      this.dialogType = type;
      type = this.dialogType;
      byte layoutIndex = -1;
      switch(type.hashCode()) {
      case 1340804679:
         if (type.equals(StringDecoder.decode("ejbmph`b2"))) {
            layoutIndex = 0;
         }
      default:
         switch(layoutIndex) {
         case 0:
            this.setContentView(R.layout.fanti_resource_ykdialog_a1);
         }

         // Without a window, or without the root id in the window, no view is looked up and no
         // listener is added, so every view field stays null.
         if (this.getWindow() != null && this.getWindow().findViewById(R.id.yk_dialog_root) != null) {
            this.dialogHolder = (ViewGroup)this.getWindow().findViewById(R.id.yk_dialog_holder);
            this.dialogRoot = this.getWindow().findViewById(R.id.yk_dialog_root);
            this.titleView = (TextView)this.getWindow().findViewById(R.id.yk_dialog_title);
            this.messageView = (TextView)this.getWindow().findViewById(R.id.yk_dialog_message);
            this.dividerView = this.getWindow().findViewById(R.id.yk_dialog_divider);
            // For two of the types the message scrolls inside its TextView.
            if (type.equals(StringDecoder.decode("ejbmph`b3")) || type.equals(StringDecoder.decode("ejbmph`b22"))) {
               if (this.messageView != null) {
                  this.messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
               }
            }

            this.yesButton = (TextView)this.getWindow().findViewById(R.id.yk_dialog_yes);
            this.noButton = (TextView)this.getWindow().findViewById(R.id.yk_dialog_no);
            // Applies the bottom-sheet attributes again on every layout change of the root, so
            // changes after show() keep the dialog at the bottom.
            this.dialogRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
               @Override
               public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                  try {
                     if (!BottomDialog.this.dialogType.equals(StringDecoder.decode("ejbmph`b2`qbe")) && !BottomDialog.this.dialogType.equals(StringDecoder.decode("ejbmph`b3`qbe"))) {
                        BottomDialog.this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams attributes = BottomDialog.this.getWindow().getAttributes();
                        // -1 is MATCH_PARENT, so the window spans the full width.
                        attributes.width = -1;
                        if (BottomDialog.this.contentFrame != null) {
                           if (BottomDialog.this.dialogHeight != 0) {
                              attributes.height = BottomDialog.this.dialogHeight;
                           } else {
                              // Integer math: a 1920 px display gives 1920 * 2 / 3 = 1280.
                              attributes.height = BottomDialog.this.getWindow().getWindowManager().getDefaultDisplay().getHeight() * 2 / 3;
                           }
                        }

                        // Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
                        attributes.gravity = 81;
                        BottomDialog.this.getWindow().setAttributes(attributes);
                        BottomDialog.this.applyLayoutParams();
                     }
                  } catch (Exception exception) {
                  }

               }
            });
         }

         return;
      }
   }

   @Override
   public final void show() {
      // super.show() runs first so the window is showing before its attributes change; a
      // BadTokenException is swallowed, and nothing is resized.
      try {
         super.show();
         if (!this.dialogType.equals(StringDecoder.decode("ejbmph`b2`qbe")) && !this.dialogType.equals(StringDecoder.decode("ejbmph`b3`qbe"))) {
            this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
            attributes.width = -1;
            if (this.contentFrame != null) {
               if (this.dialogHeight != 0) {
                  attributes.height = this.dialogHeight;
               } else {
                  attributes.height = this.getWindow().getWindowManager().getDefaultDisplay().getHeight() * 2 / 3;
               }
            }

            // Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
            attributes.gravity = 81;
            this.getWindow().setAttributes(attributes);
            this.applyLayoutParams();
         }
      } catch (WindowManager.BadTokenException exception) {
      }

   }

   /**
    * A holder, if present, loses its padding; only when there is no holder is the root's bottom
    * margin zeroed, and only if its params carry margins. The content frame, if set, then gets
    * bottomMargin. Any Throwable is printed and ignored.
    */
   public final void applyLayoutParams() {
      try {
         if (this.dialogHolder != null) {
            this.dialogHolder.setPadding(0, 0, 0, 0);
         } else if (this.dialogRoot != null) {
            ViewGroup.LayoutParams rootParams = this.dialogRoot.getLayoutParams();
            if (rootParams instanceof ViewGroup.MarginLayoutParams) {
               ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)rootParams;
               marginParams.bottomMargin = 0;
               this.dialogRoot.setLayoutParams(marginParams);
            }
         }

         if (this.contentFrame != null) {
            ViewGroup.LayoutParams frameParams = this.contentFrame.getLayoutParams();
            if (frameParams instanceof ViewGroup.MarginLayoutParams) {
               ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)frameParams;
               marginParams.bottomMargin = this.bottomMargin;
               this.contentFrame.setLayoutParams(marginParams);
            }
         }
      } catch (Throwable throwable) {
         throwable.printStackTrace();
      }

   }
}
