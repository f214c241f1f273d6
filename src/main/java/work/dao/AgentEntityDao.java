package work.dao;

/**
 * DAO for AgentEntity rows.
 */
public interface AgentEntityDao extends BaseDao<AgentEntity> {

}
