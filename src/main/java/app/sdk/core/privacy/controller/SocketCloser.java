/*
 * Wraps closing a LocalSocket as a Kotlin zero-argument function, so `invoke` closes the socket
 * and returns Unit. Any IOException from closing is rethrown unchecked.
 */
package app.sdk.core.privacy.controller;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.net.LocalSocket;

public final class SocketCloser extends Lambda implements Function0 {
    public final LocalSocket socket;

    @Override
    public Object invoke() {
        try {
            this.socket.close();
            return Unit.INSTANCE;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public SocketCloser(LocalSocket socket) {
        // An arity of 0 matches Function0, which takes no arguments.
        super(0);
        this.socket = socket;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
