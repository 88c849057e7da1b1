/*
 * Stores Request rows in a RoomDatabase for RequestsRepository. add inserts one row in a
 * transaction, remove deletes by id in a transaction, and listAll returns every row, oldest time
 * first. The columns hold method, url, body, header JSON and md5 exactly as Request holds them, so
 * Request.toExternalRequest can rebuild a listed row into an OkHttp request.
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
import br.com.caldador.model.Request;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RequestsRepository_Impl implements RequestsRepository {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Request> __insertionAdapterOfRequest;

  private final EntityDeletionOrUpdateAdapter<Request> __deletionAdapterOfRequest;

  public RequestsRepository_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds all seven columns in table order, writing NULL for each null field.
    this.__insertionAdapterOfRequest = new EntityInsertionAdapter<Request>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT fails only on a repeated id. md5 is stored but not checked here, so the same
        // request added twice becomes two rows.
        return "INSERT OR ABORT INTO `Request` (`id`,`timestamp`,`method`,`url`,`body`,`headers`,`md5`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Request value) {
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
        if (value.getMethod() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMethod());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getBody() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBody());
        }
        // Null headers stay NULL, and toExternalRequest later rebuilds such a row with an empty
        // header set.
        if (value.getHeaders() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHeaders());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMd5());
        }
      }
    };
    // Matches on id alone. A Request with a null id binds NULL, which matches no row, so nothing
    // is deleted.
    this.__deletionAdapterOfRequest = new EntityDeletionOrUpdateAdapter<Request>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Request` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Request value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  @Override
  public void add(final Request request) {
    // Throws if a suspending transaction is in progress, because this call blocks the thread.
    __db.assertNotSuspendingTransaction();
    // Room also rejects this on the main thread unless the database allows main-thread queries.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRequest.insert(request);
      __db.setTransactionSuccessful();
    } finally {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row
      // back.
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final Request request) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so the caller cannot tell whether the row existed.
      __deletionAdapterOfRequest.handle(request);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Request> listAll() {
    // Oldest time first, which is the order in which stored requests are listed for sending. A
    // NULL time sorts first, and equal times come in no set order.
    final String _sql = "SELECT * FROM Request ORDER BY timestamp";
    // No bind arguments; the pooled statement goes back to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name, and a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      // With no rows, the result is an empty list, never null.
      final List<Request> _result = new ArrayList<Request>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Request _item;
        _item = new Request();
        final Long _tmpId;
        // getLong cannot return null, so the NULL check keeps a missing id or time null.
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
        final String _tmpMethod;
        _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        _item.setMethod(_tmpMethod);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        _item.setBody(_tmpBody);
        final String _tmpHeaders;
        _tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
        _item.setHeaders(_tmpHeaders);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every exit, including a failure partway through the rows.
      _cursor.close();
      _statement.release();
    }
  }
}
