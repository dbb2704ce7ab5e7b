/*
 * Runs request tasks on a shared pool of 5 core threads, growing to at most 25, with a 20-slot
 * queue. A task arriving when 25 run and 20 wait is rejected, logged and reported with code -1,
 * and never runs.
 */
package app.http;

import app.util.Logger2;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    public static final BlockingQueue<Runnable> taskQueue = new ArrayBlockingQueue<>(20);
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 25, 5, TimeUnit.SECONDS, taskQueue);

    public static void execute(Runnable runnable) {
        try {
            executor.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.report(-1, e);
        }
    }
}
