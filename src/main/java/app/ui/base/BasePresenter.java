/*
 * Holds a view reference for a presenter and offers empty onCreate, onStart, onStop and onDestroy
 * hooks to override.
 */
package app.ui.base;

import android.os.Bundle;

public class BasePresenter<ViewType> {

    public ViewType view;

    public BasePresenter(ViewType view) {
        this.view = view;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

}
