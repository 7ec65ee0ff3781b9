/*
 * Hosts a form for posting an external link with a title, an optional key, source and intro text,
 * and a horizontal strip of chosen tags. Tags are kept in respList, which the adapter holds by
 * reference. The tag row opens MatrixTagActivity with the current list, and onActivityResult
 * replaces the list contents and refreshes the adapter. pushLink reads the form, checks that a
 * title and URL are set, joins the tag IDs and sends everything with addArticle, closing the host
 * activity on success. Each request subscription is collected in disposables, which onDestroyView
 * clears.
 */
package com.ixnevex.matrixnum.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.GroupResp;
import com.ixnevex.matrixnum.binder.adapter.TagItemAdapter;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.databinding.FragmentMatrixLinkOutBinding;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.ui.activity.MatrixTagActivity;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.matrixnum.view.MDProgressDialog;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class LinkOutFragment extends BaseFragment {
    private Disposables disposables = new Disposables();
    /**
     * Created in onCreateView; every view access in this class goes through it.
     */
    private FragmentMatrixLinkOutBinding binding;
    private MDProgressDialog mdProgressDialog;
    private TagItemAdapter itemAdapter;
    // 标签
    private ArrayList<GroupResp> respList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentMatrixLinkOutBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mdProgressDialog = new MDProgressDialog(view.getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.linearLayoutTag.recyclerType.setLayoutManager(layoutManager);
        // The adapter is given respList itself, so later changes to the list appear after
        // notifyDataSetChanged without setting a new adapter.
        itemAdapter = new TagItemAdapter(respList);
        binding.linearLayoutTag.recyclerType.setAdapter(itemAdapter);
        binding.linearLayoutTag.lineatTag.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            Intent intent = new Intent(getActivity(), MatrixTagActivity.class);
            // The current selection goes to the picker under "datas" with type 1. Request code
            // 11001 is what onActivityResult matches to take the answer back.
            intent.putParcelableArrayListExtra("datas", respList);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 11001);
        });
    }


    // 提交链接
    public void pushLink() {
        // All five fields are trimmed, so input made only of spaces counts as empty. Key, source
        // and intro may stay empty and are then sent as empty strings.
        String title = binding.mediaTitle.getText().toString().trim();
        String url = binding.etLink.getText().toString().trim();
        String feature = binding.etKey.getText().toString().trim();
        String source = binding.etResource.getText().toString().trim();
        String brief = binding.etIntro.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            UITools.toastShowLong(getContext(), getResources().getString(R.string.matrix_like_enter_the_title));
            return;
        }
        if (TextUtils.isEmpty(url)) {
            UITools.toastShowLong(getContext(), getResources().getString(R.string.matrix_like_enter_link_url));
            return;
        }
        // Tag IDs are joined with a trailing comma: tags 3 and 7 give "3,7,". With no tags, tagIds
        // stays null.
        String tagIds = null;
        for (GroupResp tagBean : respList) {
            if (TextUtils.isEmpty(tagIds)) {
                tagIds = tagBean.id + ",";
            } else {
                tagIds = tagIds + tagBean.id + ",";
            }
        }
        // The dialog is shown before subscribing and is dismissed in both the success and the
        // error callback.
        mdProgressDialog.show();
        // The URL goes in the same argument slot that MediaArticleFragment uses for article text.
        // On success the toast prefers showMsg over message, then the host activity finishes. On
        // error the dialog closes, the message shows and the form stays open.
        Disposable disposable = Api.getInstance().service.addArticle(ServerConfig.getUserId(getContext()), title, url, null, 1, 1, 0, 0, 13, null, tagIds, feature, brief, source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            mdProgressDialog.dismiss();
            if (!TextUtils.isEmpty(result.showMsg)) {
                UITools.toastShowLong(getContext(), result.showMsg);
            } else {
                UITools.toastShowLong(getContext(), result.message);
            }
            getActivity().finish();
        }, throwable -> {
            mdProgressDialog.dismiss();
            UITools.toastShowLong(getContext(), throwable.getMessage());
            throwable.printStackTrace();
        });
        disposables.add(disposable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent leaves the current tags unchanged; this includes a picker that closed
        // without setting a result.
        if (data == null) {
            return;
        }
        if (requestCode == 11001 && resultCode == MatrixTagActivity.RESULT_TAGS) {
            try {
                // The list is cleared before the emptiness check, so an empty answer removes all
                // tags and shows searchType again. Any exception raised while applying the answer
                // is only printed.
                ArrayList<GroupResp> datas = data.getParcelableArrayListExtra("datas");
                respList.clear();
                if (!datas.isEmpty()) {
                    respList.addAll(datas);
                    binding.linearLayoutTag.searchType.setVisibility(View.GONE);
                } else {
                    binding.linearLayoutTag.searchType.setVisibility(View.VISIBLE);
                }
                itemAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes the subscriptions collected by pushLink to clear as the view is destroyed.
        disposables.clear();
    }
}
