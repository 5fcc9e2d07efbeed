/*
 * Declares the callback that WeakHandler forwards each received message to.
 */
package util.handler;

import android.os.Message;

public interface MessageListener {

    public abstract void handleMsg(Message message);
}
