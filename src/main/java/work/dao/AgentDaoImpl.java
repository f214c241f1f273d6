/*
 * Room-style AgentDao for the `agent` table. Each public method hands a Callable to
 * CoroutinesRoom.execute, which opens a database transaction and calls one of the adapters built
 * in the constructor. It marks the transaction successful only after that call returns, and always
 * ends it in finally. Inserts use the ABORT adapter, updates the UPDATE OR REPLACE adapter and
 * deletes the id-keyed delete adapter. All of them share __db as the owner of their statements and
 * transactions.
 */
package work.dao;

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

import tv.solrozo.components.database.DraftDaoHolder;

public final class AgentDaoImpl implements AgentDao {
  /**
   * Database that owns every adapter and statement below and supplies the transaction for each
   * method.
   */
  public final RoomDatabase __db;

  /**
   * All three insert overloads use this adapter. Its INSERT OR ABORT matches BaseDao's ABORT
   * strategy, so a conflicting row makes the insert throw.
   */
  public final EntityInsertionAdapter<DraftDaoHolder> __insertAdapterOfDraftDaoHolder;

  public final EntityInsertionAdapter<DraftDaoHolder> __insertionAdapterOfDraftDaoHolder_1;

  public final Converters __converters = new Converters();

  public final EntityDeletionOrUpdateAdapter<DraftDaoHolder> __deletionAdapterOfDraftDaoHolder;

  public final EntityDeletionOrUpdateAdapter<DraftDaoHolder> __updateAdapterOfDraftDaoHolder;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AgentDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDraftDaoHolder = new EntityInsertionAdapter<DraftDaoHolder>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL. SQLite then generates a key instead, provided id
        // is an INTEGER PRIMARY KEY.
        return "INSERT OR ABORT INTO `agent` (`id`,`userId`,`imUserId`,`nickname`,`faceURL`,`speakId`,`page`,`localUpdateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final DraftDaoHolder entity) {
        androidx.compose.foundation.gestures.a_2.a(entity);
        // Binding always fails with a NullPointerException.
        throw null;
      }
    };
    this.__insertionAdapterOfDraftDaoHolder_1 = new EntityInsertionAdapter<DraftDaoHolder>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `agent` (`id`,`userId`,`imUserId`,`nickname`,`faceURL`,`speakId`,`page`,`localUpdateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final DraftDaoHolder entity) {
        androidx.compose.foundation.gestures.a_2.a(entity);
        // Binding always fails with a NullPointerException.
        throw null;
      }
    };
    this.__deletionAdapterOfDraftDaoHolder = new EntityDeletionOrUpdateAdapter<DraftDaoHolder>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows are matched on `id` alone, so the entity's other fields play no part in which row
        // is deleted.
        return "DELETE FROM `agent` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final DraftDaoHolder entity) {
        androidx.compose.foundation.gestures.a_2.a(entity);
        // Binding always fails with a NullPointerException.
        throw null;
      }
    };
    this.__updateAdapterOfDraftDaoHolder = new EntityDeletionOrUpdateAdapter<DraftDaoHolder>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The trailing `id` = ? is the key, so the statement takes nine parameters: eight new
        // column values, then the id of the row to change. OR REPLACE lets the update overwrite a
        // row it would collide with on a unique constraint.
        return "UPDATE OR REPLACE `agent` SET `id` = ?,`userId` = ?,`imUserId` = ?,`nickname` = ?,`faceURL` = ?,`speakId` = ?,`page` = ?,`localUpdateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final DraftDaoHolder entity) {
        androidx.compose.foundation.gestures.a_2.a(entity);
        // Binding always fails with a NullPointerException.
        throw null;
      }
    };
    // SharedSQLiteStatement reuses one compiled statement across acquisitions. This one has no
    // WHERE clause, so it removes every row of `agent`.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM agent";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final DraftDaoHolder entity, final Continuation<? super Long> continuation) {
    // This call runs synchronously on the caller's thread before any database work is scheduled;
    // the array and list overloads make no such call.
    androidx.compose.foundation.gestures.a_2.a(entity);
    // The true argument tells CoroutinesRoom that the callable runs in a transaction. The
    // callable's result, or its exception, reaches the suspended caller through continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only when the insert returns normally. If it throws,
        // endTransaction in finally rolls everything back and the exception propagates.
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the new row ID; under ABORT a conflict throws instead of
          // returning.
          final Long _result = __insertAdapterOfDraftDaoHolder.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final DraftDaoHolder[] entities,
      final Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // This returns one row ID per element, in input order. The whole batch shares one
          // transaction, so if the second of three entities conflicts, the first is rolled back
          // too and none are stored.
          final long[] _result = __insertAdapterOfDraftDaoHolder.insertAndReturnIdsArray(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends DraftDaoHolder> entities,
      final Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Same as the array overload, with IDs in the list's iteration order.
          final long[] _result = __insertAdapterOfDraftDaoHolder.insertAndReturnIdsArray(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final DraftDaoHolder[] entities, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the update once per entity and adds up the rows changed. Three
          // entities where one id has no row give 2.
          final int _total = __updateAdapterOfDraftDaoHolder.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends DraftDaoHolder> entities,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Same summing as the array overload, in the list's iteration order.
          final int _total = __updateAdapterOfDraftDaoHolder.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final DraftDaoHolder[] entities, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // This adds up the rows removed per entity, so an entity whose id is already gone adds 0
          // to the total.
          final int _total = __deletionAdapterOfDraftDaoHolder.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends DraftDaoHolder> entities,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Same as the array overload; the count covers only rows that actually existed.
          final int _total = __deletionAdapterOfDraftDaoHolder.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns the shared immutable empty list from Collections, so callers cannot add to it.
   */
  @NonNull
  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }
}
