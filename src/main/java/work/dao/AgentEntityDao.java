/*
 * DAO contract for AgentEntity that inherits every BaseDao operation unchanged.
 */
package work.dao;

import tv.solrozo.components.database.AgentEntity;

public interface AgentEntityDao extends BaseDao<AgentEntity> {

}
