package tv.solrozo.base.utils

/**
 * Values that differ between the apps built from this code (main, solrozo, album), resolved by
 * the running package's AppId. The third-party keys are not part of the sources: they are empty.
 */
object AppProfiles {

    /**
     * The home screen type (MainFragmentType value) each app opens on.
     */
    val defaultFragmentType: AppValueMap<String> = AppValueMap.ofEmptyString(
        AppId.Main to "main",
        AppId.MainSolrozo to "main_solrozo",
        AppId.MainAlbum to "main_photo",
    )

    val wechatAppId: AppValueMap<String> = AppValueMap.ofEmptyString()

    val tiktokAppId: AppValueMap<String> = AppValueMap.ofEmptyString()

    /** BeiZi app id and splash code. */
    val channelId: AppValueMap<String> = AppValueMap.ofEmptyString()
    val statsId: AppValueMap<String> = AppValueMap.ofEmptyString()

    /** CJ app id and splash code. */
    val oppoKey: AppValueMap<String> = AppValueMap.ofEmptyString()
    val vivoKey: AppValueMap<String> = AppValueMap.ofEmptyString()

    /** Pangle (TT) ids. */
    val ttAppId: AppValueMap<String> = AppValueMap.ofEmptyString()
    val ttAppName: AppValueMap<String> = AppValueMap.ofEmptyString(
        AppId.Main to "Solrozo",
        AppId.MainSolrozo to "Solrozo",
        AppId.MainAlbum to "Solrozo",
    )
    val ttSplashCodeId: AppValueMap<String> = AppValueMap.ofEmptyString()
    val ttFullScreenCodeId: AppValueMap<String> = AppValueMap.ofEmptyString()
    val ttVipCodeId: AppValueMap<String> = AppValueMap.ofEmptyString()

    /** Reward ad id. */
    val rewardAdId: AppValueMap<String> = AppValueMap.ofEmptyString()
}
