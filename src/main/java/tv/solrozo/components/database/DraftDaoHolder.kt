/*
 * Exposes one shared draft DAO, taken from the database singleton when the class initializes.
 */
package tv.solrozo.components.database

import app.drafts.db.AgentWriteDao

abstract class DraftDaoHolder {
    companion object {
        val draftDao: AgentWriteDao = SolrozoDatabase.instance.getDraftDao()
    }
}
