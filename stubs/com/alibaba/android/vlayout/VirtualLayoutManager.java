/*
 * Stand-in for Alibaba's vlayout VirtualLayoutManager (com.alibaba.android.vlayout). Maven Central serves
 * com.alibaba.android:vlayout:1.3.0, but it is built on the pre-AndroidX support RecyclerView
 * (android.support.v7.widget) and cannot be used with the app's androidx RecyclerView. With no layout helpers the
 * virtual layout is a vertical list, so this is a LinearLayoutManager; its LayoutParams are RecyclerView's.
 */
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VirtualLayoutManager extends LinearLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context);
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
