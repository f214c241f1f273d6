package tv.solrozo.modules.solrozo.scene

import popup.MorePopupWindow
import popup.PopupMenuItem

class CopyVideoToAlbumAction(private val windows: MorePopupWindow, private val fragment: MySingleFaceMaterialFragment): Function2<MorePopupWindow, PopupMenuItem, Unit> {


    override fun invoke(p1: MorePopupWindow, p2: PopupMenuItem) {
        windows.dismiss()
        // The save result is ignored. Permission errors are shown by the fragment.
        fragment.saveVideoAndCopyToAlbum {

        }
    }
}
