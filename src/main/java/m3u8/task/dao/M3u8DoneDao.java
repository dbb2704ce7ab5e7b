/*
 * Declares the Room access contract for rows of the T_M3U8_DONE table: read every row, read rows
 * matching a task_id, and insert, update or delete one M3u8DoneTask; M3u8DoneDaoImpl implements
 * it.
 */
package m3u8.task.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import m3u8.task.entity.M3u8DoneTask;

@Dao
public interface M3u8DoneDao {
    @Query("SELECT * FROM T_M3U8_DONE")
    List<M3u8DoneTask> getAll();
    @Query("SELECT * FROM T_M3U8_DONE WHERE task_id=:taskId ")
    List<M3u8DoneTask> findByTaskId(String taskId);
    @Insert
    void insert(M3u8DoneTask m3u8DoneTask);
    @Update
    void update(M3u8DoneTask m3u8DoneTask);
    @Delete
    void delete(M3u8DoneTask m3u8DoneTask);
}
