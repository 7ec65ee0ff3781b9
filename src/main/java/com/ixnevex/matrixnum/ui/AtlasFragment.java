/*
 * Lets a user build a picture set and publish it. Picked image paths live in imageList, which
 * ImageAdapter shares, so drag and swipe edits show at once. Cover paths live in coverList, capped
 * by coverNum, and chosen tags live in respList, which TagItemAdapter shares. The picker and the
 * tag screen answer through onActivityResult, which appends to or replaces those lists. postAtlas
 * checks the form, uploads every image and cover through the view model, and counts finished
 * uploads in pending. On the last one it joins the uploaded URLs in list order and hands them to
 * sendAtlas.
 */
package com.ixnevex.matrixnum.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.matisse.Matisse;
import com.ixnevex.matisse.MimeType;
import com.ixnevex.matisse.engine.impl.GlideEngine;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.GroupResp;
import com.ixnevex.matrixnum.binder.adapter.TagItemAdapter;
import com.ixnevex.matrixnum.callback.OnUploadCallback;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.databinding.ActivityAtlasBinding;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.ui.activity.MatrixTagActivity;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.FileUtils;
import com.ixnevex.matrixnum.utils.GlideUtils;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.matrixnum.utils.XRatioImageView;
import com.ixnevex.matrixnum.view.MDProgressDialog;
import com.ixnevex.matrixnum.vm.HtmlEditorViewModel;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import me.ingxin.android.permission.PermissionX;
import me.ingxin.android.permission.strategy.ReasonStrategy;

/**
 * The picture-set form (type 2): picked images in a list that long press reorders and a swipe removes, one or three
 * covers, tags; publishing uploads the images and covers, then sends their URLs with the form.
 */
public class AtlasFragment extends BaseFragment {
    /**
     * Request codes that separate picker results for images from those for covers in
     * onActivityResult; the tag screen uses 11001, written inline.
     */
    private static final int REQUEST_PICTURE = 1005;
    private static final int REQUEST_COVER = 1007;

    private final Disposables disposables = new Disposables();
    private final ArrayList<GroupResp> respList = new ArrayList<>();
    /**
     * Local file paths in display order; postAtlas sends the uploaded URLs in this same order.
     */
    private final ArrayList<String> imageList = new ArrayList<>();
    /**
     * Holds at most coverNum paths: pick asks only for the free slots, and switching to a single
     * cover trims the rest.
     */
    private final ArrayList<String> coverList = new ArrayList<>();
    private ActivityAtlasBinding binding;
    private TagItemAdapter itemAdapter;
    private ImageAdapter imageAdapter;
    private HtmlEditorViewModel mViewModel;
    private MDProgressDialog mdProgressDialog;
    private Context mContext;
    // 单图 1, 三图 3
    private int coverNum = 1;
    /**
     * Uploads still outstanding in the current postAtlas. A failure sets it to -1, so later
     * successes count down to -2, -3 and so on and never reach 0, which stops the send.
     */
    private int pending;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityAtlasBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        // Scoped to this fragment; it holds the path-to-URL maps that the upload callbacks fill.
        mViewModel = new ViewModelProvider(this).get(HtmlEditorViewModel.class);
        mdProgressDialog = new MDProgressDialog(mContext);

