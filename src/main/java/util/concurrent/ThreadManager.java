package util.concurrent;

import app.core.common.util.BuildConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {

    
    public static final ExecutorService executor;
    
    static {
        
        // The pool grows past 5 threads only once 200 tasks are queued. When 20 threads are busy
        // and the queue is full, debug builds throw and release builds silently drop the task.
        executor = new ThreadPoolExecutor(5, 20, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(200),
            new NamedThreadFactory("ThreadManager"),
            BuildConfig.DEBUG ? new ThreadPoolExecutor.AbortPolicy() : new ThreadPoolExecutor.DiscardPolicy());
    }

    // The same pool under the name its callers use; declared after the static block, so it is set.
    public static final ExecutorService EXECUTOR = executor;
    public static final ExecutorService IO_THREAD_POOL = executor;
    public static final ExecutorService cacheThreadPool = executor;
}
