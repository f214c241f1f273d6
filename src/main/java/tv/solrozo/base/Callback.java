/*
 * Declares a listener for the keyboard being hidden or being shown with a height. The nested
 * static helpers take a listener and a height but never call the listener.
 */
package tv.solrozo.base;

public interface Callback {
  void onKeyboardHidden();

  void onKeyboardShown(int keyboardHeight);

  /**
   * 默认的空实现
   */
  public abstract class Callbacks {

    public static void onKeyboardShow(Callback mCallback, int keyboardHeight) {
    }

    public static void onKeyboardHide(Callback mCallback) {
    }

  }
}
