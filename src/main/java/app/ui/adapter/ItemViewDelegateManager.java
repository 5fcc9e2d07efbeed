/*
 * Holds item view delegates in a public SparseArray keyed by int.
 */
package app.ui.adapter;

import android.util.SparseArray;

public final class ItemViewDelegateManager<T> {

    public SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<ItemViewDelegate<T>>();

}
