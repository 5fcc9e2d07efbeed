/*
 * Renders one user row with a circular avatar, the display name and an intro text, and opens that
 * user's author page on tap. bind stores the UserInfo in the holder's data field, and onClick
 * later reads the user id from it.
 */
package com.rs.bs.img.author.follow.holder;

import app.core.common.net.api.model.UserInfo;
import app.common.res.ids.ViewIds;
import app.common.res.ids.LayoutIds;
import app.image.loader.ImageRequest;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import app.image.loader.ImageLoader;
import com.app.account.api.TextHelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rs.bs.img.author.AuthorPageActivity;
import com.rs.foundation.rv.adapter.BaseViewHolder;

/**
 * 用户曝光信息item
 */
public class UserExposureInfoViewHolder extends BaseViewHolder<Object> implements View.OnClickListener {

    public ImageView avatarView;
    public TextView nameView;
    public TextView descView;

    public UserExposureInfoViewHolder(ViewGroup parent) {
        super(parent, LayoutIds.follow_relationship_user_item_holder_layout);
        avatarView = findViewById(ViewIds.iv_avatar);
        nameView = findViewById(ViewIds.tv_author_name);
        descView = findViewById(ViewIds.tv_author_desc_view);
        itemView.setOnClickListener(this);
    }

    @Override
    public void initView(Context context) {

    }

    @Override
    public void bind(Object o) {
        // Items must be UserInfo, because any other object throws ClassCastException here.
        UserInfo userInfo = (UserInfo) o;
        // Kept in data so a tap uses the user currently bound to this recycled holder, not one
        // from an earlier bind.
        data = userInfo;
        // The face URL passes through orFallback before loading, and the image is center-cropped,
        // then clipped to a circle by CircleCrop.
        ImageRequest involve = ImageLoader.with(getContext()).load(TextHelper.orFallback(userInfo.faceUrl)).centerCrop();
        involve.transform(new CircleCrop()).into(avatarView);
        nameView.setText(userInfo.getDisplayName());
        //介绍为空直接填充
        descView.setText(TextUtils.isEmpty(userInfo.intro) ? "暂无介绍" : userInfo.intro);
    }

    @Override
    public void onClick(View v) {
        // Opens the author page for the userId of the most recently bound user.
        AuthorPageActivity.start(getContext(), ((UserInfo) data).userId);
    }
}
