package com.norvanor.tools.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.rs.business.abs.page.BaseActivityWithoutPresenter;
import com.norvanor.tools.entrance.MainActivity;

public class SplashActivity extends BaseActivityWithoutPresenter {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
