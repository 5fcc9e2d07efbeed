/*
 * Holds one Android Context, set once at construction and never replaced.
 */
package app.image.request;

import android.content.Context;

public class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