        // The adapter gets imageList itself, so the edits below and in onActivityResult need only
        // a notify call.
        imageAdapter = new ImageAdapter(imageList);
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        binding.recycler.setLongPressDragEnabled(true);
        binding.recycler.setItemViewSwipeEnabled(true);
        binding.recycler.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Swapping keeps imageList in the order the user sees, which is the order
                // postAtlas uploads and sends.
                int from = srcHolder.getAdapterPosition();
                int to = targetHolder.getAdapterPosition();
                Collections.swap(imageList, from, to);
                imageAdapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // Removes the swiped path from the shared list, so it is neither shown nor
                // uploaded.
                int position = srcHolder.getAdapterPosition();
                imageList.remove(position);
                imageAdapter.notifyItemRemoved(position);
            }
        });
        binding.recycler.setAdapter(imageAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.lineatTag.recyclerType.setLayoutManager(manager);
        itemAdapter = new TagItemAdapter(respList);
        binding.lineatTag.recyclerType.setAdapter(itemAdapter);
        // Opens the tag screen with the current tags so it can show them as chosen; its reply
        // comes back under request code 11001.
        binding.lineatTag.lineatTag.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MatrixTagActivity.class);
            intent.putParcelableArrayListExtra("datas", respList);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 11001);
        });
        // Tapping any chip does the same as tapping the tag row; the position is not used.
        itemAdapter.setOnItemClickListener(position -> binding.lineatTag.lineatTag.performClick());

        // Allows up to 9 images per pick; results are appended, so several picks can add up to
        // more than 9.
        binding.btnAddImage.setOnClickListener(v -> pick(REQUEST_PICTURE, 9));
        binding.btnAddCover.setOnClickListener(v -> {
            // Asks only for the free cover slots: in three-cover mode with one cover chosen, max
            // is 3 - 1 = 2. With every slot filled the tap does nothing.
            if (coverList.size() < coverNum) {
                pick(REQUEST_COVER, coverNum - coverList.size());
            }
        });
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than radio_single_img switches to three covers.
            if (checkedId == R.id.radio_single_img) {
                // 单图只保留第一张封面
                coverNum = 1;
                binding.frameCover2.setVisibility(View.INVISIBLE);
                binding.frameCover3.setVisibility(View.INVISIBLE);
                // Trims from the end so the first cover stays; setCover then clears the hidden
                // slots.
                while (coverList.size() > 1) {
                    coverList.remove(coverList.size() - 1);
                }
                setCover();
            } else {
                // Going to three covers shows the frames again but adds no covers; the user fills
                // them with the cover button.
                coverNum = 3;
                binding.frameCover2.setVisibility(View.VISIBLE);
                binding.frameCover3.setVisibility(View.VISIBLE);
            }
        });
        ImageView[] deletes = {binding.imageDelet1, binding.imageDelet2, binding.imageDelet3};
        for (int i = 0; i < deletes.length; i++) {
            // Copied to an effectively final local so each lambda keeps its own slot number.
            int index = i;
            deletes[i].setOnClickListener(v -> {
                // Tapping the delete view of an empty slot does nothing. Removing a cover shifts
                // later ones left: deleting slot 1 of three moves covers 2 and 3 into slots 1 and
                // 2.
                if (coverList.size() > index) {
                    coverList.remove(index);
                    setCover();
                }
            });
        }
    }

    /**
     * Asks for camera and image storage access. Only when all are granted does it open the image
     * picker for up to max images, whose result arrives in onActivityResult under requestCode.
     */
    private void pick(int requestCode, int max) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        // API 33 and above ask for READ_MEDIA_IMAGES in place of the two external storage
        // permissions.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // The reason dialog shows before the system prompt; the ask interval is 2 × 24 × 60 × 60 ×
        // 1000 = 172,800,000 ms, which is two days.
        PermissionX.with(this)
                .permissions(permissions)
                .setReasonStrategy(ReasonStrategy.BeforeRequest)
                .setReasonDialog(new CustomPXDialog(requireContext(), "申请获取相机,存储权限,用于完整使用图集发布相关的功能", "相机,存储"))
                .setAskInterval(2 * 24 * 60 * 60 * 1000L)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        Matisse.from(this)
                                .choose(MimeType.ofImage())
                                .theme(R.style.Matisse_Dracula_ixnevex)
                                .showSingleMediaType(true)
                                .countable(false)
                                .maxSelectable(max)
                                .imageEngine(new GlideEngine())
                                .forResult(requestCode);
                    } else {
                        // Denying any permission ends here with a toast and no picker.
                        UITools.toastShowLong(mContext, getString(R.string.matrix_like_permission_tips));
                    }
                });
    }

    /**
     * Redraws all three cover slots from coverList, whatever coverNum is.
     */
    private void setCover() {
        XRatioImageView[] covers = {binding.imageCover1, binding.imageCover2, binding.imageCover3};
        for (int i = 0; i < covers.length; i++) {
            // Cleared first, so a slot past the end of coverList does not keep an old picture
            // after a delete or trim.
            covers[i].setImageBitmap(null);
            if (i < coverList.size()) {
                GlideUtils.nornalImage(mContext, coverList.get(i), covers[i]);
            }
        }
    }

    /**
     * Checks the title and images, then starts every upload at once; sending waits for the
     * callback below.
     */
    public void postAtlas() {
        String title = binding.editTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            UITools.toastShowLong(mContext, getString(R.string.matrix_like_enter_the_title));
            return;
        }
        if (imageList.isEmpty()) {
            UITools.toastShowLong(mContext, getString(R.string.matrix_like_image_empty));
            return;
        }
        // with nobody logged in uploadImg stops with its own message, so no dialog waits for it
        if (UserManager.getInstance().getUser() != null) {
            mdProgressDialog.show();
        }
        // Emptied first so URLs from an earlier attempt cannot stand in for this one.
        mViewModel.getImgMaps().clear();
        mViewModel.getCoverMaps().clear();
        // Copies are taken so that edits to imageList or coverList while uploads run change
        // neither which paths are looked up nor their order.
        List<String> images = new ArrayList<>(imageList);
        List<String> covers = new ArrayList<>(coverList);
        // Counts every upload. Because imageList is not empty it starts at 1 or more, e.g. 4
        // images and 1 cover give 5, so only a success can bring it to 0.
        pending = images.size() + covers.size();
        OnUploadCallback callback = new OnUploadCallback() {
            @Override
            public void onSuccess(String url, int position) {
                // 图片和封面全部上传完成后按原顺序取网络地址并提交
                if (--pending == 0) {
                    // The last success builds both strings from the copies, so URLs follow pick
                    // order whatever order the uploads finished in.
                    sendAtlas(title, urls(mViewModel.getImgMaps(), images), urls(mViewModel.getCoverMaps(), covers));
                }
            }

            @Override
            public void onFailer(String error, int position) {
                // After a failure the dialog closes and the error text is shown; no send happens
                // for this attempt.
                pending = -1;
                mdProgressDialog.dismiss();
                UITools.toastShowLong(mContext, error);
            }
        };
        // Images go with 1 and covers with 3 as the second argument; urls reads them back from
        // getImgMaps and getCoverMaps respectively.
        for (String path : images) {
            mViewModel.uploadImg(path, 1, callback);
        }
        for (String path : covers) {
            mViewModel.uploadImg(path, 3, callback);
        }
    }

    /** The uploaded URLs of the paths, in their order, each followed by a comma. */
    private static String urls(Map<String, String> uploaded, List<String> paths) {
        // Looks up each path in the given map and joins the results, keeping the order of paths.
        StringBuilder joined = new StringBuilder();
        for (String path : paths) {
            // The key is the file's FileUtils.getFileMD5 value plus .jpg, so two paths to the same
            // file get the same URL; two images give u1,u2, with a comma after each.
            joined.append(uploaded.get(FileUtils.getFileMD5(new File(path)) + ".jpg")).append(",");
        }
        return joined.toString();
    }

    /**
     * Sends the form as type 2 with empty content, the cover URLs in the img field and plate 0,
     * then closes the dialog when the reply or error arrives.
     */
    private void sendAtlas(String title, String imageArrs, String coverStr) {
        // Stays null when no tags are chosen; tags 3 and 7 give 3,7, with a trailing comma.
        String tagIds = null;
        for (GroupResp tagBean : respList) {
            tagIds = TextUtils.isEmpty(tagIds) ? tagBean.id + "," : tagIds + tagBean.id + ",";
        }
        // the form has no comment or original boxes: those flags go out as 0
        disposables.add(Api.getInstance().service.addArticle(ServerConfig.getUserId(getActivity()), title, "", coverStr,
                0, 0, 0, 0, 2, imageArrs, tagIds, binding.etKey.getText().toString().trim(),
                binding.etIntro.getText().toString().trim(), binding.etResource.getText().toString().trim())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    // Any reply ends the activity, whatever its code; the toast prefers showMsg
                    // and falls back to message.
                    mdProgressDialog.dismiss();
                    UITools.toastShowLong(mContext, TextUtils.isEmpty(result.showMsg) ? result.message : result.showMsg);
                    requireActivity().finish();
                }, throwable -> {
                    mdProgressDialog.dismiss();
                    // Network or parse errors keep the form open so the user can try again; the
                    // toast shows the exception's message.
                    UITools.toastShowLong(mContext, throwable.getMessage());
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves every list unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_PICTURE) {
            // Adds to the images already there; the picker returns local paths.
            imageList.addAll(Matisse.obtainPathResult(data));
            imageAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_COVER) {
            // Fills free slots only: pick asked for at most coverNum minus the current count, so
            // coverList stays within coverNum.
            coverList.addAll(Matisse.obtainPathResult(data));
            setCover();
        } else if (requestCode == 11001 && resultCode == MatrixTagActivity.RESULT_TAGS) {
            // The tag screen's list replaces the current one, and the search label shows only when
            // no tags are chosen.
            ArrayList<GroupResp> datas = data.getParcelableArrayListExtra("datas");
            respList.clear();
            respList.addAll(datas);
            binding.lineatTag.searchType.setVisibility(respList.isEmpty() ? View.VISIBLE : View.GONE);
            itemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    /** The picked images as a row of thumbnails. */
    private static class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds the fragment's imageList itself, and the fragment notifies after each change.
         */
        private final List<String> paths;

        ImageAdapter(List<String> paths) {
            this.paths = paths;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            XRatioImageView image = new XRatioImageView(parent.getContext(), null);
            // 120 dp in pixels, e.g. 240 px at density 2.0; the height follows the content.
            int width = (int) (120 * parent.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Padding is in raw pixels, 4 on each side, and is not scaled by density.
            image.setPadding(4, 0, 4, 0);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the image
            // view.
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GlideUtils.nornalImage(holder.itemView.getContext(), paths.get(position), (ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }
    }
}
