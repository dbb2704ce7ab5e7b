/*
 * Implements M3u8DoneDao over a RoomDatabase by mapping M3u8DoneTask objects to and from the
 * t_m3u8_done table. The constructor builds three statement adapters once, each pairing a SQL
 * string with a bind method that fills its placeholders from the entity. Each write method runs
 * one of these adapters inside its own transaction. The two readers take a pooled query, look up
 * column indexes by name, copy every cursor row into a new M3u8DoneTask, and close the cursor and
 * release the query in finally. All calls block the calling thread until the database work ends.
 */
package m3u8.task.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import m3u8.task.entity.M3u8DoneTask;

public final class M3u8DoneDaoImpl implements M3u8DoneDao {
    /**
     * Database that every adapter and query runs against; it also owns the transactions opened by
     * the write methods.
     */
    public final RoomDatabase __db;

    /**
     * Reused for every insert; its SQL and binding are fixed in the constructor, so one instance
     * serves all calls.
     */
    public final EntityInsertionAdapter<M3u8DoneTask> __insertionAdapterOfM3u8DoneTask;

    /**
     * Deletes by primary key only; built once in the constructor and reused.
     */
    public final EntityDeletionOrUpdateAdapter<M3u8DoneTask> __deletionAdapterOfM3u8DoneTask;

    /**
     * Overwrites every column of the row whose id matches the entity's id.
     */
    public final EntityDeletionOrUpdateAdapter<M3u8DoneTask> __updateAdapterOfM3u8DoneTask;

    public M3u8DoneDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfM3u8DoneTask = new EntityInsertionAdapter<M3u8DoneTask>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes the bind positions used below: id is 1, task_id 2,
                // task_data 3, task_name 4, task_poster 5. nullif(?, 0) turns an id of 0 into
                // NULL, so an entity with id 0 is inserted with a NULL id instead of 0; any other
                // id is stored as given. OR ABORT makes a constraint conflict throw and undo this
                // statement.
                return "INSERT OR ABORT INTO `t_m3u8_done` (`id`,`task_id`,`task_data`,`task_name`,`task_poster`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, M3u8DoneTask value) {
                stmt.bindLong(1, value.getId());
                // Null strings go through bindNull rather than bindString, so the column is stored
                // as SQL NULL; the same pattern repeats for every string field.
                if (value.getTaskId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTaskId());
                }
                if (value.getTaskData() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTaskData());
                }
                if (value.getTaskName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTaskName());
                }
                if (value.getTaskPoster() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTaskPoster());
                }
            }
        };
        this.__deletionAdapterOfM3u8DoneTask = new EntityDeletionOrUpdateAdapter<M3u8DoneTask>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by id alone; the other fields of the entity are ignored, and an
                // id that matches no row deletes nothing and raises no error.
                return "DELETE FROM `t_m3u8_done` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, M3u8DoneTask value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfM3u8DoneTask = new EntityDeletionOrUpdateAdapter<M3u8DoneTask>(__db) {
            @Override
            public String createQuery() {
                // The id is both set and matched, so the entity overwrites every other column of
                // the row with its own id and the id itself stays the same. Positions 1 to 5
                // follow the insert order and position 6 is the WHERE key.
                return "UPDATE OR ABORT `t_m3u8_done` SET `id` = ?,`task_id` = ?,`task_data` = ?,`task_name` = ?,`task_poster` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, M3u8DoneTask value) {
                stmt.bindLong(1, value.getId());
                if (value.getTaskId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTaskId());
                }
                if (value.getTaskData() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTaskData());
                }
                if (value.getTaskName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTaskName());
                }
                if (value.getTaskPoster() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTaskPoster());
                }
                // Binding the same id here as at position 1 means an update can never move a row
                // to a different id; for id 7 the statement becomes SET id = 7, ... WHERE id = 7.
                stmt.bindLong(6, value.getId());
            }
        };
    }

    @Override
    public void insert(final M3u8DoneTask m3u8DoneTask) {
        // Room throws here when this is called inside a suspending transaction, before any
        // transaction is opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls the insert back.
            __insertionAdapterOfM3u8DoneTask.insert(m3u8DoneTask);
            __db.setTransactionSuccessful();
        } finally {
            // Runs on every path; the transaction commits only when it was marked successful
            // above.
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final M3u8DoneTask m3u8DoneTask) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of deleted rows, which is dropped, so callers cannot tell
            // whether any row existed.
            __deletionAdapterOfM3u8DoneTask.handle(m3u8DoneTask);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final M3u8DoneTask m3u8DoneTask) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The affected-row count from handle is dropped; an entity whose id matches no row
            // changes nothing and does not fail.
            __updateAdapterOfM3u8DoneTask.handle(m3u8DoneTask);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<M3u8DoneTask> getAll() {
        // SQLite ignores case in table names, so T_M3U8_DONE is the same table the adapters write
        // as t_m3u8_done.
        final String _sql = "SELECT * FROM T_M3U8_DONE";
        // Pooled query with no argument slots; it must be released in finally so it goes back to
        // the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread with no cancellation signal; the cursor is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name once before the loop, so the SELECT * column order
            // does not matter; a missing column throws IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final int _cursorIndexOfTaskData = CursorUtil.getColumnIndexOrThrow(_cursor, "task_data");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
            final int _cursorIndexOfTaskPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poster");
            // Sized to the row count; an empty table yields an empty list, never null.
            final List<M3u8DoneTask> _result = new ArrayList<M3u8DoneTask>(_cursor.getCount());
            // Each row becomes a fresh entity filled through its setters, so no object is shared
            // between list entries.
            while(_cursor.moveToNext()) {
                final M3u8DoneTask _item;
                _item = new M3u8DoneTask();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTaskId;
                _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                _item.setTaskId(_tmpTaskId);
                final String _tmpTaskData;
                _tmpTaskData = _cursor.getString(_cursorIndexOfTaskData);
                _item.setTaskData(_tmpTaskData);
                final String _tmpTaskName;
                _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                _item.setTaskName(_tmpTaskName);
                final String _tmpTaskPoster;
                _tmpTaskPoster = _cursor.getString(_cursorIndexOfTaskPoster);
                _item.setTaskPoster(_tmpTaskPoster);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the statement to the pool after the cursor is closed, whether mapping
            // succeeded or threw.
            _statement.release();
        }
    }

    @Override
    public List<M3u8DoneTask> findByTaskId(String taskId) {
        // Same mapping as getAll, limited to one task_id; several rows may share a task_id, so a
        // list is returned.
        final String _sql = "SELECT * FROM T_M3U8_DONE WHERE task_id=? ";
        // One argument slot, filled at position 1 below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null taskId is bound as NULL, and task_id = NULL is never true in SQL, so this case
        // returns an empty list even when rows hold a NULL task_id.
        if (taskId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, taskId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final int _cursorIndexOfTaskData = CursorUtil.getColumnIndexOrThrow(_cursor, "task_data");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
            final int _cursorIndexOfTaskPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poster");
            final List<M3u8DoneTask> _result = new ArrayList<M3u8DoneTask>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final M3u8DoneTask _item;
                _item = new M3u8DoneTask();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTaskId;
                _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                _item.setTaskId(_tmpTaskId);
                final String _tmpTaskData;
                _tmpTaskData = _cursor.getString(_cursorIndexOfTaskData);
                _item.setTaskData(_tmpTaskData);
                final String _tmpTaskName;
                _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                _item.setTaskName(_tmpTaskName);
                final String _tmpTaskPoster;
                _tmpTaskPoster = _cursor.getString(_cursorIndexOfTaskPoster);
                _item.setTaskPoster(_tmpTaskPoster);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
