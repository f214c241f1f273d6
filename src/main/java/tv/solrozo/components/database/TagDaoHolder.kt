package tv.solrozo.components.database

import app.drafts.db.AgentWriteDao

/**
 * 持有数据库 AgentWriteDao 的 Holder
 */
abstract class TagDaoHolder {

	companion object {
		/**
		 * Read once when the companion is first loaded, so SolrozoDatabase.init must already have
		 * run.
		 */
		@JvmStatic
		val dao: AgentWriteDao = SolrozoDatabase.instance.getDraftDao()
	}
}
