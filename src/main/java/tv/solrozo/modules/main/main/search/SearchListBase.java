/*
 * Empty abstract class that adds nothing beyond declaring FragmentBehavior.
 */
package tv.solrozo.modules.main.main.search;

import tv.solrozo.base.screen.FragmentBehavior;

public abstract class SearchListBase implements FragmentBehavior {
}
