package tv.solrozo.components.database

import app.drafts.db.AgentDao

/**
 * 持有数据库 AgentDao 的 Holder
 */
abstract class CategoryDaoHolder {

	companion object {
		/**
		 * Read once when the companion is first loaded, so SolrozoDatabase.init must already have
		 * run.
		 */
		@JvmStatic
		val dao: AgentDao = SolrozoDatabase.instance.getTypeDao()
	}
}
