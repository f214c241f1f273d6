package tv.solrozo.modules.main.main.search;

import tv.solrozo.base.screen.FragmentBehavior;

/**
 * Marker base for search history screens; adds nothing beyond FragmentBehavior (scope marker).
 */
public abstract class SearchHistoryBase implements FragmentBehavior {
}
