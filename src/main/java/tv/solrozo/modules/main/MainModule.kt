/*
 * Wires the main feature into the app's lifecycle as an eager module. The attach, context,
 * version-change and navigation callbacks are passed on to ComponentsModule, while onAppInit and
 * onAppCreated run this module's own setup. onAppInit prepares the component settings and the
 * database. onAppCreated then sets up push in every process and, in the main process only, loads
 * messages, installs the user-click and play-work handlers, refreshes account state, starts ads,
 * banners, DNS and social services, and fills the shared tab lists. Each tab list lives in
 * FlowTabs, MineTabs or UserTabs and keeps only entries whose path ScreenRouter can open.
 */
package tv.solrozo.modules.main

import android.app.Activity
import android.app.Application
import android.content.Context
import kotlinx.serialization.json.JsonObject
import tv.solrozo.base.BaseAppModule
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.ComponentsModule
import tv.solrozo.components.ad.AdManager
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.account.BlackListManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.database.SolrozoDatabase
import tv.solrozo.components.network.HttpDnsInitializer
import tv.solrozo.components.social.SocialManager
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.components.utils.OaidManager
import tv.solrozo.components.work.MyWorkManager
import tv.solrozo.components.work.WorkManager
import tv.solrozo.libraries.navigation.NavigationRouter
import tv.solrozo.modules.main.buy.BuyVipArguments
import tv.solrozo.modules.main.buy.BuyVipFragment
import tv.solrozo.modules.main.components.BannerManager
import tv.solrozo.modules.main.components.JGPushManager
import tv.solrozo.modules.main.components.MessageManager
import tv.solrozo.modules.main.components.work.SingleWorkFragment
import tv.solrozo.modules.main.flow.FlowWorkViewPagerArguments
import tv.solrozo.modules.main.mine.MyActivityArguments
import tv.solrozo.modules.main.mine.MyKaraokeArguments
import tv.solrozo.modules.main.mine.MyWorkArguments
import tv.solrozo.modules.main.tabs.FlowTab
import tv.solrozo.modules.main.tabs.FlowTabs
import tv.solrozo.modules.main.tabs.MineTab
import tv.solrozo.modules.main.tabs.MineTabs
import tv.solrozo.modules.main.tabs.UserTab
import tv.solrozo.modules.main.tabs.UserTabs
import tv.solrozo.modules.solrozo.scene.MyFaceMaterialArguments
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import tv.solrozo.libraries.utils.ProcessUtils
import tv.solrozo.modules.main.user.UserInfoArguments
import tv.solrozo.modules.main.user.UserInfoFragment

/**
 * Singleton module typed by MainSettings and MainConfig, the same classes MainModuleMeta declares
 * as its settings and config types.
 */
object MainModule : BaseAppModule<MainSettings, MainConfig>() {

    override val isEager: Boolean
        get() = true

    /**
     * Passes the activity straight to ComponentsModule and adds no work of its own.
     */
    override fun onActivityAttached(activity: Activity) {
        ComponentsModule.onActivityAttached(activity)
    }

    /**
     * The components come first, and the database last. It takes the debug flag from
     * BaseApplication.instance, so the application instance must already exist.
     */
    override fun onAppInit(application: Application) {
        // Foundation first: the components' settings (ModuleManager makes only its own modules').
        ComponentsModule.createSettings(application)
        ComponentsModule.onAppInit(application)
        SolrozoDatabase.init(application, BaseApplication.instance.debug)
    }

    override fun onAppCreated(application: Application) {
        JGPushManager.initPush(application)
        // Push setup above runs in every process. Everything after this check runs only in the
        // main process, so other processes skip account, ad and tab setup.
        if (!ProcessUtils.isMainProcess(application)) return
        MessageManager.load()
        initUserInfoManager()
        initWorkManager()
        AccountManager.run {
            // The blacklist fetch and account refresh run only for a logged-in account. The
            // refresh runs in a new MainScope coroutine, so onAppCreated does not wait for it, and
            // runCatching drops any exception it throws.
            if (isLoggedIn()) {
                BlackListManager.requestUserIdList()
                MainScope().launch { runCatching { refreshAccountData() } }
            }
            // This runs whether or not the login check passed. When currentAccount() returns null,
            // the stat user id is left unset.
            currentAccount()?.let { StatUtils.setUserId(it.id) }
        }
        OaidManager.initOaid(application) { }
        // The cast throws ClassCastException if the application is not a BaseApplication. The flag
        // is inverted: model.is_show_ad true passes false, and false passes true.
        AdManager.init(application as BaseApplication, !model.is_show_ad)
        BannerManager.load()
        HttpDnsInitializer.init(application)
        SocialManager.init()
        initFlowTabs()
        initMineTabs()
        initUserTabs()
        // This relies on initMineTabs having just run, giving one cache per kept mine tab at
        // indices 0 to size-1. For example, four openable tabs give createCache(0) through
        // createCache(3), and review mode gives three.
        MineTabs.tabs.forEachIndexed { index, _ -> MyWorkManager.createCache(index) }
        // The components get their onAppCreated call last, after all of this module's own setup.
        ComponentsModule.onAppCreated(application)
    }

