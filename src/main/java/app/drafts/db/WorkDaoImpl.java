/*
 * Maps DraftEntity objects to rows of the `work` table and back, using Room's insert, delete and
 * update adapters plus two reusable statements. Each public operation is a suspending call. It
 * wraps its work in a Callable and passes it, with the caller's Continuation, to
 * CoroutinesRoom.execute, which runs it against the shared RoomDatabase. Write methods open an
 * explicit transaction and mark it successful only after their statement finishes, so a thrown
 * exception rolls the batch back. One AgentConverter instance is shared by every binder and row
 * reader to carry state, the local update time and the open type to and from their column forms.
 */
package app.drafts.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import tv.solrozo.components.database.DraftEntity;
import tv.solrozo.components.database.DraftOpenType;
import tv.solrozo.components.database.DraftState;

public final class WorkDaoImpl implements WorkDao {
	/**
	 * Shared by all binders and readers below. fromState/toState map DraftState to and from the
	 * text in `state`. dateToTimestamp/toDate map a Date to and from a Long in `localUpdateTime`.
	 * openTypeToInt/toOpenType map DraftOpenType to and from an Integer in `type`.
	 */
	public final AgentConverter stringConverter = new AgentConverter();

	/**
	 * Every query, transaction and statement in this class runs on this database, and each adapter
	 * and shared statement is tied to it in the constructor.
	 */
	public final RoomDatabase database;
	/**
	 * Used by all three insert methods; with OR ABORT a constraint conflict throws instead of
	 * overwriting the existing row.
	 */
	public final EntityInsertionAdapter<DraftEntity> insertAbortAdapter;
	/**
	 * Same columns and binding order as the abort adapter, but a conflicting row is replaced
	 * rather than causing an error.
	 */
	public final EntityInsertionAdapter<DraftEntity> insertReplaceAdapter;
	/**
	 * Removes rows by primary key only, so the entity's other fields play no part in which row
	 * goes.
	 */
	public final EntityDeletionOrUpdateAdapter<DraftEntity> deleteAdapter;
	/**
	 * Rewrites every column of the row whose id matches the entity's id.
	 */
	public final EntityDeletionOrUpdateAdapter<DraftEntity> updateAdapter;

	/**
	 * Moves every row in one state to another state with a single UPDATE.
	 */
	public final SharedSQLiteStatement updateStateStatement;
	/**
	 * Empties the whole table in one statement.
	 */
	public final SharedSQLiteStatement deleteAllStatement;

