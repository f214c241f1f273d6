package tv.solrozo.modules.main.main.search;

import tv.solrozo.base.screen.ScreenMarker;

/**
 * Marker base for search result screens; adds nothing beyond ScreenMarker.
 */
public abstract class SearchResultBase implements ScreenMarker {
}
