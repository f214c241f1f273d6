/*
 * Serializable response model whose only field is the list of gallery work items.
 */
package tv.solrozo.modules.main.main

import kotlinx.serialization.Serializable

import tv.solrozo.base.BaseModel

@Serializable
class GetGalleryWorkResponse(val list: List<GetGalleryWorksResponseItem>) : BaseModel()
