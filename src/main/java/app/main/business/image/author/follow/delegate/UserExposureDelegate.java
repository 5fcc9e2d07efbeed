/*
 * An adapter delegate keyed on UserInfo, so list rows whose data is a UserInfo are shown with
 * UserExposureInfoViewHolder.
 */
package app.main.business.image.author.follow.delegate;

import app.core.common.net.api.model.UserInfo;
import app.refresh.adapter.AdapterItem;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rs.bs.img.author.follow.holder.UserExposureInfoViewHolder;
import com.rs.foundation.rv.adapter.BaseViewHolder;

public class UserExposureDelegate extends AdapterItem {

    @NonNull
    @Override
    public Object getViewType() {
        // The class object itself serves as the view-type key that ties UserInfo rows to this
        // delegate.
        return UserInfo.class;
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // The holder builds its own view from the parent, so the inflater and viewType are not
        // used.
        return new UserExposureInfoViewHolder(parent);
    }
}
