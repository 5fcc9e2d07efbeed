/*
 * Shows a membership purchase screen: a header with the user's avatar, name and membership status,
 * a horizontal list of price plans, a three-column privilege grid, an optional agreement row and a
 * buy button. onCreate logs an entry event and subscribes to EventBus, so login and profile-update
 * events re-run refreshUserInfo. initViews finds the views, attaches the adapters and listeners,
 * then fills the header. The click handlers share two fields: a price tap marks exactly one entry
 * of priceInfos as selected, and the buy button branches on payMode's id to either open a contact
 * app or start a payment for the selected plan, whose callbacks log results and, on success,
 * reload user info and close the screen.
 */
package com.rs.account.vip;

import app.lib.account.AccountManager;
import com.base.common.ui.ColorIds;
import app.lib.account.DrawableIds;
import app.lib.account.LayoutIds;
import app.lib.account.StringResources;
import app.lib.account.AccountLoadCallback;
import app.lib.account.ViewIds;
import com.app.account.api.AccountApi;
import com.app.account.api.EmptyApiStub;
import com.app.account.api.PlaceholderStub;
import com.app.account.api.TextHelper;
import com.app.account.api.VipApi;
import app.module.account.vip.AgreementSpan;
import app.module.account.vip.BuyVipPresenter;
import app.ui.base.BasePresenter;
import app.lib.common.analytics.EventTracker;
import app.util.AppUtils;
import app.util.DateFormatUtils;
import app.util.StatusBarUtil;
import com.app.core.platform.common.util.AppActions;
import app.common.business.service.core.ApiConfig;
import app.core.common.net.api.model.UserInfo;
import app.common.base.core.api.ApiClient;
import app.base.business.common.pay.PayCallback;
import app.base.business.common.pay.PayOrder;
import app.widget.popup.dialog.DialogHelper;
import app.widget.ViewLayoutUtil;
import app.wallpaper.ui.common.util.intent.IntentUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.account.vip.entity.PayModeInfo;
import com.rs.account.vip.entity.VipPriceInfo;
import com.rs.account.vip.entity.VipPrivilegeInfo;
import com.rs.business.abs.page.BaseActivity;
import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.rs.foundation.rv.adapter.RecyclerArrayAdapter;
import com.rs.foundation.rv.layoutmanager.SafeGridLayoutManager;
import com.rs.foundation.rv.layoutmanager.SafeLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the views found in initViews, the two adapters, and the selection state (priceInfos,
 * payMode) that the buy flow reads at click time.
 */
public class BuyVipActivity extends BaseActivity {
    public String enterFrom;
    /**
     * Price plans that the click handlers read; while this is null a plan tap does nothing and a
     * payment attempt asks the user to pick a duration.
     */
    public List<VipPriceInfo> priceInfos;
    public PriceAdapter priceAdapter;
    public PrivilegeAdapter privilegeAdapter;
    public LinearLayoutManager priceLayoutManager;
    /**
     * Chosen contact or payment channel; doBuy returns silently while it is null, and its id
     * decides which branch runs.
     */
    public PayModeInfo payMode;
    public final List<PayModeHolder> payModeHolders = new ArrayList<>();
    public ImageView avatarView;
    public TextView nameView;
    public TextView introView;
    public NestedScrollView scrollView;
    public View userInfoLayout;
    public View protocolLayout;
    public TextView vipProtocolView;
    public CheckBox protocolCheckBox;

    public RecyclerView priceListView;
    public LinearLayout payTypeLayout;
    public RecyclerView privilegeListView;
    public TextView buyButton;

