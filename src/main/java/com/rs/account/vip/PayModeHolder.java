/*
 * Binds one payment-method entry to a list row. initView looks up the four child views once, and
 * bindData then fills them from a PayModeInfo. The icon is chosen by payment id, the recommend tag
 * follows isDefault, and the radio icon and its tint follow the selected flag. bindData relies on
 * the fields set in initView, so it must run after it.
 */
package com.rs.account.vip;

import com.common.app.R;
import app.module.account.vip.VipPayData;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rs.account.vip.entity.PayModeInfo;
import com.rs.foundation.rv.adapter.BaseViewHolder;

/**
 * 单条支付方式布局
 */
public class PayModeHolder extends BaseViewHolder<PayModeInfo> {

    public ImageView payIcon,checkIcon;
    public TextView nameText,recommendTag;

    public PayModeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(Context context) {
        payIcon = (ImageView) findView(R.id.payIconView);
        nameText = (TextView) findView(R.id.nameView);
        recommendTag = (TextView) findView(R.id.recommendTagView);
        checkIcon = (ImageView) findView(R.id.checkView);
    }

    @Override
    public void bindData(PayModeInfo data) {
        this.data = data;
        // Looked up as a boxed Integer so that an id with no entry yields null instead of failing;
        // that case falls back to the default drawable on the next line.
        Integer iconResId = VipPayData.payIcons.get(data.id);
        payIcon.setImageResource(iconResId == null ? R.drawable.base_ic_wxpay : iconResId);
        nameText.setText(data.name);
        recommendTag.setVisibility(data.isDefault ? View.VISIBLE : View.GONE);
        checkIcon.setImageResource(data.selected ? R.drawable.ic_radio_checked : R.drawable.ic_radio_unchecked);
        // Selected rows tint the radio in the account colour and others in the tertiary text
        // colour; the colour is resolved through the holder's context on every bind.
        int colorResId = data.selected ? R.color.account_vip_color : R.color.tertiaryText;
        checkIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorResId)));
    }
}
