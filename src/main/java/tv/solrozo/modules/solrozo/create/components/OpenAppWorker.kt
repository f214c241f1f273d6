/*
 * Screen action that launches one MusicApp entry by its package name and returns an empty model.
 * The entry is chosen by the numeric type in OpenAppParam. It runs on the main thread and does not
 * need login.
 */
package tv.solrozo.modules.solrozo.create.components

import kotlin.reflect.KClass
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.ScreenAction
import tv.solrozo.modules.solrozo.create.choosesong.import_.MusicApp

class OpenAppWorker : ScreenAction() {
    override fun needsMainThread(): Boolean = true

    override fun needsLogin(): Boolean = false

    override fun paramClass(): KClass<*> = OpenAppParam::class

    override fun execute(input: BaseModel): BaseModel = openMusicApp(input as OpenAppParam)

    fun openMusicApp(param: OpenAppParam): EmptyModel {
        // Types 1 to 4 map to KG, QQMusic, Kugou and KugouCC. Any other value launches nothing and
        // still returns an empty result.
        when (param.type) {
            1 -> BaseApplication.instance.launchApp(MusicApp.KG.packageName)
            2 -> BaseApplication.instance.launchApp(MusicApp.QQMusic.packageName)
            3 -> BaseApplication.instance.launchApp(MusicApp.Kugou.packageName)
            4 -> BaseApplication.instance.launchApp(MusicApp.KugouCC.packageName)
        }
        val result = EmptyModel()
        return result
    }
}
