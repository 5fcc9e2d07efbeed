/*
 * Hosts a single Fragment chosen by class at launch time. start() puts the fragment class and its
 * argument bundle into the intent. onCreate reads them back, then either reuses a fragment the
 * framework restored or builds a new one by reflection. It keeps the fragment in currentFragment
 * so back presses can be offered to it first. A missing class, a class that is not a Fragment, or
 * one that fails to build closes the activity.
 */
package com.norvanor.tools.base;

import ui.filter.CheckFilter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rs.business.abs.page.BaseActivityWithoutPresenter;
import com.norvanor.tools.pan.R;

/**
 * 承载Fragment页面的容器
 */
public class FragmentContainerActivity extends BaseActivityWithoutPresenter {
    public static void start(Context context, Class fragmentClass, Bundle bundle) {
        // Without a context or a class, nothing is started and no error is reported.
        if (context == null || fragmentClass == null) {
            return;
        }

        Intent intent = new Intent(context, FragmentContainerActivity.class);
        // A Class is Serializable, which is why onCreate reads it back with getSerializableExtra.
        intent.putExtra("class", fragmentClass);
        intent.putExtra("bundle", bundle);

        context.startActivity(intent);
    }

    public Fragment currentFragment;

    /**
     * 当前fragment实现FilterCallback接口且返回true时，由其消费back事件
     */
    @Override
    public void onBackPressed() {
        // Back is swallowed only while the fragment implements CheckFilter and isChecked() returns
        // true; otherwise the normal back handling runs.
        if (currentFragment instanceof CheckFilter) {
            if (((CheckFilter) currentFragment).isChecked()) {
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Class fragmentClass = (Class) intent.getSerializableExtra("class");
        Bundle bundle = intent.getBundleExtra("bundle");

        if (fragmentClass != null && Fragment.class.isAssignableFrom(fragmentClass)) {
            try {
                // After a recreation the fragment manager has already restored the fragment into
                // the container, so creating another one here would stack a second copy.
                if (savedInstanceState != null) {
                    Fragment restored = getSupportFragmentManager().findFragmentById(R.id.gh);
                    if (restored != null) {
                        currentFragment = restored;
                        return;
                    }
                }
                // This needs an accessible no-argument constructor; if construction fails, the
                // catch below closes the activity.
                Fragment fragment = (Fragment) fragmentClass.newInstance();
                fragment.setArguments(bundle);

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                fragmentTransaction.replace(R.id.gh, fragment);
                // commitNow attaches the fragment synchronously, so it is in place before
                // currentFragment is set.
                fragmentTransaction.commitNow();

                currentFragment = fragment;
            } catch (Throwable e) {
                e.printStackTrace();
                finish();
            }
            return;
        }

        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.da;
    }
}
