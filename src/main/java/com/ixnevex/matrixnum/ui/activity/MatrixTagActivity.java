/*
 * Multi-select tag picker. The caller passes its current tags as "datas"; the tag list is fetched
 * and shown as checkable names, and rows whose id matches a current tag start checked. Confirm
 * copies each row's checked state into its tag, collects the checked ones and returns them as
 * "datas" under RESULT_TAGS. Back finishes with no result.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.GroupResp;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.UITools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the server's tags with the current ones ("datas") checked; "确定" returns the checked tags as
 * "datas" with result code 11002.
 */
public class MatrixTagActivity extends BaseActivity {
    /**
     * Set only by confirm; VideoMediaFragment tests for this code, not RESULT_OK.
     */
    public static final int RESULT_TAGS = 11002;
    private final Disposables disposables = new Disposables();
    private final List<GroupResp> tags = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matrix_activity_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.matrix_like_choose_tag);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        listView = findViewById(R.id.list_view);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // May be null when the caller passes no list; contains then matches nothing.
        ArrayList<GroupResp> current = getIntent().getParcelableArrayListExtra("datas");
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            ArrayList<GroupResp> checked = new ArrayList<>();
            // Before the list loads, tags is empty, so confirm returns an empty list and the
            // caller's tags are cleared.
            for (int i = 0; i < tags.size(); i++) {
                GroupResp tag = tags.get(i);
                tag.isChecked = listView.isItemChecked(i);
                if (tag.isChecked) {
                    checked.add(tag);
                }
            }
            setResult(RESULT_TAGS, new Intent().putParcelableArrayListExtra("datas", checked));
            finish();
        });
        disposables.add(Api.getInstance().service.getTagList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.data == null) {
                UITools.toastShowLong(this, result.message);
                return;
            }
            tags.addAll(result.data);
            List<String> names = new ArrayList<>();
            for (GroupResp tag : tags) {
                names.add(tag.name);
            }
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
            // Checks are set after the adapter so the positions exist; matching is by id, because
            // the passed tags are parcelled copies, not the fetched objects.
            for (int i = 0; i < tags.size(); i++) {
                listView.setItemChecked(i, contains(current, tags.get(i).id));
            }
        }, throwable -> UITools.toastShowLong(this, throwable.getMessage())));
    }

    /**
     * Linear search by id; a null list yields false.
     */
    private static boolean contains(List<GroupResp> list, int id) {
        if (list != null) {
            for (GroupResp tag : list) {
                if (tag.id == id) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
