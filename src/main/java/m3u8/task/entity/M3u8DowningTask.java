package m3u8.task.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** An m3u8 download under way. */
@Entity(tableName = "t_m3u8_downing")
public class M3u8DowningTask {
    /**
     * id 0 marks a row not yet inserted; Room lets SQLite assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * Not the key and not unique, so nothing in the table stops two running rows from sharing one
     * task id.
     */
    @ColumnInfo(name = "task_id")
    public String taskId;
    @ColumnInfo(name = "task_name")
    public String taskName;
    @ColumnInfo(name = "task_poster")
    public String taskPoster;
    /**
     * Both ints map to NOT NULL columns, so a row inserted without setting them stores 0 for state
     * and size.
     */
    @ColumnInfo(name = "task_state")
    public int taskState;
    @ColumnInfo(name = "task_size")
    public int taskSize;
    @ColumnInfo(name = "task_data")
    public String taskData;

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

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public int getTaskSize() {
        return taskSize;
    }

    public void setTaskSize(int taskSize) {
        this.taskSize = taskSize;
    }

    public String getTaskData() {
        return taskData;
    }

    public void setTaskData(String taskData) {
        this.taskData = taskData;
    }
}
