/*
 * Presenter for the subtitle preview screen, adding nothing to BasePresenter.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import tv.solrozo.base.screen.BasePresenter

class SubTitlePreviewPresenter : BasePresenter()
