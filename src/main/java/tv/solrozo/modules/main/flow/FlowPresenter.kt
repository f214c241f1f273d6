/*
 * Presenter for the flow screen; its onCreate only defers to the base presenter.
 */
package tv.solrozo.modules.main.flow

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter

class FlowPresenter : BasePresenter() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
}
