/*
 * Fetches render templates over the network, keeps them in one shared TemplateCacheV2 and serves
 * them back to callers. Each request function fills its part of the cache and then persists the
 * whole cache through CacheWriter. The getters only read the in-memory cache, so they return what
 * the last successful request stored, or the cache's initial values before any request. Exceptions
 * are caught and printed, and a failed network call leaves the cache as it was.
 */
package tv.solrozo.modules.solrozo.create.components

import tv.solrozo.base.http.NetworkManager
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigTemplate
import tv.solrozo.modules.solrozo.create.components.draft.model.MVDraftSongType
import tv.solrozo.base.CacheWriter

object RenderTemplateManager {

    private var templateCache = TemplateCacheV2()

    fun getDefaultTemplate(draftSongType: MVDraftSongType): MVConfigTemplate? {
        return templateCache.defaultTemplate
    }

    /**
     * Maps each MVTemplateType to its own cached list; this when is exhaustive, so a new type
     * needs a branch here and in both whens of requestTemplateList.
     */
    fun getTemplateListByType(type: MVTemplateType): List<GetRenderTemplateParentResponse> {
        return when (type) {
            MVTemplateType.Header -> templateCache.headerTemplateList
            MVTemplateType.Lyrics -> templateCache.lyricsTemplateList
            MVTemplateType.PipAndOverlay -> templateCache.pipAndOverlayTemplateList
        }
    }

    suspend fun requestDefaultTemplate(draftSongType: MVDraftSongType) {
        kotlin.runCatching {
            val renderTypes = listOf(MVRenderTemplateType.Whole)
            val request = RenderTemplateListRequest(1, renderTypes)
            val response = NetworkManager.request(request, GetRenderTemplateListResponse::class)
            // The third sub-template of the first group serves as the default
            val defaultTemplate = response.data.template.getOrNull(0)?.subTemplates?.getOrNull(2)
            // With no first group, or fewer than three sub-templates, the lookup gives null, so
            // the old default stays and nothing is saved.
            if (defaultTemplate != null) {
                templateCache.defaultTemplate = defaultTemplate.toMVConfigTemplate()
                CacheWriter.save(templateCache)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    suspend fun requestTemplateList(type: MVTemplateType) {
        kotlin.runCatching {
            // Lyrics and PipAndOverlay each request two render types, so one cached list holds
            // templates of both kinds.
            val renderTypes = when (type) {
                MVTemplateType.Header -> {
                    listOf(MVRenderTemplateType.Header)
                }
                MVTemplateType.Lyrics -> {
                    listOf(MVRenderTemplateType.Lyrics, MVRenderTemplateType.MultiLineLyrics)
                }
                MVTemplateType.PipAndOverlay -> {
                    listOf(MVRenderTemplateType.PictureInPicture, MVRenderTemplateType.Overlay)
                }
            }
            val request = RenderTemplateListRequest(typeList = renderTypes)
            val response = NetworkManager.request(request, GetRenderTemplateListResponse::class)
            when (type) {
                MVTemplateType.Header -> {
                    templateCache.headerTemplateList = response.data.template
                }
                MVTemplateType.Lyrics -> {
                    templateCache.lyricsTemplateList = response.data.template
                }
                MVTemplateType.PipAndOverlay -> {
                    templateCache.pipAndOverlayTemplateList = response.data.template
                }
            }
            // Saves the whole cache, including the lists this call did not touch.
            CacheWriter.save(templateCache)
        }.onFailure {
            it.printStackTrace()
        }
    }

}
