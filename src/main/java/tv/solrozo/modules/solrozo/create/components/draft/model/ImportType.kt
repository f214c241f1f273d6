/*
 * Defines draft import types, each with its own integer code, which fromValue maps back to the
 * matching constant.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

/**
 * 草稿导入类型。
 */
enum class ImportType(val value: Int) {
    NotImport(1),

    Other(2),

    Qmkg(3),

    KG(4),

    QQMusic(5),

    NativeVideo(6),

    NativeSong(7);

    companion object {
        /**
         * Example: fromValue(5) yields QQMusic; fromValue(0) or fromValue(8) matches no branch and
         * yields NotImport.
         */
        fun fromValue(value: Int): ImportType = when (value) {
            NotImport.value -> NotImport
            Other.value -> Other
            Qmkg.value -> Qmkg
            KG.value -> KG
            QQMusic.value -> QQMusic
            NativeVideo.value -> NativeVideo
            NativeSong.value -> NativeSong
            else -> NotImport // unknown values fall back to NotImport
        }
    }
}
