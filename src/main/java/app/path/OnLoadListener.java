package app.path;

/**
 * Listener for when resources have been loaded.
 */
public interface OnLoadListener {

    /**
     * Called after resources have loaded; carries no data and returns nothing.
     */
    void onLoad();
}
