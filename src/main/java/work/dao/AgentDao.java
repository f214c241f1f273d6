/*
 * Room DAO type that fixes BaseDao's entity to DraftDaoHolder and adds nothing of its own.
 */
package work.dao;

import tv.solrozo.components.database.DraftDaoHolder;

public interface AgentDao extends BaseDao<DraftDaoHolder> {
}
