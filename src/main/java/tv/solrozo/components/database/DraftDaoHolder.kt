package tv.solrozo.components.database

import dao.DraftDao

abstract class DraftDaoHolder {
    companion object {
        /**
         * Resolved when the companion first loads, which needs the database initialized.
         */
        val draftDao: DraftDao = SolrozoDatabase.requireInstance().draftDao()
    }
}
