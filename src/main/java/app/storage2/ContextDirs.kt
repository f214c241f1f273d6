/*
 * Context extension properties that resolve the app's storage directories, each read running
 * ensureDirectory on the directory it returns. Some directories come straight from FileNameBuilder
 * for SolrozoModule. Others nest under one another: localDir and templateDir sit in resourcesDir,
 * which sits in workDir, which sits in externalRoot. The bodies never use the receiver Context.
 */
package app.storage2

import android.content.Context
import tv.solrozo.base.FileNameBuilder
import tv.solrozo.libraries.utils.ensureDirectory
import tv.solrozo.modules.solrozo.SolrozoModule
import java.io.File

val Context.cdnDir: File
    get() = FileNameBuilder.moduleSubDir(SolrozoModule, "cdn").also { it.ensureDirectory() }

val Context.configDir: File
    get() = FileNameBuilder.moduleSubDir(SolrozoModule, "config").also { it.ensureDirectory() }

val Context.audioDir: File
    get() = File(workDir, "audio").also { it.ensureDirectory() }

/**
 * Parent of audio, files, lyrics, resources and rewritelyrics, so reading any of those also runs
 * ensureDirectory on work.
 */
internal val Context.workDir: File
    get() = File(externalRoot, "work").also { it.ensureDirectory() }

val Context.workFilesDir: File
    get() = File(workDir, "files").also { it.ensureDirectory() }

internal val Context.lyricsDir: File
    get() = File(workDir, "lyrics").also { it.ensureDirectory() }

val Context.resourcesDir: File
    get() = File(workDir, "resources").also { it.ensureDirectory() }

val Context.localDir: File
    get() = File(resourcesDir, "local").also { it.ensureDirectory() }

val Context.rewriteLyricsDir: File
    get() = File(workDir, "rewritelyrics").also { it.ensureDirectory() }

val Context.templateDir: File
    get() = File(localDir, "template").also { it.ensureDirectory() }

/**
 * Nested inside the scene directory, not inside compressDir.
 */
val Context.localCompressDir: File
    get() = File(sceneDir, "local_compress").also { it.ensureDirectory() }

val Context.compressDir: File
    get() = FileNameBuilder.moduleSubDir(SolrozoModule, "compress").also { it.ensureDirectory() }

val Context.transformLyricsRoot: File
    get() = FileNameBuilder.moduleCacheDir(SolrozoModule)

/**
 * This and transformLyricsRoot skip ensureDirectory; only their child directories run it.
 */
internal val Context.externalRoot: File
    get() = FileNameBuilder.moduleDir(SolrozoModule)

val Context.sceneDir: File
    get() = FileNameBuilder.moduleSubDir(SolrozoModule, "scene").also { it.ensureDirectory() }

val Context.transformLyricsDir: File
    get() = File(transformLyricsRoot, "transform_lyrics").also { it.ensureDirectory() }
