/*
 * Maps SeatKit objects to and from rows of the seatkit SQLite table through Room. The constructor
 * builds one insert adapter, one delete adapter and three reusable SQL statements, all on the same
 * database. The write methods run inside transactions that commit only when
 * setTransactionSuccessful is reached before endTransaction. Each reader turns a cursor into
 * SeatKit objects the same way: it resolves column indexes once, rebuilds the nested Owner,
 * IotFirmware and ServiceType objects from their flattened columns, and then fills the kit itself.
 * Reads run on the calling thread, except observeAllSeatKits, whose query Room reruns when the
 * seatkit table changes.
 */
package sysdata.it.kitseggiolino.repository.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import sysdata.it.core.repository.remote.model.Owner;
import sysdata.it.kitseggiolino.repository.remote.model.IotFirmware;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKit;
import sysdata.it.kitseggiolino.repository.remote.model.ServiceType;

/**
 * Concrete SeatKitDao whose queries are answered with the SQL written below. All fields are final
 * and set once in the constructor. Besides the database handle, they hold only reusable
 * statements, so no call leaves per-request state behind in the instance.
 */
@SuppressWarnings("unchecked")
public final class SeatKitDao_Impl extends SeatKitDao{

    /**
     * Every adapter and statement below is built on this handle, so their writes share its
     * transactions. The methods also begin and end transactions on it directly.
     */
    private final RoomDatabase db;
    /**
     * Binds all nineteen columns of one kit to the INSERT built below. insertAll hands it the
     * whole array, and it runs the same statement once per kit.
     */
    private final EntityInsertionAdapter<SeatKit> __insertionAdapterOfSeatKit;

