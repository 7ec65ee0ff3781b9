/*
 * Shows the current user's matrix accounts in a vertical list. The view, its adapter and the list
 * request for the user id from ServerConfig are all set up in onCreateView. The response is
 * appended to the adapter on the main thread. The request's subscription is kept in disposables,
 * which is cleared when the view is destroyed.
 */
package com.ixnevex.matrixnum.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.binder.adapter.MediaNmAdapter;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.UITools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 媒体号列表
 */
public class MediaNmListFragment extends BaseFragment {
    /**
     * Holds the list request's subscription for as long as the view exists.
     */
    private Disposables disposables = new Disposables();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.matrix_media_list_fragment, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_matrix);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MediaNmAdapter adapter = new MediaNmAdapter();
        recyclerView.setAdapter(adapter);
        // The request runs on the io scheduler and its callback on the main thread, because both
        // the adapter and the toasts touch views.
        disposables.add(Api.getInstance().service.getMatrixList(ServerConfig.getUserId(getContext())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            // Only a code of 200 with non-null data fills the list; anything else, including a 200
            // with null data, shows the server's message.
            if (result.code == 200 && result.data != null) {
                adapter.addList(result.data);
            } else {
                UITools.toastShowLong(getContext(), result.message);
            }
        }, throwable -> UITools.toastShowLong(getContext(), throwable.getMessage())));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, while the view is still attached.
        disposables.clear();
        super.onDestroyView();
    }
}
