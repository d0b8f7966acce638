/*
 * Implements invitation persistence on a Room database, keeping sent invitations in
 * `delegateinvitation` and received ones in `receivedinvitation`. Each row is flat: the nested
 * person (or owner) and kit objects are spread over their own columns. The constructor builds two
 * insert adapters and two shared delete statements once, and the methods reuse them for the life
 * of the object. Writes run inside a database transaction, so a batch either commits whole or
 * rolls back. Reads map each cursor row into a new object graph, and an all-NULL group of columns
 * becomes a null person, owner or kit. The column order in each insert query must stay in step
 * with the bind indices, and the column names used by the reads must match the table schema.
 */
package sysdata.it.core.repository.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sysdata.it.core.repository.remote.model.InvitationDTO;
import sysdata.it.core.repository.remote.model.InvitationDTObase;
import sysdata.it.core.repository.remote.model.InvitationKitDTO;
import sysdata.it.core.repository.remote.model.Person;
import sysdata.it.core.repository.remote.model.ReceivedInvitationDTO;

/**
 * Each instance holds its database and the prepared helpers below; all of them are final and set
 * in the constructor, so no later setup call is needed before use.
 */
@SuppressWarnings("unchecked")
public final class DelegateDao_Impl implements DelegateDao {
  /**
   * Database shared by every operation; it opens the transactions and runs the read queries.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and handed out through acquire/release, so repeated table clears do not prepare
   * the SQL again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteInvitations;

  /**
   * Same reuse scheme, applied to the received-invitation table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteReceivedInvitations;

  /**
   * Turns an InvitationDTO into one `delegateinvitation` row through the createQuery and bind
   * methods below.
   */
  private final EntityInsertionAdapter<InvitationDTO> __insertionAdapterOfInvitationDTO;

  /**
   * Same role for ReceivedInvitationDTO, whose rows carry an extra leading timestamp column.
   */
  private final EntityInsertionAdapter<ReceivedInvitationDTO> __insertionAdapterOfReceivedInvitationDTO;