    /**
     * Removes a row by its kid value alone. bind() reads only getKitIndex(), so every other field
     * of the passed kit is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<SeatKit> __deletionAdapterOfSeatKit;

    /**
     * Empties the table in one statement. deleteAll borrows it and must give it back with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Overwrites both cloudplug blobs on every row whose telematicIdentifier matches. An
     * identifier shared by several rows updates all of them.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateByIdAndName;

    /**
     * Sets currentVersion on rows whose kid matches. updateByIdAndName borrows this statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateVersion;

    /**
     * No SQL runs here. Each adapter and statement only supplies its query text, which Room
     * compiles when the statement is first acquired.
     */
    public SeatKitDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfSeatKit = new EntityInsertionAdapter<SeatKit>(__db) {



            @Override
            protected String createQuery() {
                // The column list fixes the bind indexes used in bind(): kid is 1 and
                // expirationDate is 19, so adding a column means renumbering both places together.
                // nullif(?, 0) sends NULL instead of 0 for kid, so an index of 0 binds NULL while
                // 5 binds 5. INSERT OR ABORT makes a constraint conflict throw and undo only that
                // statement.
                return "INSERT OR ABORT INTO `seatkit` (`kid`,`kitName`,`telematicIdentifier`,`unreadNotifications`,`seatCode`,`creationDate`,`kitType`,`cloudplug_plugId`,`cloudplug_authPass`,`friendsNumber`,`firstName`,`id`,`lastName`,`vat`,`currentVersion`,`lastVersion`,`lastUpdate`,`type`,`expirationDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, SeatKit value) {
                // The kit index is a primitive and is always bound. The SQL then turns 0 into
                // NULL, as described on the query.
                stmt.bindLong(1, value.getKitIndex());
                // Null text values are bound as SQL NULL explicitly, because the framework
                // statement rejects a null string in bindString.
                if (value.getKitName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKitName());
                }
                if (value.getTelematicIdentifier() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTelematicIdentifier());
                }
                // getUnreadNotifications returns a boxed value. Checking for null first avoids an
                // unboxing NullPointerException inside bindLong and stores NULL instead.
                if (value.getUnreadNotifications() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getUnreadNotifications());
                }
                if (value.getSeatCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSeatCode());
                }
                // The creation date is boxed as well. It is stored as an integer, so whatever unit
                // the caller uses is kept unchanged.
                if (value.getCreationDate() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getCreationDate());
                }
                if (value.getKitType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getKitType());
                }
                // Both cloudplug values are raw byte arrays stored as blobs. The readers get them
                // back with getBlob, byte for byte.
                if (value.getPlugId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindBlob(8, value.getPlugId());
                }
                if (value.getAuthPass() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindBlob(9, value.getAuthPass());
                }
                // Column 10, friendsNumber, receives getLocalVersion(). The value is a primitive,
                // so this column is never written as NULL here.
                stmt.bindLong(10, value.getLocalVersion());

                // Owner is flattened into columns 11 to 14. A null owner writes NULL into all
                // four. The readers turn an all-NULL group back into a null Owner, so an Owner
                // whose four fields are all null is stored like a missing one and reads back as
                // null.
                final Owner _ownerData = value.getOwner();
                if (_ownerData != null) {
                    if (_ownerData.getFirstName() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _ownerData.getFirstName());
                    }
                    // The owner id is boxed, so a null id becomes NULL rather than failing to
                    // unbox.
                    if (_ownerData.getId() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindLong(12, _ownerData.getId());
                    }
                    if (_ownerData.getLastName() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _ownerData.getLastName());
                    }
                    if (_ownerData.getVat() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _ownerData.getVat());
                    }
                } else {
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                }

                // The firmware data fills columns 15 to 17 under the same rule. A null
                // IotFirmware, or one with all three versions null, reads back as null.
                final IotFirmware _iotFirmwareData = value.getIotFirmware();
                if (_iotFirmwareData != null) {
                    if (_iotFirmwareData.getCurrentVersion() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _iotFirmwareData.getCurrentVersion());
                    }
                    if (_iotFirmwareData.getLastVersion() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _iotFirmwareData.getLastVersion());
                    }
                    if (_iotFirmwareData.getLastUpdate() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _iotFirmwareData.getLastUpdate());
                    }
                } else {
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                }

                // The service type fills columns 18 and 19. Its expiration date is a primitive
                // long, so any non-null ServiceType writes a non-NULL column 19. Because of that,
                // it always comes back non-null, even when its type is null.
                final ServiceType _serviceTypeData = value.getServiceType();
                if (_serviceTypeData != null) {
                    if (_serviceTypeData.getType() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _serviceTypeData.getType());
                    }
                    // The expiration date is bound as a plain long. For example, 0 is stored as 0,
                    // not as NULL.
                    stmt.bindLong(19, _serviceTypeData.getExpirationDate());
                } else {
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                }
            }
        };
        // Matches rows on kid only. A kit whose index is not in the table deletes nothing and does
        // not throw.
        this.__deletionAdapterOfSeatKit = new EntityDeletionOrUpdateAdapter<SeatKit>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `seatkit` WHERE `kid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, SeatKit value) {
                stmt.bindLong(1, value.getKitIndex());
            }
        };
        // No WHERE clause, so every row goes, whatever its contents.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM seatkit";
                return _query;
            }
        };
        // The placeholders are, in order, plug id, auth pass and the telematic identifier to
        // match.
        this.__preparedStmtOfUpdateByIdAndName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE seatkit SET cloudplug_plugId = ?, cloudplug_authPass = ? WHERE telematicIdentifier = ?";
                return _query;
            }
        };
        // The placeholders are, in order, the new currentVersion value and the kid to match.
        this.__preparedStmtOfUpdateVersion = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE seatkit SET currentVersion = ? WHERE kid = ?";
                return _query;
            }
        };
    }

    /**
     * Reports that this DAO needs no type converters. Every column is bound and read directly as a
     * long, text or blob.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * All kits go in one transaction. If any insert aborts, endTransaction runs without the
     * success mark and rolls back the rows already written by this call. For example, if the
     * second of three kits conflicts, none of the three is stored. An empty array commits nothing.
     */
    @Override
    public void insertAll(final SeatKit... kits) {
        // Room's guard that this blocking call is not made from inside a suspending,
        // coroutine-based transaction on this database.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Reuses one compiled statement for every kit in the array, rebinding all nineteen
            // columns each time.
            this.__insertionAdapterOfSeatKit.insert(kits);
            // Must stay the last step in the try. Anything that throws before it leaves the
            // transaction unmarked, so it is rolled back.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Runs the inherited replaceAll inside one transaction. Any transactions it opens on this
     * database nest inside this one, so the whole call commits together or, if it throws, is
     * rolled back as a unit.
     */
    @Override
    public void replaceAll(final SeatKit... seats) {
        this.db.beginTransaction();
        try {
            SeatKitDao_Impl.super.replaceAll(seats);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Deletes every row in its own transaction. On an empty table it removes nothing and still
     * commits.
     */
    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement. The outer finally releases it even when the
        // transaction fails, so the next caller is not forced to compile a new one.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        try {
            this.db.beginTransaction();
            try {
                // The deleted-row count is returned by executeUpdateDelete but not passed on,
                // since this method returns void.
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns the number of rows the UPDATE changed, which is 0 when no row matches. The count is
     * read inside the transaction and returned after it commits.
     */
    @Override
    public int updateByIdAndName(final int kitId, final String telematicId) {
        this.db.assertNotSuspendingTransaction();
        // Borrows the statement built for currentVersion updates. It is bound before the
        // transaction starts, and the outer finally releases it.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateVersion.acquire();
        int _argIndex = 1;
        // A null telematicId binds SQL NULL at the first placeholder instead of throwing.
        if (telematicId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, telematicId);
        }
        _argIndex = 2;
        // kitId is widened to a long for the second placeholder.
        _stmt.bindLong(_argIndex, kitId);
        try {
            this.db.beginTransaction();
            try {
                // The count is captured before commit. The inner finally still runs endTransaction
                // before the value reaches the caller.
                final int _result = _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
                return _result;
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfUpdateVersion.release(_stmt);
        }
    }

    /**
     * Selects rows whose id column equals status. That column is the one filled from the owner's
     * id at bind index 12. For example, status 7 returns every kit whose owner id is 7. Rows with
     * a NULL id never match, and no match gives an empty list, never null.
     */
    @Override
    public List<SeatKit> getSeatKitsByStatus(final int status) {
        String _sql = "SELECT * FROM seatkit WHERE id = ?";
        // Takes a pooled query object sized for one argument. It must be released after the cursor
        // is closed, which the finally below does.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, status);
        db.assertNotSuspendingTransaction();
        List<SeatKit> _result;
        // false asks Room not to copy the cursor into memory first, and null means the query
        // cannot be cancelled.
        Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column indexes are looked up once, before the loop. A missing column throws here,
            // for example after one is renamed in the schema.
            int _cursorIndexOfKidIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "kid");
            int _cursorIndexOfKitName = CursorUtil.getColumnIndexOrThrow(_cursor, "kitName");
            int _cursorIndexOfTelematicIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "telematicIdentifier");
            int _cursorIndexOfUnreadNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNotifications");
            int _cursorIndexOfSeatCode = CursorUtil.getColumnIndexOrThrow(_cursor, "seatCode");
            int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            int _cursorIndexOfKitType = CursorUtil.getColumnIndexOrThrow(_cursor, "kitType");
            int _cursorIndexOfPlugId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudplug_plugId");
            int _cursorIndexOfAuthPass = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudplug_authPass");
            // The friendsNumber column is read into the kit's local version, mirroring bind index
            // 10 on insert.
            int _cursorIndexOfLocalVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "friendsNumber");
            int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
            int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "currentVersion");
            int _cursorIndexOfLastVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVersion");
            int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
            // Pre-sizes the list to the row count so it never grows while rows are added.
            _result = new ArrayList<SeatKit>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                // An embedded object stays null when all of its columns are null
                final Owner _tmpOwner;
                // The owner id is part of this test. A row holding only an id, say 7, with the
                // three text columns NULL, still yields an Owner with id 7 and null names and VAT.
                if (_cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfVat)) {
                    _tmpOwner = null;
                } else {
                    _tmpOwner = new Owner();
                    final String _tmpFirstName;
                    if (_cursor.isNull(_cursorIndexOfFirstName)) {
                        _tmpFirstName = null;
                    } else {
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                    }
                    _tmpOwner.setFirstName(_tmpFirstName);
                    final Integer _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        // Reads the owner id as an int and boxes it into the Integer only when the
                        // column is not NULL.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                    }
                    _tmpOwner.setId(_tmpId);
                    final String _tmpLastName;
                    if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                    } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                    }
                    _tmpOwner.setLastName(_tmpLastName);
                    final String _tmpVat;
                    if (_cursor.isNull(_cursorIndexOfVat)) {
                        _tmpVat = null;
                    } else {
                        _tmpVat = _cursor.getString(_cursorIndexOfVat);
                    }
                    _tmpOwner.setVat(_tmpVat);
                }
                final IotFirmware _tmpIotFirmware;
                // An IotFirmware is built as soon as any one of its three version columns holds a
                // value.
                if (_cursor.isNull(_cursorIndexOfCurrentVersion) && _cursor.isNull(_cursorIndexOfLastVersion) && _cursor.isNull(_cursorIndexOfLastUpdate)) {
                    _tmpIotFirmware = null;
                } else {
                    _tmpIotFirmware = new IotFirmware();
                    final String _tmpCurrentVersion;
                    if (_cursor.isNull(_cursorIndexOfCurrentVersion)) {
                        _tmpCurrentVersion = null;
                    } else {
                        _tmpCurrentVersion = _cursor.getString(_cursorIndexOfCurrentVersion);
                    }
                    _tmpIotFirmware.setCurrentVersion(_tmpCurrentVersion);
                    final String _tmpLastVersion;
                    if (_cursor.isNull(_cursorIndexOfLastVersion)) {
                        _tmpLastVersion = null;
                    } else {
                        _tmpLastVersion = _cursor.getString(_cursorIndexOfLastVersion);
                    }
                    _tmpIotFirmware.setLastVersion(_tmpLastVersion);
                    final String _tmpLastUpdate;
                    if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
                        _tmpLastUpdate = null;
                    } else {
                        _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
                    }
                    _tmpIotFirmware.setLastUpdate(_tmpLastUpdate);
                }
                final ServiceType _tmpServiceType;
                // Since inserts always write column 19 for a non-null ServiceType, both columns
                // are NULL only when the kit had no service type.
                if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfExpirationDate)) {
                    _tmpServiceType = null;
                } else {
                    _tmpServiceType = new ServiceType();
                    final String _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                    }
                    _tmpServiceType.setType(_tmpType);
                    final long _tmpExpirationDate;
                    // Read without a null check into a primitive. What a NULL column yields here
                    // is up to the cursor implementation.
                    _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
                    _tmpServiceType.setExpirationDate(_tmpExpirationDate);
                }
                final SeatKit _item;
                _item = new SeatKit();
                final int _tmpKidIndex;
                // kid is read as an int with no null check. Every row written through the insert
                // above gets a non-NULL value only if the table assigns one for NULL.
                _tmpKidIndex = _cursor.getInt(_cursorIndexOfKidIndex);
                _item.setKitIndex(_tmpKidIndex);
                final String _tmpKitName;
                if (_cursor.isNull(_cursorIndexOfKitName)) {
                    _tmpKitName = null;
                } else {
                    _tmpKitName = _cursor.getString(_cursorIndexOfKitName);
                }
                _item.setKitName(_tmpKitName);
                final String _tmpTelematicIdentifier;
                if (_cursor.isNull(_cursorIndexOfTelematicIdentifier)) {
                    _tmpTelematicIdentifier = null;
                } else {
                    _tmpTelematicIdentifier = _cursor.getString(_cursorIndexOfTelematicIdentifier);
                }
                _item.setTelematicIdentifier(_tmpTelematicIdentifier);
                final Integer _tmpUnreadNotifications;
                if (_cursor.isNull(_cursorIndexOfUnreadNotifications)) {
                    _tmpUnreadNotifications = null;
                } else {
                    // Boxed only when the column is not NULL, so a missing count stays null
                    // instead of turning into 0.
                    _tmpUnreadNotifications = _cursor.getInt(_cursorIndexOfUnreadNotifications);
                }
                _item.setUnreadNotifications(_tmpUnreadNotifications);
                final String _tmpSeatCode;
                if (_cursor.isNull(_cursorIndexOfSeatCode)) {
                    _tmpSeatCode = null;
                } else {
                    _tmpSeatCode = _cursor.getString(_cursorIndexOfSeatCode);
                }
                _item.setSeatCode(_tmpSeatCode);
                final Long _tmpCreationDate;
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                    _tmpCreationDate = null;
                } else {
                    _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
                }
                _item.setCreationDate(_tmpCreationDate);
                final String _tmpKitType;
                if (_cursor.isNull(_cursorIndexOfKitType)) {
                    _tmpKitType = null;
                } else {
                    _tmpKitType = _cursor.getString(_cursorIndexOfKitType);
                }
                _item.setKitType(_tmpKitType);
                final byte[] _tmpPlugId;
                if (_cursor.isNull(_cursorIndexOfPlugId)) {
                    _tmpPlugId = null;
                } else {
                    // The blob comes back as a byte array with the same bytes that bind() stored.
                    _tmpPlugId = _cursor.getBlob(_cursorIndexOfPlugId);
                }
                _item.setPlugId(_tmpPlugId);
                final byte[] _tmpAuthPass;
                if (_cursor.isNull(_cursorIndexOfAuthPass)) {
                    _tmpAuthPass = null;
                } else {
                    _tmpAuthPass = _cursor.getBlob(_cursorIndexOfAuthPass);
                }
                _item.setAuthPass(_tmpAuthPass);
                final int _tmpLocalVersion;
                // Primitive read of friendsNumber. It is never NULL for rows written through
                // bind().
                _tmpLocalVersion = _cursor.getInt(_cursorIndexOfLocalVersion);
                _item.setLocalVersion(_tmpLocalVersion);
                // The nested objects are built first and attached last. Each one may be null under
                // the all-NULL rule above.
                _item.setOwner(_tmpOwner);
                _item.setIotFirmware(_tmpIotFirmware);
                _item.setServiceType(_tmpServiceType);
                _result.add(_item);
            }
        } finally {
            // Closes the cursor and returns the query object to the pool on every path, including
            // a throw from a column lookup.
            _cursor.close();
            _statement.release();
        }
        // Returned after the finally has closed the cursor. The objects are fully built and hold
        // no cursor reference.
        return _result;
    }

    /**
     * Returns every row as a new list, empty when the table is empty. The SQL has no ORDER BY, so
     * callers must not rely on row order.
     */
    @Override
    public List<SeatKit> getAllSeatKits() {
        final String _sql = "SELECT * FROM seatkit";
        // Zero arguments, so nothing is bound before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        // Same cursor options as the other readers: not copied into memory and not cancellable.
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfKidIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "kid");
            final int _cursorIndexOfKitName = CursorUtil.getColumnIndexOrThrow(_cursor, "kitName");
            final int _cursorIndexOfTelematicIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "telematicIdentifier");
            final int _cursorIndexOfUnreadNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNotifications");
            final int _cursorIndexOfSeatCode = CursorUtil.getColumnIndexOrThrow(_cursor, "seatCode");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            final int _cursorIndexOfKitType = CursorUtil.getColumnIndexOrThrow(_cursor, "kitType");
            final int _cursorIndexOfPlugId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudplug_plugId");
            final int _cursorIndexOfAuthPass = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudplug_authPass");
            // The friendsNumber column again feeds the local version. Renaming it means changing
            // every reader and bind() together.
            final int _cursorIndexOfLocalVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "friendsNumber");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
            final int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "currentVersion");
            final int _cursorIndexOfLastVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVersion");
            final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
            final List<SeatKit> _result = new ArrayList<SeatKit>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Owner _tmpOwner;
                // This is the same all-NULL test as in the other readers. Changing which columns
                // belong to Owner means editing each copy in this class and the bind indexes 11 to
                // 14 above.
                if (_cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfVat)) {
                    _tmpOwner = null;
                } else {
                    _tmpOwner = new Owner();
                    final String _tmpFirstName;
                    if (_cursor.isNull(_cursorIndexOfFirstName)) {
                        _tmpFirstName = null;
                    } else {
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                    }
                    _tmpOwner.setFirstName(_tmpFirstName);
                    final Integer _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                    }
                    _tmpOwner.setId(_tmpId);
                    final String _tmpLastName;
                    if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                    } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                    }
                    _tmpOwner.setLastName(_tmpLastName);
                    final String _tmpVat;
                    if (_cursor.isNull(_cursorIndexOfVat)) {
                        _tmpVat = null;
                    } else {
                        _tmpVat = _cursor.getString(_cursorIndexOfVat);
                    }
                    _tmpOwner.setVat(_tmpVat);
                }
                final IotFirmware _tmpIotFirmware;
                // Any one non-NULL version column is enough to produce an IotFirmware here.
                if (_cursor.isNull(_cursorIndexOfCurrentVersion) && _cursor.isNull(_cursorIndexOfLastVersion) && _cursor.isNull(_cursorIndexOfLastUpdate)) {
                    _tmpIotFirmware = null;
                } else {
                    _tmpIotFirmware = new IotFirmware();
                    final String _tmpCurrentVersion;
                    if (_cursor.isNull(_cursorIndexOfCurrentVersion)) {
                        _tmpCurrentVersion = null;
                    } else {
                        _tmpCurrentVersion = _cursor.getString(_cursorIndexOfCurrentVersion);
                    }
                    _tmpIotFirmware.setCurrentVersion(_tmpCurrentVersion);
                    final String _tmpLastVersion;
                    if (_cursor.isNull(_cursorIndexOfLastVersion)) {
                        _tmpLastVersion = null;
                    } else {
                        _tmpLastVersion = _cursor.getString(_cursorIndexOfLastVersion);
                    }
                    _tmpIotFirmware.setLastVersion(_tmpLastVersion);
                    final String _tmpLastUpdate;
                    if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
                        _tmpLastUpdate = null;
                    } else {
                        _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
                    }
                    _tmpIotFirmware.setLastUpdate(_tmpLastUpdate);
                }
                final ServiceType _tmpServiceType;
                // Both service columns NULL means the kit had no service type when it was written.
                if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfExpirationDate)) {
                    _tmpServiceType = null;
                } else {
                    _tmpServiceType = new ServiceType();
                    final String _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                    }
                    _tmpServiceType.setType(_tmpType);
                    final long _tmpExpirationDate;
                    // The expiration date is read as a primitive long, matching how bind() wrote
                    // it.
                    _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
                    _tmpServiceType.setExpirationDate(_tmpExpirationDate);
                }
                final SeatKit _item;
                _item = new SeatKit();
                final int _tmpKidIndex;
                // The kit index is read unconditionally, like the other readers, because the field
                // is a primitive int.
                _tmpKidIndex = _cursor.getInt(_cursorIndexOfKidIndex);
                _item.setKitIndex(_tmpKidIndex);
                final String _tmpKitName;
                if (_cursor.isNull(_cursorIndexOfKitName)) {
                    _tmpKitName = null;
                } else {
                    _tmpKitName = _cursor.getString(_cursorIndexOfKitName);
                }
                _item.setKitName(_tmpKitName);
                final String _tmpTelematicIdentifier;
                if (_cursor.isNull(_cursorIndexOfTelematicIdentifier)) {
                    _tmpTelematicIdentifier = null;
                } else {
                    _tmpTelematicIdentifier = _cursor.getString(_cursorIndexOfTelematicIdentifier);
                }
                _item.setTelematicIdentifier(_tmpTelematicIdentifier);
                final Integer _tmpUnreadNotifications;
                if (_cursor.isNull(_cursorIndexOfUnreadNotifications)) {
                    _tmpUnreadNotifications = null;
                } else {
                    _tmpUnreadNotifications = _cursor.getInt(_cursorIndexOfUnreadNotifications);
                }
                _item.setUnreadNotifications(_tmpUnreadNotifications);
                final String _tmpSeatCode;
                if (_cursor.isNull(_cursorIndexOfSeatCode)) {
                    _tmpSeatCode = null;
                } else {
                    _tmpSeatCode = _cursor.getString(_cursorIndexOfSeatCode);
                }
                _item.setSeatCode(_tmpSeatCode);
                final Long _tmpCreationDate;
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                    _tmpCreationDate = null;
                } else {
                    _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
                }
                _item.setCreationDate(_tmpCreationDate);
                final String _tmpKitType;
                if (_cursor.isNull(_cursorIndexOfKitType)) {
                    _tmpKitType = null;
                } else {
                    _tmpKitType = _cursor.getString(_cursorIndexOfKitType);
                }
                _item.setKitType(_tmpKitType);
                final byte[] _tmpPlugId;
                if (_cursor.isNull(_cursorIndexOfPlugId)) {
                    _tmpPlugId = null;
                } else {
                    _tmpPlugId = _cursor.getBlob(_cursorIndexOfPlugId);
                }
                _item.setPlugId(_tmpPlugId);
                final byte[] _tmpAuthPass;
                if (_cursor.isNull(_cursorIndexOfAuthPass)) {
                    _tmpAuthPass = null;
                } else {
                    _tmpAuthPass = _cursor.getBlob(_cursorIndexOfAuthPass);
                }
                _item.setAuthPass(_tmpAuthPass);
                final int _tmpLocalVersion;
                _tmpLocalVersion = _cursor.getInt(_cursorIndexOfLocalVersion);
                _item.setLocalVersion(_tmpLocalVersion);
                _item.setOwner(_tmpOwner);
                _item.setIotFirmware(_tmpIotFirmware);
                _item.setServiceType(_tmpServiceType);
                _result.add(_item);
            }
            // The return sits inside try, but the finally still closes the cursor and releases the
            // query before the caller gets the list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a LiveData whose value is computed only once it has an active observer. Until then
     * getValue() is null. It is recomputed after each committed change to the seatkit table made
     * through this database.
     */
    @Override
    public LiveData<List<SeatKit>> observeAllSeatKits() {
        final String _sql = "SELECT * FROM seatkit";
        // Acquired once, on the calling thread. It takes no arguments, so every rerun can reuse it
        // unchanged.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array limits reruns to changes in seatkit; writes to other tables do not
        // trigger it. false means each rerun is not wrapped in a transaction.
        return db.getInvalidationTracker().createLiveData(new String[]{"seatkit"}, false, new Callable<List<SeatKit>>() {
            @Override
            public List<SeatKit> call() throws Exception {
                // Runs on the executor Room uses for LiveData queries, not on the thread that
                // called observeAllSeatKits.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfKidIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "kid");
                    final int _cursorIndexOfKitName = CursorUtil.getColumnIndexOrThrow(_cursor, "kitName");
                    final int _cursorIndexOfTelematicIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "telematicIdentifier");
                    final int _cursorIndexOfUnreadNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNotifications");
                    final int _cursorIndexOfSeatCode = CursorUtil.getColumnIndexOrThrow(_cursor, "seatCode");
                    final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
                    final int _cursorIndexOfKitType = CursorUtil.getColumnIndexOrThrow(_cursor, "kitType");
                    final int _cursorIndexOfPlugId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudplug_plugId");
                    final int _cursorIndexOfAuthPass = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudplug_authPass");
                    final int _cursorIndexOfLocalVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "friendsNumber");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
                    final int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "currentVersion");
                    final int _cursorIndexOfLastVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVersion");
                    final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
                    // A fresh list is built on every run, so observers receive new objects rather
                    // than mutated earlier ones.
                    final List<SeatKit> _result = new ArrayList<SeatKit>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Owner _tmpOwner;
                        // Owner is rebuilt with the same four-column all-NULL test used by the
                        // synchronous readers.
                        if (_cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfVat)) {
                            _tmpOwner = null;
                        } else {
                            _tmpOwner = new Owner();
                            final String _tmpFirstName;
                            if (_cursor.isNull(_cursorIndexOfFirstName)) {
                                _tmpFirstName = null;
                            } else {
                                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                            }
                            _tmpOwner.setFirstName(_tmpFirstName);
                            final Integer _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                            }
                            _tmpOwner.setId(_tmpId);
                            final String _tmpLastName;
                            if (_cursor.isNull(_cursorIndexOfLastName)) {
                                _tmpLastName = null;
                            } else {
                                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                            }
                            _tmpOwner.setLastName(_tmpLastName);
                            final String _tmpVat;
                            if (_cursor.isNull(_cursorIndexOfVat)) {
                                _tmpVat = null;
                            } else {
                                _tmpVat = _cursor.getString(_cursorIndexOfVat);
                            }
                            _tmpOwner.setVat(_tmpVat);
                        }
                        final IotFirmware _tmpIotFirmware;
                        // The firmware group is rebuilt exactly as in the synchronous readers.
                        if (_cursor.isNull(_cursorIndexOfCurrentVersion) && _cursor.isNull(_cursorIndexOfLastVersion) && _cursor.isNull(_cursorIndexOfLastUpdate)) {
                            _tmpIotFirmware = null;
                        } else {
                            _tmpIotFirmware = new IotFirmware();
                            final String _tmpCurrentVersion;
                            if (_cursor.isNull(_cursorIndexOfCurrentVersion)) {
                                _tmpCurrentVersion = null;
                            } else {
                                _tmpCurrentVersion = _cursor.getString(_cursorIndexOfCurrentVersion);
                            }
                            _tmpIotFirmware.setCurrentVersion(_tmpCurrentVersion);
                            final String _tmpLastVersion;
                            if (_cursor.isNull(_cursorIndexOfLastVersion)) {
                                _tmpLastVersion = null;
                            } else {
                                _tmpLastVersion = _cursor.getString(_cursorIndexOfLastVersion);
                            }
                            _tmpIotFirmware.setLastVersion(_tmpLastVersion);
                            final String _tmpLastUpdate;
                            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
                                _tmpLastUpdate = null;
                            } else {
                                _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
                            }
                            _tmpIotFirmware.setLastUpdate(_tmpLastUpdate);
                        }
                        final ServiceType _tmpServiceType;
                        // The service type is rebuilt exactly as in the synchronous readers.
                        if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfExpirationDate)) {
                            _tmpServiceType = null;
                        } else {
                            _tmpServiceType = new ServiceType();
                            final String _tmpType;
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _cursor.getString(_cursorIndexOfType);
                            }
                            _tmpServiceType.setType(_tmpType);
                            final long _tmpExpirationDate;
                            _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
                            _tmpServiceType.setExpirationDate(_tmpExpirationDate);
                        }
                        final SeatKit _item;
                        _item = new SeatKit();
                        final int _tmpKidIndex;
                        // The kit index is read first, then the scalar columns, then the nested
                        // objects are attached.
                        _tmpKidIndex = _cursor.getInt(_cursorIndexOfKidIndex);
                        _item.setKitIndex(_tmpKidIndex);
                        final String _tmpKitName;
                        if (_cursor.isNull(_cursorIndexOfKitName)) {
                            _tmpKitName = null;
                        } else {
                            _tmpKitName = _cursor.getString(_cursorIndexOfKitName);
                        }
                        _item.setKitName(_tmpKitName);
                        final String _tmpTelematicIdentifier;
                        if (_cursor.isNull(_cursorIndexOfTelematicIdentifier)) {
                            _tmpTelematicIdentifier = null;
                        } else {
                            _tmpTelematicIdentifier = _cursor.getString(_cursorIndexOfTelematicIdentifier);
                        }
                        _item.setTelematicIdentifier(_tmpTelematicIdentifier);
                        final Integer _tmpUnreadNotifications;
                        if (_cursor.isNull(_cursorIndexOfUnreadNotifications)) {
                            _tmpUnreadNotifications = null;
                        } else {
                            _tmpUnreadNotifications = _cursor.getInt(_cursorIndexOfUnreadNotifications);
                        }
                        _item.setUnreadNotifications(_tmpUnreadNotifications);
                        final String _tmpSeatCode;
                        if (_cursor.isNull(_cursorIndexOfSeatCode)) {
                            _tmpSeatCode = null;
                        } else {
                            _tmpSeatCode = _cursor.getString(_cursorIndexOfSeatCode);
                        }
                        _item.setSeatCode(_tmpSeatCode);
                        final Long _tmpCreationDate;
                        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                            _tmpCreationDate = null;
                        } else {
                            _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
                        }
                        _item.setCreationDate(_tmpCreationDate);
                        final String _tmpKitType;
                        if (_cursor.isNull(_cursorIndexOfKitType)) {
                            _tmpKitType = null;
                        } else {
                            _tmpKitType = _cursor.getString(_cursorIndexOfKitType);
                        }
                        _item.setKitType(_tmpKitType);
                        final byte[] _tmpPlugId;
                        if (_cursor.isNull(_cursorIndexOfPlugId)) {
                            _tmpPlugId = null;
                        } else {
                            _tmpPlugId = _cursor.getBlob(_cursorIndexOfPlugId);
                        }
                        _item.setPlugId(_tmpPlugId);
                        final byte[] _tmpAuthPass;
                        if (_cursor.isNull(_cursorIndexOfAuthPass)) {
                            _tmpAuthPass = null;
                        } else {
                            _tmpAuthPass = _cursor.getBlob(_cursorIndexOfAuthPass);
                        }
                        _item.setAuthPass(_tmpAuthPass);
                        final int _tmpLocalVersion;
                        _tmpLocalVersion = _cursor.getInt(_cursorIndexOfLocalVersion);
                        _item.setLocalVersion(_tmpLocalVersion);
                        _item.setOwner(_tmpOwner);
                        _item.setIotFirmware(_tmpIotFirmware);
                        _item.setServiceType(_tmpServiceType);
                        _result.add(_item);
                    }
                    // Hands the finished list to Room, which posts it to the LiveData's observers.
                    return _result;
                } finally {
                    // Only the cursor is closed after each run. The query object must survive for
                    // later reruns.
                    _cursor.close();
                }
            }

            // The query is shared by every refresh and freed only with the callable
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Looks a kit up by seatCode, not by kid. LIMIT 1 returns one matching row, and which one is
     * unspecified when several rows share a code; no match gives null. A null seatId binds NULL,
     * and seatCode = NULL is never true in SQL, so it also returns null.
     */
    @Override
    public SeatKit getSeatKitById(final String seatId) {
        final String _sql = "SELECT * FROM seatkit WHERE seatCode = ? LIMIT 1";
        // Pooled query sized for its single seatCode argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (seatId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, seatId);
        }
        this.db.assertNotSuspendingTransaction();
        // Runs synchronously on the calling thread, after the suspending-transaction guard.
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfKidIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "kid");
            final int _cursorIndexOfKitName = CursorUtil.getColumnIndexOrThrow(_cursor, "kitName");
            final int _cursorIndexOfTelematicIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "telematicIdentifier");
            final int _cursorIndexOfUnreadNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNotifications");
            final int _cursorIndexOfSeatCode = CursorUtil.getColumnIndexOrThrow(_cursor, "seatCode");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            final int _cursorIndexOfKitType = CursorUtil.getColumnIndexOrThrow(_cursor, "kitType");
            final int _cursorIndexOfPlugId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudplug_plugId");
            final int _cursorIndexOfAuthPass = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudplug_authPass");
            final int _cursorIndexOfLocalVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "friendsNumber");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
            final int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "currentVersion");
            final int _cursorIndexOfLastVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVersion");
            final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
            final SeatKit _result;
            // moveToFirst is false when the cursor is empty, which leads to the null branch below.
            if(_cursor.moveToFirst()) {
                final Owner _tmpOwner;
                // The Owner group follows the same all-NULL rule for this single row.
                if (_cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfVat)) {
                    _tmpOwner = null;
                } else {
                    _tmpOwner = new Owner();
                    final String _tmpFirstName;
                    if (_cursor.isNull(_cursorIndexOfFirstName)) {
                        _tmpFirstName = null;
                    } else {
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                    }
                    _tmpOwner.setFirstName(_tmpFirstName);
                    final Integer _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                    }
                    _tmpOwner.setId(_tmpId);
                    final String _tmpLastName;
                    if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                    } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                    }
                    _tmpOwner.setLastName(_tmpLastName);
                    final String _tmpVat;
                    if (_cursor.isNull(_cursorIndexOfVat)) {
                        _tmpVat = null;
                    } else {
                        _tmpVat = _cursor.getString(_cursorIndexOfVat);
                    }
                    _tmpOwner.setVat(_tmpVat);
                }
                final IotFirmware _tmpIotFirmware;
                if (_cursor.isNull(_cursorIndexOfCurrentVersion) && _cursor.isNull(_cursorIndexOfLastVersion) && _cursor.isNull(_cursorIndexOfLastUpdate)) {
                    _tmpIotFirmware = null;
                } else {
                    _tmpIotFirmware = new IotFirmware();
                    final String _tmpCurrentVersion;
                    if (_cursor.isNull(_cursorIndexOfCurrentVersion)) {
                        _tmpCurrentVersion = null;
                    } else {
                        _tmpCurrentVersion = _cursor.getString(_cursorIndexOfCurrentVersion);
                    }
                    _tmpIotFirmware.setCurrentVersion(_tmpCurrentVersion);
                    final String _tmpLastVersion;
                    if (_cursor.isNull(_cursorIndexOfLastVersion)) {
                        _tmpLastVersion = null;
                    } else {
                        _tmpLastVersion = _cursor.getString(_cursorIndexOfLastVersion);
                    }
                    _tmpIotFirmware.setLastVersion(_tmpLastVersion);
                    final String _tmpLastUpdate;
                    if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
                        _tmpLastUpdate = null;
                    } else {
                        _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
                    }
                    _tmpIotFirmware.setLastUpdate(_tmpLastUpdate);
                }
                final ServiceType _tmpServiceType;
                // The ServiceType group follows the same both-NULL rule for this single row.
                if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfExpirationDate)) {
                    _tmpServiceType = null;
                } else {
                    _tmpServiceType = new ServiceType();
                    final String _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                    }
                    _tmpServiceType.setType(_tmpType);
                    final long _tmpExpirationDate;
                    _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
                    _tmpServiceType.setExpirationDate(_tmpExpirationDate);
                }
                // The kit is created only when a row exists, so a missing seat code never yields
                // an empty SeatKit.
                _result = new SeatKit();
                final int _tmpKidIndex;
                _tmpKidIndex = _cursor.getInt(_cursorIndexOfKidIndex);
                _result.setKitIndex(_tmpKidIndex);
                final String _tmpKitName;
                if (_cursor.isNull(_cursorIndexOfKitName)) {
                    _tmpKitName = null;
                } else {
                    _tmpKitName = _cursor.getString(_cursorIndexOfKitName);
                }
                _result.setKitName(_tmpKitName);
                final String _tmpTelematicIdentifier;
                if (_cursor.isNull(_cursorIndexOfTelematicIdentifier)) {
                    _tmpTelematicIdentifier = null;
                } else {
                    _tmpTelematicIdentifier = _cursor.getString(_cursorIndexOfTelematicIdentifier);
                }
                _result.setTelematicIdentifier(_tmpTelematicIdentifier);
                final Integer _tmpUnreadNotifications;
                if (_cursor.isNull(_cursorIndexOfUnreadNotifications)) {
                    _tmpUnreadNotifications = null;
                } else {
                    _tmpUnreadNotifications = _cursor.getInt(_cursorIndexOfUnreadNotifications);
                }
                _result.setUnreadNotifications(_tmpUnreadNotifications);
                final String _tmpSeatCode;
                if (_cursor.isNull(_cursorIndexOfSeatCode)) {
                    _tmpSeatCode = null;
                } else {
                    _tmpSeatCode = _cursor.getString(_cursorIndexOfSeatCode);
                }
                _result.setSeatCode(_tmpSeatCode);
                final Long _tmpCreationDate;
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                    _tmpCreationDate = null;
                } else {
                    _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
                }
                _result.setCreationDate(_tmpCreationDate);
                final String _tmpKitType;
                if (_cursor.isNull(_cursorIndexOfKitType)) {
                    _tmpKitType = null;
                } else {
                    _tmpKitType = _cursor.getString(_cursorIndexOfKitType);
                }
                _result.setKitType(_tmpKitType);
                final byte[] _tmpPlugId;
                if (_cursor.isNull(_cursorIndexOfPlugId)) {
                    _tmpPlugId = null;
                } else {
                    _tmpPlugId = _cursor.getBlob(_cursorIndexOfPlugId);
                }
                _result.setPlugId(_tmpPlugId);
                final byte[] _tmpAuthPass;
                if (_cursor.isNull(_cursorIndexOfAuthPass)) {
                    _tmpAuthPass = null;
                } else {
                    _tmpAuthPass = _cursor.getBlob(_cursorIndexOfAuthPass);
                }
                _result.setAuthPass(_tmpAuthPass);
                final int _tmpLocalVersion;
                _tmpLocalVersion = _cursor.getInt(_cursorIndexOfLocalVersion);
                _result.setLocalVersion(_tmpLocalVersion);
                _result.setOwner(_tmpOwner);
                _result.setIotFirmware(_tmpIotFirmware);
                _result.setServiceType(_tmpServiceType);
            } else {
                // No row matched the seat code, or the argument was null.
                _result = null;
            }
            // The cursor and query are released by the finally before this value reaches the
            // caller.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
