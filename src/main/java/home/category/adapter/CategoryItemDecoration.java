/*
 * Spaces category items in a three-column grid. Each inner side gets half a margin, so adjacent
 * items end up ITEM_MARGIN apart, and every item gets a full margin below.
 */
package home.category.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvanor.tools.home.adapter.HomeCategoryAdapter;

public class CategoryItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The holder argument is not used.
     */
    public CategoryItemDecoration(HomeCategoryAdapter.CategoryViewHolder holder) {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        //一行中item的位置
        int position = layoutManager instanceof GridLayoutManager ?
                ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() : -1;

        // Span 0 gets right only, span 1 both sides, span 2 left only; outside a
        // GridLayoutManager, -1 % 3 stays -1 in Java, so both sides get half.
        position = position % 3;

        //一行 3个item
        if (position != 0) {
            outRect.left = HomeCategoryAdapter.ITEM_MARGIN / 2;
        }

        if (position != 2) {
            outRect.right = HomeCategoryAdapter.ITEM_MARGIN / 2;
        }
        outRect.bottom = HomeCategoryAdapter.ITEM_MARGIN;
    }
}
