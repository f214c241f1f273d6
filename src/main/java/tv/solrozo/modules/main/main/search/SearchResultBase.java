package tv.solrozo.modules.main.main.search;

import tv.solrozo.base.screen.FragmentBehavior;

/**
 * Marker base for search result screens; adds nothing beyond FragmentBehavior (scope marker).
 */
public abstract class SearchResultBase implements FragmentBehavior {
}
