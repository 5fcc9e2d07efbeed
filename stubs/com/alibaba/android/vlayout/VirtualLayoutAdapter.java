/*
 * Stand-in for Alibaba's vlayout VirtualLayoutAdapter (com.alibaba.android.vlayout; the 1.3.0 on Maven Central is
 * built on the pre-AndroidX support RecyclerView, see VirtualLayoutManager): the adapter base for a
 * VirtualLayoutManager, here a plain androidx RecyclerView.Adapter. The no-argument constructor is the one the
 * app's subclass uses.
 */
package com.alibaba.android.vlayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class VirtualLayoutAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
