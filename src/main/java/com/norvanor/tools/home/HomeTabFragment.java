/*
 * Shows the home tab as a vertical list of category rows and loads that list in the background.
 * Each load shows the loading state and submits a CategoryLoadTask to the shared executor with
 * this fragment as its callback. onSuccess then fills the adapter, and onError switches to the
 * error state. The fragment is also the click predicate handed to the adapter. Taps on any
 * category item come back to test, which opens the screen matching the item's tool type.
 */
package com.norvanor.tools.home;

import ui.filter.ItemPredicate;
import app.util.AppUtils;
import util.concurrent.ThreadManager;
import home.category.CategoryLoadTask;
import app.tools.core.type.ToolType;
import core.tools.module.function.FunctionType;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.bs.img.search.bypic.PicSearchActivity;
import com.rs.business.abs.page.BaseFragmentWithoutPresenter;
import com.norvanor.tools.bean.CategoryItemBean;
import com.norvanor.tools.home.adapter.HomeCategoryAdapter;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.search.SuperSearchActivity;
import com.norvanor.tools.tool.FunctionContentActivity;

import java.util.List;
import app.wallpaper.common.data.callback.DataCallback;

/**
 * One instance plays two roles: it receives load results through DataCallback, and it decides what
 * a tapped CategoryItemBean opens through ItemPredicate.
 */
public class HomeTabFragment extends BaseFragmentWithoutPresenter implements ItemPredicate, DataCallback {
    public RecyclerView recyclerView;
    public HomeCategoryAdapter categoryAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.eb;
    }

    @Override
    public boolean useStateLayout() {
        return true;
    }

    @Override
    public boolean shouldAutoLoad() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading is shown before the task is submitted, so it stays visible until onSuccess hides
        // it or onError replaces it with the error state.
        showLoading();
        CategoryLoadTask task = new CategoryLoadTask(this);
        ThreadManager.executor.submit(task);
    }

    @Override
    public void initView(View view) {
        view.setBackgroundResource(R.color.bt);
        recyclerView = (RecyclerView) findView(R.id.tf);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));

        // Each row gets 5dp above and 5dp below, so two neighbouring rows end up 10dp apart.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = AppUtils.dpToPx(5.0F);
                outRect.top = AppUtils.dpToPx(5.0F);
            }
        });
        // The adapter keeps this fragment as its predicate and hands it down to every nested item
        // grid and to the pager.
        categoryAdapter = new HomeCategoryAdapter(this);
        recyclerView.setAdapter(categoryAdapter);
    }

    @Override
    public boolean test(Object item) {
        CategoryItemBean categoryItemBean = (CategoryItemBean) item;
        ToolType searchType = ToolType.fromCode(categoryItemBean.id);
        if (searchType != ToolType.SEARCH_IMAGE
                && searchType != ToolType.SEARCH_MUSIC
                && searchType != ToolType.SEARCH_PAN
                && searchType != ToolType.SEARCH_VIDEO) {
            if (searchType == ToolType.SEARCH_IMAGE_BY_IMAGE) {
                PicSearchActivity.start(getContext(), null);
            } else {
                FunctionContentActivity.start(getContext(), FunctionType.from(searchType), categoryItemBean.title,null);
            }
        } else {
            SuperSearchActivity.start(getContext(), searchType);
        }
        return false;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast without checking and put straight into the adapter's CategoryBean
        // list, so the task must deliver a List of CategoryBean.
        List data = (List) result;
        hideLoading();
        // An empty result leaves the previously shown list in place.
        if (data.size()>0) {
            HomeCategoryAdapter adapter = categoryAdapter;
            // The adapter's list field is final, so new data replaces its contents in place.
            adapter.categories.clear();
            adapter.categories.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {
        showLoading();
        CategoryLoadTask task = new CategoryLoadTask(this);
        ThreadManager.executor.submit(task);
    }

    @Override
    public void onError(int code, String error) {
        // Every failure shows the same error state; the code and the message are ignored.
        showError();
    }
}
