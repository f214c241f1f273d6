/*
 * Extension properties on Context that find cache folders under the components module's cache
 * directory; the two subfolder getters pass their folder to FileUtils.createDirs on every read.
 */
package app.storage

import android.content.Context
import tv.solrozo.base.FileNameBuilder
import tv.solrozo.libraries.utils.FileUtils
import tv.solrozo.components.ComponentsModule
import java.io.File

val Context.apkCacheDir: File
    get() {
        return File(baseCacheDir, "apk_cache").also {
            FileUtils.createDirs(it)
        }
    }

val Context.baseCacheDir: File
    get() {
        return FileNameBuilder.moduleCacheDir(ComponentsModule)
    }

val Context.downloadWorkDir: File
    get() {
        return File(baseCacheDir, "download_work").also {
            FileUtils.createDirs(it)
        }
    }
