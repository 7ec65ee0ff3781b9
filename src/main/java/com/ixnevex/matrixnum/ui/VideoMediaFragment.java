/*
 * Edits and publishes a video post for the file whose path arrives as the video_path argument.
 * onViewCreated shows the first frame as the cover and wires a horizontal tag strip whose tags are
 * picked in MatrixTagActivity and come back through onActivityResult. It also keeps the three
 * switches as 0/1 ints. postVideo checks the title and uploads the file through the view model; on
 * success, sendVideo sends the returned URL with the other form fields. The progress dialog spans
 * both steps, and the activity finishes after any server reply.
 */
package com.ixnevex.matrixnum.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.GroupResp;
import com.ixnevex.matrixnum.binder.adapter.TagItemAdapter;
import com.ixnevex.matrixnum.callback.OnUploadCallback;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.databinding.MatrixCreateManuscriptTypeLayoutBinding;
import com.ixnevex.matrixnum.databinding.MatrixVideoMediaBinding;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.ui.activity.MatrixTagActivity;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.matrixnum.view.MDProgressDialog;
import com.ixnevex.matrixnum.vm.HtmlEditorViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The video form (type 4): shows the picked video's first frame; publishing uploads the video, then sends it with the
 * form's text, flags and tags.
 */
public class VideoMediaFragment extends BaseFragment {
    private final Disposables disposables = new Disposables();
    /**
     * Tags currently chosen, shared by the adapter, the picker request and sendVideo; it is
     * refilled in place, so the adapter keeps holding the same list.
     */
    private final ArrayList<GroupResp> respList = new ArrayList<>();
    private MatrixVideoMediaBinding binding;
    private MatrixCreateManuscriptTypeLayoutBinding tagBinding;
    private TagItemAdapter itemAdapter;
    private HtmlEditorViewModel mViewModel;
    private MDProgressDialog mdProgressDialog;
    private Context mContext;
    private String videoPath;
    /**
     * These three mirror the switches as 0 or 1, the form the server call takes; they change only
     * through the listeners, so they start at 0.
     */
    private int isCheckComm = 0;
    private int isComment = 0;
    private int isOriginal = 0;

    /**
     * The path travels in arguments so it survives recreation; onViewCreated reads it back.
     */
    public static VideoMediaFragment newInstance(String videoPath) {
        VideoMediaFragment fragment = new VideoMediaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("video_path", videoPath);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MatrixVideoMediaBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        mViewModel = new ViewModelProvider(this).get(HtmlEditorViewModel.class);
        mdProgressDialog = new MDProgressDialog(mContext);
        videoPath = requireArguments().getString("video_path");
        // The frame at time 0 becomes the cover; any exception from a bad path is only logged, and
        // the cover stays empty.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            binding.imageCover.setImageBitmap(retriever.getFrameAtTime(0));
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The tag strip is an included layout, bound from its own root view rather than through
        // the main binding.
        tagBinding = MatrixCreateManuscriptTypeLayoutBinding.bind(view.findViewById(R.id.lineat_tag));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagBinding.recyclerType.setLayoutManager(manager);
        itemAdapter = new TagItemAdapter(respList);
        tagBinding.recyclerType.setAdapter(itemAdapter);
        tagBinding.lineatTag.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MatrixTagActivity.class);
            intent.putParcelableArrayListExtra("datas", respList);
            intent.putExtra("type", 1);
            // 11001 is the request code onActivityResult matches; the current tags go along so the
            // picker can pre-check them.
            startActivityForResult(intent, 11001);
        });
        // Tapping any tag reopens the picker, the same as tapping the strip.
        itemAdapter.setOnItemClickListener(position -> tagBinding.lineatTag.performClick());

        binding.allowComm.setOnCheckedChangeListener((buttonView, isChecked) -> isComment = isChecked ? 1 : 0);
        binding.commNeedCheck.setOnCheckedChangeListener((buttonView, isChecked) -> isCheckComm = isChecked ? 1 : 0);
        binding.original.setOnCheckedChangeListener((buttonView, isChecked) -> isOriginal = isChecked ? 1 : 0);
        binding.btnPost.setOnClickListener(v -> postVideo());
    }

    /**
     * Public because PostMediaActivity's publish button calls it. An empty trimmed title stops
     * here with a toast; otherwise the upload starts, and sendVideo follows only on success.
     */
    public void postVideo() {
        String title = binding.tvVideoTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            UITools.toastShowLong(mContext, getString(R.string.matrix_like_enter_the_title));
            return;
        }
        // with nobody logged in uploadImg stops with its own message, so no dialog waits for it
        if (UserManager.getInstance().getUser() != null) {
            mdProgressDialog.show();
        }
        // onSuccess hands the uploaded URL to sendVideo, which dismisses the dialog when the
        // server answers; onFailer dismisses it at once.
        mViewModel.uploadImg(videoPath, 2, new OnUploadCallback() {
            @Override
            public void onSuccess(String url, int position) {
                sendVideo(title, url);
            }

            @Override
            public void onFailer(String error, int position) {
                mdProgressDialog.dismiss();
                UITools.toastShowLong(mContext, error);
            }
        });
    }

    private void sendVideo(String title, String videoUrl) {
        // Builds a comma-joined id list: tags 3 and 7 give "3," then "3,7,". With no tags it stays
        // null.
        String tagIds = null;
        for (GroupResp tagBean : respList) {
            tagIds = TextUtils.isEmpty(tagIds) ? tagBean.id + "," : tagIds + tagBean.id + ",";
        }
        // The service takes positional arguments in this order: user id, title, synopsis, an empty
        // string, the comment-check, allow-comment and original flags, 0, 4, the video URL, tag
        // ids, then the key, intro and resource fields.
        disposables.add(Api.getInstance().service.addArticle(ServerConfig.getUserId(getActivity()), title,
                binding.tvVideoSynopsis.getText().toString().trim(), "", isCheckComm, isComment, isOriginal, 0, 4, videoUrl,
                tagIds, binding.tvKey.getText().toString().trim(), binding.tvIntro.getText().toString().trim(),
                binding.tvResource.getText().toString().trim())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    mdProgressDialog.dismiss();
                    // Any reply closes the screen; showMsg is shown when non-empty, otherwise
                    // message.
                    UITools.toastShowLong(mContext, TextUtils.isEmpty(result.showMsg) ? result.message : result.showMsg);
                    requireActivity().finish();
                }, throwable -> {
                    mdProgressDialog.dismiss();
                    UITools.toastShowLong(mContext, throwable.getMessage());
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own result code with data replaces the tags; leaving the picker by
        // back gives no data and keeps the current list.
        if (data != null && requestCode == 11001 && resultCode == MatrixTagActivity.RESULT_TAGS) {
            ArrayList<GroupResp> datas = data.getParcelableArrayListExtra("datas");
            respList.clear();
            respList.addAll(datas);
            // The search hint shows only while no tag is chosen.
            tagBinding.searchType.setVisibility(respList.isEmpty() ? View.VISIBLE : View.GONE);
            itemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Only the article request is held here; the upload itself runs in the view model.
        disposables.clear();
        super.onDestroyView();
    }
}
