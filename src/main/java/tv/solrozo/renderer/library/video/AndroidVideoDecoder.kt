package tv.solrozo.renderer.library.video

import tv.solrozo.renderer.library.ucontext.Context

/**
 * Document: AndroidVideoDecoder
 */

class AndroidVideoDecoder : VideoDecoder() {

    ///-------------------------------------------------
    /// Funcs

    /// 初始化
    external fun init(filePath: String, context: Context): AndroidVideoDecoder
}
