/*
 * Limits how many downloads run at once. Tasks wait in FIFO order, and schedule moves them into
 * free running slots and starts each on the shared executor. release frees a finished task's slot
 * and schedules again.
 */
package app.download.task;

import java.util.LinkedList;

import util.concurrent.ThreadManager;

public class TaskQueue {
    public LinkedList<DownloadTask> waiting = new LinkedList<>();
    public int maxConcurrent = 3;
    /**
     * Null entries are free slots.
     */
    public DownloadTask[] running = new DownloadTask[maxConcurrent];
    public DownloadHost host;

    public void release(DownloadTask task) {
        for (int i = 0; i < maxConcurrent; i++) {
            // Slots are matched by reference, so only the exact task object that was scheduled is
            // released.
            if (running[i] == task) {
                running[i] = null;
                schedule();
            }
        }
    }

    public final void schedule() {
        if (waiting.isEmpty()) {
            return;
        }
        for (int i = 0; i < maxConcurrent; i++) {
            if (running[i] != null) {
                continue;
            }
            DownloadTask task = waiting.poll();
            if (task != null) {
                running[i] = task;
                if(host!=null){
                    DownloadManager downloadManager = (DownloadManager) host;
                    DownloadRunnable downloadRunnable = new DownloadRunnable(downloadManager, task);
                    ThreadManager.executor.submit(downloadRunnable);
                }
            }
        }
    }
}
