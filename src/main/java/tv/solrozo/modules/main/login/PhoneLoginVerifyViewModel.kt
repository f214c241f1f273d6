package tv.solrozo.modules.main.login

import tv.solrozo.base.screen.BaseViewModel

/**
 * 验证码校验
 */
class PhoneLoginVerifyViewModel : BaseViewModel<PhoneLoginVerifyArguments>()
