/*
 * A card for one VideoCollection album that inflates its own layout, shows a cover image, title,
 * compact item count and type tag, and opens the album detail screen on click. bind fills every
 * view and installs the click handlers, and formatCount turns raw counts into short text such as
 * 2.3 or 5.7.
 */
package com.rs.bs.img.feed.holder;

import com.base.common.util.view.ext.ViewUtils;
import app.wallpaper.core.common.util.image.UrlUtils;
import app.core.common.net.api.model.VideoCollection;
import app.util.CachedState;
import app.module.image.feed.list.item.TransitionFrameLayout;
import app.image.loader.ImageLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;
import app.core.service.api.operate.OperateApi;
import app.core.common.util.text.strings.StringUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rs.bs.img.album.AlbumDetailActivity;

import java.text.DecimalFormat;

public class AlbumElementView extends TransitionFrameLayout {
    public TextView albumTypeTagView;
    public ImageView imageView;
    public TextView welcomeNumView;
    public TextView titleView;
    public TextView countView;

    public AlbumElementView(@NonNull Context context) {
        this(context, null);
    }

    public AlbumElementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumElementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the parent attaches the layout directly, so the findViewById
        // calls below find their views in it.
        LayoutInflater.from(context).inflate(LayoutIds.feed_view_album_element, this);

        imageView = this.<ImageView>findViewById(ViewIds.imageView);
        welcomeNumView = this.<TextView>findViewById(ViewIds.welcomeNumView);
        albumTypeTagView = this.<TextView>findViewById(ViewIds.albumTypeTagView);
        countView = this.<TextView>findViewById(ViewIds.countView);
        titleView = this.<TextView>findViewById(ViewIds.titleView);
        // The welcome count is still filled in by bind, but it stays hidden unless something else
        // shows it.
        welcomeNumView.setVisibility(GONE);
    }

    /**
     * Changes the existing layout params in place, which relies on the image view already having
     * them from the inflate above.
     */
    public void setImageViewHeight(int heightPx) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.height = heightPx;
        imageView.setLayoutParams(lp);
    }

    public void bind(final VideoCollection album) {
        // The cover URL is built from the album description, passed through UrlUtils.truncate with
        // a limit of 500, and then wrapped as a GlideUrl for the loader.
        GlideUrl imageUrl = ViewUtils.toImageUrl(UrlUtils.truncate(album.getDescription(), 500));
        // PREFER_RGB_565 asks Glide for 2 bytes per pixel instead of 4, halving bitmap memory for
        // these covers.
        ImageLoader
                .with(this)
                .load(imageUrl)
                .transition(getTransitionOptions())
                .centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(placeholderDrawable)
                .into(imageView);

        welcomeNumView.setText(formatCount(album.getWelcomeNum()));

        countView.setText(StringUtils.addStr("")
                .append(formatCount(album.getCount()))
                .append("")
                .toString());

        titleView.setText(album.getTitle());

        int type = album.getType();
        String typeString = type != 1 ? type != 2 ? "" : "" : "";
        albumTypeTagView.setText(typeString);

        // The album is captured as final so the click opens the detail screen for the album bound
        // last.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumDetailActivity.start(getContext(), album);
            }
        });

        // The long-click handler is registered only when CachedState.cachedFlag is set at bind
        // time; returning true consumes the long press so no click follows it.
        if (CachedState.cachedFlag) {
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    OperateApi.INSTANCE.bindCollection(v, album);
                    return true;
                }
            });
        }
    }

    /**
     * Values below 1000, including negatives, are shown as is. From 1000 to 9999 the value is
     * divided by 1000, so 2345 becomes 2.3. From 10000 up it is divided by 10000, so 56789 becomes
     * 5.7. The #.0 pattern always keeps one decimal, so 1000 gives 1.0.
     */
    public final String formatCount(final int count) {
        DecimalFormat format = new DecimalFormat("#.0");
        if (count < 1000) {
            return String.valueOf(count);
        }
        if (count < 10000) {
            return format.format(count / 1000f) + "";
        }
        return format.format(count / 10000f) + "";
    }
}
