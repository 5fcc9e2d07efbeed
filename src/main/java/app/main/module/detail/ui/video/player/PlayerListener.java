/*
 * Callbacks a player reports to its owner: preparation, video size, first render and errors.
 */
package app.main.module.detail.ui.video.player;

public interface PlayerListener {

    void onRenderStart();

    void onVideoSizeChanged(int width, int height);

    void onPrepared();

    void onError(String msg);

    /**
     * Supplies an empty onPrepared, so subclasses need implement only the other three callbacks.
     */
    public static abstract class BaseListener implements PlayerListener {

        @Override
        public void onPrepared() {
        }

    }
}
