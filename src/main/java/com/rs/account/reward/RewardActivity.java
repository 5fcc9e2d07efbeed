/*
 * Shows a reward page with a three-column grid of fixed price options and a row of pay modes
 * loaded from online config, then acts on the chosen pair when confirm is pressed. The price
 * list's selected flags and selectedPayMode are the shared state: item clicks move the single
 * selected flag and the confirm label, while the config callback sets selectedPayMode and rebuilds
 * the pay-mode rows. Confirm dispatches on the selected mode's numeric id. It either copies
 * contact details, calls AppActions helpers, or starts a payment through DialogHelper.startPay
 * with an amount in hundredths.
 */
package com.rs.account.reward;

import app.core.common.net.api.ApiCallback;
import app.base.business.common.pay.PayCallback;
import app.base.business.common.pay.PayOrder;
import app.lib.account.LayoutIds;
import app.lib.account.ViewIds;
import com.app.account.reward.ForwardingCallback;
import com.app.account.reward.PayModeClickListener;
import com.app.account.reward.RewardItem;

import app.util.AppUtils;
import com.app.core.platform.common.util.AppActions;
import app.wallpaper.ui.common.util.intent.IntentUtils;
import com.base.core.util.system.clipboard.ClipboardHelper;
import app.framework.lib.core.collection.utils.CollectionUtils;
import app.core.common.util.text.strings.StringUtils;

