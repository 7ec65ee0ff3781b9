/*
 * Runs a form for writing a new article or editing an existing one, chosen by the content_id
 * argument given to newInstance. With a positive ID, onViewCreated loads the article, and setView
 * copies its title, content, three 0/1 flags and tags into the form. Checkbox listeners keep
 * isComment, isCheckComm and isOriginal in step with the boxes. The tag row and the advisory text
 * open picker activities, whose answers arrive in onActivityResult. sendMediaMsg validates the
 * input, then either creates the article with addArticle or sends the edited copy as JSON to
 * updataManusInfo. Request subscriptions are collected in disposables and cleared in
 * onDestroyView.
 */
package com.ixnevex.matrixnum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.GroupResp;
import com.ixnevex.matrixnum.bean.InformationResp;
import com.ixnevex.matrixnum.binder.adapter.TagItemAdapter;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.event.EventManusRefresh;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.ui.activity.AdvisoryPlatActivity;
import com.ixnevex.matrixnum.ui.activity.MatrixTagActivity;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.matrixnum.view.MDProgressDialog;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class MediaArticleFragment extends BaseFragment {
    private Disposables disposables = new Disposables();
    /**
     * Taken from the view in onViewCreated; the load and create callbacks use it for their toasts.
     */
    private Context mContext;
    // 审核
    private int isCheckComm = 0;
    // 评论
    private int isComment = 0;
    // 是否原创
    private int isOriginal = 0;

    /**
     * Each view is looked up by ID in onViewCreated; the listener, load and send code all assume
     * that lookup has already run.
     */
    private EditText etTitle, etComtent;
    private CheckBox allowComm, commNeedCheck, original;
    private LinearLayout lineatTag;
    private TextView tvAdvisory, searchType;
    private RecyclerView recyclerType;
    private TagItemAdapter itemAdapter;

    /**
     * The platform chosen in AdvisoryPlatActivity. It stays 0 until a result arrives, and only the
     * create path sends it.
     */
    private int plateId;

    private MDProgressDialog mdProgressDialog;

    // 文章id
    private int contentId;
    // 文章详情
    private InformationResp.Information information;
    // 标签
    private ArrayList<GroupResp> respList = new ArrayList<>();

    /**
     * Stores the ID in the arguments under content_id, where onViewCreated reads it back. Passing
     * 0 opens the form for a new article.
     */
    public static MediaArticleFragment newInstance(int id) {
        MediaArticleFragment fragment = new MediaArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("content_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated directly; onViewCreated finds the individual views by ID.
        View view = inflater.inflate(R.layout.matrix_article_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etTitle = view.findViewById(R.id.media_title);
        etComtent = view.findViewById(R.id.edit_comtent);
        tvAdvisory = view.findViewById(R.id.tv_advisory);
        allowComm = view.findViewById(R.id.allow_comm);
        commNeedCheck = view.findViewById(R.id.comm_need_check);
        original = view.findViewById(R.id.original);

        lineatTag = view.findViewById(R.id.lineat_tag);
        searchType = view.findViewById(R.id.search_type);
        recyclerType = view.findViewById(R.id.recycler_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerType.setLayoutManager(layoutManager);
        itemAdapter = new TagItemAdapter(respList);
        recyclerType.setAdapter(itemAdapter);

        mContext = view.getContext();
        mdProgressDialog = new MDProgressDialog(mContext);
        // With no arguments, contentId keeps its default of 0, so the fragment opens as a
        // new-article form.
        Bundle bundle = getArguments();
        if (bundle != null) {
            contentId = bundle.getInt("content_id");
        }
        // Only a positive ID triggers loading. The update path in sendMediaMsg reads information,
        // so it refuses to send until this load has brought it.
        if (contentId > 0) {
            loadArtical();
        }
        // Listeners are attached after the load request starts; its result is delivered later
        // through the main thread.
        setListener();
    }

    // 加载详情
    private void loadArtical() {
        // The result is applied on the main thread. A response without information leaves the form
        // unchanged; a failed request shows its message.
        Disposable disposable = Api.getInstance().service.getManusInformation(contentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resp -> {
            if (resp.information != null) {
                information = resp.information;
                setView();
            }
        }, throwable -> {
            throwable.printStackTrace();
            UITools.toastShowLong(mContext, throwable.getMessage());
        });
        disposables.add(disposable);
    }

    // 设置已存在的文章数据
    private void setView() {
        // The three ints are set before the checkboxes, so they hold the loaded values whether or
        // not the listeners are attached. setChecked then fires any attached listener, which
        // writes the same value again.
        etTitle.setText(information.title);
        etComtent.setText(information.content);
        isComment = information.is_comment;
        isCheckComm = information.is_check_comment;
        isOriginal = information.is_original;
        allowComm.setChecked(isComment == 1);
        commNeedCheck.setChecked(isCheckComm == 1);
        original.setChecked(isOriginal == 1);
        // An absent or empty tagList leaves the current tags and searchType as they are. Otherwise
        // each loaded tag is flagged isChecked before the adapter is refreshed and searchType is
        // hidden.
        if (information.tagList != null && !information.tagList.isEmpty()) {
            respList.clear();
            respList.addAll(information.tagList);
            for (int i = 0; i < respList.size(); i++) {
                GroupResp resp = respList.get(i);
                resp.isChecked = true;
            }
            itemAdapter.notifyDataSetChanged();
            searchType.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        // Request code 10110 routes the platform answer to plateId and tvAdvisory in
        // onActivityResult.
        tvAdvisory.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            startActivityForResult(new Intent(getActivity(), AdvisoryPlatActivity.class), 10110);
        });
        // Each box maps checked to 1 and unchecked to 0. sendMediaMsg sends these ints, not the
        // box states.
        allowComm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isComment = 1;
            } else {
                isComment = 0;
            }
        });
        commNeedCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isCheckComm = 1;
            } else {
                isCheckComm = 0;
            }
        });
        original.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isOriginal = 1;
            } else {
                isOriginal = 0;
            }
        });
        lineatTag.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            Intent intent = new Intent(getActivity(), MatrixTagActivity.class);
            intent.putParcelableArrayListExtra("datas", respList);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 11001);
        });
        // Tapping a tag chip reopens the tag picker by clicking the tag row, whose listener also
        // records the click.
        itemAdapter.setOnItemClickListener(position -> lineatTag.performClick());
    }

    // 发送
    public void sendMediaMsg() {
        // The length is checked after trimming and must be 5 to 20 characters inclusive. "Hello"
        // passes, while "Hi" and a 21-character title are refused.
        String title = etTitle.getText().toString().trim();
        String content = etComtent.getText().toString().trim();
        if (title.length() < 5 || title.length() > 20) {
            UITools.toastShowLong(getActivity(), getResources().getString(R.string.matrix_like_title_length));
            return;
        }
        if (TextUtils.isEmpty(content)) {
            UITools.toastShowLong(getActivity(), getResources().getString(R.string.matrix_like_article_content_empty));
            return;
        }
        // Uses the same join as LinkOutFragment: IDs 3 and 7 give "3,7,", and no tags leave tagIds
        // null.
        String tagIds = null;
        for (GroupResp tagBean : respList) {
            if (TextUtils.isEmpty(tagIds)) {
                tagIds = tagBean.id + ",";
            } else {
                tagIds = tagIds + tagBean.id + ",";
            }
        }
        // contentId 0 means create; any other value updates the article loaded in loadArtical,
        // once it has loaded.
        if (contentId == 0) {
            mdProgressDialog.show();
            // 新增
            Disposable disposable = Api.getInstance().service.addArticle(ServerConfig.getUserId(getActivity()), title, content, "", isCheckComm, isComment, isOriginal, plateId, 1, null, tagIds, null, null, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                mdProgressDialog.dismiss();
                if (!TextUtils.isEmpty(result.showMsg)) {
                    UITools.toastShowLong(mContext, result.showMsg);
                } else {
                    UITools.toastShowLong(mContext, result.message);
                }
                getActivity().finish();
            }, throwable -> {
                mdProgressDialog.dismiss();
                UITools.toastShowLong(getActivity(), throwable.getMessage());
                throwable.printStackTrace();
            });
            disposables.add(disposable);
        } else if (information == null) {
            // Reached when contentId is set but loadArtical has not yet brought the article or got
            // none; nothing is sent.
            UITools.toastShowLong(getActivity(), getResources().getString(R.string.matrix_like_article_not_loaded));
        } else {
            mdProgressDialog.show();
            // 更新文章
            InformationResp.Information requestResp = new InformationResp.Information();
            requestResp.informationId = information.informationId;
            requestResp.title = title;
            requestResp.content = content;
            requestResp.img = information.img;
            requestResp.imageArrs = information.imageArrs;
            requestResp.is_comment = isComment;
            requestResp.is_check_comment = isCheckComm;
            requestResp.is_original = isOriginal;
            requestResp.type = 1;
            requestResp.tagIds = tagIds;
            // Gson转json
            String json = new Gson().toJson(requestResp);
            // 把json加到body
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            Disposable disposable = Api.getInstance().service.updataManusInfo(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                // Unlike the create path, this shows only message. EventManusRefresh is posted to
                // the default EventBus before the activity finishes.
                UITools.toastShowLong(getActivity(), data.message);
                mdProgressDialog.dismiss();
                EventBus.getDefault().post(new EventManusRefresh());
                getActivity().finish();
            }, throwable -> {
                throwable.printStackTrace();
                UITools.toastShowLong(getActivity(), throwable.getMessage());
                mdProgressDialog.dismiss();
            });
            disposables.add(disposable);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // The platform answer is accepted without checking resultCode. Any non-null Intent sets
        // plateId, which defaults to 0 when plate_id is absent.
        if (requestCode == 10110) {
            // 补充发布平台
            plateId = data.getIntExtra("plate_id", 0);
            String name = data.getStringExtra("plate_name");
            tvAdvisory.setText(name);
        } else if (requestCode == 11001 && resultCode == MatrixTagActivity.RESULT_TAGS) {
            try {
                // Tag answers are applied as in LinkOutFragment: the list is cleared first, an
                // empty answer shows searchType, and exceptions are only printed.
                ArrayList<GroupResp> datas = data.getParcelableArrayListExtra("datas");
                respList.clear();
                if (!datas.isEmpty()) {
                    respList.addAll(datas);
                    searchType.setVisibility(View.GONE);
                } else {
                    searchType.setVisibility(View.VISIBLE);
                }
                itemAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the collected subscriptions before calling super, the reverse of the order used
        // in LinkOutFragment.
        disposables.clear();
        super.onDestroyView();
    }
}
