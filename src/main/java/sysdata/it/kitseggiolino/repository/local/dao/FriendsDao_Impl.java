/*
 * Room code for the friend table. insert binds a FriendDb into a reusable INSERT statement, getAll
 * maps each row back through the same column pairing, and deleteAll empties the table with a
 * shared DELETE. Each write runs in its own transaction, and all three methods refuse to run
 * inside a suspending transaction.
 */
package sysdata.it.kitseggiolino.repository.local.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import sysdata.it.kitseggiolino.repository.local.model.FriendDb;

/**
 * Room implementation of FriendsDao on the friend table. FriendDb fields map to the columns
 * FriendsRepo reads them from: id to vid, lastUpdate to id, name to lastName, email to firstName,
 * phoneNumber to phone.
 */
public final class FriendsDao_Impl implements FriendsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FriendDb> __insertionAdapterOfFriendDb;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FriendsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles its statement once and rebinds it for each FriendDb inserted.
    this.__insertionAdapterOfFriendDb = new EntityInsertionAdapter<FriendDb>(__db) {
      @Override
      protected String createQuery() {
        // A vid of 0 is stored as NULL, so the database assigns the key.
        return "INSERT OR ABORT INTO `friend` (`vid`,`id`,`lastName`,`firstName`,`phone`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FriendDb value) {
        // Bind positions must follow the column list in createQuery: position 1 is vid, position 2
        // is id, and so on.
        stmt.bindLong(1, value.getId());
        // lastUpdate is a long and goes into the id column.
        stmt.bindLong(2, value.getLastUpdate());
        // A null text field is bound as SQL NULL, and getAll turns NULL back into null.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhoneNumber());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM friend";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<FriendDb> getAll() {
    final String _sql = "SELECT * FROM friend";
    // The query takes zero bind arguments; the pooled query object is released in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, and a missing column throws
      // rather than reading the wrong data.
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      // The list is sized to the row count, so an empty table gives an empty list, never null.
      final List<FriendDb> _result = new ArrayList<FriendDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FriendDb _item = new FriendDb();
        _item.setId(_cursor.getInt(_cursorIndexOfVid));
        _item.setLastUpdate(_cursor.getLong(_cursorIndexOfId));
        _item.setName(_cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName));
        _item.setEmail(_cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName));
        _item.setPhoneNumber(_cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(FriendDb friend) {
    this.__db.assertNotSuspendingTransaction();
    // A failing insert, such as a conflict under INSERT OR ABORT, throws before
    // setTransactionSuccessful. endTransaction then rolls it back, and the exception reaches the
    // caller.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfFriendDb.insert(friend);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Same pattern as clearing the event table: one shared DELETE statement inside a transaction,
    // released in the outer finally.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
