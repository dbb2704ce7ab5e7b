package m3u8.task;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import m3u8.task.dao.M3u8DoneDao;
import m3u8.task.dao.M3u8DowningDao;
import m3u8.task.entity.M3u8DoneTask;
import m3u8.task.entity.M3u8DowningTask;

/**
 * The m3u8 task store: the finished and the running downloads. Room builds it through
 * M3u8Database_Impl, which creates the tables and hands out the DAO implementations.
 */
@Database(entities = {M3u8DoneTask.class, M3u8DowningTask.class}, version = 1, exportSchema = false)
public abstract class M3u8Database extends RoomDatabase {
    public static final String NAME = "m3u8_task.db";
    public static M3u8Database instance;

    public abstract M3u8DoneDao m3u8DoneDao();

    public abstract M3u8DowningDao m3u8DowningDao();

    public static synchronized M3u8Database get(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), M3u8Database.class, NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
