/*
 * Shows the anniversary list and reloads it on a background task each time the page resumes,
 * replacing the adapter's items with the result. Tapping a row opens the editor with that item;
 * the add button opens it with null for a new entry.
 */
package com.norvanor.tools.tool.anniversary;

import util.concurrent.ThreadManager;
import app.main.ui.tool.anniversary.data.Anniversary;
import app.main.ui.tool.anniversary.data.MainThreadHelper;
import app.main.ui.tool.anniversary.data.QueryAnniversariesTask;
import ui.filter.ItemPredicate;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.business.abs.page.BaseFragmentWithoutPresenter;
import com.rs.business.abs.title.TitleBar;
import com.norvanor.tools.pan.R;

import java.util.List;
import app.base.data.image.load.LoadCallback;

/**
 * 纪念日倒计时
 *
 */
public class AnniversaryFragment extends BaseFragmentWithoutPresenter implements LoadCallback {
    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public AnniItemAdapter adapter;
    @Override
    public void initView(View bodyView) {
        titleBar = bodyView.findViewById(R.id.a1i);
        // The title comes from the "activity_title" extra set when the host activity was started.
        String title = getActivity().getIntent().getStringExtra("activity_title");
        titleBar.setTitle(title);
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        recyclerView = bodyView.findViewById(R.id.th);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new AnniItemAdapter();
        adapter.clickPredicate = new ItemPredicate<Integer>() {
            @Override
            public boolean test(Integer value) {
                int index = value;
                // An index outside the list yields null, which opens the editor just as the add
                // button does; the predicate always reports true.
                Anniversary anniversary = index >= 0 && index < adapter.items.size() ? adapter.items.get(index) : null;
                EditAnniversaryFragment.start(getContext(), anniversary);
                return true;
            }
        };
        recyclerView.setAdapter(adapter);
        ImageView addView = bodyView.findViewById(R.id.n2);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditAnniversaryFragment.start(getContext(), null);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The query runs on every resume, so entries saved in the editor appear on return. Results
        // come back through onSuccess or onFailure.
        ThreadManager.executor.execute(new QueryAnniversariesTask(MainThreadHelper.getInstance(), this));
    }

    @Override
    public void onFailure(int errno, String msg) {

    }

    @Override
    public void onSuccess(Object m) {
        // The result is cast unchecked and must be a List of Anniversary. The list is scrolled to
        // the top, then the items are replaced wholesale and fully rebound.
        List<Anniversary> anniversaries = (List<Anniversary>)m;
        recyclerView.scrollToPosition(0);
        adapter.items.clear();
        adapter.items.addAll(anniversaries);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the title bar, the recycler view and the add button looked up
        // in initView.
        return R.layout.db;
    }
}