import app.framework.service.bridge.DialogHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.account.vip.PayModeHolder;
import com.rs.account.vip.entity.PayModeInfo;
import com.rs.business.abs.page.BaseActivityWithoutPresenter;
import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.rs.foundation.rv.adapter.RecyclerArrayAdapter;
import com.rs.foundation.rv.layoutmanager.SafeGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class RewardActivity extends BaseActivityWithoutPresenter {
    public LinearLayout payTypeLayout;
    public TextView     confirmButton;
    public TextView     payChannelIntroView;
    public RecyclerView priceListView;
    public PriceAdapter                priceAdapter;
    /**
     * Same list handed to priceAdapter. Its RewardItem.selected flags are the source of truth for
     * getSelectedPriceItem and the confirm label.
     */
    public List<RewardItem> priceItems;

    public List<PayModeHolder> payModeHolders = new ArrayList<>();
    /**
     * Null until the online config supplies a default-flagged mode. Both click handlers return
     * early while it is null.
     */
    public PayModeInfo         selectedPayMode;

    @Override
    public int getLayoutId() {
        return com.norvanor.tools.R$layout.account_activity_reward;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("");

        payTypeLayout = findViewById(com.norvanor.tools.R$id.payTypeLayout);
        payChannelIntroView = findViewById(com.norvanor.tools.R$id.payChannelIntroView);
        confirmButton = findViewById(com.norvanor.tools.R$id.confirmButton);
        priceListView = findViewById(com.norvanor.tools.R$id.priceListView);
        priceListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Three columns, so the six price items lay out in two rows.
        priceListView.setLayoutManager(new SafeGridLayoutManager(this, 3) );
        priceAdapter = new PriceAdapter(this);
        priceListView.setAdapter(priceAdapter);

        payChannelIntroView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayModeInfo payModeInfo = selectedPayMode;
                if (payModeInfo == null) {
                    return;
                }
                // Only ids 201 and 202 react here. Both put contactNum on the clipboard, 202
                // through ClipboardHelper.copyAndOpen; any other id does nothing.
                if (payModeInfo.id == 201) {
                    IntentUtils.copyToClipboard(RewardActivity.this, payModeInfo.contactNum);
                    Toast.makeText(RewardActivity.this,
                            StringUtils.addStr("").append(selectedPayMode.contactNum).append("已复制到剪切板").toString(), Toast.LENGTH_LONG).show();
                }
                else if (payModeInfo.id == 202) {
                    ClipboardHelper.copyAndOpen(RewardActivity.this, payModeInfo.contactNum);
                    Toast.makeText(RewardActivity.this,
                            StringUtils.addStr("").append(selectedPayMode.contactNum).append("已复制到剪切板").toString(), Toast.LENGTH_LONG).show();
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayModeInfo payModeInfo = selectedPayMode;
                if (payModeInfo == null) {
                    return;
                }

                if (payModeInfo.id == 201) {
                    // For 201, the toast, openWeChat call and clipboard copy happen only after the
                    // user confirms the dialog showing the mode's intro text.
                    app.widget.popup.dialog.DialogHelper.showConfirmDialog(confirmButton.getContext(), "", payModeInfo.intro, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.showLongToast(StringUtils.addStr("").append(payModeInfo.contactNum) .append("已复制到剪切板").toString());
                            AppActions.openWeChat(RewardActivity.this);
                            IntentUtils.copyToClipboard(RewardActivity.this, payModeInfo.contactNum);
                        }
                    });
                }
                else if (payModeInfo.id == 203) {
                    AppActions.openQq(RewardActivity.this, payModeInfo.contactNum);
                    Toast.makeText(AppUtils.context, payModeInfo.intro, Toast.LENGTH_LONG).show();
                }
                else if (payModeInfo.id == 202) {
                    ClipboardHelper.copyAndOpen(RewardActivity.this, payModeInfo.contactNum);
                    Toast.makeText(AppUtils.appContext, payModeInfo.intro, Toast.LENGTH_LONG).show();
                }
                else if (payModeInfo.id == 300) {
                    // Id 300 requires a callback stored by AccountApiImpl.setAccountCallback.
                    // Without one, the click throws instead of showing the intro toast.
                    if (DialogHelper.callback == null) {
                        throw new NullPointerException();
                    }
                    AppUtils.showShortToast(payModeInfo.intro);
                }
                else if (payModeInfo.id == 101 || payModeInfo.id == 102) {
                    // Loading stays visible until the payment callback reaches onStart or
                    // onFailure, which are the methods that call dismissLoading.
                    RewardActivity.this.showLoading("");
                    // Amount is in hundredths: 990 by default, or the selected item's amount times
                    // 100, rounded. For example, 19.9 gives 1990 and 3 gives 300.
                    int amount = 990;
                    if(getSelectedPriceItem() != null) {
                        amount = Math.round(getSelectedPriceItem().amount * 100.0F);
                    }
                    PayCallback payCallback = new PayCallback() {
                        @Override
                        public void onStart(PayOrder payOrder) {
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(PayOrder payOrder) {
                            // Unlike onStart and onFailure, this method does not call
                            // dismissLoading.
                            AppUtils.showShortToast("感谢老板的支持");
                        }

                        @Override
                        public void onFailure(PayOrder payOrder, String errorMsg) {
                            dismissLoading();
                            AppUtils.showShortToast(errorMsg);
                        }
                    };
                    // Id 101 maps to pay type 1 and 102 to pay type 2. The amount and callback are
                    // the same for both.
                    if (payModeInfo.id == 101) {
                        DialogHelper.startPay(RewardActivity.this, 1, amount, payCallback);
                    }
                    else {
                        DialogHelper.startPay(RewardActivity.this, 2, amount, payCallback);
                    }
                }
            }
        });

        priceAdapter.itemClickListener = new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicks that arrive before priceItems is assigned are ignored.
                if(priceItems == null) {
                    return;
                }
                // Marks only the item at position as selected and clears all others, copying its
                // pleaseText to the confirm button. A position outside the list clears every item
                // and leaves the label unchanged.
                for (int i = 0, len = priceItems.size(); i < len; i++) {
                    RewardItem item = priceItems.get(i);
                    item.selected = i == position;
                    if(item.selected) {
                        confirmButton.setText(item.pleaseText);
                    }
                }
                // Rebinds every row so PriceViewHolder.bindData pushes the new selected flags onto
                // the item views.
                priceAdapter.notifyDataSetChanged();
            }
        };


        // The list of PayModeInfo under this config key reaches the inner ApiCallback through
        // ForwardingCallback. onFailure is empty, so on failure the pay-mode row and
        // selectedPayMode keep whatever they held.
        app.data.config.loader.OnlineConfigLoader.loadObject("rew_reward_mode_infos_v2", PayModeInfo.class, new ForwardingCallback(this, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                List<PayModeInfo> data = (List<PayModeInfo>) result;
                // The first pay mode flagged as default becomes the selected one
                PayModeInfo selectedPayModeInfo = null;
                for (PayModeInfo payModeInfo : data) {
                    if(payModeInfo.isDefault) {
                        payModeInfo.selected = true;
                        selectedPayModeInfo = payModeInfo;
                        break;
                    }
                }
                // An empty list leaves the old rows and selection untouched. Otherwise
                // selectedPayMode is replaced, even with null when no entry is flagged default.
                if (!CollectionUtils.isEmpty(data)) {
                    selectedPayMode = selectedPayModeInfo;
                    // Views and holders are cleared together so payModeHolders stays parallel to
                    // the children of payTypeLayout.
                    payTypeLayout.removeAllViews();
                    payModeHolders.clear();
                    for (PayModeInfo payModeInfo : data) {
                        PayModeHolder holder = new PayModeHolder(LayoutInflater.from(RewardActivity.this)
                                .inflate(com.norvanor.tools.R$layout.account_holder_pay_channel, payTypeLayout, false));
                        holder.bindData(payModeInfo);
                        payTypeLayout.addView(holder.itemView);
                        // Each row's listener receives the full data list and its own entry.
                        holder.itemView.setOnClickListener(new PayModeClickListener(RewardActivity.this, data, payModeInfo));
                        payModeHolders.add(holder);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }));
        // Fixed price options. The 9.9 entry is the only one built with the extra true argument.
        ArrayList priceItems = new ArrayList();
        priceItems.add(new RewardItem(3f, "", ""));
        priceItems.add(new RewardItem(9.9f, "", "", true));
        priceItems.add(new RewardItem(19.9f, "", ""));
        priceItems.add(new RewardItem(49.9f, "", ""));
        priceItems.add(new RewardItem(88f, "", ""));
        priceItems.add(new RewardItem(188f, "", ""));
        this.priceItems = priceItems;
        priceAdapter.addAll(priceItems);

        // Sets the initial confirm label from whichever item starts selected. If none does, the
        // layout's own text remains.
        if(getSelectedPriceItem() != null) {
            confirmButton.setText(getSelectedPriceItem().pleaseText);
        }
    }

    /**
     * Linear scan that returns the first selected item, or null when the list is unset or nothing
     * is selected.
     */
    public final RewardItem getSelectedPriceItem() {
        if(priceItems == null) {
            return null;
        }
        for (RewardItem item : priceItems) {
            if(item.selected) {
                return item;
            }
        }
        return null;
    }

    /**
     * Builds four fixed pay modes (ids 102, 101, 203 and 300), with 102 alone given the boolean
     * argument. The activity parameter is not read.
     */
    public static List buildPayModes(RewardActivity activity) {
        List<PayModeInfo> modes = new ArrayList<>();
        modes.add(new PayModeInfo(102, "", true));
        modes.add(new PayModeInfo(101, ""));
        modes.add(new PayModeInfo(203, "", "向客服转账即可，感谢您的支持", "", false));
        modes.add(new PayModeInfo(300, "", "观看广告，感谢您的支持", "", false));
        return modes;
    }

    /**
     * Supplies only view holders; the rows are filled by PriceViewHolder.bindData.
     */
    public static class PriceAdapter extends RecyclerArrayAdapter<RewardItem> {
        public PriceAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new PriceViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.norvanor.tools.R$layout.account_holder_reward_price, parent, false));
        }
    }

    public static class PriceViewHolder extends BaseViewHolder {
        public TextView titleText;
        public TextView priceText;
        public PriceViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initViews(Context context) {
            // The title view id comes from a shared ids class, while the price id is specific to
            // this layout.
            this.titleText = (TextView) findViewById(app.common.res.ids.ViewIds.titleView);
            this.priceText = (TextView) findViewById(com.norvanor.tools.R$id.priceTextView);
        }

        @Override
        public void bindData(Object data) {
            RewardItem item = (RewardItem) data;
            this.data = item;
            titleText.setText(item.title);
            // The float amount becomes text through string concatenation, so 9.9f shows as 9.9 and
            // 88f as 88.0.
            priceText.setText(item.amount + "");
            // Mirrors the item's selected flag onto the row view's selected state.
            itemView.setSelected(item.selected);
        }
    }
}
