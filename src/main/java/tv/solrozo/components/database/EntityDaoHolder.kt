/*
 * Holds a private key DAO, taken once from the database singleton at class initialization.
 */
package tv.solrozo.components.database

import app.drafts.db.EntityDao

abstract class EntityDaoHolder {
    companion object {
        private val entityDao: EntityDao = SolrozoDatabase.instance.getKeyDao()
    }
}
