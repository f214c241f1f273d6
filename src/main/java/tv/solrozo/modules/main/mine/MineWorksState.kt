package tv.solrozo.modules.main.mine

import tv.solrozo.components.database.DraftEntity

/**
 * works is untyped, so callers must check each element's type before use.
 */
class MineWorksState(var user: DraftEntity?, val works: List<*>) {

}
