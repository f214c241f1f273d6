/*
 * Song subclass whose native init override returns KrcSong; segmentationFilePath may be null.
 */
package tv.solrozo.renderer.base.lyrics

class KrcSong : Song() {
    external override fun init(filePath: String, segmentationFilePath: String?, duration: Int, offset: Int): KrcSong
}