  public DelegateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInvitationDTO = new EntityInsertionAdapter<InvitationDTO>(__db) {
      @Override
      protected String createQuery() {
        // `nullif(?, 0)` stores NULL instead of a local id of 0; if `did` is an INTEGER PRIMARY
        // KEY, SQLite then assigns a fresh rowid, while a non-zero local id is kept as given. OR
        // ABORT makes a constraint clash throw, and because setTransactionSuccessful is then
        // skipped, insertInvitations rolls back the whole batch.
        return "INSERT OR ABORT INTO `delegateinvitation` (`did`,`id`,`status`,`firstName`,`pid`,`lastName`,`mail`,`photo`,`kitName`,`kitTspId`,`product`,`telematicId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InvitationDTO value) {
        // Index 1 feeds the nullif above. Bind positions are 1-based and follow the column list,
        // so adding a column means shifting every later index.
        stmt.bindLong(1, value.getLocalId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        // The status enum is stored as the string returned by toValue; a null result binds SQL
        // NULL.
        final String _tmp = InvitationDTObase.StatusEnum.toValue(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // The person is flattened into columns 4 to 8, and its id goes to `pid` so it does not
        // clash with the invitation's own `id` column.
        final Person _tmpPerson = value.getPerson();
        if (_tmpPerson != null) {
          if (_tmpPerson.getFirstName() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpPerson.getFirstName());
          }
          if (_tmpPerson.getId() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindLong(5, _tmpPerson.getId());
          }
          if (_tmpPerson.getLastName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpPerson.getLastName());
          }
          if (_tmpPerson.getMail() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpPerson.getMail());
          }
          if (_tmpPerson.getPhoto() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpPerson.getPhoto());
          }
        } else {
          // A missing person writes NULL into all five person columns; on read, that pattern
          // yields a null person again.
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
        // The kit fills columns 9 to 12, so the kit's product and telematic id are the values that
        // getByProductAndTelematicId filters on.
        final InvitationKitDTO _tmpKit = value.getKit();
        if (_tmpKit != null) {
          if (_tmpKit.getKitName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpKit.getKitName());
          }
          if (_tmpKit.getKitTspId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpKit.getKitTspId());
          }
          if (_tmpKit.getProduct() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpKit.getProduct());
          }
          if (_tmpKit.getTelematicId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpKit.getTelematicId());
          }
        } else {
          // With no kit, the four kit columns are NULL, which the readers map back to a null kit.
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    // Same layout as the sent-invitation adapter shifted by one, because the timestamp takes index
    // 1: the owner fills columns 5 to 9 and the kit fills 10 to 13.
    this.__insertionAdapterOfReceivedInvitationDTO = new EntityInsertionAdapter<ReceivedInvitationDTO>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `receivedinvitation` (`invitationTimestamp`,`did`,`id`,`status`,`firstName`,`pid`,`lastName`,`mail`,`photo`,`kitName`,`kitTspId`,`product`,`telematicId`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ReceivedInvitationDTO value) {
        // The timestamp is bound as a long with no null check.
        stmt.bindLong(1, value.getInvitationTimestamp());
        // Index 2 feeds `nullif(?, 0)`, so a local id of 0 is stored as NULL.
        stmt.bindLong(2, value.getLocalId());
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
        final String _tmp = InvitationDTObase.StatusEnum.toValue(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final Person _tmpOwner = value.getOwner();
        if (_tmpOwner != null) {
          if (_tmpOwner.getFirstName() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpOwner.getFirstName());
          }
          if (_tmpOwner.getId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindLong(6, _tmpOwner.getId());
          }
          if (_tmpOwner.getLastName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpOwner.getLastName());
          }
          if (_tmpOwner.getMail() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpOwner.getMail());
          }
          if (_tmpOwner.getPhoto() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpOwner.getPhoto());
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        final InvitationKitDTO _tmpKit = value.getKit();
        if (_tmpKit != null) {
          if (_tmpKit.getKitName() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpKit.getKitName());
          }
          if (_tmpKit.getKitTspId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpKit.getKitTspId());
          }
          if (_tmpKit.getProduct() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpKit.getProduct());
          }
          if (_tmpKit.getTelematicId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpKit.getTelematicId());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    // Clears every row of the table, since the statement has no WHERE clause.
    this.__preparedStmtOfDeleteInvitations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM delegateinvitation";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteReceivedInvitations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM receivedinvitation";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because the status enum is converted inline through toValue and
   * findByValue, so no type converter class is required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<InvitationDTO> getByProductAndTelematicId(String product, String telematicId) {
    final String _sql = "SELECT * FROM delegateinvitation WHERE product = ? AND telematicId = ?";
    // Borrows a pooled query with two argument slots; the finally block hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and `product = NULL` is never true in SQL, so passing null for
    // either value returns an empty list rather than the rows that have no kit.
    if (product == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product);
    }
    _argIndex = 2;
    if (telematicId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, telematicId);
    }
    // Room's guard against running this blocking query inside a suspending transaction; it throws
    // if that is the case.
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, so the loop below does not depend
      // on the table's column order; a missing column throws.
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      // `pid` holds the person's id, which is read into the person rather than the invitation.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfMail = CursorUtil.getColumnIndexOrThrow(_cursor, "mail");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfKitName = CursorUtil.getColumnIndexOrThrow(_cursor, "kitName");
      final int _cursorIndexOfKitTspId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitTspId");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfTelematicId = CursorUtil.getColumnIndexOrThrow(_cursor, "telematicId");
      // Sized from the row count so the list does not grow while it is filled.
      final List<InvitationDTO> _result = new ArrayList<InvitationDTO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InvitationDTO _item;
        final Person _tmpPerson;
        // A person is built only if at least one of its five columns is non-NULL. For example, a
        // row with only `mail` set gives a person whose other fields are null, while a person
        // stored with every field null comes back as null.
        final boolean _tmpPerson_isNull = _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfMail) && _cursor.isNull(_cursorIndexOfPhoto);
        if (_tmpPerson_isNull) {
          _tmpPerson = null;
        } else {
          _tmpPerson = new Person();
          final String _tmpFirstName;
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          _tmpPerson.setFirstName(_tmpFirstName);
          final Integer _tmpId;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId_1);
          }
          _tmpPerson.setId(_tmpId);
          final String _tmpLastName;
          if (_cursor.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          }
          _tmpPerson.setLastName(_tmpLastName);
          final String _tmpMail;
          if (_cursor.isNull(_cursorIndexOfMail)) {
            _tmpMail = null;
          } else {
            _tmpMail = _cursor.getString(_cursorIndexOfMail);
          }
          _tmpPerson.setMail(_tmpMail);
          final String _tmpPhoto;
          if (_cursor.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
          }
          _tmpPerson.setPhoto(_tmpPhoto);
        }
        final InvitationKitDTO _tmpKit;
        // Same rule for the kit across its four columns. Rows matched by this query have a
        // non-NULL product and telematic id, so their kit is never null here.
        final boolean _tmpKit_isNull = _cursor.isNull(_cursorIndexOfKitName) && _cursor.isNull(_cursorIndexOfKitTspId) && _cursor.isNull(_cursorIndexOfProduct) && _cursor.isNull(_cursorIndexOfTelematicId);
        if (_tmpKit_isNull) {
          _tmpKit = null;
        } else {
          _tmpKit = new InvitationKitDTO();
          final String _tmpKitName;
          if (_cursor.isNull(_cursorIndexOfKitName)) {
            _tmpKitName = null;
          } else {
            _tmpKitName = _cursor.getString(_cursorIndexOfKitName);
          }
          _tmpKit.setKitName(_tmpKitName);
          final String _tmpKitTspId;
          if (_cursor.isNull(_cursorIndexOfKitTspId)) {
            _tmpKitTspId = null;
          } else {
            _tmpKitTspId = _cursor.getString(_cursorIndexOfKitTspId);
          }
          _tmpKit.setKitTspId(_tmpKitTspId);
          final String _tmpProduct;
          if (_cursor.isNull(_cursorIndexOfProduct)) {
            _tmpProduct = null;
          } else {
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
          }
          _tmpKit.setProduct(_tmpProduct);
          final String _tmpTelematicId;
          if (_cursor.isNull(_cursorIndexOfTelematicId)) {
            _tmpTelematicId = null;
          } else {
            _tmpTelematicId = _cursor.getString(_cursorIndexOfTelematicId);
          }
          _tmpKit.setTelematicId(_tmpTelematicId);
        }
        _item = new InvitationDTO();
        final int _tmpLocalId;
        // `did` is read as a plain int with no NULL check.
        _tmpLocalId = _cursor.getInt(_cursorIndexOfDid);
        _item.setLocalId(_tmpLocalId);
        final Integer _tmpId_1;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId_1);
        final InvitationDTObase.StatusEnum _tmpStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        // The stored string, or null, is mapped back to the enum by findByValue; how unknown or
        // null text is handled depends on that method.
        _tmpStatus = InvitationDTObase.StatusEnum.findByValue(_tmp);
        _item.setStatus(_tmpStatus);
        _item.setPerson(_tmpPerson);
        _item.setKit(_tmpKit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertInvitations(InvitationDTO... invitations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInvitationDTO.insert(invitations);
      // Marks the transaction for commit; without this call, endTransaction would roll everything
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<InvitationDTO> getAllInvitations() {
    final String _sql = "SELECT * FROM delegateinvitation";
    // Zero argument slots, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfMail = CursorUtil.getColumnIndexOrThrow(_cursor, "mail");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfKitName = CursorUtil.getColumnIndexOrThrow(_cursor, "kitName");
      final int _cursorIndexOfKitTspId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitTspId");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfTelematicId = CursorUtil.getColumnIndexOrThrow(_cursor, "telematicId");
      final List<InvitationDTO> _result = new ArrayList<InvitationDTO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InvitationDTO _item;
        final Person _tmpPerson;
        // For example, a row with firstName and pid set and the other person columns NULL gives a
        // person with just those two fields filled.
        final boolean _tmpPerson_isNull = _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfMail) && _cursor.isNull(_cursorIndexOfPhoto);
        if (_tmpPerson_isNull) {
          _tmpPerson = null;
        } else {
          _tmpPerson = new Person();
          final String _tmpFirstName;
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          _tmpPerson.setFirstName(_tmpFirstName);
          final Integer _tmpId;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId_1);
          }
          _tmpPerson.setId(_tmpId);
          final String _tmpLastName;
          if (_cursor.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          }
          _tmpPerson.setLastName(_tmpLastName);
          final String _tmpMail;
          if (_cursor.isNull(_cursorIndexOfMail)) {
            _tmpMail = null;
          } else {
            _tmpMail = _cursor.getString(_cursorIndexOfMail);
          }
          _tmpPerson.setMail(_tmpMail);
          final String _tmpPhoto;
          if (_cursor.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
          }
          _tmpPerson.setPhoto(_tmpPhoto);
        }
        final InvitationKitDTO _tmpKit;
        final boolean _tmpKit_isNull = _cursor.isNull(_cursorIndexOfKitName) && _cursor.isNull(_cursorIndexOfKitTspId) && _cursor.isNull(_cursorIndexOfProduct) && _cursor.isNull(_cursorIndexOfTelematicId);
        if (_tmpKit_isNull) {
          _tmpKit = null;
        } else {
          _tmpKit = new InvitationKitDTO();
          final String _tmpKitName;
          if (_cursor.isNull(_cursorIndexOfKitName)) {
            _tmpKitName = null;
          } else {
            _tmpKitName = _cursor.getString(_cursorIndexOfKitName);
          }
          _tmpKit.setKitName(_tmpKitName);
          final String _tmpKitTspId;
          if (_cursor.isNull(_cursorIndexOfKitTspId)) {
            _tmpKitTspId = null;
          } else {
            _tmpKitTspId = _cursor.getString(_cursorIndexOfKitTspId);
          }
          _tmpKit.setKitTspId(_tmpKitTspId);
          final String _tmpProduct;
          if (_cursor.isNull(_cursorIndexOfProduct)) {
            _tmpProduct = null;
          } else {
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
          }
          _tmpKit.setProduct(_tmpProduct);
          final String _tmpTelematicId;
          if (_cursor.isNull(_cursorIndexOfTelematicId)) {
            _tmpTelematicId = null;
          } else {
            _tmpTelematicId = _cursor.getString(_cursorIndexOfTelematicId);
          }
          _tmpKit.setTelematicId(_tmpTelematicId);
        }
        _item = new InvitationDTO();
        final int _tmpLocalId;
        // As in the filtered read, `did` becomes the local id with no NULL check.
        _tmpLocalId = _cursor.getInt(_cursorIndexOfDid);
        _item.setLocalId(_tmpLocalId);
        final Integer _tmpId_1;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId_1);
        final InvitationDTObase.StatusEnum _tmpStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        _tmpStatus = InvitationDTObase.StatusEnum.findByValue(_tmp);
        _item.setStatus(_tmpStatus);
        _item.setPerson(_tmpPerson);
        _item.setKit(_tmpKit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteReceivedInvitations() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it goes back for reuse whether the delete commits or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReceivedInvitations.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteReceivedInvitations.release(_stmt);
    }
  }

  @Override
  public void insertReceivedInvitations(ReceivedInvitationDTO... invitations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReceivedInvitationDTO.insert(invitations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteInvitations() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvitations.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteInvitations.release(_stmt);
    }
  }

  @Override
  public List<ReceivedInvitationDTO> getAllReceivedInvitations() {
    final String _sql = "SELECT * FROM receivedinvitation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The timestamp column is looked up first, matching its position at the front of the insert.
      final int _cursorIndexOfInvitationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "invitationTimestamp");
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfMail = CursorUtil.getColumnIndexOrThrow(_cursor, "mail");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfKitName = CursorUtil.getColumnIndexOrThrow(_cursor, "kitName");
      final int _cursorIndexOfKitTspId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitTspId");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfTelematicId = CursorUtil.getColumnIndexOrThrow(_cursor, "telematicId");
      final List<ReceivedInvitationDTO> _result = new ArrayList<ReceivedInvitationDTO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReceivedInvitationDTO _item;
        final Person _tmpOwner;
        final boolean _tmpOwner_isNull = _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfMail) && _cursor.isNull(_cursorIndexOfPhoto);
        if (_tmpOwner_isNull) {
          _tmpOwner = null;
        } else {
          _tmpOwner = new Person();
          final String _tmpFirstName;
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          _tmpOwner.setFirstName(_tmpFirstName);
          final Integer _tmpId;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId_1);
          }
          _tmpOwner.setId(_tmpId);
          final String _tmpLastName;
          if (_cursor.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          }
          _tmpOwner.setLastName(_tmpLastName);
          final String _tmpMail;
          if (_cursor.isNull(_cursorIndexOfMail)) {
            _tmpMail = null;
          } else {
            _tmpMail = _cursor.getString(_cursorIndexOfMail);
          }
          _tmpOwner.setMail(_tmpMail);
          final String _tmpPhoto;
          if (_cursor.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
          }
          _tmpOwner.setPhoto(_tmpPhoto);
        }
        final InvitationKitDTO _tmpKit;
        final boolean _tmpKit_isNull = _cursor.isNull(_cursorIndexOfKitName) && _cursor.isNull(_cursorIndexOfKitTspId) && _cursor.isNull(_cursorIndexOfProduct) && _cursor.isNull(_cursorIndexOfTelematicId);
        if (_tmpKit_isNull) {
          _tmpKit = null;
        } else {
          _tmpKit = new InvitationKitDTO();
          final String _tmpKitName;
          if (_cursor.isNull(_cursorIndexOfKitName)) {
            _tmpKitName = null;
          } else {
            _tmpKitName = _cursor.getString(_cursorIndexOfKitName);
          }
          _tmpKit.setKitName(_tmpKitName);
          final String _tmpKitTspId;
          if (_cursor.isNull(_cursorIndexOfKitTspId)) {
            _tmpKitTspId = null;
          } else {
            _tmpKitTspId = _cursor.getString(_cursorIndexOfKitTspId);
          }
          _tmpKit.setKitTspId(_tmpKitTspId);
          final String _tmpProduct;
          if (_cursor.isNull(_cursorIndexOfProduct)) {
            _tmpProduct = null;
          } else {
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
          }
          _tmpKit.setProduct(_tmpProduct);
          final String _tmpTelematicId;
          if (_cursor.isNull(_cursorIndexOfTelematicId)) {
            _tmpTelematicId = null;
          } else {
            _tmpTelematicId = _cursor.getString(_cursorIndexOfTelematicId);
          }
          _tmpKit.setTelematicId(_tmpTelematicId);
        }
        _item = new ReceivedInvitationDTO();
        final long _tmpInvitationTimestamp;
        // Read as a long with no NULL check.
        _tmpInvitationTimestamp = _cursor.getLong(_cursorIndexOfInvitationTimestamp);
        _item.setInvitationTimestamp(_tmpInvitationTimestamp);
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfDid);
        _item.setLocalId(_tmpLocalId);
        final Integer _tmpId_1;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId_1);
        final InvitationDTObase.StatusEnum _tmpStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        _tmpStatus = InvitationDTObase.StatusEnum.findByValue(_tmp);
        _item.setStatus(_tmpStatus);
        // The person built from the row is stored as the owner.
        _item.setOwner(_tmpOwner);
        _item.setKit(_tmpKit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Runs whether or not mapping succeeds, returning the query to Room's pool.
      _statement.release();
    }
  }
}
