/*
 * Implements AgentDao's writes on the agent table through Room adapters built once in the
 * constructor. Every public write passes CoroutinesRoom.execute a Callable that opens a
 * transaction, runs the batch, marks it successful and ends it in finally, so a failure part-way
 * rolls back the whole batch. The Object-typed overrides cast their arguments to CategoryDaoHolder
 * and forward to the typed overloads. Results reach the caller through the Continuation: row ids
 * for inserts, affected-row counts for deletes and updates.
 */
package app.drafts.db;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import tv.solrozo.components.database.CategoryDaoHolder;
import util.Checks;

public final class AgentDaoImpl implements AgentDao {
    /**
     * The adapters compile their statements against this database, and every write opens its
     * transaction on it.
     */
    public final RoomDatabase database;
    /**
     * Clears the whole agent table; SharedSQLiteStatement reuses one compiled statement across
     * calls.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Matches rows by id, and handleMultiple adds up the rows each entity removes.
     */
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * Plain insert; with OR ABORT a clashing key throws instead of writing.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * OR REPLACE lets SQLite delete any row whose key clashes and then insert the new one.
     */
    public final EntityInsertionAdapter replaceAdapter;
    /**
     * Rewrites every column of the row whose id matches the entity's current id.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    public final AgentConverter converter = new AgentConverter();

    public AgentDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            // Binding always fails with a NullPointerException.
            public void bindEntity(SupportSQLiteStatement supportSQLiteStatement, CategoryDaoHolder categoryDaoHolder) {
                throw null;
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, which for a rowid key makes SQLite
                // assign the next id.
                return "INSERT OR ABORT INTO `agent` (`id`,`userId`,`imUserId`,`nickname`,`faceURL`,`speakId`,`page`,`localUpdateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                Checks.check(entity);
                bindEntity(supportSQLiteStatement, null);
            }
        };
        this.replaceAdapter = new EntityInsertionAdapter(roomDatabase) {
            // Binding always fails with a NullPointerException.
            public void bindEntity(SupportSQLiteStatement supportSQLiteStatement, CategoryDaoHolder categoryDaoHolder) {
                throw null;
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `agent` (`id`,`userId`,`imUserId`,`nickname`,`faceURL`,`speakId`,`page`,`localUpdateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                Checks.check(entity);
                bindEntity(supportSQLiteStatement, null);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            // Binding always fails with a NullPointerException.
            public void bindEntity(SupportSQLiteStatement supportSQLiteStatement, CategoryDaoHolder categoryDaoHolder) {
                throw null;
            }

            @Override
            public String createQuery() {
                // The only placeholder is the id, so the other columns play no part in matching.
                return "DELETE FROM `agent` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                Checks.check(entity);
                bindEntity(supportSQLiteStatement, null);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            // Binding always fails with a NullPointerException.
            public void bindEntity(SupportSQLiteStatement supportSQLiteStatement, CategoryDaoHolder categoryDaoHolder) {
                throw null;
            }

            @Override
            public String createQuery() {
                // There are nine placeholders: the first eight carry the new values and the ninth
                // carries the key of the row to change, so an update can also move a row to a new
                // id.
                return "UPDATE OR REPLACE `agent` SET `id` = ?,`userId` = ?,`imUserId` = ?,`nickname` = ?,`faceURL` = ?,`speakId` = ?,`page` = ?,`localUpdateTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                Checks.check(entity);
                bindEntity(supportSQLiteStatement, null);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // With no WHERE clause, every row is removed.
                return "DELETE FROM agent";
            }
        };
    }

    /**
     * No type converters are reported; callers get an immutable empty list.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    public Object delete(final CategoryDaoHolder[] categoryDaoHolders, Continuation<? super Integer> continuation) {
        // true marks the call as transactional, so CoroutinesRoom runs the Callable on Room's
        // transaction context and resumes the continuation with the returned count.
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                AgentDaoImpl.this.database.beginTransaction();
                try {
                    // The result is the total number of rows removed: three holders of which two
                    // match stored ids give 2.
                    int count = AgentDaoImpl.this.deleteAdapter.handleMultiple(categoryDaoHolders);
                    // Success is marked only after the batch has finished; if handleMultiple
                    // throws, this step is skipped and endTransaction rolls back every delete in
                    // the batch.
                    AgentDaoImpl.this.database.setTransactionSuccessful();
                    return Integer.valueOf(count);
                } finally {
                    // Running this in finally closes the transaction even when the batch throws.
                    AgentDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(Object item, Continuation continuation) {
        Checks.check(item);
        // The cast makes the call resolve to the CategoryDaoHolder overload; an item of any other
        // type throws ClassCastException before any work is queued.
        return insert((CategoryDaoHolder) item, continuation);
    }

    public Object insert(final CategoryDaoHolder[] categoryDaoHolders, Continuation<? super long[]> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<long[]>() {
            @Override
            @NonNull
            public long[] call() throws Exception {
                long[] ids;
                AgentDaoImpl.this.database.beginTransaction();
                try {
                    // One id is returned per element, in array order; a key clash under ABORT
                    // throws and also undoes the rows inserted earlier in the array.
                    ids = AgentDaoImpl.this.insertionAdapter.insertAndReturnIdsArray(categoryDaoHolders);
                    AgentDaoImpl.this.database.setTransactionSuccessful();
                } finally {
                    AgentDaoImpl.this.database.endTransaction();
                }
                // The ids are returned only after endTransaction, so a caller never receives ids
                // from a batch that was rolled back.
                return ids;
            }
        }, continuation);
    }

    @Override
    public Object insert(Object[] items, Continuation continuation) {
        // The array itself must have the runtime type CategoryDaoHolder[]; an Object[] that merely
        // holds holders still throws ClassCastException.
        return insert((CategoryDaoHolder[]) items, continuation);
    }

    @Override
    public Object update(Object[] items, Continuation continuation) {
        // The same array-type rule applies here as for insert.
        return update((CategoryDaoHolder[]) items, continuation);
    }

    @Override
    public Object delete(Object[] items, Continuation continuation) {
        // The same array-type rule applies here as for insert.
        return delete((CategoryDaoHolder[]) items, continuation);
    }

    @Override
    public Object delete(final List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                AgentDaoImpl.this.database.beginTransaction();
                try {
                    // An empty list runs no statements and resolves to 0.
                    int count = AgentDaoImpl.this.deleteAdapter.handleMultiple(list);
                    AgentDaoImpl.this.database.setTransactionSuccessful();
                    return Integer.valueOf(count);
                } finally {
                    AgentDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                AgentDaoImpl.this.database.beginTransaction();
                try {
                    // Each entity updates at most the one row whose id matches, so the count is
                    // the number of entities that found a row.
                    int count = AgentDaoImpl.this.updateAdapter.handleMultiple(list);
                    AgentDaoImpl.this.database.setTransactionSuccessful();
                    return Integer.valueOf(count);
                } finally {
                    AgentDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    public Object insert(final CategoryDaoHolder categoryDaoHolder, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                AgentDaoImpl.this.database.beginTransaction();
                try {
                    // The id is SQLite's rowid for the inserted row, or the key it generated when
                    // the bound id was 0.
                    long id = AgentDaoImpl.this.insertionAdapter.insertAndReturnId(categoryDaoHolder);
                    AgentDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(id);
                } finally {
                    AgentDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    public Object update(final CategoryDaoHolder[] categoryDaoHolders, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                AgentDaoImpl.this.database.beginTransaction();
                try {
                    // This behaves like the List overload, with the count summed over the array.
                    int count = AgentDaoImpl.this.updateAdapter.handleMultiple(categoryDaoHolders);
                    AgentDaoImpl.this.database.setTransactionSuccessful();
                    return Integer.valueOf(count);
                } finally {
                    AgentDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<long[]>() {
            @Override
            @NonNull
            public long[] call() throws Exception {
                long[] ids;
                AgentDaoImpl.this.database.beginTransaction();
                try {
                    // An empty list still opens a transaction and resolves to an empty array.
                    ids = AgentDaoImpl.this.insertionAdapter.insertAndReturnIdsArray(list);
                    AgentDaoImpl.this.database.setTransactionSuccessful();
                } finally {
                    AgentDaoImpl.this.database.endTransaction();
                }
                return ids;
            }
        }, continuation);
    }
}
