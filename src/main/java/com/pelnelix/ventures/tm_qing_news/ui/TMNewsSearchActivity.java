/*
 * Searches news by keyword, from a button or the keyboard's search action. A blank keyword shows a
 * hint toast. Otherwise the request runs on the io scheduler, and its reply replaces the title
 * list, showing the empty view when no titles come back. Requests are kept in a
 * CompositeDisposable that is cleared on destroy.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.ToastUtils;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.pojo.NewsSearchResp;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * News search: lists the titles of the news that match the query.
 */
public class TMNewsSearchActivity extends BaseActivity {

    /**
     * Backing list for the ArrayAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter shows each reply.
     */
    private final List<String> titles = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ArrayAdapter<String> adapter;
    private EditText etSearch;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_qing_news_search_activity);
        etSearch = findViewById(R.id.et_search);
        tvEmpty = findViewById(R.id.tv_empty);
        ListView listResult = findViewById(R.id.list_result);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles);
        listResult.setAdapter(adapter);
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes only the search action; other editor actions keep their
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        // Trimming makes a keyword of only spaces count as empty.
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(this, getString(R.string.tm_qing_news_search_hint));
            return;
        }
        // Each search adds a new subscription, and earlier ones keep running, so replies apply in
        // the order they arrive. A failure shows its message in a toast, as "null" when the
        // exception has none.
        disposables.add(Api.getInstance().service.searchNews(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    titles.clear();
                    // A null newsList counts as no results: the list is cleared and the empty view
                    // shown.
                    if (resp.newsList != null) {
                        for (NewsSearchResp.News news : resp.newsList) {
                            titles.add(news.title);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
                }, e -> ToastUtils.showToast(this, String.valueOf(e.getMessage()))));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }
}
