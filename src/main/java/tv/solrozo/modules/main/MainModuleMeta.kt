/*
 * Describes the main module to the module system, giving its name, local directory, path prefix,
 * settings name and settings and config classes, and maps its routes into a NavigationRouter.
 * Screens are registered as fragment classes, while workers and commands are registered as
 * ready-made instances. registerRoute runs with MainModule as receiver so that buildPageUrl can
 * turn short names into module paths. Many entries are registered a second time under a literal
 * "/main/..." string. Several worker and command keys receive more than one registration in a row,
 * so which object answers a path depends on how NavigationRouter.register treats a key it already
 * holds.
 */
package tv.solrozo.modules.main

import tv.solrozo.base.ModuleDescriptor
import tv.solrozo.libraries.navigation.NavigationRouter
import tv.solrozo.modules.main.activity.FlowActivityFragment
import tv.solrozo.modules.main.buy.BuyDiamondFragment
import tv.solrozo.modules.main.buy.BuyFlowerFragment
import tv.solrozo.modules.main.buy.BuyVipFragment
import tv.solrozo.modules.main.chat.message.ChorusMessageFragment
import tv.solrozo.modules.main.chat.message.CommentMessageFragment
import tv.solrozo.modules.main.chat.message.LikeMessageFragment
import tv.solrozo.modules.main.chat.message.MyMessageFragment
import tv.solrozo.modules.main.chat.message.OfficialMessageFragment
import tv.solrozo.modules.main.chat.message.UserMessageFragment
import tv.solrozo.modules.main.components.ActivityRuleCommand
import tv.solrozo.modules.main.components.ActivitySelectSongWorker
import tv.solrozo.modules.main.components.CollectVideoWork
import tv.solrozo.modules.main.components.FlowActivityPopupWorker
import tv.solrozo.modules.main.components.GiveFlowerPopupCommand
import tv.solrozo.modules.main.components.JoinRoomWorker
import tv.solrozo.modules.main.components.LaunchMiniProgramWorker
import tv.solrozo.modules.main.components.OnExperienceChangeWorker
import tv.solrozo.modules.main.components.PlayVideoWorker
import tv.solrozo.modules.main.components.RegulationPopupCommand
import tv.solrozo.modules.main.components.RewardAdWorker
import tv.solrozo.modules.main.components.ShowBuyVipPopupCommand
import tv.solrozo.modules.main.components.ShowUpgradePopupWorker
import tv.solrozo.modules.main.components.WorkDetailCommand
import tv.solrozo.modules.main.components.YearRankCommand
import tv.solrozo.modules.main.flow.FlowWorkViewPagerFragment
import tv.solrozo.modules.main.login.BindPhoneFragment
import tv.solrozo.modules.main.main.MainFragment
import tv.solrozo.modules.main.main.MainGalleryFragment
import tv.solrozo.modules.main.main.MainSolrozoFragment
import tv.solrozo.modules.main.main.search.SearchMainFragment
import tv.solrozo.modules.main.mine.MyActivityFragment
import tv.solrozo.modules.main.mine.MyFansFragment
import tv.solrozo.modules.main.mine.MyFollowFragment
import tv.solrozo.modules.main.mine.MyKaraokeFragment
import tv.solrozo.modules.main.mine.MyLevelFragment
import tv.solrozo.modules.main.mine.MyVisitorFragment
import tv.solrozo.modules.main.mine.MyWorkFragment
import tv.solrozo.modules.main.mine.personalcenter.PersonalCenterFragment
import tv.solrozo.modules.main.mine.personalcenter.UserActivityWorkFragment
import tv.solrozo.modules.main.mine.personalcenter.UserHonorDetailFragment
import tv.solrozo.modules.main.mine.selectwork.SelectWorkFragment
import tv.solrozo.modules.main.setting.EditMyInfoFragment
import tv.solrozo.modules.main.user.UserActivityFragment
import tv.solrozo.modules.main.user.UserInfoFragment
import tv.solrozo.modules.main.user.UserKaraokeFragment
import tv.solrozo.modules.main.user.UserWorkFragment
import tv.solrozo.modules.main.components.popup.SignInPopupWorker

