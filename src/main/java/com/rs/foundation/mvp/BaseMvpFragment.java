/*
 * Passes the fragment's onCreate, onStart, onStop and onDestroy on to a subclass-made presenter,
 * each after the matching super call.
 */
package com.rs.foundation.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.base.BasePresenter;

/**
 * Fragment that owns a presenter: created by createPresenter() in onCreate, then told of
 * onCreate/onStart/onStop/onDestroy.
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends Fragment {

    public T presenter;

    /**
     * Called once from onCreate, before the presenter sees the saved state; a null result makes
     * each forward a no-op.
     */
    public abstract T createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each fragment creation replaces the presenter.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
