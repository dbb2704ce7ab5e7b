/*
 * Robolectric test of M3u8Database's two DAOs, one for downloading tasks and one for finished
 * tasks. It covers insert, lookup by task id, update, listing and delete. After each test,
 * closeDatabase closes and clears the singleton, so the next get opens a new database.
 */
package m3u8.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import m3u8.task.dao.M3u8DoneDao;
import m3u8.task.dao.M3u8DowningDao;
import m3u8.task.entity.M3u8DoneTask;
import m3u8.task.entity.M3u8DowningTask;

@RunWith(RobolectricTestRunner.class)
public class M3u8DatabaseTest {

    @After
    public void closeDatabase() {
        // This assumes the test called M3u8Database.get. Otherwise instance is still null here.
        M3u8Database.instance.close();
        M3u8Database.instance = null;
    }

    @Test
    public void tasksAreStoredFoundUpdatedAndDeleted() {
        M3u8Database db = M3u8Database.get(RuntimeEnvironment.getApplication());
        M3u8DowningDao downing = db.m3u8DowningDao();
        M3u8DowningTask task = new M3u8DowningTask();
        task.setTaskId("vod-1-ep-2");
        task.setTaskName("Episode 2");
        task.setTaskSize(1024);
        downing.insert(task);
        // A second task is stored with no id set, so getAll counts 2, then 1 after the delete,
        // while findByTaskId only ever finds the named task.
        downing.insert(new M3u8DowningTask());

        M3u8DowningTask stored = downing.findByTaskId("vod-1-ep-2").get(0);
        assertEquals("Episode 2", stored.getTaskName());
        assertEquals(1024, stored.getTaskSize());
        // The state is changed on the row that was read back, then written with update, and the
        // check reads it back again.
        stored.setTaskState(2);
        downing.update(stored);
        assertEquals(2, downing.findByTaskId("vod-1-ep-2").get(0).getTaskState());
        assertEquals(2, downing.getAll().size());
        downing.delete(stored);
        assertTrue(downing.findByTaskId("vod-1-ep-2").isEmpty());
        assertEquals(1, downing.getAll().size());

        M3u8DoneDao done = db.m3u8DoneDao();
        M3u8DoneTask finished = new M3u8DoneTask();
        finished.setTaskId("vod-1-ep-2");
        finished.setTaskData("/data/ep2.m3u8");
        done.insert(finished);
        // The finished task is looked up by the same id the downloading one used, since the two
        // DAOs keep separate tables of tasks.
        M3u8DoneTask doneStored = done.findByTaskId("vod-1-ep-2").get(0);
        assertEquals("/data/ep2.m3u8", doneStored.getTaskData());
        doneStored.setTaskName("Episode 2");
        done.update(doneStored);
        assertEquals("Episode 2", done.getAll().get(0).getTaskName());
        done.delete(doneStored);
        assertTrue(done.getAll().isEmpty());
    }
}
