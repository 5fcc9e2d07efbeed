/*
 * Static volatile state shared across threads by the examine check; ExamineCallback writes
 * examinePassed and releases latch.
 */
package app.common.business.base.examine;

import java.util.concurrent.CountDownLatch;

/**
 * 审核功能状态缓存。
 */
public class ExamineState {
    public static volatile CountDownLatch latch;
    public static volatile boolean examineRunning = false;
    public static volatile boolean examinePassed = false;//当前是否通过了审核
}
