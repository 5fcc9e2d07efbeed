/*
 * Creates threads named with a shared prefix, a dash and a counter starting at 1, such as prefix-1
 * and prefix-2.
 */
package util.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link ThreadFactory} implementation with support for naming managed threads.
 */
public class NamedThreadFactory implements ThreadFactory {

    public AtomicInteger threadCounter = new AtomicInteger();

    public boolean allowDaemon;

    public String namePrefix;


    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
        allowDaemon = false;
    }

    @Override
    public Thread newThread(Runnable runnable) {

        int threadNumber = threadCounter.incrementAndGet();

        String threadName = namePrefix + "-" + threadNumber;

        Thread thread = new Thread(runnable, threadName);

        // Unless allowDaemon is set, a thread that inherits daemon status or a non-normal priority
        // from the creating thread is reset to non-daemon and normal priority.
        if (!allowDaemon) {

            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }

            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
        }

        return thread;
    }
}
