/*
 * Callbacks through which TouchGestureHandler reports pinch scaling, drag offsets and flings.
 */
package gesture;

public interface GestureListener {
    void onScale(float scale, float focusX, float focusY);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScroll(float offsetX, float offsetY);
}
