/*
 * Declares the Room access contract for rows of T_M3U8_DOWNING: read every row, read rows matching
 * a task_id, and insert, update or delete a single M3u8DowningTask; M3u8DowningDaoImpl implements
 * it.
 */
package m3u8.task.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import m3u8.task.entity.M3u8DowningTask;

@Dao
public interface M3u8DowningDao {
    @Query("SELECT * FROM T_M3U8_DOWNING")
    List<M3u8DowningTask> getAll();
    @Insert
    void insert(M3u8DowningTask m3u8Task);
    @Update
    void update(M3u8DowningTask m3u8Task);
    @Delete
    void delete(M3u8DowningTask m3u8Task);
    @Query("SELECT * FROM T_M3U8_DOWNING WHERE task_id=:taskId ")
    List<M3u8DowningTask> findByTaskId(String taskId);
}
