/*
 * Shows search suggestions for the host's current keyword in a RecyclerView built in code.
 * scheduleLoad cancels any pending or running load and then posts one load task on the main
 * thread: immediately the first time, after 50 ms afterwards, so a burst of calls leaves only the
 * last one running. The task records the keyword, fetches hints through the host's store on an io
 * thread, and replaces the adapter's list on the main thread. Hiding or pausing cancels pending
 * and in-flight loads. Showing the fragment again reloads only if the keyword differs from the one
 * last loaded.
 */
package com.rs.bs.img.search.page;

import app.core.ui.page.search.SearchKeywordHolder;
import app.base.ui.image.search.suggest.SuggestItemClickListener;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.business.abs.page.BaseFragmentWithoutPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchSuggestFragment extends BaseFragmentWithoutPresenter {

    @Override
    public int getLayoutId() {
        // No layout resource is given; createContentView below builds the view in code instead.
        return 0;
    }



    public static class SuggestViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public SuggestViewHolder(@NonNull View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(ViewIds.text);
        }
    }

    /**
     * Inner class, so it can reach the enclosing fragment; each row's click listener receives this
     * adapter and the row position.
     */
    public class SuggestAdapter extends RecyclerView.Adapter {

        public List<String> suggestions = new ArrayList<>();
        public final SearchSuggestFragment fragment = SearchSuggestFragment.this;

        @Override
        public int getItemCount() {
            return suggestions.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            SuggestViewHolder viewHolder = ((SuggestViewHolder) holder);
            viewHolder.textView.setText(suggestions.get(position));
            viewHolder.itemView.setOnClickListener(new SuggestItemClickListener(this, position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SuggestViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    LayoutIds.search_item_search_suggest, null));
        }


    }

    public SuggestAdapter suggestAdapter;
    public RecyclerView recyclerView;
    public SearchKeywordHolder suggestProvider;

    public final Runnable loadTask = new SuggestLoadTask();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The keyword used by the most recent load, compared in onHiddenChanged to skip reloading an
     * unchanged keyword.
     */
    public String lastKeyword;

    public Disposable disposable;
    /**
     * Makes only the very first scheduled load run without delay.
     */
    public boolean firstLoad = true;


    /**
     * A null token removes every pending message on this handler. Disposing the subscription keeps
     * a stale result from overwriting newer suggestions.
     */
    public final void cancelLoad() {
        handler.removeCallbacksAndMessages(null);
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void scheduleLoad() {
        cancelLoad();
        // For example, a first call runs at once; later calls at 0, 20 and 40 ms each cancel the
        // previous post, so only the one from 40 ms runs, at 90 ms.
        handler.postDelayed(loadTask, firstLoad ? 0 : 50);
        firstLoad = false;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.recyclerView = new RecyclerView(inflater.getContext());
        return this.recyclerView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            cancelLoad();
        } else if (!Objects.equals(lastKeyword,
                suggestProvider != null ? suggestProvider.getKeyword() : "")) {
            scheduleLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelLoad();
    }

    @Override
    public void initView(View rootView) {
        FragmentActivity activity = getActivity();
        if (activity instanceof SearchKeywordHolder) {
            this.suggestProvider = (SearchKeywordHolder) activity;
        }
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.suggestAdapter = new SuggestAdapter());
    }





    public class SuggestLoadTask implements Runnable {

        @Override
        public void run() {
            // The task runs on the main looper, so the keyword is read on the main thread before
            // the background fetch starts.
            lastKeyword = suggestProvider != null ? suggestProvider.getKeyword() : "";
            disposable = Observable.create(new ObservableOnSubscribe<List<String>>() {

                @Override
                public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                    // Any failure in the fetch is passed on as an error instead of being thrown
                    // from subscribe.
                    try {
                        List<String> suggestions = suggestProvider.getListener().fetchHints(lastKeyword);
                        emitter.onNext(suggestions);
                        emitter.onComplete();
                    } catch (Throwable e) {
                        emitter.onError(e);
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer() {
                @Override
                public void accept(Object response) throws Exception {
                    List<String> suggestions = (List<String>) response;
                    // The list is replaced in place rather than swapped, and the whole adapter is
                    // refreshed for each result.
                    suggestAdapter.suggestions.clear();
                    suggestAdapter.suggestions.addAll(suggestions);
                    suggestAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
