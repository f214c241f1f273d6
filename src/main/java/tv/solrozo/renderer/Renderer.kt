/*
 * Loads the two native libraries once per process, then has each listed module register its native
 * classes in a fixed order, with a flag and a lock making repeated or concurrent calls return
 * without redoing work.
 */
package tv.solrozo.renderer

import tv.solrozo.renderer.android.AndroidModule
import tv.solrozo.renderer.base.argument.ArgumentModule
import tv.solrozo.renderer.base.core.CoreModule
import tv.solrozo.renderer.base.lyrics.LyricsModule
import tv.solrozo.renderer.library.ecgl.ECGLModule
import tv.solrozo.renderer.library.glkit.GLKitModule
import tv.solrozo.renderer.library.graphics.GraphicsModule
import tv.solrozo.renderer.library.json.JsonModule
import tv.solrozo.renderer.library.ucontext.UContextModule
import tv.solrozo.renderer.library.video.VideoModule
import tv.solrozo.renderer.renderer.album.AlbumModule
import tv.solrozo.renderer.renderer.mv.MVModule
import tv.solrozo.renderer.renderer.vlog.VLogModule

object Renderer {

    /**
     * Set only after every load and registration returns, so if one throws, the flag stays false
     * and a later call starts again from the first load.
     */
    private var hasSetup = false

    /**
     * The lock keeps two threads from both passing the flag check and loading or registering
     * twice.
     */
    @Synchronized
    fun setup() {
        if (hasSetup) return

        // Both libraries are loaded before any module registers.
        System.loadLibrary("aubio")
        System.loadLibrary("renderer")

        AndroidModule.registerNativeClass()
        ECGLModule.registerNativeClass()
        GLKitModule.registerNativeClass()
        GraphicsModule.registerNativeClass()
        JsonModule.registerNativeClass()
        UContextModule.registerNativeClass()
        VideoModule.registerNativeClass()

        LyricsModule.registerNativeClass()
        ArgumentModule.registerNativeClass()

        MVModule.registerNativeClass()
        CoreModule.registerNativeClass()

        VLogModule.registerNativeClass()
        AlbumModule.registerNativeClass()

        hasSetup = true
    }
}
