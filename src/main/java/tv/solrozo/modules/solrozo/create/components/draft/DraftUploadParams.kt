/*
 * Holds a draft, optional start and end indexes, a duration and a callback taking a nullable
 * Throwable.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.components.draft.model.BaseDraft

class DraftUploadParams(val draft: BaseDraft, val startIndex: Int?, val endIndex: Int?, val duration: Double, val callback: (Throwable?) -> Unit)
