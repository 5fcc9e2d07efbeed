/*
 * Forwards the activity's onCreate, onStart, onStop and onDestroy to a presenter built by the
 * subclass, each after the matching super call.
 */
package com.rs.foundation.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.base.BasePresenter;

/**
 * Activity that owns a presenter: created by createPresenter() in onCreate, then told of
 * onCreate/onStart/onStop/onDestroy.
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends AppCompatActivity {

    public T presenter;

    /**
     * Called once in onCreate, before the presenter gets the saved state; returning null turns off
     * every forward below.
     */
    public abstract T createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is rebuilt each time the activity is created.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
