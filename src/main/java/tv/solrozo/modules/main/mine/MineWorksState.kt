/*
 * Holds an optional, replaceable draft beside an untyped list of works.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.components.database.DraftEntity

class MineWorksState(var draft: DraftEntity?, val works: List<*>) {

}
