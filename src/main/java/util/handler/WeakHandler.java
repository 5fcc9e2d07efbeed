/*
 * Handles messages on the given looper and forwards each one to its listener; once the listener
 * has been collected, incoming messages are dropped without notice.
 */
package util.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Alternative to {@code android.os.Handler} that maintains a weak
 * reference to an associated {@link util.handler.MessageListener}.
 */
public class WeakHandler extends Handler {

    public WeakReference<MessageListener> listener;


    public WeakHandler(MessageListener listener, Looper loop) {
        super(loop);
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        // The reference is read once into a local, so the listener cannot be collected between the
        // null check and the call.
        MessageListener listener = this.listener.get();

        if (listener != null) {
            if (message != null) {
                listener.handleMsg(message);
            }
        }
    }
}
