/*
 * Shows a list of users for one user id, either the accounts it follows or its fans. start() packs
 * the id and a type into the launching intent, and onCreate reads them back to pick the title. The
 * presenter supplies the data, and the single registered delegate renders each row.
 */
package com.rs.bs.img.author.follow;

import app.ui.base.BasePresenter;
import app.util.StatusBarUtil;
import app.common.res.ids.ViewIds;
import app.main.feature.ui.author.follow.FollowListPresenter;
import app.main.business.image.author.follow.delegate.UserExposureDelegate;
import app.refresh.adapter.AdapterItem;
import com.app.account.api.AccountApi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.rs.business.abs.page.list.BaseListActivity;
import com.rs.business.abs.title.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注或粉丝列表
 */
public class FollowRelationshipActivity extends BaseListActivity {

    /**
     * Does nothing when uid is null or empty, so the screen never opens without a user. The extra
     * keys "type" and "user_id" must match the ones onCreate reads.
     */
    public static void start(Context context, String uid, int type) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Intent intent = new Intent(context, FollowRelationshipActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("user_id", uid);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return new FollowListPresenter(this);
    }

    @Override
    public List<AdapterItem> createItems() {
        List<AdapterItem> items = new ArrayList<>();
        // This is the only delegate, so every row is rendered as a user entry.
        items.add(new UserExposureDelegate());
        return items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing type defaults to 1, the following list, and any other value selects the fans
        // titles.
        int type = getIntent().getIntExtra("type", 1);
        TitleBar titleBar = findViewById(ViewIds.titleBar);
        // The wording switches between "my" and "TA" by checking whether user_id is the signed-in
        // account. For example, type 2 for another user gives "TA的粉丝".
        if (AccountApi.INSTANCE.isCurrentUser(getIntent().getStringExtra("user_id"))) {
            titleBar.setTitle(type == 1 ? "我的关注" : "我的粉丝");
        } else {
            titleBar.setTitle(type == 1 ? "TA的关注" : "TA的粉丝");
        }
        StatusBarUtil.applyStatusBarPadding(titleBar);
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
