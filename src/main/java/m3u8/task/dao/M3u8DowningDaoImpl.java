/*
 * Implements M3u8DowningDao by mapping M3u8DowningTask objects to and from the t_m3u8_downing
 * table through a RoomDatabase. The constructor prepares one insert, one delete and one update
 * adapter, each binding entity fields to positional placeholders in a fixed column order where id
 * comes last. Write methods run a single adapter call inside a transaction that commits only if
 * the call returns normally. The readers run a pooled query, find columns by name, and build one
 * new entity per row, always closing the cursor and releasing the query afterwards. Every method
 * blocks the calling thread.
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

import m3u8.task.entity.M3u8DowningTask;

public final class M3u8DowningDaoImpl implements M3u8DowningDao {
    /**
     * Shared by all adapters and queries, and the owner of every transaction the write methods
     * open and end.
     */
    public final RoomDatabase __db;

    /**
     * Prepared once; its bind order puts id in the seventh position.
     */
    public final EntityInsertionAdapter<M3u8DowningTask> __insertionAdapterOfM3u8DowningTask;

    /**
     * Removes a row by id alone, ignoring every other field of the entity.
     */
    public final EntityDeletionOrUpdateAdapter<M3u8DowningTask> __deletionAdapterOfM3u8DowningTask;

    /**
     * Rewrites all seven columns of the row whose id matches the entity.
     */
    public final EntityDeletionOrUpdateAdapter<M3u8DowningTask> __updateAdapterOfM3u8DowningTask;

    public M3u8DowningDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfM3u8DowningTask = new EntityInsertionAdapter<M3u8DowningTask>(__db) {
            @Override
            public String createQuery() {
                // Column order sets the bind positions: task_id 1, task_name 2, task_poster 3,
                // task_state 4, task_size 5, task_data 6, id 7. nullif(?, 0) stores an id of 0 as
                // NULL; for example an entity with id 0 gives VALUES (..., NULL), while id 12
                // gives VALUES (..., 12). OR ABORT makes a constraint conflict throw and undo the
                // statement.
                return "INSERT OR ABORT INTO `t_m3u8_downing` (`task_id`,`task_name`,`task_poster`,`task_state`,`task_size`,`task_data`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, M3u8DowningTask value) {
                // A null string is bound with bindNull so the column holds SQL NULL; every string
                // field below follows this pattern.
                if (value.getTaskId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTaskId());
                }
                if (value.getTaskName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTaskName());
                }
                if (value.getTaskPoster() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTaskPoster());
                }
                // State and size are bound directly with bindLong with no null branch; the readers
                // load them back with getInt.
                stmt.bindLong(4, value.getTaskState());
                stmt.bindLong(5, value.getTaskSize());
                if (value.getTaskData() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTaskData());
                }
                // Placed seventh because id is the last column in this table's insert list, unlike
                // the done table where it is first.
                stmt.bindLong(7, value.getId());
            }
        };
        this.__deletionAdapterOfM3u8DowningTask = new EntityDeletionOrUpdateAdapter<M3u8DowningTask>(__db) {
            @Override
            public String createQuery() {
                // Matches on id only; an id with no row deletes nothing and raises no error.
                return "DELETE FROM `t_m3u8_downing` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, M3u8DowningTask value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfM3u8DowningTask = new EntityDeletionOrUpdateAdapter<M3u8DowningTask>(__db) {
            @Override
            public String createQuery() {
                // id appears both in SET and in WHERE, so positions 7 and 8 carry the same value
                // and the row keeps its id while its other six columns are overwritten.
                return "UPDATE OR ABORT `t_m3u8_downing` SET `task_id` = ?,`task_name` = ?,`task_poster` = ?,`task_state` = ?,`task_size` = ?,`task_data` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, M3u8DowningTask value) {
                if (value.getTaskId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTaskId());
                }
                if (value.getTaskName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTaskName());
                }
                if (value.getTaskPoster() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTaskPoster());
                }
                stmt.bindLong(4, value.getTaskState());
                stmt.bindLong(5, value.getTaskSize());
                if (value.getTaskData() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTaskData());
                }
                // Positions 7 and 8 both take the id; for id 5 the statement ends with id = 5
                // WHERE id = 5, so an update never moves a row to another key.
                stmt.bindLong(7, value.getId());
                stmt.bindLong(8, value.getId());
            }
        };
    }

    @Override
    public void insert(final M3u8DowningTask m3u8Task) {
        // Room throws here if called inside a suspending transaction, before any transaction
        // starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and the finally block rolls the
            // insert back.
            __insertionAdapterOfM3u8DowningTask.insert(m3u8Task);
            __db.setTransactionSuccessful();
        } finally {
            // Runs on every path; commits only when the transaction was marked successful.
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final M3u8DowningTask m3u8Task) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The deleted-row count from handle is dropped, so callers cannot tell whether a row
            // existed.
            __deletionAdapterOfM3u8DowningTask.handle(m3u8Task);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final M3u8DowningTask m3u8Task) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The affected-row count is dropped; an entity whose id matches no row changes nothing
            // and does not fail.
            __updateAdapterOfM3u8DowningTask.handle(m3u8Task);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<M3u8DowningTask> getAll() {
        // SQLite ignores case in table names, so T_M3U8_DOWNING is the same table the adapters
        // write as t_m3u8_downing.
        final String _sql = "SELECT * FROM T_M3U8_DOWNING";
        // Pooled query with zero argument slots; released in finally so it returns to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread with no cancellation signal; closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are found by name before the loop, so SELECT * order does not matter;
            // a missing column throws IllegalArgumentException.
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
            final int _cursorIndexOfTaskPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poster");
            final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "task_state");
            final int _cursorIndexOfTaskSize = CursorUtil.getColumnIndexOrThrow(_cursor, "task_size");
            final int _cursorIndexOfTaskData = CursorUtil.getColumnIndexOrThrow(_cursor, "task_data");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Pre-sized to the row count; an empty table gives an empty list, not null.
            final List<M3u8DowningTask> _result = new ArrayList<M3u8DowningTask>(_cursor.getCount());
            // Each row produces a new entity filled through setters in the same column order as
            // the insert binding.
            while(_cursor.moveToNext()) {
                final M3u8DowningTask _item;
                _item = new M3u8DowningTask();
                final String _tmpTaskId;
                _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                _item.setTaskId(_tmpTaskId);
                final String _tmpTaskName;
                _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                _item.setTaskName(_tmpTaskName);
                final String _tmpTaskPoster;
                _tmpTaskPoster = _cursor.getString(_cursorIndexOfTaskPoster);
                _item.setTaskPoster(_tmpTaskPoster);
                final int _tmpTaskState;
                _tmpTaskState = _cursor.getInt(_cursorIndexOfTaskState);
                _item.setTaskState(_tmpTaskState);
                final int _tmpTaskSize;
                _tmpTaskSize = _cursor.getInt(_cursorIndexOfTaskSize);
                _item.setTaskSize(_tmpTaskSize);
                final String _tmpTaskData;
                _tmpTaskData = _cursor.getString(_cursorIndexOfTaskData);
                _item.setTaskData(_tmpTaskData);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the statement to the pool after the cursor closes, even when mapping throws.
            _statement.release();
        }
    }

    @Override
    public List<M3u8DowningTask> findByTaskId(String taskId) {
        // Uses the same row mapping as getAll, limited to one task_id; several rows can share a
        // task_id, so all matches are returned.
        final String _sql = "SELECT * FROM T_M3U8_DOWNING WHERE task_id=? ";
        // One argument slot, filled at position 1 below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null taskId binds NULL, and task_id = NULL is never true in SQL, so this returns an
        // empty list even when rows hold a NULL task_id.
        if (taskId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, taskId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
            final int _cursorIndexOfTaskPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poster");
            final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "task_state");
            final int _cursorIndexOfTaskSize = CursorUtil.getColumnIndexOrThrow(_cursor, "task_size");
            final int _cursorIndexOfTaskData = CursorUtil.getColumnIndexOrThrow(_cursor, "task_data");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Sized to the matching row count; no match yields an empty list.
            final List<M3u8DowningTask> _result = new ArrayList<M3u8DowningTask>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final M3u8DowningTask _item;
                _item = new M3u8DowningTask();
                final String _tmpTaskId;
                _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                _item.setTaskId(_tmpTaskId);
                final String _tmpTaskName;
                _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                _item.setTaskName(_tmpTaskName);
                final String _tmpTaskPoster;
                _tmpTaskPoster = _cursor.getString(_cursorIndexOfTaskPoster);
                _item.setTaskPoster(_tmpTaskPoster);
                final int _tmpTaskState;
                _tmpTaskState = _cursor.getInt(_cursorIndexOfTaskState);
                _item.setTaskState(_tmpTaskState);
                final int _tmpTaskSize;
                _tmpTaskSize = _cursor.getInt(_cursorIndexOfTaskSize);
                _item.setTaskSize(_tmpTaskSize);
                final String _tmpTaskData;
                _tmpTaskData = _cursor.getString(_cursorIndexOfTaskData);
                _item.setTaskData(_tmpTaskData);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Runs after the cursor closes on every path, so the pooled statement is never left
            // acquired.
            _statement.release();
        }
    }
}
