/*
 * Stores and reads the recorded positions of a trip in the Position table through Room. add writes
 * one Position with INSERT OR REPLACE. clear deletes every row with a given tripId through one
 * reusable prepared statement. findByTripId reads those rows back as Position objects, ordered by
 * timestamp. Each method first asserts it is not inside a suspending transaction, and both writes
 * run between beginTransaction and endTransaction, so a write that throws is rolled back.
 */
package br.com.caldador.repository;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import br.com.caldador.model.Position;
import java.lang.Double;
import java.lang.Float;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TripPathRepository_Impl implements TripPathRepository {
  private final RoomDatabase __db;

  // Binds a Position's five fields to placeholders 1 to 5, in the column order of the INSERT.
  private final EntityInsertionAdapter<Position> __insertionAdapterOfPosition;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public TripPathRepository_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPosition = new EntityInsertionAdapter<Position>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that breaks a uniqueness constraint of the table replaces the old
        // row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `Position` (`tripId`,`timestamp`,`latitude`,`longitude`,`accuracy`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Position value) {
        // Each getter returns a boxed value that may be null. Passing null to
        // bindString/bindLong/bindDouble would fail, so null becomes an SQL NULL through bindNull.
        if (value.getTripId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTripId());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTimestamp());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLongitude());
        }
        if (value.getAccuracy() == null) {
          stmt.bindNull(5);
        } else {
          // Accuracy is bound as a double here but read back with getFloat in findByTripId, so the
          // stored value goes through float precision on the way out.
          stmt.bindDouble(5, value.getAccuracy());
        }
      }
    };
    // A single compiled DELETE is handed out by acquire and given back by release, so repeated
    // clear calls reuse it instead of compiling it again.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Position WHERE tripId = ?";
        return _query;
      }
    };
  }

  @Override
  public void add(final Position position) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPosition.insert(position);
      // The commit happens only if setTransactionSuccessful is reached before endTransaction; if
      // insert throws, the finally block ends the transaction without it and nothing is written.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear(final String tripId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    int _argIndex = 1;
    // A null tripId is bound as NULL, and in SQL `tripId = NULL` matches no row, so clear(null)
    // deletes nothing.
    if (tripId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tripId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the next clear can acquire the same statement
      // even when the delete threw.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<Position> findByTripId(final String tripId) {
    final String _sql = "SELECT * FROM Position WHERE tripId = ? ORDER BY timestamp";
    // Takes a query from Room's pool with room for one bound argument; it goes back to the pool in
    // the finally block at the end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in clear, a null tripId matches no row, so findByTripId(null) returns an empty list, not
    // null.
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, before the loop; a missing column throws here
      // instead of inside the row loop.
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      // Sized to the row count, so the list never grows while it is filled.
      final List<Position> _result = new ArrayList<Position>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Position _item;
        _item = new Position();
        final String _tmpTripId;
        _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
        _item.setTripId(_tmpTripId);
        final Long _tmpTimestamp;
        // isNull is checked first because getLong on an SQL NULL gives 0, which would turn a
        // missing timestamp into 0 instead of null; the same pattern is repeated for each numeric
        // column.
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final Float _tmpAccuracy;
        if (_cursor.isNull(_cursorIndexOfAccuracy)) {
          _tmpAccuracy = null;
        } else {
          _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        }
        _item.setAccuracy(_tmpAccuracy);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a column lookup or a read throws, so the cursor is closed and the query goes
      // back to the pool on every path.
      _cursor.close();
      _statement.release();
    }
  }
}
