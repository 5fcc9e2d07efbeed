/*
 * The start, stop and release calls a video player implementation must expose.
 */
package app.main.module.detail.ui.video;

public interface VideoPlayerControl {

        void start();

        void release();

        void stop();
    }
