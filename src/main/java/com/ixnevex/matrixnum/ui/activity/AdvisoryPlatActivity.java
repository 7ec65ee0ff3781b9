/*
 * Lets the user pick one publishing platform. onCreate requests the plate list and fills a plain
 * ListView with the names. A tap sets RESULT_OK with that plate's plate_id and plate_name extras
 * and finishes. The shared list layout's confirm button is hidden, because a single tap already
 * returns a choice.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
 * Lists the server's publishing platforms; a tap returns plate_id and plate_name.
 */
public class AdvisoryPlatActivity extends BaseActivity {
    private final Disposables disposables = new Disposables();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matrix_activity_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.matrix_like_advisory);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setVisibility(View.GONE);
        ListView listView = findViewById(R.id.list_view);
        disposables.add(Api.getInstance().service.getPlateList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            // Null data shows the server message and leaves the list empty; the response code
            // itself is not checked.
            if (result.data == null) {
                UITools.toastShowLong(this, result.message);
                return;
            }
            // plates keeps the same order as names, so the tapped row's position indexes straight
            // into it.
            List<GroupResp> plates = result.data;
            List<String> names = new ArrayList<>();
            for (GroupResp plate : plates) {
                names.add(plate.name);
            }
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            listView.setOnItemClickListener((parent, view, position, id) -> {
                GroupResp plate = plates.get(position);
                setResult(RESULT_OK, new Intent().putExtra("plate_id", plate.id).putExtra("plate_name", plate.name));
                finish();
            });
        }, throwable -> UITools.toastShowLong(this, throwable.getMessage())));
    }

    @Override
    protected void onDestroy() {
        // The list request's subscription is cleared along with the activity.
        disposables.clear();
        super.onDestroy();
    }
}
