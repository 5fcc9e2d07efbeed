/*
 * A ViewPager that can wrap its data adapter in LoopAdapter and auto-advance on the main-thread
 * handler. When infinite mode is on, setAdapter wraps the data adapter, repeats its pages
 * LOOP_TIMES times and starts in the middle, so swiping either way rarely reaches an end. It also
 * re-centres whenever the data adapter reports a change. startSlider and stopSlider add or remove
 * the pending slideTask, and touches pause it while a finger is down. infiniteEnable must be set
 * before setAdapter, because the wrapping is decided only there.
 */
package com.rs.foundation.ui.slider;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.core.base.ui.slider.PagerRunnable;
import app.core.base.ui.slider.scroller.FixedSpeedScroller;

import java.lang.reflect.Field;

/**
 * 轮播 ViewPager: 可无限循环(setInfiniteEnable), 可自动翻页(setAutoSlideEnable + startSlider, 间隔 setSliderDuration)
 * 无限循环时 getCurrentItem() 是循环后的位置, getRealItem() 是数据中的位置
 */
public class SimpleViewPager extends ViewPager {
    /** 无限循环时每个数据页重复的次数 */
    public static final int LOOP_TIMES = 1000;

    public boolean infiniteEnable;
    public boolean autoSlideEnable;
    public long sliderDuration = 3000L;
    public PagerAdapter realAdapter;
    /**
     * Bound to the main looper, so slideTask always runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PagerRunnable slideTask = new PagerRunnable(this);

    public SimpleViewPager(@NonNull Context context) {
        this(context, null);
    }

    public SimpleViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The private scroller field is replaced through reflection. If the field is missing or
        // inaccessible, the exception is printed and the default scroller stays.
        try {
            // 翻页动画固定 600 毫秒
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new FixedSpeedScroller(context, 600));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setInfiniteEnable(boolean enable) {
        infiniteEnable = enable;
    }

    public void setAutoSlideEnable(boolean enable) {
        autoSlideEnable = enable;
    }

    public void setSliderDuration(long duration) {
        sliderDuration = duration;
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        // The data adapter is kept in both modes, so getRealCount and getRealItem work with or
        // without looping.
        realAdapter = adapter;
        if (adapter == null || !infiniteEnable) {
            super.setAdapter(adapter);
            return;
        }
        final LoopAdapter loop = new LoopAdapter();
        // When the data changes, the loop adapter is refreshed and the pager jumps back to the
        // middle copy of the first page.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                loop.notifyDataSetChanged();
                setCurrentItem(getRealCount() > 1 ? getRealCount() * LOOP_TIMES / 2 : 0, false);
            }
        });
        super.setAdapter(loop);
        // Example: 4 pages give 4 * 1000 / 2 = 2000, and 2000 % 4 = 0, so the pager starts on data
        // page 0 with 2000 loop pages on each side. With 0 or 1 page it starts at 0.
        setCurrentItem(getRealCount() > 1 ? getRealCount() * LOOP_TIMES / 2 : 0, false);
    }

    public int getRealCount() {
        return realAdapter == null ? 0 : realAdapter.getCount();
    }

    /**
     * 当前页在数据中的位置
     */
    public int getRealItem() {
        int count = getRealCount();
        // Example: loop position 2001 with 4 pages gives 1. Without looping, getCurrentItem is
        // already below count, so the modulo leaves it unchanged.
        return count == 0 ? 0 : getCurrentItem() % count;
    }

    /**
     * 开始自动翻页(已开始时重新计时)
     */
    public void startSlider() {
        // The pending task is always removed first, so repeated calls restart the wait instead of
        // stacking several posts.
        handler.removeCallbacks(slideTask);
        // Auto sliding runs only when it is enabled and there are at least 2 pages.
        if (autoSlideEnable && getRealCount() > 1) {
            handler.postDelayed(slideTask, sliderDuration);
        }
    }

    public void stopSlider() {
        handler.removeCallbacks(slideTask);
    }

    /**
     * 翻到下一页并安排下一次翻页
     */
    public void autoScroll() {
        if (getAdapter() == null || getRealCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // Past the last adapter page the pager jumps back to 0. In loop mode that is the end of
        // count * LOOP_TIMES pages, otherwise the real last page.
        setCurrentItem(next < getAdapter().getCount() ? next : 0);
        // Each step schedules the next one, so sliding continues until stopSlider or a touch
        // removes it.
        startSlider();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按下时暂停自动翻页, 抬起后重新开始
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            stopSlider();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            startSlider();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending steps are removed so the handler does not keep running against a detached view.
        stopSlider();
        super.onDetachedFromWindow();
    }

    /**
     * 把数据页重复 LOOP_TIMES 次, 页面交给数据 Adapter 创建
     */
    public class LoopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int count = getRealCount();
            // Zero or one page is not repeated, so a single page cannot be swiped round to itself.
            // Example: 4 pages give 4000.
            return count > 1 ? count * LOOP_TIMES : count;
        }

        @Override
        public boolean isViewFromObject(@NonNull android.view.View view, @NonNull Object object) {
            return realAdapter.isViewFromObject(view, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The data adapter only ever sees data positions. Example: loop position 2005 with 4
            // pages creates data page 1.
            return realAdapter.instantiateItem(container, position % getRealCount());
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The zero-count check avoids the ArithmeticException that % 0 would throw.
            realAdapter.destroyItem(container, getRealCount() == 0 ? position : position % getRealCount(), object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes ViewPager destroy and recreate every page on
            // notifyDataSetChanged, so pages pick up the new data.
            return POSITION_NONE;
        }
    }
}
