/*
 * Each case stores the exact string name kept in methodName.
 */
package tv.solrozo.components.ui.h5

enum class H5Method(val methodName: String) {
    GetShareData("getShareData"),
    DidAppear("didAppear"),
    DidDisappear("didDisappear"),
    Refresh("refresh")
}