    @Override
    public int getLayoutId() {
        return com.norvanor.tools.R$layout.account_activity_vip_buy;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BuyVipPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so userLogin and userUpdate only run while this
        // activity is alive.
        EventBus.getDefault().register(this);

        // Source tag passed in by start; it is copied as "from" into every analytics event this
        // screen sends.
        enterFrom = getIntent().getStringExtra("enter_from");

        boolean isLogin = AccountApi.api.isLogin();
        HashMap<String, Object> map = new HashMap<>();
        map.put("from", enterFrom);
        // Flags are logged as the strings "1" and "0", not as booleans.
        map.put("is_login", isLogin ? "1" : "0");
        if (isLogin) {
            // The same variable is reused: first isVipAvailable for is_bought_vip, then
            // canShowVip, which alone decides whether remaining days are logged.
            boolean isVip = VipApi.INSTANCE.isVipAvailable();
            map.put("is_bought_vip", isVip ? "1" : "0");
            isVip = VipApi.INSTANCE.canShowVip();
            map.put("is_vip", isVip ? "1" : "0");
            if (isVip) {
                long expireTime = VipApi.INSTANCE.getVipExpireTime();
                long leftTime = expireTime - System.currentTimeMillis();
                // Long division truncates toward zero: 129,600,000 ms left (a day and a half)
                // gives 1, and anything under 86,400,000 ms gives 0.
                long leftDay = leftTime / (24 * 3600 * 1000);
                map.put("vip_remaining_days", leftDay);
            }
        }
        EventTracker.track("enter_vip_page", map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both subscriptions ignore the event object and only redraw the header from the current
     * account state.
     */
    @Subscribe
    public void userLogin(PlaceholderStub unused) {
        refreshUserInfo();
    }

    @Subscribe
    public void userUpdate(EmptyApiStub emptyApiStub) {
        refreshUserInfo();
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    /**
     * A null context is ignored; the "enter_from" extra set here is the one onCreate reads into
     * enterFrom.
     */
    public static void start(Context ctx, String from) {
        if (ctx == null) {
            return;
        }
        Intent intent = new Intent(ctx, BuyVipActivity.class);
        intent.putExtra("enter_from", from);
        ctx.startActivity(intent);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Padding is posted to the bar's message queue instead of applied at once, so it runs on
        // the main thread after initViews has returned.
        titleBar.post(new Runnable() {
            @Override
            public void run() {
                StatusBarUtil.applyStatusBarPadding(titleBar);
            }
        });
        titleBar.setTitle("会员");

        // Every view is looked up before any listener or refreshUserInfo uses it; refreshUserInfo,
        // also reached from the EventBus handlers, relies on avatarView, nameView and introView
        // being set here.
        priceListView = findViewById(com.norvanor.tools.R$id.priceListView);
        payTypeLayout = findViewById(com.norvanor.tools.R$id.payTypeLayout);
        privilegeListView = findViewById(com.norvanor.tools.R$id.privilegeListView);
        buyButton = findViewById(com.norvanor.tools.R$id.buyButton);
        scrollView = findViewById(app.common.res.ids.ViewIds.scrollView);
        avatarView = findViewById(com.norvanor.tools.R$id.avatarImageView);
        nameView = findViewById(com.norvanor.tools.R$id.nameView);
        introView = findViewById(app.common.res.ids.ViewIds.introInfoView);
        userInfoLayout = findViewById(com.norvanor.tools.R$id.userInfoLayout);
        protocolLayout = findViewById(com.norvanor.tools.R$id.ll_vipProtocol);
        vipProtocolView = findViewById(com.norvanor.tools.R$id.vipProtocol);
        protocolCheckBox = findViewById(com.norvanor.tools.R$id.protocolAgreed);

        // Plans scroll in one horizontal row, while privileges below are laid out three per row.
        priceListView.setLayoutManager(priceLayoutManager = new SafeLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        privilegeListView.setLayoutManager(new SafeGridLayoutManager(this, 3));
        priceListView.setAdapter(priceAdapter = new PriceAdapter(this));
        privilegeListView.setAdapter(privilegeAdapter = new PrivilegeAdapter(this));

        SpannableString agreementText = null;
        // The agreement link is empty, so the protocol row stays hidden
        String protocolUrl = "";
        // When a link exists, only the agreement title inside the description becomes a clickable
        // AgreementSpan; the description must contain that exact title, since indexOf returns -1
        // otherwise and the span range would start before the text.
        if (!TextUtils.isEmpty(protocolUrl)) {
            String desc = getResources().getString(StringResources.account_buy_vip_protocol_desc);
            agreementText = new SpannableString(desc);
            String allProtocolTitle = "《会员服务协议》";
            int startPos = desc.indexOf(allProtocolTitle);
            agreementText.setSpan(new AgreementSpan(this, protocolUrl), startPos, startPos + allProtocolTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Copied into a final local so the anonymous click listeners below can capture it; null
        // means no agreement row.
        final SpannableString protocolPopInfo = agreementText;

        int paddingVertical = AppUtils.dpToPx(12);
        int paddingHorizontal = AppUtils.dpToPx(20);
        // Without the agreement row the button keeps 12dp padding at the bottom; with it, the
        // bottom padding is 0 so the row sits right under the button.
        if (protocolPopInfo == null) {
            protocolLayout.setVisibility(View.GONE);
            ViewLayoutUtil.setPadding(buyButton, paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        } else {
            ViewLayoutUtil.setPadding(buyButton, paddingHorizontal, paddingVertical, paddingHorizontal, 0);
            protocolLayout.setVisibility(View.VISIBLE);
            vipProtocolView.setText(protocolPopInfo);
            vipProtocolView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        View.OnClickListener buyOnClickListener = new View.OnClickListener() {
            // Runs the purchase after any agreement check: login first, then a payment channel,
            // then the branch chosen by that channel's id.
            public void doBuy() {
                // A logged-out user is sent to the account page and nothing else happens, so
                // payMode and the plan list are never read in that case.
                if (!AccountApi.api.isLogin()) {
                    AccountApi.api.openAccountPage(BuyVipActivity.this);
                    AppUtils.showShortToast("请先登录后购买");
                    return;
                }

                PayModeInfo payModeInfo = payMode;
                if (payModeInfo == null) {
                    return;
                }

                // Id 201 shows the contact number in a toast, opens WeChat and copies contactNum
                // to the clipboard.
                if (payModeInfo.id == 201) {
                    AppUtils.showLongToast("客服微信号" + payMode.contactNum + "已复制到剪切板");
                    AppActions.openWeChat(BuyVipActivity.this);
                    IntentUtils.copyToClipboard(BuyVipActivity.this, payMode.contactNum);
                } else if (payModeInfo.id == 202) {
                    AppUtils.showLongToast("请添加客服为好友");
                    String userId = payModeInfo.userId;
                    String loginId = payModeInfo.contactNum;
                    // Id 202 checks that Alipay is installed, then launches an intent parsed from
                    // a URI built from the mode's userId and contactNum.
                    if (!AppActions.isAlipayInstalled(BuyVipActivity.this)) {
                        AppUtils.showShortToast("未安装支付宝");
                    } else {
                        // Parsing or launching may throw; the exception is printed and swallowed
                        // so a bad URI or missing handler does not crash the click.
                        try {
                            BuyVipActivity.this.startActivity(Intent.parseUri("alipays://platformapi/startapp?appId=20000186&actionType=addfriend&userId="
                                    + userId + "&loginId=" + loginId + "&source=by_f_v&alert=false", Intent.URI_INTENT_SCHEME));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (payModeInfo.id == 203) {
                    AppUtils.showLongToast("请添加客服为好友");
                    // Id 203 opens QQ with contactNum; any id outside 101 to 203 falls through
                    // every branch and does nothing.
                    AppActions.openQq(BuyVipActivity.this, payModeInfo.contactNum);
                } else if (payModeInfo.id == 101 || payModeInfo.id == 102) {
                    // Picks the first plan whose selected flag is set; the price click handler
                    // keeps at most one set.
                    VipPriceInfo priceInfo = null;
                    if (priceInfos != null) {
                        for (VipPriceInfo info : priceInfos) {
                            if (info.selected) {
                                priceInfo = info;
                                break;
                            }
                        }
                    }
                    if (priceInfo == null) {
                        AppUtils.showShortToast("请先选择会员时长");
                        return;
                    }

                    // The loading dialog is dismissed by onStart or onFailure; onSuccess finishes
                    // the activity instead.
                    showLoading("支付中...");
                    final VipPriceInfo priceInfo2 = priceInfo;
                    PayCallback payCallback = new PayCallback() {
                        @Override
                        public void onStart(PayOrder order) {
                            // onStart logs buy_vip_start with the same from, order_type and
                            // pay_type fields that reportPayResult uses, minus the result.
                            dismissLoading();
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("from", enterFrom);
                            if (priceInfo2 != null) {
                                map.put("order_type", priceInfo2.orderType);
                            }
                            if (order != null) {
                                // A payType of 2 is logged as "alipay"; every other value is
                                // logged as "wxpay".
                                map.put("pay_type", order.payType == 2 ? "alipay" : "wxpay");
                            }
                            EventTracker.track("buy_vip_start", map);
                        }

                        @Override
                        public void onSuccess(PayOrder result) {
                            AppUtils.showShortToast("感谢老板的支持");
                            reportPayResult("success", priceInfo2, result, null);
                            AccountManager accountManager = AccountManager.getInstance();
                            // Re-fetches the profile so AccountLoadCallback can update
                            // AccountManager with the new membership state, then closes the
                            // screen.
                            ApiClient.getObject(ApiConfig.buildUrl("/user/api/v1/info"), null, UserInfo.class,
                                    new AccountLoadCallback(accountManager));
                            finish();
                        }

                        @Override
                        public void onFailure(PayOrder order, String message) {
                            dismissLoading();
                            AppUtils.showShortToast(message);
                            reportPayResult("fail", priceInfo2, order, message);
                        }
                    };
                    // Id 101 passes 1 to the pay call and id 102 passes 2, each with the selected
                    // plan's orderType and the shared callback.
                    if (payMode.id == 101) {
                        app.framework.service.bridge.DialogHelper.pay(BuyVipActivity.this, 1, priceInfo.orderType, payCallback);
                    } else {
                        app.framework.service.bridge.DialogHelper.pay(BuyVipActivity.this, 2, priceInfo.orderType, payCallback);
                    }
                }
            }

            @Override
            public void onClick(View v) {
                // The agreement dialog appears only when the row is shown, the box is unchecked
                // and agreement text exists; otherwise the purchase starts right away.
                if (protocolLayout.getVisibility() == View.VISIBLE
                        && !protocolCheckBox.isChecked() && protocolPopInfo != null) {
                    DialogHelper.showProtocolDialog(BuyVipActivity.this, null, protocolPopInfo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checking the box first means later taps skip the dialog and go
                            // straight to doBuy.
                            protocolCheckBox.setChecked(true);
                            doBuy();
                        }
                    });
                } else {
                    doBuy();
                }
            }
        };
        buyButton.setOnClickListener(buyOnClickListener);

        // Keeps single selection: every plan's flag is rewritten on each tap, then the whole list
        // is rebound so the old choice loses its highlight.
        priceAdapter.itemClickListener = new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (priceInfos == null) {
                    return;
                }
                int size = priceInfos.size();
                for (int i = 0; i < size; i++) {
                    // Tapping position 2 of four plans leaves only index 2 true and indices 0, 1
                    // and 3 false.
                    priceInfos.get(i).selected = i == position;
                }
                priceAdapter.notifyDataSetChanged();

                VipPriceInfo info = priceInfos.get(position);
                // A plan's notice dialog shows only when both its title and its message are
                // non-empty.
                if (!TextUtils.isEmpty(info.dialogTitle) && !TextUtils.isEmpty(info.dialogMessage)) {
                    DialogHelper.showDialog(BuyVipActivity.this, info.dialogTitle, info.dialogMessage, "我知道了", null);
                }
            }
        };

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // With a header 300 px tall, scrollY 301 switches the title bar to the surface
                // background with on-surface icon and title, while scrollY 300 or less keeps it
                // transparent with white icon and title.
                if (scrollY > userInfoLayout.getHeight()) {
                    titleBar.setBackgroundColor(ContextCompat.getColor(BuyVipActivity.this, ColorIds.colorSurface));
                    titleBar.setBackIconColor(ContextCompat.getColor(BuyVipActivity.this, ColorIds.colorOnSurface));
                    titleBar.setTitleColor(ContextCompat.getColor(BuyVipActivity.this, ColorIds.colorOnSurface));
                } else {
                    titleBar.setBackgroundColor(ContextCompat.getColor(BuyVipActivity.this, ColorIds.transparent));
                    titleBar.setBackIconColor(ContextCompat.getColor(BuyVipActivity.this, ColorIds.white));
                    titleBar.setTitleColor(ContextCompat.getColor(BuyVipActivity.this, ColorIds.white));
                }
            }
        });
        // Tapping the header opens the account page only for a logged-out user; taps while logged
        // in do nothing.
        userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountApi.api.isLogin()) {
                    AccountApi.api.openAccountPage(BuyVipActivity.this);
                }
            }
        });

        refreshUserInfo();
    }

