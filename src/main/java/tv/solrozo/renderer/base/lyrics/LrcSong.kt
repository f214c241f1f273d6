/*
 * Song subclass whose native init override returns LrcSong; segmentationFilePath may be null.
 */
package tv.solrozo.renderer.base.lyrics

class LrcSong : Song() {
    external override fun init(filePath: String, segmentationFilePath: String?, duration: Int, offset: Int): LrcSong
}
