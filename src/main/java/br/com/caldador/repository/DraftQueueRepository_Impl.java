/*
 * Stores ReceiptDraft rows in a RoomDatabase for DraftQueueRepository. The constructor prepares
 * one insert adapter and one delete-by-id adapter. add and remove each run in their own
 * transaction, and listAll reads every row, oldest time first. Nothing is cached, so each call
 * goes to the database.
 */
package br.com.caldador.repository;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import br.com.caldador.model.ReceiptDraft;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DraftQueueRepository_Impl implements DraftQueueRepository {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReceiptDraft> __insertionAdapterOfReceiptDraft;

  private final EntityDeletionOrUpdateAdapter<ReceiptDraft> __deletionAdapterOfReceiptDraft;

  public DraftQueueRepository_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT: a row whose id already exists raises a constraint exception, and the
    // transaction in add is rolled back.
    this.__insertionAdapterOfReceiptDraft = new EntityInsertionAdapter<ReceiptDraft>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ReceiptDraft` (`id`,`timestamp`,`tripId`,`receiptDraft`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiptDraft value) {
        // A null id is bound as NULL, so SQLite picks the key. The new id is not written back into
        // the draft object.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTimestamp());
        }
        if (value.getTripId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTripId());
        }
        if (value.getReceiptDraft() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReceiptDraft());
        }
      }
    };
    // Deletes by id alone and ignores every other field. With a null id it binds NULL, and id =
    // NULL is never true in SQL, so nothing is deleted and remove returns 0.
    this.__deletionAdapterOfReceiptDraft = new EntityDeletionOrUpdateAdapter<ReceiptDraft>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ReceiptDraft` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiptDraft value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  @Override
  public void add(final ReceiptDraft draft) {
    // Fails at once when a suspending transaction is in progress, since this call blocks.
    __db.assertNotSuspendingTransaction();
    // Room also rejects this on the main thread unless the database allows main-thread queries.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReceiptDraft.insert(draft);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran. If insert throws, that step
      // is skipped and the insert is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public int remove(final ReceiptDraft draft) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted. Since id is the key, that is 0 or 1 for the
      // single draft.
      _total +=__deletionAdapterOfReceiptDraft.handle(draft);
      __db.setTransactionSuccessful();
      // The finally block still runs after this return, so the transaction is committed before the
      // caller gets the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ReceiptDraft> listAll() {
    // Sorted by time, oldest first. Rows with a NULL time come before all others in SQLite, and
    // rows with equal times have no set order.
    final String _sql = "SELECT * FROM ReceiptDraft ORDER BY timestamp";
    // Takes a pooled statement with no bind arguments; release in finally hands it back to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The null argument means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name. A missing column throws
      // IllegalArgumentException rather than reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
      final int _cursorIndexOfReceiptDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptDraft");
      // An empty table gives an empty list, never null.
      final List<ReceiptDraft> _result = new ArrayList<ReceiptDraft>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReceiptDraft _item;
        _item = new ReceiptDraft();
        final Long _tmpId;
        // getLong returns a primitive and cannot give null, so the NULL check keeps a missing id
        // or time null instead of turning it into a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        final String _tmpTripId;
        _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
        _item.setTripId(_tmpTripId);
        final String _tmpReceiptDraft;
        _tmpReceiptDraft = _cursor.getString(_cursorIndexOfReceiptDraft);
        _item.setReceiptDraft(_tmpReceiptDraft);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
