/*
 * Shows the signed-in user's profile for editing and submits only the fields the user has changed.
 * initView fills the views from the cached user info. It then wires image pickers, uploads, text
 * watchers and a gender dialog that write into the pending fields avatarUrl, homeBgUrl, username,
 * intro and gender, which stay null or -1 until the user acts. The confirm button turns the
 * non-empty pending values into a request map and posts it. onBackPressed compares the same fields
 * with the cached info and asks before discarding edits. Both image views share the PickerConfig
 * singleton, so each click resets its options before starting, and onDestroy removes both result
 * callbacks.
 */
package com.rs.account;

import app.common.base.core.api.ApiClient;
import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.UserInfo;
import app.main.core.lib.upload.ImageUploader;
import app.common.business.service.core.ApiConfig;
import app.util.AppUtils;
import app.util.DateFormatUtils;
import app.db.model.item.ImageItem;
import app.db.model.PickerConfig;
import com.core.common.widget.outline.RoundOutlineProvider;
import app.lib.account.AccountManager;
import app.lib.account.AccountSaveCallback;
import com.app.account.api.AccountApi;
import com.app.account.api.TextHelper;
import com.app.account.api.VipApi;
import app.lib.account.LayoutIds;
import app.lib.account.ViewIds;
import com.lxj.xpopup.interfaces.OnSelectListener;
import app.widget.popup.dialog.DialogHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rs.business.abs.page.BaseActivityWithoutPresenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class UpdateUserInfoActivity extends BaseActivityWithoutPresenter {

    public EditText introInput;
    public EditText usernameInput;

    public String avatarUrl;    //头像
    /**
     * username and intro hold the trimmed input text and stay null until the user types, because
     * the text watchers are added only after initView has set the initial text.
     */
    public String username;     //用户名
    public String intro;        //个性签名
    /**
     * -1 means the gender dialog was never used; a choice sets 1, 2 or 0, and only values above 0
     * are submitted.
     */
    public int gender = -1;     //性别

    public TextView vipInfoView;
    public ImageView avatarView;
    public TextView phoneView;
    public ProgressBar avatarProgressBar;

    public TextView genderView;
    public ImageView homeBgView;
    /**
     * Like avatarUrl, this is set only after an upload succeeds, so it is null while nothing new
     * has been uploaded.
     */
    public String homeBgUrl;    //背景图
    public ProgressBar homeBgProgressBar;
    public TextView confirmButton;

    public PickerConfig.ResultCallback avatarCallback;
    public PickerConfig.ResultCallback homeBgCallback;

    @Override
    public int getLayoutId() {
        return com.norvanor.tools.R$layout.account_activity_update_user_info;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("编辑资料");
        this.avatarView = findViewById(com.norvanor.tools.R$id.avatarView);
        this.avatarProgressBar = findViewById(com.norvanor.tools.R$id.uploadProgressBar);
        this.phoneView = findViewById(com.norvanor.tools.R$id.phoneNumView);
        this.usernameInput = findViewById(com.norvanor.tools.R$id.usernameView);
        this.introInput = findViewById(app.common.res.ids.ViewIds.introInfoView);
        this.vipInfoView = findViewById(com.norvanor.tools.R$id.vipInfoView);
        this.genderView = findViewById(com.norvanor.tools.R$id.genderView);
        this.homeBgView = findViewById(com.norvanor.tools.R$id.iv_home_bg_view);
        this.homeBgProgressBar = findViewById(com.norvanor.tools.R$id.upload_home_progress_bar);
        this.confirmButton = findViewById(com.norvanor.tools.R$id.confirmButton);
        // When there is no cached user info, the views keep their layout defaults, but all
        // listeners below are still wired.
        UserInfo userState = AccountApi.INSTANCE.getUserInfo();
        if (userState != null) {
            Glide.with(this).load(TextHelper.orFallback(userState.faceUrl)).transform(new CircleCrop()).into(avatarView);
            // An empty background URL is replaced by TextHelper.defaultText before loading.
            Glide.with(this).load(TextUtils.isEmpty(userState.homeBgUrl) ? TextHelper.defaultText : userState.homeBgUrl).transform(new CenterCrop()).into(homeBgView);
            usernameInput.setText(userState.getDisplayName());
            phoneView.setText(userState.phoneNum);
            introInput.setText(userState.intro);
            // Any genderType other than 1 or 2 leaves the layout's default text.
            if (userState.genderType == 1){
                genderView.setText("男生");
            }else if (userState.genderType == 2){
                genderView.setText("女生");
            }
            // 会员状态显示
            if (VipApi.INSTANCE.isVipAvailable()) {
                // The date is formatted before the branches, though only the "valid until" text
                // uses it.
                String expireDate = DateFormatUtils.format(VipApi.INSTANCE.getVipExpireTime(), "yyyy-MM-dd");
                // Three outcomes: not available gives "not opened"; available but canShowVip false
                // gives the expired message; otherwise isVip chooses between the permanent text
                // and the valid-until date.
                if (VipApi.INSTANCE.canShowVip()) {
                    // 说明是vip用户
                    if (VipApi.INSTANCE.isVip()) {
                        vipInfoView.setText("已开通永久会员");
                    } else {
                        vipInfoView.setText("已开通，有效期至" + expireDate);
                    }
                } else {
                    vipInfoView.setText("会员已过期，续费后可享受会员权益");
                }
            } else {
                vipInfoView.setText("暂未开通");
            }
        }

        // The 2dp radius is converted to pixels, and setClipToOutline is required so the image is
        // actually clipped to the rounded outline.
        homeBgView.setOutlineProvider(new RoundOutlineProvider(AppUtils.dpToPx(2),null));
        homeBgView.setClipToOutline(true);

        // 头像选择结果回调
        avatarCallback = new PickerConfig.ResultCallback() {

            @Override
            @SuppressLint("CheckResult")
            public void onSuccess(List<ImageItem> list) {
                // Only the first picked image is used; if its file does not exist, a toast is
                // shown and no upload starts.
                File file = new File(list.get(0).path);
                if (!file.exists()) {
                    AppUtils.showShortToast("图片异常");
                    return;
                }
                // The progress bar stays visible during the upload and is hidden in both the
                // success and failure callbacks.
                avatarProgressBar.setVisibility(View.VISIBLE);
                ImageUploader.upload(file.getPath(), new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        avatarProgressBar.setVisibility(View.GONE);
                        // The upload result is cast to String and kept as the pending avatar URL,
                        // which both the confirm button and the back-press check read.
                        String url = (String) o;
                        avatarUrl = url;
                        Glide.with(UpdateUserInfoActivity.this).load(url).transform(new CircleCrop()).into(avatarView);
                    }

                    @Override
                    public void onFailure(String error) {
                        avatarProgressBar.setVisibility(View.GONE);
                        // On failure, avatarUrl keeps whatever value it had before, so an earlier
                        // successful upload is still submitted.
                        AppUtils.showShortToast("头像更新失败，请稍后再试");
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                AppUtils.showShortToast(errorMsg);
            }
        };
        // 背景图选择结果回调
        homeBgCallback = new PickerConfig.ResultCallback() {

            @Override
            @SuppressLint("CheckResult")
            public void onSuccess(List<ImageItem> list) {
                // Same flow as the avatar callback, but it writes homeBgUrl and shows the image
                // with a center crop.
                File file = new File(list.get(0).path);
                if (!file.exists()) {
                    AppUtils.showShortToast("图片异常");
                    return;
                }
                homeBgProgressBar.setVisibility(View.VISIBLE);
                ImageUploader.upload(file.getPath(), new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        homeBgProgressBar.setVisibility(View.GONE);
                        String url = (String) o;
                        homeBgUrl = url;
                        Glide.with(UpdateUserInfoActivity.this).load(url).transform(new CenterCrop()).into(homeBgView);
                    }

                    @Override
                    public void onFailure(String error) {
                        homeBgProgressBar.setVisibility(View.GONE);
                        AppUtils.showShortToast("背景图更新失败，请稍后再试");
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                AppUtils.showShortToast(errorMsg);
            }
        };

        avatarView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PickerConfig factory = PickerConfig.getInstance();
                // The singleton serves both image views, so reset clears options left by the
                // previous pick before this pick's values are set.
                factory.reset();
                factory.enableCrop = true;
                factory.showCamera = false;
                factory.isCompress = true;
                // A 600 by 600 square crop matches the circle-cropped avatar display.
                factory.cropWidth = 600;
                factory.cropHeight = 600;
                PickerConfig.start(UpdateUserInfoActivity.this, avatarCallback);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The loading message is non-empty only when an uploaded image URL is waiting to
                // be submitted.
                if (!TextUtils.isEmpty(avatarUrl) || !TextUtils.isEmpty(homeBgUrl)){
                    showLoading("信息提交中，请等待");
                } else {
                    showLoading("");
                }
                AccountManager accountManager = AccountManager.getInstance();
                ApiCallback<UserInfo> callback = new ApiCallback<UserInfo>() {

                    @Override
                    public void onSuccess(UserInfo UserInfo) {
                        // Success dismisses the loading state and closes the screen; failure keeps
                        // the screen open so the user can retry.
                        dismissLoading();
                        AppUtils.showShortToast("修改成功");
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        dismissLoading();
                        AppUtils.showShortToast(error);
                    }
                };
                // 只提交有变更的字段
                HashMap<String, String> map = new HashMap<>();
                // An emptied input is treated as unchanged and left out of the map, the same as a
                // field that was never touched.
                if (!TextUtils.isEmpty(username)) {
                    map.put("name", username);
                }
                if (!TextUtils.isEmpty(avatarUrl)) {
                    map.put("avatar_url", avatarUrl);
                }
                if (!TextUtils.isEmpty(intro)) {
                    map.put("intro", intro);
                }
                if (!TextUtils.isEmpty(homeBgUrl)) {
                    map.put("home_bg_url", homeBgUrl);
                }
                // Gender 0 and -1 add nothing; for example, choosing the third dialog option sets
                // 0, so no gender_type is sent.
                if (gender > 0) {
                    map.put("gender_type", String.valueOf(gender));
                }
                // With nothing to send, the local callback is called directly, so loading is
                // dismissed and the message appears without any request.
                if (map.size() == 0) {
                    callback.onFailure(-1, "信息没有变更");
                } else {
                    // Posts the map to the update path built by ApiConfig; AccountSaveCallback
                    // receives the account manager together with the local callback.
                    ApiClient.getObject(ApiConfig.buildUrl("/user/api/v1/update"),
                            map, UserInfo.class, new AccountSaveCallback(accountManager, callback));
                }
            }
        });

        usernameInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit and stores the trimmed text; for example, " Tom " is stored
                // as "Tom".
                username = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        introInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                intro = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        genderView.setOnClickListener(v -> {
            String[] items = new String[]{"男生", "女生", "暂不选择"};
            DialogHelper.showItemsDialog(v.getContext(), null, items, new OnSelectListener() {
                @Override
                public void onSelect(int i, String s) {
                    // The cases follow the item order in the array: 0 is the first label, 1 the
                    // second and 2 the third.
                    switch (i){
                        case 0:
                            genderView.setText("男生");
                            gender = 1;
                            break;
                        case 1:
                            genderView.setText("女生");
                            gender = 2;
                            break;
                        case 2:
                            // The label shown here differs from the dialog item text, and gender
                            // becomes 0, which is never submitted.
                            genderView.setText("暂未选择");
                            gender = 0;
                            break;
                    }
                }
            });
        });

        homeBgView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PickerConfig factory = PickerConfig.getInstance();
                factory.reset();
                factory.enableCrop = true;
                factory.showCamera = false;
                factory.isCompress = true;
                // A 1200 by 900 crop gives the 4:3 background shape.
                factory.cropWidth = 1200;
                factory.cropHeight = 900;
                PickerConfig.start(UpdateUserInfoActivity.this, homeBgCallback);
            }
        });

    }

    @Override
    public void onBackPressed() {
        UserInfo UserInfo = AccountApi.INSTANCE.getUserInfo();
        // The prompt appears only when cached info exists and some pending field is set and
        // differs from it; null fields and gender -1 count as untouched. Without cached info, back
        // behaves normally.
        if (UserInfo != null && ((avatarUrl != null && !Objects.equals(avatarUrl, UserInfo.faceUrl)
                || (homeBgUrl != null && !Objects.equals(homeBgUrl, UserInfo.homeBgUrl)))
                || (username != null && !Objects.equals(username, UserInfo.getDisplayName()))
                || (intro != null && !Objects.equals(intro, UserInfo.intro))
                || (gender != -1 && !Objects.equals(gender, UserInfo.genderType)))) {
            DialogHelper.showConfirmDialog(this, "退出确认", "您当前还有未保存的内容，是否退出？", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Confirming calls finish directly instead of super.onBackPressed; dismissing
                    // the dialog keeps the screen open.
                    finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销回调
        PickerConfig factory = PickerConfig.getInstance();
        // Both callbacks are anonymous classes that hold this activity, so they are taken out of
        // the shared singleton's resultCallbacks when the activity is destroyed.
        factory.resultCallbacks.remove(avatarCallback);
        PickerConfig factory2 = PickerConfig.getInstance();
        factory2.resultCallbacks.remove(homeBgCallback);
    }
}