    override fun onAttachContext(context: Context) {
        ComponentsModule.onAttachContext(context)
    }

    override fun onVersionChanged(oldVersionCode: Int, versionCode: Int) {
        ComponentsModule.onVersionChanged(oldVersionCode, versionCode)
    }

    override fun onNavigationReady(router: NavigationRouter) {
        super.onNavigationReady(router)
        ComponentsModule.onNavigationReady(router)
    }

    override fun updateModel(jsonObject: JsonObject) {
        // The base class applies the JSON first, and then the mine tab list is rebuilt against the
        // current review-mode flag and router state.
        super.updateModel(jsonObject)
        initMineTabs()
    }

    fun initFlowTabs() {
        // After filtering, the tabs keep their listed order. The recommend and follow tabs both
        // open /main/flow_video_player with serialized FlowWorkViewPagerArguments that differ in
        // list path, flag and last string. If /main/flow_activity cannot be opened, only those two
        // remain.
        FlowTabs.tabs =
            listOf(
                FlowTab(
                    103,
                    "activity",
                    "活动",
                    "活动",
                    "/main/flow_activity",
                ),
                FlowTab(
                    101,
                    "recommend",
                    "精选",
                    "推荐",
                    "/main/flow_video_player",
                    FlowWorkViewPagerArguments("solrozo/recommend/list", false, "recommend").toJsonString(),
                    isDefaultChecked = true,
                ),
                FlowTab(
                    102,
                    "follow",
                    "朋友",
                    "朋友",
                    "/main/flow_video_player",
                    FlowWorkViewPagerArguments("solrozo/hold/v3", true, "follow").toJsonString(),
                    useSingleColumn = true,
                ),
            ).filter { ScreenRouter.canOpen(it.path) }
    }

    fun initMineTabs() {
        // In review mode the face-material tab is dropped even when its path can be opened;
        // otherwise only ScreenRouter.canOpen decides. Each arguments object carries the fixed
        // number 0 to 3 written in the literal, not the tab's position after filtering.
        MineTabs.tabs =
            listOf(
                MineTab(99, "my_work", "作品", "/main/my_work", MyWorkArguments(0).toJsonString(), isDefaultChecked = true),
                MineTab(100, "my_karaoke", "K歌", "/main/my_karaoke", MyKaraokeArguments(1).toJsonString(), useSingleColumn = true),
                MineTab(103, "my_activity", "活动", "/main/my_activity", MyActivityArguments(2).toJsonString()),
                MineTab(102, "my_face_material", "换脸", "/solrozo/my_face_material", MyFaceMaterialArguments(3).toJsonString()),
            ).filter { endpoint ->
                if (ConfigManager.baseConfig.is_review_mode) {
                    ScreenRouter.canOpen(endpoint.path) && endpoint.key != "my_face_material"
                } else {
                    ScreenRouter.canOpen(endpoint.path)
                }
            }
    }

    /**
     * Routes user clicks to the user screen and the buy-VIP action to the purchase screen. The navigator may be null, and then
     * the purchase screen is not opened.
     */
    fun initUserInfoManager() {
        UserInfoManager.run {
            // The safe call makes a null navigator a no-op for user clicks as well. id, name and
            // icon go into UserInfoArguments unchanged.
            setUserClickHandler { navigator, id, name, icon ->
                navigator?.openWithArguments(UserInfoFragment::class.java, UserInfoArguments(id, name, icon))
            }
            // The source is passed through as given, and position becomes the purchase screen's
            // tabIndex.
            setFollowEntryHandler { navigator, source, position ->
                navigator?.openWithArguments(BuyVipFragment::class.java, BuyVipArguments(source = source, tabIndex = position))
            }
        }
    }

    fun initUserTabs() {
        // Only tabs whose path ScreenRouter can open are kept, in the listed order. In this module
        // the list is built only from onAppCreated, not from updateModel.
        UserTabs.tabs = listOf(
            UserTab(99, "user_work", "作品", "/main/user/user_work", isDefaultChecked = true),
            UserTab(100, "user_karaoke", "K歌", "/main/user/user_karaoke"),
            UserTab(103, "user_activity", "活动", "/main/user/user_activity"),
        ).filter { endpoint ->
            if (ConfigManager.baseConfig.is_review_mode) {
                ScreenRouter.canOpen(endpoint.path) && endpoint.key != "user_face_scene"
            } else {
                ScreenRouter.canOpen(endpoint.path)
            }
        }
    }

    /**
     * Playing a work by id is delegated to SingleWorkFragment, using the fragment that
     * asked for it.
     */
    fun initWorkManager() {
        WorkManager.fragmentCallback = { fragment: RootScreenFragment, workId: Int ->
            with(SingleWorkFragment) {
                fragment.playWork(workId)
            }
        }
    }
}