    /**
     * Fills the header from the current account and membership state; it is called at the end of
     * initViews and after each login or profile-update event.
     */
    public final void refreshUserInfo() {
        if (AccountApi.api.isLogin()) {
            UserInfo userInfo = AccountApi.api.getUserInfo();
            // An empty display name leaves the name text as it was instead of blanking it.
            if (!TextUtils.isEmpty(userInfo.getDisplayName())) {
                nameView.setText(userInfo.getDisplayName());
            }
            // Four outcomes: no membership shows an invitation, a membership that canShowVip
            // rejects shows "expired" with its date, isVip shows the permanent text, and anything
            // else shows the expiry date in yyyy-MM-dd.
            if (VipApi.INSTANCE.isVipAvailable()) {
                String dateInfo = DateFormatUtils.format(VipApi.INSTANCE.getVipExpireTime(), "yyyy-MM-dd");
                if (VipApi.INSTANCE.canShowVip()) {
                    if (VipApi.INSTANCE.isVip()) {
                        introView.setText("已开通永久会员");
                    } else {
                        introView.setText("已开通，有效期至" + dateInfo);
                    }
                } else {
                    introView.setText("已过期 " + dateInfo);
                }
            } else {
                introView.setText("开通尊享会员特权");
            }
            // The face URL goes through orFallback first; if loading fails the default avatar
            // drawable is shown, and the image is cropped to a circle.
            String faceUrl = TextHelper.orFallback(userInfo.faceUrl);
            Glide.with(avatarView)
                    .load(faceUrl)
                    .error(DrawableIds.base_ic_avatar_default)
                    .dontTransform()
                    .transform(new CircleCrop())
                    .into(avatarView);
        } else {
            // A logged-out header shows a login prompt and the default avatar, replacing any
            // earlier user data.
            nameView.setText("点击登录");
            introView.setText("登录同步个人信息");
            avatarView.setImageResource(DrawableIds.base_ic_avatar_default);
        }
    }

