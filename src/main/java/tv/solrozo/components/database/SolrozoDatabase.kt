/*
 * Declares the Room database for drafts, agents and chat messages and builds it once, in init,
 * into the lateinit instance. Reading instance before init throws. A version change drops and
 * rebuilds the tables instead of migrating them. One single-thread executor runs the query
 * callback and also backs the coroutine dispatcher that callers can use for database work.
 */
package tv.solrozo.components.database

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.drafts.db.AgentConverter
import app.drafts.db.AgentDao
import app.drafts.db.AgentWriteDao
import app.drafts.db.EntityDao
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * 项目的 Room 数据库
 */
@Database(
	entities = [
		DraftEntity::class,
		AgentEntity::class, ChatMessageEntity::class,
	],
	version = 8,
	exportSchema = false
)
@TypeConverters(AgentConverter::class)
abstract class SolrozoDatabase : RoomDatabase() {

	abstract fun getTypeDao(): AgentDao
	abstract fun getDraftDao(): AgentWriteDao
	abstract fun getKeyDao(): EntityDao

	companion object {

		/**
		 * 数据库单例
		 */
		@JvmStatic
		lateinit var instance: SolrozoDatabase

		/**
		 * 数据库线程池
		 */
		@JvmStatic
		val executors = Executors.newSingleThreadExecutor()


		/**
		 * 数据库协程调度器
		 */
		@JvmStatic
		val dispatcher = executors.asCoroutineDispatcher()


		/**
		 * 初始化数据库
		 */
		@JvmStatic
		fun init(application: Application, debug: Boolean) {

			val builder = Room.databaseBuilder(
				application,
				SolrozoDatabase::class.java, "solrozo.db"
			)

			// 这里不处理升级，直接删除重建。
			builder.fallbackToDestructiveMigration()

			// Room calls this callback for each query it runs, on the single executor.
			instance = builder
				.setQueryCallback({ sqlQuery: String, bindArgs: List<Any?> ->
					logQuery(debug, sqlQuery, bindArgs)
				}, executors)
				.build()
		}

		/**
		 * 拼接查询语句和绑定参数（拼接结果未被使用）
		 */
		@JvmStatic
		fun logQuery(debug: Boolean, sqlQuery: String, bindArgs: List<Any?>) {
			// With sqlQuery "SELECT ?" and bindArgs [1], the builder ends as "SELECT
			// ?,bindArgs:1,", since every argument gets a trailing comma. An empty list adds
			// nothing after the query.
			if (debug) {
				val builder = StringBuilder()
				builder.append(sqlQuery)
				if (bindArgs.isNotEmpty()) {
					builder.append(",bindArgs:")
				}

				bindArgs.forEach {
					builder.append(it.toString())
					builder.append(",")
				}
			}
		}
	}
}
