/*
 * Native key-value store: add inserts String pairs, getMetadata may return null, keys lists them,
 * and fixed properties expose by, album, artist, offset and title.
 */
package tv.solrozo.renderer.base.lyrics

import tv.solrozo.renderer.library.foundation.NativeObject

class Metadata : NativeObject() {
    /**
     * init returns a nullable Metadata, so callers must handle null.
     */
    external fun init(): Metadata?

    external fun add(key: String, value: String)
    external fun getMetadata(key: String): String?

    val keys: Array<String>
        external get

    val `by`: String
        external get
    val album: String
        external get
    val artist: String
        external get
    val offset: Int
        external get
    val title: String
        external get
}
