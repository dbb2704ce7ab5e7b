package m3u8.task.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A finished m3u8 download. */
@Entity(tableName = "t_m3u8_done")
public class M3u8DoneTask {
    /**
     * A new object keeps id 0, which Room treats as unset on insert, so SQLite assigns the next
     * key.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * task_id is a plain column, not the key, so the table itself lets two finished rows share
     * one.
     */
    @ColumnInfo(name = "task_id")
    public String taskId;
    @ColumnInfo(name = "task_data")
    public String taskData;
    @ColumnInfo(name = "task_name")
    public String taskName;
    @ColumnInfo(name = "task_poster")
    public String taskPoster;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskData() {
        return taskData;
    }

    public void setTaskData(String taskData) {
        this.taskData = taskData;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskPoster() {
        return taskPoster;
    }

    public void setTaskPoster(String taskPoster) {
        this.taskPoster = taskPoster;
    }
}
