/*
 * Lists music apps by the Android package name each is installed under.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

internal enum class MusicApp(val packageName: String) {
    KG("com.tencent.karaoke"),
    QQMusic("com.tencent.qqmusic"),
    Kugou("com.kugou.android"),
    KugouCC("com.kugou.android.ktvapp"),
}
