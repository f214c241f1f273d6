/*
 * Subclasses BasePresenter without adding any members or overriding any behavior.
 */
package tv.solrozo.modules.main.main

import tv.solrozo.base.screen.BasePresenter

class MainSolrozoPresenter : BasePresenter()
