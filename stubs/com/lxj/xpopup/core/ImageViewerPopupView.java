// Stand-in for the XPopup library (com.lxj.xpopup, not on Maven Central): full-screen pager over urls,
// each page filled by imageLoader; a tap closes it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Each page is a plain ImageView filled by imageLoader; a tap dismisses it, and a swipe updates
 * position and tells srcViewUpdateListener. Unlike XPopup, this stub has no save button, no
 * endless paging and no opening animation from srcView: isShowSaveBtn, isInfinite,
 * placeholderStrokeColor, placeholderRadius and srcView are never read.
 */
public class ImageViewerPopupView extends BasePopupView {
    public ImageView srcView;
    public int position;
    public List<Object> urls = new ArrayList<>();
    public boolean isInfinite;
    public boolean isShowPlaceholder = true;
    public int placeholderColor = -1;
    public int placeholderStrokeColor = -1;
    public int placeholderRadius = -1;
    public boolean isShowSaveBtn = true;
    public int bgColor;
    public OnSrcViewUpdateListener srcViewUpdateListener;
    public XPopupImageLoader imageLoader;
    public OnImageViewerLongPressListener longPressListener;
    public ViewPager pager;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    @Override
    public int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onCreate() {
        setBackgroundColor(bgColor);
        pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int index) {
                ImageView page = new ImageView(container.getContext());
                if (isShowPlaceholder && placeholderColor != -1) {
                    page.setBackgroundColor(placeholderColor);
                }
                if (imageLoader != null) {
                    imageLoader.loadImage(index, urls.get(index), page);
                }
                page.setOnClickListener(v -> dismiss());
                page.setOnLongClickListener(v -> {
                    if (longPressListener != null) {
                        longPressListener.onLongPressed(ImageViewerPopupView.this, index);
                    }
                    return longPressListener != null;
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                position = index;
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, index);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setCurrentItem(position);
    }
}
