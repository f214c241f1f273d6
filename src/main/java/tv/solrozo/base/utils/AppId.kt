/*
 * Maps an exact application package name to one of three app identifiers. Any package name not
 * listed makes fromPackageName throw instead of returning a default.
 */
package tv.solrozo.base.utils

enum class AppId(val value: String) {
    Main("tv.solrozo.main"),
    MainSolrozo("main.solrozo.tv"),
    MainAlbum("tv.solrozo.album");

    companion object {
        fun fromPackageName(packageName: String): AppId = when (packageName) {
            Main.value -> Main
            MainSolrozo.value -> MainSolrozo
            MainAlbum.value -> MainAlbum
            else -> throw RuntimeException("Invalid Package Name")
        }
    }
}
