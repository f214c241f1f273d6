/*
 * Maps a draft to a row of the Room table "work" and gives callers one place to read and write
 * those rows. The companion's static suspend functions and the instance's insert, update and
 * delete all go through the same EntityDao, so callers never touch the DAO directly.
 */
package tv.solrozo.components.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.drafts.db.EntityDao
import java.util.Date

/**
 * 草稿模型
 */
@Entity(tableName = "work")
data class DraftEntity(

	// 数据库 ID
	@PrimaryKey(autoGenerate = true)
	var id: Int = 0,

	// 本地 ID
	var localId: String,

	// 服务端 ID
	var serverId: Int?,

	var sameId: Int?,

	var subjectId: Int?,

	// 草稿状态
	var state: DraftState,

	var logo: String,

	// 标题
	var title: String,

	// 时长
	var duration: Double,

	// 更新时间
	var updateTime: Long?,

	// 本地数据最后更新时间，默认为当前时间
	var localUpdateTime: Date = Date(),

	// 草稿类型
	var type: DraftOpenType,

	// IM 用户 ID
	var imUserId: String?,
) {

	companion object {
		/**
		 * This is read once, on first use of the companion, so SolrozoDatabase.init must already
		 * have run.
		 */
		@JvmStatic
		val dao: EntityDao = SolrozoDatabase.instance.getKeyDao()


		@JvmStatic
		suspend fun findByLocalId(localId: String): DraftEntity? {
			return dao.findByLocalId(localId)
		}

		@JvmStatic
		suspend fun loadAll(): List<DraftEntity> {
			return dao.loadAll()
		}

		@JvmStatic
		suspend fun loadEditing(): DraftEntity? {
			return dao.loadByState("Editing")
		}

		@JvmStatic
		suspend fun replaceState(oldState: DraftState, newState: DraftState) {
			return dao.replaceState(oldState = oldState, newState = newState)
		}

		@JvmStatic
		suspend fun deleteAll() {
			dao.deleteAll()
		}
	}

	/**
	 * 删除
	 */
	suspend fun delete() {
		dao.delete(this)
	}


	/**
	 * 更新
	 */
	suspend fun update() {
		// Stamping the time before the write makes the stored row carry this update's time. insert
		// leaves it alone, so a new row keeps the time its object was created.
		this.localUpdateTime = Date()
		dao.update(this)
	}


	/**
	 * 插入
	 */
	suspend fun insert() {
		dao.insert(this)
	}
}
