/*
 * Pairs a saved local file with the album Uri it received.
 */
package tv.solrozo.components.work

import android.net.Uri
import java.io.File

class AlbumSaveResult(val localFile: File, val albumUri: Uri)
