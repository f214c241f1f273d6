/*
 * Song subclass whose native init override returns JsonSong; segmentationFilePath may be null.
 */
package tv.solrozo.renderer.base.lyrics

class JsonSong : Song() {
    external override fun init(filePath: String, segmentationFilePath: String?, duration: Int, offset: Int): JsonSong
}