	/**
	 * Each adapter and statement holds its SQL in createQuery and binds values per call, so
	 * nothing touches the table until a DAO method runs.
	 */
	public WorkDaoImpl(RoomDatabase __db) {
		this.database = __db;
		this.insertAbortAdapter = new EntityInsertionAdapter<DraftEntity>(__db) {
			@Override
			public String createQuery() {
				// The id placeholder is wrapped in nullif(?, 0), so an id of 0 is written as NULL
				// and the key is left to the table's own rule, while any other id is stored as
				// given. For example, id 0 becomes NULL and id 7 stays 7.
				return "INSERT OR ABORT INTO `work` (`id`,`workId`,`draftId`,`sameId`,`subjectId`,`state`,`logo`,`title`,`duration`,`updateTime`,`localUpdateTime`,`type`,`imUserId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, DraftEntity value) {
				// Parameter positions must follow the column list in createQuery: id, workId,
				// draftId, sameId, subjectId, state, logo, title, duration, updateTime,
				// localUpdateTime, type, imUserId.
				stmt.bindLong(1, value.getId());
				// workId, logo and title use bindString with no null branch, so these fields are
				// expected to be non-null. The nullable ids, times and imUserId go through
				// bindNull when absent.
				stmt.bindString(2, value.getWorkId());
				if (value.getDraftId() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindLong(3, value.getDraftId());
				}
				if (value.getSameId() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindLong(4, value.getSameId());
				}

				if (value.getSubjectId() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindLong(5, value.getSubjectId());
				}
				// The null check follows the conversion, so a state that fromState turns into null
				// is stored as SQL NULL in `state`.
				final String _tmp = stringConverter.fromState(value.getState());
				if (_tmp == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, _tmp);
				}
				stmt.bindString(7, value.getLogo());
				stmt.bindString(8, value.getTitle());
				// duration is a primitive double, so it is always bound and never NULL.
				stmt.bindDouble(9, value.getDuration());
				if (value.getUpdateTime() == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindLong(10, value.getUpdateTime());
				}
				// The Date is stored as the Long the converter returns; a null result stores NULL.
				Long _tmp_1 = stringConverter.dateToTimestamp(value.getLocalUpdateTime());
				if (_tmp_1 == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindLong(11, _tmp_1);
				}

				// The open type is stored as the converter's Integer, or NULL when the converter
				// returns null.
				Integer _tmp_2 = stringConverter.openTypeToInt(value.getType());
				if (_tmp_2 == null) {
					stmt.bindNull(12);
				} else {
					stmt.bindLong(12, _tmp_2);
				}
				if (value.getImUserId() == null) {
					stmt.bindNull(13);
				} else {
					stmt.bindString(13, value.getImUserId());
				}
			}
		};
		this.insertReplaceAdapter = new EntityInsertionAdapter<DraftEntity>(__db) {
			@Override
			public String createQuery() {
				// Only the conflict clause differs from the abort adapter: a row colliding on a
				// unique key is deleted and this one takes its place.
				return "INSERT OR REPLACE INTO `work` (`id`,`workId`,`draftId`,`sameId`,`subjectId`,`state`,`logo`,`title`,`duration`,`updateTime`,`localUpdateTime`,`type`,`imUserId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, DraftEntity value) {
				// Binding order is identical to the abort adapter, so a change to the column list
				// has to be made in both binders to keep positions aligned.
				stmt.bindLong(1, value.getId());
				stmt.bindString(2, value.getWorkId());
				if (value.getDraftId() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindLong(3, value.getDraftId());
				}
				if (value.getSameId() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindLong(4, value.getSameId());
				}

				if (value.getSubjectId() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindLong(5, value.getSubjectId());
				}
				final String _tmp = stringConverter.fromState(value.getState());
				if (_tmp == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, _tmp);
				}
				stmt.bindString(7, value.getLogo());
				stmt.bindString(8, value.getTitle());
				stmt.bindDouble(9, value.getDuration());
				if (value.getUpdateTime() == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindLong(10, value.getUpdateTime());
				}
				Long _tmp_1 = stringConverter.dateToTimestamp(value.getLocalUpdateTime());
				if (_tmp_1 == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindLong(11, _tmp_1);
				}

				Integer _tmp_2 = stringConverter.openTypeToInt(value.getType());
				if (_tmp_2 == null) {
					stmt.bindNull(12);
				} else {
					stmt.bindLong(12, _tmp_2);
				}
				if (value.getImUserId() == null) {
					stmt.bindNull(13);
				} else {
					stmt.bindString(13, value.getImUserId());
				}
			}
		};

		deleteAdapter = new EntityDeletionOrUpdateAdapter<DraftEntity>(__db) {

			@Override
			public String createQuery() {
				// An entity whose id is not in the table removes nothing and adds 0 to the count
				// that handleMultiple returns.
				return "DELETE FROM `work` WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, DraftEntity value) {
				stmt.bindLong(1, value.getId());
			}
		};

		updateAdapter = new EntityDeletionOrUpdateAdapter<DraftEntity>(__db) {

			@Override
			public String createQuery() {
				// There are fourteen placeholders, thirteen for the SET list and one for the WHERE
				// id. OR REPLACE means that if the new values clash with a unique constraint on
				// another row, that row is removed so the update can go ahead.
				return "UPDATE OR REPLACE `work` SET `id` = ?,`workId` = ?,`draftId` = ?,`sameId` = ?,`subjectId` = ?,`state` = ?,`logo` = ?,`title` = ?,`duration` = ?,`updateTime` = ?,`localUpdateTime` = ?,`type` = ?,`imUserId` = ? WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, DraftEntity value) {
				// The first thirteen parameters use the same positions and null handling as the
				// insert binders.
				stmt.bindLong(1, value.getId());
				stmt.bindString(2, value.getWorkId());
				if (value.getDraftId() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindLong(3, value.getDraftId());
				}
				if (value.getSameId() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindLong(4, value.getSameId());
				}

				if (value.getSubjectId() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindLong(5, value.getSubjectId());
				}
				final String _tmp = stringConverter.fromState(value.getState());
				if (_tmp == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, _tmp);
				}
				stmt.bindString(7, value.getLogo());
				stmt.bindString(8, value.getTitle());
				stmt.bindDouble(9, value.getDuration());
				if (value.getUpdateTime() == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindLong(10, value.getUpdateTime());
				}
				Long _tmp_1 = stringConverter.dateToTimestamp(value.getLocalUpdateTime());
				if (_tmp_1 == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindLong(11, _tmp_1);
				}

				Integer _tmp_2 = stringConverter.openTypeToInt(value.getType());
				if (_tmp_2 == null) {
					stmt.bindNull(12);
				} else {
					stmt.bindLong(12, _tmp_2);
				}
				if (value.getImUserId() == null) {
					stmt.bindNull(13);
				} else {
					stmt.bindString(13, value.getImUserId());
				}
				// The fourteenth parameter is the WHERE key. Because it carries the same id as
				// parameter 1, this update never changes a row's id, only its other columns.
				stmt.bindLong(14, value.getId());

			}
		};

		this.updateStateStatement = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// Parameter 1 is the new state and parameter 2 the state to match; updateState
				// binds them in that order.
				final String _query = "UPDATE work SET state = ? WHERE state = ?";
				return _query;
			}
		};

		this.deleteAllStatement = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// There is no WHERE clause, so every row is removed.
				final String _query = "DELETE FROM work";
				return _query;
			}
		};
	}

	/**
	 * Returns an empty list, so no converter instance has to be supplied from outside;
	 * AgentConverter is created directly as a field of this class.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public Object getLatest(Continuation c) {
		String query = "SELECT * FROM work ORDER BY localUpdateTime DESC";
		RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(query, 0);
		// false runs this read outside a transaction; the cancellation signal lets cancelling the
		// coroutine cancel the running query.
		return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<DraftEntity>() {
			@Override
			@Nullable
			public DraftEntity call() throws Exception {
				Cursor cursor = DBUtil.query(database, roomQuery, false, null);
				try {
					// Columns are located by name, so the mapping does not depend on the column
					// order of SELECT *; a missing column throws here.
					int columnIdInt = CursorUtil.getColumnIndexOrThrow(cursor, "id");
					int columnWorkId = CursorUtil.getColumnIndexOrThrow(cursor, "workId");
					int columnDraftId = CursorUtil.getColumnIndexOrThrow(cursor, "draftId");
					int columnSameId = CursorUtil.getColumnIndexOrThrow(cursor, "sameId");
					int columnSubjectId = CursorUtil.getColumnIndexOrThrow(cursor, "subjectId");
					int columnState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
					int columnLogo = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
					int columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
					int columnDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
					int columnUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
					int columnLocalTime = CursorUtil.getColumnIndexOrThrow(cursor, "localUpdateTime");
					int columnType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
					int columnImUserId = CursorUtil.getColumnIndexOrThrow(cursor, "imUserId");
					DraftEntity _result;
					// Only the first row is read, which under the DESC order is the most recently
					// updated draft. An empty cursor yields null.
					if (cursor.moveToFirst()) {
						final int tmpId;
						tmpId = cursor.getInt(columnIdInt);
						final String workId;
						workId = cursor.getString(columnWorkId);
						final Integer draftId;
						// Nullable columns are checked with isNull first, because getInt on a NULL
						// column would not report null.
						if (cursor.isNull(columnDraftId)) {
							draftId = null;
						} else {
							draftId = cursor.getInt(columnDraftId);
						}
						final Integer sameId;
						if (cursor.isNull(columnSameId)) {
							sameId = null;
						} else {
							sameId = cursor.getInt(columnSameId);
						}
						final Integer subjectId;
						if (cursor.isNull(columnSubjectId)) {
							subjectId = null;
						} else {
							subjectId = cursor.getInt(columnSubjectId);
						}
						final DraftState _tmpState;
						final String _tmp;
						if (cursor.isNull(columnState)) {
							_tmp = null;
						} else {
							_tmp = cursor.getString(columnState);
						}
						// A NULL or unconvertible state throws IllegalStateException, so one bad
						// row fails the whole call rather than producing a partial entity.
						_tmpState = stringConverter.toState(_tmp);
						if (_tmpState == null) {
							throw new IllegalStateException("Expected NON-NULL 'tv.solrozo.components.database.DraftState', but it was NULL.");
						}
						final String logo;
						logo = cursor.getString(columnLogo);
						final String title;
						title = cursor.getString(columnTitle);
						final double duration;
						duration = cursor.getDouble(columnDuration);
						final Long updateTime;
						if (cursor.isNull(columnUpdateTime)) {
							updateTime = null;
						} else {
							updateTime = cursor.getLong(columnUpdateTime);
						}
						final Long _tmp_1;
						if (cursor.isNull(columnLocalTime)) {
							_tmp_1 = null;
						} else {
							_tmp_1 = cursor.getLong(columnLocalTime);
						}
						final Date localTime;
						// localUpdateTime is required as well: a NULL timestamp, or one toDate
						// cannot convert, throws instead of passing a null Date on.
						localTime = stringConverter.toDate(_tmp_1);
						if (localTime == null) {
							throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
						}
						final Integer _tmp_2;
						if (cursor.isNull(columnType)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = cursor.getInt(columnType);
						}
						final DraftOpenType type;
						// The same rule applies to `type`: the stored integer must convert to a
						// DraftOpenType or the call throws.
						type = stringConverter.toOpenType(_tmp_2);
						if (type == null) {
							throw new IllegalStateException("Expected NON-NULL 'tv.solrozo.components.database.DraftOpenType', but it was NULL.");
						}
						final String imUserId;
						if (cursor.isNull(columnImUserId)) {
							imUserId = null;
						} else {
							imUserId = cursor.getString(columnImUserId);
						}
						// Constructor arguments follow the table's column order.
						_result = new DraftEntity(tmpId, workId, draftId, sameId, subjectId, _tmpState, logo, title, duration, updateTime, localTime, type, imUserId);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					// These run even when a conversion throws, so the cursor is closed and the
					// pooled query is returned every time.
					cursor.close();
					roomQuery.release();
				}
			}
		}, c);
	}

	@Override
	public Object deleteAll(Continuation c) {
		return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
			@Override
			@NonNull
			public Unit call() throws Exception {
				// The shared statement is acquired once per call and released in the outer finally
				// after the transaction has ended, so the next call can reuse it.
				final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
				try {
					database.beginTransaction();
					try {
						_stmt.executeUpdateDelete();
						// Success is marked only after the delete returns. If executeUpdateDelete
						// throws, this line is skipped and endTransaction rolls the delete back.
						database.setTransactionSuccessful();
						return Unit.INSTANCE;
					} finally {
						database.endTransaction();
					}
				} finally {
					deleteAllStatement.release(_stmt);
				}
			}
		}, c);
	}

	@Override
	public Object updateState(DraftState oldState, DraftState newState, Continuation c) {
		return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
			@Override
			@NonNull
			public Unit call() throws Exception {
				final SupportSQLiteStatement _stmt = updateStateStatement.acquire();
				// Both states go through the same fromState conversion the insert binders use, so
				// the compared text matches what inserts stored.
				int _argIndex = 1;
				// SET NEW
				String _tmp = stringConverter.fromState(newState);
				if (_tmp == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindString(_argIndex, _tmp);
				}
				_argIndex = 2;
				// WHERE OLD
				String _tmp_1 = stringConverter.fromState(oldState);
				// If oldState converts to null, the WHERE clause becomes state = NULL, which SQL
				// never treats as true, so no row is updated.
				if (_tmp_1 == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindString(_argIndex, _tmp_1);
				}
				try {
					database.beginTransaction();
					try {
						// The number of rows changed is not returned; the call completes with
						// Unit.
						_stmt.executeUpdateDelete();
						database.setTransactionSuccessful();
						return Unit.INSTANCE;
					} finally {
						database.endTransaction();
					}
				} finally {
					updateStateStatement.release(_stmt);
				}
			}
		}, c);
	}

	@Override
	public Object getByWorkId(String workId, Continuation c) {
		String query = "SELECT * FROM work WHERE workId = ?";
		RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(query, 1);
		// The argument is bound into the pooled query here, before execution; the callable only
		// runs it and releases it.
		roomQuery.bindString(1, workId);

		return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<DraftEntity>() {
			@Override
			@Nullable
			public DraftEntity call() throws Exception {
				Cursor cursor = DBUtil.query(database, roomQuery, false, null);
				try {
					int columnIdInt = CursorUtil.getColumnIndexOrThrow(cursor, "id");
					int columnWorkId = CursorUtil.getColumnIndexOrThrow(cursor, "workId");
					int columnDraftId = CursorUtil.getColumnIndexOrThrow(cursor, "draftId");
					int columnSameId = CursorUtil.getColumnIndexOrThrow(cursor, "sameId");
					int columnSubjectId = CursorUtil.getColumnIndexOrThrow(cursor, "subjectId");
					int columnState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
					int columnLogo = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
					int columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
					int columnDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
					int columnUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
					int columnLocalTime = CursorUtil.getColumnIndexOrThrow(cursor, "localUpdateTime");
					int columnType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
					int columnImUserId = CursorUtil.getColumnIndexOrThrow(cursor, "imUserId");
					DraftEntity _result;
					// The query has no ORDER BY, so if several rows share a workId, SQLite decides
					// which one comes first.
					if (cursor.moveToFirst()) {
						final int tmpId;
						tmpId = cursor.getInt(columnIdInt);
						final String _workId;
						// `_workId` keeps the value read from the row separate from the method's
						// parameter of the same meaning.
						_workId = cursor.getString(columnWorkId);
						final Integer draftId;
						if (cursor.isNull(columnDraftId)) {
							draftId = null;
						} else {
							draftId = cursor.getInt(columnDraftId);
						}
						final Integer sameId;
						if (cursor.isNull(columnSameId)) {
							sameId = null;
						} else {
							sameId = cursor.getInt(columnSameId);
						}
						final Integer subjectId;
						if (cursor.isNull(columnSubjectId)) {
							subjectId = null;
						} else {
							subjectId = cursor.getInt(columnSubjectId);
						}
						final DraftState _tmpState;
						final String _tmp;
						if (cursor.isNull(columnState)) {
							_tmp = null;
						} else {
							_tmp = cursor.getString(columnState);
						}
						// The same non-null rules as getLatest apply: state, localUpdateTime and
						// type must all convert or the call throws.
						_tmpState = stringConverter.toState(_tmp);
						if (_tmpState == null) {
							throw new IllegalStateException("Expected NON-NULL 'tv.solrozo.components.database.DraftState', but it was NULL.");
						}
						final String logo;
						logo = cursor.getString(columnLogo);
						final String title;
						title = cursor.getString(columnTitle);
						final double duration;
						duration = cursor.getDouble(columnDuration);
						final Long updateTime;
						if (cursor.isNull(columnUpdateTime)) {
							updateTime = null;
						} else {
							updateTime = cursor.getLong(columnUpdateTime);
						}
						final Long _tmp_1;
						if (cursor.isNull(columnLocalTime)) {
							_tmp_1 = null;
						} else {
							_tmp_1 = cursor.getLong(columnLocalTime);
						}
						final Date localTime;
						localTime = stringConverter.toDate(_tmp_1);
						if (localTime == null) {
							throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
						}
						final Integer _tmp_2;
						if (cursor.isNull(columnType)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = cursor.getInt(columnType);
						}
						final DraftOpenType type;
						type = stringConverter.toOpenType(_tmp_2);
						if (type == null) {
							throw new IllegalStateException("Expected NON-NULL 'tv.solrozo.components.database.DraftOpenType', but it was NULL.");
						}
						final String imUserId;
						if (cursor.isNull(columnImUserId)) {
							imUserId = null;
						} else {
							imUserId = cursor.getString(columnImUserId);
						}
						_result = new DraftEntity(tmpId, _workId, draftId, sameId, subjectId, _tmpState, logo, title, duration, updateTime, localTime, type, imUserId);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					cursor.close();
					roomQuery.release();
				}
			}
		}, c);

	}

	@Override
	public Object getByState(String state, Continuation c) {
		String query = "SELECT * FROM work WHERE state = ? ORDER BY localUpdateTime DESC";
		RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(query, 1);
		roomQuery.bindString(1, state);

		return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<DraftEntity>() {
			@Override
			@Nullable
			public DraftEntity call() throws Exception {
				Cursor cursor = DBUtil.query(database, roomQuery, false, null);
				try {
					int columnIdInt = CursorUtil.getColumnIndexOrThrow(cursor, "id");
					int columnWorkId = CursorUtil.getColumnIndexOrThrow(cursor, "workId");
					int columnDraftId = CursorUtil.getColumnIndexOrThrow(cursor, "draftId");
					int columnSameId = CursorUtil.getColumnIndexOrThrow(cursor, "sameId");
					int columnSubjectId = CursorUtil.getColumnIndexOrThrow(cursor, "subjectId");
					int columnState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
					int columnLogo = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
					int columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
					int columnDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
					int columnUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
					int columnLocalTime = CursorUtil.getColumnIndexOrThrow(cursor, "localUpdateTime");
					int columnType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
					int columnImUserId = CursorUtil.getColumnIndexOrThrow(cursor, "imUserId");
					DraftEntity _result;
					// Only the first row is mapped, so among several matches the newest by
					// localUpdateTime is returned.
					if (cursor.moveToFirst()) {
						final int tmpId;
						tmpId = cursor.getInt(columnIdInt);
						final String workId;
						workId = cursor.getString(columnWorkId);
						final Integer draftId;
						if (cursor.isNull(columnDraftId)) {
							draftId = null;
						} else {
							draftId = cursor.getInt(columnDraftId);
						}
						final Integer sameId;
						if (cursor.isNull(columnSameId)) {
							sameId = null;
						} else {
							sameId = cursor.getInt(columnSameId);
						}
						final Integer subjectId;
						if (cursor.isNull(columnSubjectId)) {
							subjectId = null;
						} else {
							subjectId = cursor.getInt(columnSubjectId);
						}
						final DraftState _tmpState;
						final String _tmp;
						if (cursor.isNull(columnState)) {
							_tmp = null;
						} else {
							_tmp = cursor.getString(columnState);
						}
						// A row matched by its state text can still throw here if that text does
						// not convert back to a DraftState.
						_tmpState = stringConverter.toState(_tmp);
						if (_tmpState == null) {
							throw new IllegalStateException("Expected NON-NULL 'tv.solrozo.components.database.DraftState', but it was NULL.");
						}
						final String logo;
						logo = cursor.getString(columnLogo);
						final String title;
						title = cursor.getString(columnTitle);
						final double duration;
						duration = cursor.getDouble(columnDuration);
						final Long updateTime;
						if (cursor.isNull(columnUpdateTime)) {
							updateTime = null;
						} else {
							updateTime = cursor.getLong(columnUpdateTime);
						}
						final Long _tmp_1;
						if (cursor.isNull(columnLocalTime)) {
							_tmp_1 = null;
						} else {
							_tmp_1 = cursor.getLong(columnLocalTime);
						}
						final Date localTime;
						localTime = stringConverter.toDate(_tmp_1);
						if (localTime == null) {
							throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
						}
						final Integer _tmp_2;
						if (cursor.isNull(columnType)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = cursor.getInt(columnType);
						}
						final DraftOpenType type;
						type = stringConverter.toOpenType(_tmp_2);
						if (type == null) {
							throw new IllegalStateException("Expected NON-NULL 'tv.solrozo.components.database.DraftOpenType', but it was NULL.");
						}
						final String imUserId;
						if (cursor.isNull(columnImUserId)) {
							imUserId = null;
						} else {
							imUserId = cursor.getString(columnImUserId);
						}
						_result = new DraftEntity(tmpId, workId, draftId, sameId, subjectId, _tmpState, logo, title, duration, updateTime, localTime, type, imUserId);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					cursor.close();
					// Released only after the cursor closes, since the cursor was produced from
					// this query.
					roomQuery.release();
				}
			}
		}, c);
	}

//VarArgs Insert All
	@Override
	public Object insert(final DraftEntity[] entities, Continuation<? super long[]> c) {
		// Inserts the array in one transaction and returns the new row ids in input order. With OR
		// ABORT, a conflict on any entity throws before success is marked, so the whole batch
		// rolls back and no partial set of rows is left.
		return CoroutinesRoom.execute(database, true, new Callable<long[]>() {
			@Override
			@NonNull
			public long[] call() throws Exception {
				database.beginTransaction();
				try {
					final long[] _result = insertAbortAdapter.insertAndReturnIdsArray(entities);
					database.setTransactionSuccessful();
					return _result;
				} finally {
					database.endTransaction();
				}
			}
		}, c);
	}

	@Override
	public Object insert(final List<? extends DraftEntity> entities, Continuation<? super long[]> c) {
		// List form of the batch insert, with the same all-or-nothing behaviour; an empty list
		// commits an empty transaction and returns an empty array.
		return CoroutinesRoom.execute(database, true, new Callable<long[]>() {
			@Override
			@NonNull
			public long[] call() throws Exception {
				database.beginTransaction();
				try {
					final long[] _result = insertAbortAdapter.insertAndReturnIdsArray(entities);
					database.setTransactionSuccessful();
					return _result;
				} finally {
					database.endTransaction();
				}
			}
		}, c);
	}

	@Override
	public Object insert(DraftEntity item, Continuation<? super Long> c) {
		return CoroutinesRoom.execute(database, true, new Callable<Long>() {
			@Override
			@NonNull
			public Long call() throws Exception {
				database.beginTransaction();
				try {
					final Long _result = insertAbortAdapter.insertAndReturnId(item);
					database.setTransactionSuccessful();
					return _result;
				} finally {
					database.endTransaction();
				}
			}
		}, c);
	}

//varargs Delete All
	@Override
	public Object delete(final DraftEntity[] entities, Continuation<? super Integer> c) {
		// Deletes each entity's row by id in one transaction and returns the total removed. For
		// example, three entities of which two exist give 2.
		return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
			@Override
			@NonNull
			public Integer call() throws Exception {
				database.beginTransaction();
				try {
					final int _total = deleteAdapter.handleMultiple(entities);
					database.setTransactionSuccessful();
					return _total;
				} finally {
					database.endTransaction();
				}
			}
		}, c);
	}

	@Override
	public Object delete(final List<? extends DraftEntity> entities, Continuation<? super Integer> c) {
		return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
			@Override
			@NonNull
			public Integer call() throws Exception {
				database.beginTransaction();
				try {
					final int _total = deleteAdapter.handleMultiple(entities);
					database.setTransactionSuccessful();
					return _total;
				} finally {
					database.endTransaction();
				}
			}
		}, c);
	}

//varargs Update All
	@Override
	public Object update(final DraftEntity[] entities, Continuation<? super Integer> c) {
		// Updates each entity's row by id in one transaction and returns the number of rows
		// changed; an entity with no matching id contributes 0.
		return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
			@Override
			@NonNull
			public Integer call() throws Exception {
				database.beginTransaction();
				try {
					final int _total = updateAdapter.handleMultiple(entities);
					database.setTransactionSuccessful();
					return _total;
				} finally {
					database.endTransaction();
				}
			}
		}, c);
	}

	@Override
	public Object update(final List<? extends DraftEntity> entities, Continuation<? super Integer> c) {
		return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
			@Override
			@NonNull
			public Integer call() throws Exception {
				database.beginTransaction();
				try {
					final int _total = updateAdapter.handleMultiple(entities);
					database.setTransactionSuccessful();
					return _total;
				} finally {
					database.endTransaction();
				}
			}
		}, c);
	}
}
