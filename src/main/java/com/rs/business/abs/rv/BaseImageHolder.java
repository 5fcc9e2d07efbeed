/*
 * Base list holder for image rows that gives each holder a ready-made placeholder fill;
 * construction is left to BaseViewHolder through either constructor.
 */
package com.rs.business.abs.rv;

import com.base.common.ui.ColorIds;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.rs.foundation.rv.adapter.BaseViewHolder;

public abstract class BaseImageHolder<M> extends BaseViewHolder<M> {
    /**
     * Initialised after super(...) returns, so getContext() runs on a constructed holder.
     */
    public ColorDrawable placeholderDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), ColorIds.black_trans20));
    public BaseImageHolder(View view) {
        super(view);
    }

    public BaseImageHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }
}
