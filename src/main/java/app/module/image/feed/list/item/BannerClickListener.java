/*
 * Opens the route in a banner's schemaUrl when the banner is clicked, taking the Context from the
 * page holder's image view.
 */
package app.module.image.feed.list.item;

import android.view.View;

import com.rs.bs.img.feed.holder.BannerViewHolder;
import com.rs.business.abs.BaseRouteActivity;
import app.core.common.net.api.model.ImageLinkInfo;

public class BannerClickListener implements View.OnClickListener {
    public final BannerViewHolder.BannerPagerAdapter.PageHolder bannerHolder;
    public final ImageLinkInfo bannerInfo;

    public BannerClickListener(BannerViewHolder.BannerPagerAdapter.PageHolder bannerHolder, ImageLinkInfo bannerInfo) {
        this.bannerHolder = bannerHolder;
        this.bannerInfo = bannerInfo;
    }

    @Override
    public void onClick(View v) {
        // The clicked view v goes unused; both holder and banner info are fixed at construction,
        // so each page needs its own listener.
        BaseRouteActivity.openRoute(bannerHolder.imageView.getContext(), bannerInfo.schemaUrl);
    }
}
