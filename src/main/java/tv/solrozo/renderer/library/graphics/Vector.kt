package tv.solrozo.renderer.library.graphics
