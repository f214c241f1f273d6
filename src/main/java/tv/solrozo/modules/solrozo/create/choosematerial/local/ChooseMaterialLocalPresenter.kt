package tv.solrozo.modules.solrozo.create.choosematerial.local

import tv.solrozo.base.screen.BasePresenter

/**
 * 本地素材页：权限和图片/视频标签都在页面里处理
 */
class ChooseMaterialLocalPresenter : BasePresenter()
