/*
 * Room database implementation for the three tables work, agent and chatMessage at schema version
 * 8. createOpenHelper plugs a RoomOpenHelper delegate into the SQLite open helper: the delegate
 * creates the tables and stores the identity hash on first creation, checks each live table
 * against expected column definitions on open, and runs registered callbacks on create, open and
 * destructive drop. The invalidation tracker watches the same three table names that
 * clearAllTables empties. The three DAO getters each lazily build one implementation and share it
 * across threads through volatile fields and double-checked locking.
 */
package tv.solrozo.components.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.drafts.db.AgentDao;
import app.drafts.db.AgentDaoImpl;
import app.drafts.db.AgentWriteDao;
import app.drafts.db.ChatMessageDaoImpl;
import app.drafts.db.EntityDao;
import app.drafts.db.WorkDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SolrozoDatabase_Impl extends SolrozoDatabase {

	/**
	 * Holds the WorkDaoImpl built by getKeyDao; volatile so the unlocked read in that getter sees
	 * a fully constructed instance.
	 */
	public volatile EntityDao agentDao;

	/**
	 * Holds the AgentDaoImpl built by getTypeDao; volatile for the same double-checked read.
	 */
	public volatile AgentDao chatMessageDao;

	/**
	 * Holds the ChatMessageDaoImpl built by getDraftDao; volatile for the same double-checked
	 * read.
	 */
	public volatile AgentWriteDao workDao;

	@Override
	public void clearAllTables() {
		// Room fails here when called on the main thread unless main-thread queries were allowed,
		// because the deletes, checkpoint and VACUUM below do blocking disk work.
		super.assertNotMainThread();
		SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
		try {
			// The three deletes commit together or not at all; if one throws,
			// setTransactionSuccessful is skipped and endTransaction rolls all of them back.
			super.beginTransaction();
			db.execSQL("DELETE FROM `work`");
			db.execSQL("DELETE FROM `agent`");
			db.execSQL("DELETE FROM `chatMessage`");
			super.setTransactionSuccessful();
		} finally {
			// Ends the transaction even on failure, then checkpoints the write-ahead log into the
			// main database file before space is reclaimed.
			super.endTransaction();
			db.query("PRAGMA wal_checkpoint(FULL)").close();
			// SQLite rejects VACUUM inside a transaction, so it runs only when no outer
			// transaction is still open, for example when a caller invoked clearAllTables inside
			// its own transaction.
			if (!db.inTransaction()) {
				db.execSQL("VACUUM");
			}
		}
	}

	@Override
	public InvalidationTracker createInvalidationTracker() {
		// No shadow tables or views exist, so both maps are empty and the tracker watches only the
		// three named tables; a new table must be added to this list or its observers get no
		// change notices.
		HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "work","agent","chatMessage");
	}

	@Override
	public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// Version 8 is the schema version; the two hash strings passed after the delegate are the
		// current and legacy identity hashes that RoomOpenHelper compares with room_master_table
		// to detect schema changes made without a migration.
		RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
			@Override
			public void createAllTables(SupportSQLiteDatabase _db) {
				// IF NOT EXISTS makes each statement harmless on an existing table. Column types
				// and NOT NULL flags here must match the TableInfo entries in onValidateSchema, or
				// every open fails validation.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `work` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workId` TEXT NOT NULL, `draftId` INTEGER, `sameId` INTEGER, `subjectId` INTEGER, `state` TEXT NOT NULL, `logo` TEXT NOT NULL, `title` TEXT NOT NULL, `duration` REAL NOT NULL, `updateTime` INTEGER, `localUpdateTime` INTEGER NOT NULL, `type` INTEGER NOT NULL, `imUserId` TEXT)");
				_db.execSQL("CREATE TABLE IF NOT EXISTS `agent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `imUserId` TEXT NOT NULL, `nickname` TEXT NOT NULL, `faceURL` TEXT NOT NULL, `speakId` INTEGER NOT NULL, `page` TEXT NOT NULL, `localUpdateTime` INTEGER NOT NULL)");
				_db.execSQL("CREATE TABLE IF NOT EXISTS `chatMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imUserId` TEXT NOT NULL, `latestMsg` TEXT NOT NULL, `latestMsgSendTime` INTEGER NOT NULL)");
				_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// Row id 42 is the fixed key Room reads the stored identity hash from; this hash
				// must equal the one passed to RoomOpenHelper below.
				_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '654948998aa91839f892da5ea71abbe5')");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase _db) {
				// Tables are dropped first and callbacks are told afterwards, so they see an empty
				// schema when reacting to the destructive migration.
				_db.execSQL("DROP TABLE IF EXISTS `work`");
				_db.execSQL("DROP TABLE IF EXISTS `agent`");
				_db.execSQL("DROP TABLE IF EXISTS `chatMessage`");
				if (SolrozoDatabase_Impl.this.mCallbacks != null) {
					for (int _i = 0, _size = SolrozoDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
						SolrozoDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
					}
				}
			}

			@Override
			public void onCreate(SupportSQLiteDatabase _db) {
				// RoomOpenHelper calls this after createAllTables, so callbacks can already insert
				// rows into the new tables.
				if (SolrozoDatabase_Impl.this.mCallbacks != null)
				{
					for (int _i = 0, _size = SolrozoDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++)
					{
						SolrozoDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
					}
				}
			}

			@Override
			public void onOpen(SupportSQLiteDatabase _db) {
				// Stores the open handle in the base class first, so the invalidation tracker
				// setup and the callbacks that follow work against this connection.
				SolrozoDatabase_Impl.this.mDatabase = _db;
				internalInitInvalidationTracker(_db);
				if (SolrozoDatabase_Impl.this.mCallbacks != null) {
					for (int _i = 0, _size = SolrozoDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
						SolrozoDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
					}
				}
			}

			@Override
			public void onPreMigrate(SupportSQLiteDatabase _db) {
				// Removes full-text-search sync triggers before a migration alters tables; none of
				// the three CREATE statements above declare such triggers.
				DBUtil.dropFtsSyncTriggers(_db);
			}

			@Override
			public void onPostMigrate(SupportSQLiteDatabase _db) {
			}

			@Override
			public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
				// Each Column gives name, SQL type, not-null flag, primary key position (1 for id,
				// 0 otherwise), default value and origin; capacity 13 equals the column count. For
				// example draftId is nullable here because its CREATE statement omits NOT NULL.
				final HashMap<String, TableInfo.Column> _columnsWork = new HashMap<String, TableInfo.Column>(13);
				_columnsWork.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsWork.put("workId", new TableInfo.Column("workId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsWork.put("draftId", new TableInfo.Column("draftId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsWork.put("sameId", new TableInfo.Column("sameId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsWork.put("subjectId", new TableInfo.Column("subjectId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsWork.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsWork.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsWork.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsWork.put("duration", new TableInfo.Column("duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsWork.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsWork.put("localUpdateTime", new TableInfo.Column("localUpdateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsWork.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsWork.put("imUserId", new TableInfo.Column("imUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet<TableInfo.ForeignKey> _foreignKeysWork = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesWork = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoWork = new TableInfo("work", _columnsWork, _foreignKeysWork, _indicesWork);
				// Reads the live table's columns, foreign keys and indices; a missing table or any
				// differing column makes equals false, and the first mismatching table is reported
				// with both its expected and found definitions.
				final TableInfo _existingWork = TableInfo.read(_db, "work");
				if (!_infoWork.equals(_existingWork)) {
					return new RoomOpenHelper.ValidationResult(false, "work(tv.solrozo.components.database.DraftEntity).\n"
							+ " Expected:\n" + _infoWork + "\n"
							+ " Found:\n" + _existingWork);
				}
				final HashMap<String, TableInfo.Column> _columnsAgent = new HashMap<String, TableInfo.Column>(8);
				_columnsAgent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAgent.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAgent.put("imUserId", new TableInfo.Column("imUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAgent.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAgent.put("faceURL", new TableInfo.Column("faceURL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAgent.put("speakId", new TableInfo.Column("speakId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAgent.put("page", new TableInfo.Column("page", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAgent.put("localUpdateTime", new TableInfo.Column("localUpdateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet<TableInfo.ForeignKey> _foreignKeysAgent = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesAgent = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoAgent = new TableInfo("agent", _columnsAgent, _foreignKeysAgent, _indicesAgent);
				final TableInfo _existingAgent = TableInfo.read(_db, "agent");
				if (!_infoAgent.equals(_existingAgent)) {
					return new RoomOpenHelper.ValidationResult(false, "agent(tv.solrozo.components.database.AgentEntity).\n"
							+ " Expected:\n" + _infoAgent + "\n"
							+ " Found:\n" + _existingAgent);
				}
				final HashMap<String, TableInfo.Column> _columnsChatMessage = new HashMap<String, TableInfo.Column>(4);
				_columnsChatMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsChatMessage.put("imUserId", new TableInfo.Column("imUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsChatMessage.put("latestMsg", new TableInfo.Column("latestMsg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsChatMessage.put("latestMsgSendTime", new TableInfo.Column("latestMsgSendTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessage = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesChatMessage = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoChatMessage = new TableInfo("chatMessage", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
				final TableInfo _existingChatMessage = TableInfo.read(_db, "chatMessage");
				if (!_infoChatMessage.equals(_existingChatMessage)) {
					return new RoomOpenHelper.ValidationResult(false, "chatMessage(tv.solrozo.components.database.ChatMessageEntity).\n"
							+ " Expected:\n" + _infoChatMessage + "\n"
							+ " Found:\n" + _existingChatMessage);
				}
				// Reached only when all three tables match; a failed result instead makes Room
				// refuse to open the database.
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "654948998aa91839f892da5ea71abbe5", "dbdc6e676f4b72188fa4ba8a7c42bead");
		// The RoomOpenHelper becomes the SQLite callback, so create, upgrade and open events from
		// the platform helper pass through the delegate above.
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
			.name(configuration.name)
			.callback(_openHelper)
			.build();
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	public List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
		// No auto migrations are generated, so this list is always empty.
		List _autoMigrations = new ArrayList();
		return _autoMigrations;
	}

	@Override
	public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
		final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
		return _autoMigrationSpecsSet;
	}

	@Override
	public Map getRequiredTypeConverters() {
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		// Each DAO interface is paired with the converter list of the implementation its getter
		// creates, so Room can check those converter classes against the ones supplied to the
		// builder.
		_typeConvertersMap.put(EntityDao.class, WorkDaoImpl.getRequiredConverters());
		_typeConvertersMap.put(AgentDao.class, AgentDaoImpl.getRequiredConverters());
		_typeConvertersMap.put(AgentWriteDao.class, ChatMessageDaoImpl.getRequiredConverters());
		return _typeConvertersMap;
	}

	@Override
	public AgentDao getTypeDao() {
		// Double-checked locking: the unlocked read skips synchronization once built, and the
		// second check inside the lock stops two racing threads from each creating an
		// AgentDaoImpl, so one instance serves this database.
		if (this.chatMessageDao != null) {
			return this.chatMessageDao;
		} else {
			synchronized(this) {
				if(this.chatMessageDao == null) {
					this.chatMessageDao = new AgentDaoImpl(this);
				}
				return this.chatMessageDao;
			}
		}
	}

	@Override
	public EntityDao getKeyDao() {
		// Same pattern as getTypeDao, building one WorkDaoImpl per database instance.
		if (this.agentDao != null) {
			return this.agentDao;
		} else {
			synchronized(this) {
				if(this.agentDao == null) {
					this.agentDao = new WorkDaoImpl(this);
				}
				return this.agentDao;
			}
		}
	}

	@Override
	public AgentWriteDao getDraftDao() {
		// Same pattern as getTypeDao, building one ChatMessageDaoImpl per database instance.
		if (this.workDao != null) {
			return this.workDao;
		} else {
			synchronized(this) {
				if(this.workDao == null) {
					this.workDao = new ChatMessageDaoImpl(this);
				}
				return this.workDao;
			}
		}
	}
}
