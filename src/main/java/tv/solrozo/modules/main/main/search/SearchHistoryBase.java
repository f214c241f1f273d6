package tv.solrozo.modules.main.main.search;

import tv.solrozo.base.screen.ScreenMarker;

/**
 * Marker base for search history screens; adds nothing beyond ScreenMarker.
 */
public abstract class SearchHistoryBase implements ScreenMarker {
}
