/*
 * Supplies Room with the schema and the DAOs for the two m3u8 task tables. createOpenHelper builds
 * an open helper whose delegate creates, drops and opens the tables. createInvalidationTracker
 * names the same two tables for change tracking, and each DAO getter creates its DAO once and then
 * reuses it. The CREATE statements must match the fields of M3u8DoneTask and M3u8DowningTask.
 * IDENTITY_HASH is written into Room's master table, and the helper checks it on every open.
 */
package m3u8.task;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import m3u8.task.dao.M3u8DoneDao;
import m3u8.task.dao.M3u8DoneDaoImpl;
import m3u8.task.dao.M3u8DowningDao;
import m3u8.task.dao.M3u8DowningDaoImpl;

/** Room's implementation of M3u8Database, written as room-compiler would write it. */
public final class M3u8Database_Impl extends M3u8Database {
    /**
     * Written into the master table on create and passed to RoomOpenHelper; an existing file that
     * stores a different value fails Room's identity check when it opens.
     */
    public static final String IDENTITY_HASH = "m3u8-task-1";

    /**
     * volatile together with the synchronized getters below makes each DAO get created once and be
     * seen by every thread.
     */
    public volatile M3u8DoneDao doneDao;
    public volatile M3u8DowningDao downingDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 must equal the version declared on M3u8Database's @Database
        // annotation.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Columns mirror the entity fields: int fields become INTEGER NOT NULL, String
                // fields nullable TEXT, and id the autoincrement key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `t_m3u8_done` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` TEXT, `task_data` TEXT, `task_name` TEXT, `task_poster` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `t_m3u8_downing` (`task_id` TEXT, `task_name` TEXT, `task_poster` TEXT, `task_state` INTEGER NOT NULL, `task_size` INTEGER NOT NULL, `task_data` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Creates Room's master table and stores IDENTITY_HASH in it, which later opens
                // compare against.
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `t_m3u8_done`");
                db.execSQL("DROP TABLE IF EXISTS `t_m3u8_downing`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY_HASH);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views, so both maps are empty; these two table names are the
        // only ones observers can watch.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "t_m3u8_done", "t_m3u8_downing");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Both deletes share one transaction, so the tables are cleared together or not at all;
        // endTransaction in finally rolls back if either delete throws.
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `t_m3u8_done`");
            db.execSQL("DELETE FROM `t_m3u8_downing`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public synchronized M3u8DoneDao m3u8DoneDao() {
        // Created lazily under the instance lock, so later calls return the same DAO.
        if (doneDao == null) {
            doneDao = new M3u8DoneDaoImpl(this);
        }
        return doneDao;
    }

    @Override
    public synchronized M3u8DowningDao m3u8DowningDao() {
        if (downingDao == null) {
            downingDao = new M3u8DowningDaoImpl(this);
        }
        return downingDao;
    }
}
