/*
 * Empties the local event table in one transaction, reusing a single compiled DELETE statement
 * shared through Room's SharedSQLiteStatement.
 */
package sysdata.it.kitseggiolino.repository.local.dao;

import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room implementation of EventDao on the event table.
 */
public final class EventDao_Impl implements EventDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    try {
      // The transaction commits only if the delete returns without throwing; otherwise
      // endTransaction rolls it back.
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally returns the shared statement even when beginTransaction
      // itself throws.
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