/**
 * Apart from registerRoute, every member is a constant string or a class reference, so reading
 * them has no side effects.
 */
object MainModuleMeta : ModuleDescriptor() {
    /**
     * name and localDirName both hold "main". The prefix adds the leading slash and matches the
     * start of every literal alias in registerRoute.
     */
    override val name: String = "main"
    override val localDirName: String = "main"
    override val prefix: String = "/main"
    /**
     * settingsType and configType match MainModule's type arguments. settingName repeats the
     * settings class's simple name as a plain string, so renaming that class does not change it.
     */
    override val settingsType = MainSettings::class
    override val configType = MainConfig::class
    override val settingName: String = "MainSettings"

    /**
     * Running inside MainModule makes buildPageUrl available, which builds a path from the module
     * prefix. Several screens are also registered under a literal "/main/..." path, so both
     * spellings resolve to the same fragment class.
     */
    override fun registerRoute(router: NavigationRouter) = with(MainModule) {
        // A single registration like this one has no literal alias, so the screen answers only the
        // path that buildPageUrl produces.
        router.register(buildPageUrl("flow_activity"), FlowActivityFragment::class)
        router.register(buildPageUrl("mine/buy_diamond"), BuyDiamondFragment::class)
        router.register(buildPageUrl("user/bought_flower"), BuyFlowerFragment::class)
        // A literal alias is kept beside the buildPageUrl registration so callers that use the full
        // string still resolve.
        router.register("/main/user/bought_flower", BuyFlowerFragment::class)
        // The two BuyVipFragment paths differ in their middle segment, mine in the module key and
        // user in the literal, so one screen answers both. MainModule opens this screen by class
        // through UserInfoManager, not by path.
        router.register(buildPageUrl("mine/bought_vip"), BuyVipFragment::class)
        router.register("/main/user/bought_vip", BuyVipFragment::class)
        // Path names and class names do not always match, as with flower_message for
        // ChorusMessageFragment. Callers must use the path string as registered.
        router.register(buildPageUrl("mine/flower_message"), ChorusMessageFragment::class)
        router.register(buildPageUrl("mine/comment_message"), CommentMessageFragment::class)
        router.register(buildPageUrl("mine/like_message"), LikeMessageFragment::class)
        router.register(buildPageUrl("mine/my_message_list"), MyMessageFragment::class)
        router.register("/main/mine/my_message_list", MyMessageFragment::class)
        router.register(buildPageUrl("mine/official_message"), OfficialMessageFragment::class)
        router.register(buildPageUrl("user/message"), UserMessageFragment::class)
        router.register("/main/user/message", UserMessageFragment::class)
        // MainModule's flow tabs point at "/main/flow_video_player" and are kept only if
        // ScreenRouter.canOpen accepts it. This is the only registration for that screen, so those
        // tabs depend on buildPageUrl producing exactly that string.
        router.register(buildPageUrl("flow_video_player"), FlowWorkViewPagerFragment::class)
        router.register(buildPageUrl("mine/bind_phone"), BindPhoneFragment::class)
        router.register("/main/mine/bind_phone", BindPhoneFragment::class)
        // These arguments already start with a slash, so the resulting path depends on how
        // buildPageUrl joins a leading "/".
        router.register(buildPageUrl("/main"), MainFragment::class)
        router.register(buildPageUrl("/main_photo"), MainGalleryFragment::class)
        router.register(buildPageUrl("/main_solrozo"), MainSolrozoFragment::class)
        router.register(buildPageUrl("search"), SearchMainFragment::class)
        // The literal alias on the next line equals the path used by the my_activity mine tab.
        router.register(buildPageUrl("my_activity"), MyActivityFragment::class)
        router.register("/main/my_activity", MyActivityFragment::class)
        router.register(buildPageUrl("mine/my_fans"), MyFansFragment::class)
        router.register(buildPageUrl("mine/my_follow"), MyFollowFragment::class)
        // The module key is built from my_chorus, while the literal alias and the mine tab use
        // /main/my_karaoke. Both names open MyKaraokeFragment.
        router.register(buildPageUrl("my_chorus"), MyKaraokeFragment::class)
        router.register("/main/my_karaoke", MyKaraokeFragment::class)
        router.register(buildPageUrl("mine/my_level"), MyLevelFragment::class)
        router.register(buildPageUrl("mine/my_visitors"), MyVisitorFragment::class)
        router.register("/main/mine/my_visitors", MyVisitorFragment::class)
        // There is no literal alias here, so the mine tab's /main/my_work path depends on
        // buildPageUrl producing exactly that string. The same holds for user_work below.
        router.register(buildPageUrl("my_work"), MyWorkFragment::class)
        router.register(buildPageUrl("mine/personal_center"), PersonalCenterFragment::class)
        router.register(buildPageUrl("user/activity_work_record"), UserActivityWorkFragment::class)
        router.register(buildPageUrl("user/honor_detail"), UserHonorDetailFragment::class)
        // The argument already carries "/main", so the result depends on buildPageUrl's joining rule.
        // The literal registration on the next line covers "/main/select_work" directly.
        router.register(buildPageUrl("/main/select_work"), SelectWorkFragment::class)
        router.register("/main/select_work", SelectWorkFragment::class)
        router.register(buildPageUrl("mine/edit_my_info"), EditMyInfoFragment::class)
        // The literal alias on the next line is the path used by the user_activity user tab.
        router.register(buildPageUrl("user/user_activity"), UserActivityFragment::class)
        router.register("/main/user/user_activity", UserActivityFragment::class)
        router.register(buildPageUrl("user/info"), UserInfoFragment::class)
        router.register("/main/user/info", UserInfoFragment::class)
        // This follows the same pattern as the karaoke screen above: the module key says
        // user_chorus, while the literal alias and the user tab use user_karaoke.
        router.register(buildPageUrl("user/user_chorus"), UserKaraokeFragment::class)
        router.register("/main/user/user_karaoke", UserKaraokeFragment::class)
        router.register(buildPageUrl("user/user_work"), UserWorkFragment::class)
        // A first OnExperienceChangeWorker goes under the module key. The next block builds that
        // same key again and registers a second, shared instance under it and under the alias.
        router.register(buildPageUrl("work/on_experience_change"), OnExperienceChangeWorker())
        // The alias path and the module path then share one instance
        val experiencePath = buildPageUrl("work/on_experience_change")
        val experienceWorker = OnExperienceChangeWorker()
        router.register("/main/work/on_experience_change", experienceWorker)
        router.register(experiencePath, experienceWorker)
        // The alias uses video/play, while the module key is built from /work/play. The lines
        // below bind both strings to one PlayVideoWorker, after this separate instance has taken
        // the module key.
        router.register(buildPageUrl("/work/play"), PlayVideoWorker())
        val playPath = buildPageUrl("/work/play")
        val playWorker = PlayVideoWorker()
        router.register("/main/video/play", playWorker)
        router.register(playPath, playWorker)
        // For these commands both registrations use the same buildPageUrl key and no literal alias
        // exists.
        router.register(buildPageUrl("/show_buy_vip_popup"), ShowBuyVipPopupCommand())
        router.register(buildPageUrl("/show_buy_vip_popup"), ShowBuyVipPopupCommand())
        router.register(buildPageUrl("/regulation_popup"), RegulationPopupCommand())
        router.register(buildPageUrl("/regulation_popup"), RegulationPopupCommand())
        router.register(buildPageUrl("/karaoke/join_room"), JoinRoomWorker())
        router.register(buildPageUrl("/karaoke/join_room"), JoinRoomWorker())
        router.register(buildPageUrl("/show_upgrade_popup"), ShowUpgradePopupWorker())
        // From here on, each pair binds a literal "/main/..." alias and the buildPageUrl key to one
        // shared instance. State kept in the worker is then the same whichever path is used.
        val upgradePopupPath = buildPageUrl("/show_upgrade_popup")
        val upgradePopupWorker = ShowUpgradePopupWorker()
        router.register("/main/show_upgrade_popup", upgradePopupWorker)
        router.register(upgradePopupPath, upgradePopupWorker)
        router.register(buildPageUrl("/launch_mini_program"), LaunchMiniProgramWorker())
        val miniProgramPath = buildPageUrl("/launch_mini_program")
        val miniProgramWorker = LaunchMiniProgramWorker()
        router.register("/main/launch_mini_program", miniProgramWorker)
        router.register(miniProgramPath, miniProgramWorker)
        // The module key gets one GiveFlowerPopupCommand here and a shared one on the next lines.
        // Both keys are used once more near the end by a class with the same simple name from the
        // popup package.
        router.register(buildPageUrl("/give_flower_popup"), GiveFlowerPopupCommand())
        val giveFlowerPath = buildPageUrl("/give_flower_popup")
        val giveFlowerCommand = GiveFlowerPopupCommand()
        router.register("/main/give_flower_popup", giveFlowerCommand)
        router.register(giveFlowerPath, giveFlowerCommand)
        router.register(buildPageUrl("/video/collect"), CollectVideoWork())
        val collectPath = buildPageUrl("/video/collect")
        val collectWork = CollectVideoWork()
        router.register("/main/video/collect", collectWork)
        router.register(collectPath, collectWork)
        // SignInPopupWorker is imported from the popup package. It is registered twice under one
        // key with no literal alias, and twice more at the very end.
        router.register(buildPageUrl("/sign_in"), SignInPopupWorker())
        router.register(buildPageUrl("/sign_in"), SignInPopupWorker())
        // The key is named incentive_ad while the class is RewardAdWorker. The pair of lines below
        // shares one instance across the alias and the module key.
        router.register(buildPageUrl("/incentive_ad"), RewardAdWorker())
        val incentiveAdPath = buildPageUrl("/incentive_ad")
        val rewardAdWorker = RewardAdWorker()
        router.register("/main/incentive_ad", rewardAdWorker)
        router.register(incentiveAdPath, rewardAdWorker)
        router.register(buildPageUrl("/show_flow_activity"), FlowActivityPopupWorker())
        val flowActivityPath = buildPageUrl("/show_flow_activity")
        val flowActivityWorker = FlowActivityPopupWorker()
        router.register("/main/show_flow_activity", flowActivityWorker)
        router.register(flowActivityPath, flowActivityWorker)
        router.register(buildPageUrl("/activity_select_song"), ActivitySelectSongWorker())
        val selectSongPath = buildPageUrl("/activity_select_song")
        val selectSongWorker = ActivitySelectSongWorker()
        router.register("/main/activity_select_song", selectSongWorker)
        router.register(selectSongPath, selectSongWorker)
        router.register(buildPageUrl("/activity_rule"), ActivityRuleCommand())
        val activityRulePath = buildPageUrl("/activity_rule")
        val activityRuleCommand = ActivityRuleCommand()
        router.register("/main/activity_rule", activityRuleCommand)
        router.register(activityRulePath, activityRuleCommand)
        router.register(buildPageUrl("/work_detail"), WorkDetailCommand())
        val workDetailPath = buildPageUrl("/work_detail")
        val workDetailCommand = WorkDetailCommand()
        router.register("/main/work_detail", workDetailCommand)
        router.register(workDetailPath, workDetailCommand)
        // YearRankCommand has one registration and no alias, so it answers only its buildPageUrl
        // key.
        router.register(buildPageUrl("/year_rank"), YearRankCommand())
        // The name is written in full because a GiveFlowerPopupCommand is already imported from
        // the components package. This class lives in components.popup and targets the same module
        // key and alias as the earlier give-flower lines.
        router.register(buildPageUrl("/give_flower_popup"), tv.solrozo.modules.main.components.popup.GiveFlowerPopupCommand())
        val popupGiveFlowerPath = buildPageUrl("/give_flower_popup")
        val popupGiveFlowerCommand = tv.solrozo.modules.main.components.popup.GiveFlowerPopupCommand()
        router.register("/main/give_flower_popup", popupGiveFlowerCommand)
        router.register(popupGiveFlowerPath, popupGiveFlowerCommand)
        // This full name is the same class that is imported as SignInPopupWorker, here spelled
        // out. The key is the one used by the earlier sign-in registrations.
        router.register(buildPageUrl("/sign_in"), tv.solrozo.modules.main.components.popup.SignInPopupWorker())
        router.register(buildPageUrl("/sign_in"), tv.solrozo.modules.main.components.popup.SignInPopupWorker())
    }
}
