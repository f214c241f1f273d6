/*
 * Empty abstract base whose only content is declaring FragmentBehavior.
 */
package tv.solrozo.modules.main.main.search;

import tv.solrozo.base.screen.FragmentBehavior;

public abstract class SearchBaseFragment implements FragmentBehavior {

}
