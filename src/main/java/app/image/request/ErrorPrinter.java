/*
 * Prints the stack trace of each error passed to it. The argument must be a Throwable, or the cast
 * throws ClassCastException.
 */
package app.image.request;

import com.norvanor.tools.config.App;

import io.reactivex.functions.Consumer;

public class ErrorPrinter implements Consumer {

    public ErrorPrinter(App app) {}

    @Override
    public void accept(Object throwable) throws Exception {
        ((Throwable) throwable).printStackTrace();
    }
}
