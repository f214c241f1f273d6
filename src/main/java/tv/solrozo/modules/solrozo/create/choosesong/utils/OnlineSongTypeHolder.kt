/*
 * Wraps one MVOnlineSongType value in a single read-only field.
 */
package tv.solrozo.modules.solrozo.create.choosesong.utils

import tv.solrozo.modules.solrozo.create.components.draft.model.MVOnlineSongType

class OnlineSongTypeHolder(val songType: MVOnlineSongType)
