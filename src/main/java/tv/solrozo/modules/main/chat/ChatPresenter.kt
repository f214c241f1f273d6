package tv.solrozo.modules.main.chat

import tv.solrozo.base.screen.BasePresenter

class ChatPresenter : BasePresenter() {
}
