/*
 * Pairs a mutable, nullable draft record with a read-only list of works.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.components.database.DraftEntity

class WorksHolder(var record: DraftEntity?, val works: List<MyWork>)