    /**
     * Logs buy_vip_result; info and order may be null, in which case order_type or pay_type is
     * simply left out.
     */
    public void reportPayResult(String result, VipPriceInfo info, PayOrder order, String failMsg) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("from", enterFrom);
        if (info != null) {
            map.put("order_type", info.orderType);
        }
        if (order != null) {
            map.put("pay_type", order.payType == 2 ? "alipay" : "wxpay");
        }
        map.put("result", result);
        // fail_msg is added only for a non-empty message, so success events never carry it.
        if (!TextUtils.isEmpty(failMsg)) {
            map.put("fail_msg", failMsg);
        }
        EventTracker.track("buy_vip_result", map);
    }


    public static class PriceAdapter extends RecyclerArrayAdapter<VipPriceInfo> {

        public PriceAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            return new PriceHolder(LayoutInflater.from(parent.getContext()).inflate(com.norvanor.tools.R$layout.account_holder_vip_price, parent, false));
        }
    }

    public static class PrivilegeAdapter extends RecyclerArrayAdapter<VipPrivilegeInfo> {

        public PrivilegeAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Inflates privilege cells with the same attachToRoot rule as the price list.
            return new PrivilegeHolder(LayoutInflater.from(parent.getContext()).inflate(com.norvanor.tools.R$layout.account_holder_vip_privilege, parent, false));
        }
    }

    /**
     * Binds one price plan: title, discount text, struck-through original price, styled sale price
     * and selection state.
     */
    public static class PriceHolder extends BaseViewHolder {
        public View contentView;
        public TextView titleView;
        public TextView salePriceView;
        public TextView originPriceView;
        public TextView otherInfoView;

        public PriceHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object data) {
            // Stored before the null check so the holder's data matches the item even when it is
            // hidden.
            this.data = data;
            VipPriceInfo priceInfo = (VipPriceInfo) data;
            // A null item hides the cell instead of binding empty text.
            if (priceInfo == null) {
                itemView.setVisibility(View.GONE);
                return;
            } else {
                itemView.setVisibility(View.VISIBLE);
            }

            titleView.setText(priceInfo.title);
            otherInfoView.setText(priceInfo.discounts);
            originPriceView.setText(priceInfo.originPrice);
            {
                // The first character of salePrice is drawn at 16sp and the rest at 26sp, all bold
                // in one color; for a four-character price, index 0 is small and indices 1 to 3
                // are large, so salePrice must be non-null and at least one character long.
                SpannableString spannableString = new SpannableString(priceInfo.salePrice);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(26, true), 1, priceInfo.salePrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorIds.account_vip_color_dark_modes)), 0, priceInfo.salePrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, priceInfo.salePrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                salePriceView.setText(spannableString);
            }

            // Copies the plan's selected flag onto the view's selected state; the price click
            // handler rewrites those flags and rebinds every item.
            contentView.setSelected(priceInfo.selected);
        }

        @Override
        public void initView(Context ctx) {
            contentView = findView(com.norvanor.tools.R$id.contentLayout);
            titleView = (TextView) findView(app.common.res.ids.ViewIds.titleView);
            salePriceView = (TextView) findView(com.norvanor.tools.R$id.salePriceTextView);
            originPriceView = (TextView) findView(com.norvanor.tools.R$id.originPriceTextView);
            otherInfoView = (TextView) findView(com.norvanor.tools.R$id.otherInfoView);

            // Strike-through is added to the paint's existing flags, keeping the others set.
            originPriceView.getPaint().setFlags(originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Binds one privilege cell, and tapping it shows a dialog with that privilege's detail text.
     */
    public static class PrivilegeHolder extends BaseViewHolder {
        public ImageView iconView;
        public TextView titleView;

        public PrivilegeHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object data) {
            // The click listener added in initView reads this field, so a cell must be bound
            // before a tap can show the right privilege.
            this.data = data;
            VipPrivilegeInfo privilegeInfo = (VipPrivilegeInfo) data;
            // RGB_565 decoding uses two bytes per pixel instead of four and drops transparency.
            Glide.with(itemView)
                    .load(privilegeInfo.iconUrl)
                    .dontTransform()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .into(iconView);
            titleView.setText(privilegeInfo.title);
        }

        @Override
        public void initView(Context ctx) {
            iconView = (ImageView) findView(com.norvanor.tools.R$id.iconView);
            titleView = (TextView) findView(app.common.res.ids.ViewIds.titleView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = itemView.getContext();
                    VipPrivilegeInfo info = (VipPrivilegeInfo) data;
                    // Title and detail come from the item bound most recently, because a recycled
                    // holder keeps one listener and rebinding changes only data.
                    DialogHelper.showDialog(context, info.title, info.detailInfo, "我知道了", null);
                }
            });
        }
    }
}
