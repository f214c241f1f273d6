package tv.solrozo.components.database

import work.dao.WorkDao

abstract class EntityDaoHolder {
    companion object {
        /**
         * Resolved on first class load, which fails if the database is not initialized yet.
         */
        private val entityDao: WorkDao = SolrozoDatabase.requireInstance().entityDao()
    }
}
