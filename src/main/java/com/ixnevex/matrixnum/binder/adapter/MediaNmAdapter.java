/*
 * Shows media accounts as RecyclerView rows, each with a logo, a name, a follower count and a
 * follow button styled from the item's isFollow flag. addList replaces the backing list and
 * rebinds every row. onBindViewHolder copies an item into the views and stores it on the holder,
 * so the click handlers, created once per holder, act on whichever item is bound at click time.
 * Tapping a row opens either a page named by the item or a personal page. Tapping the button swaps
 * it for a spinning image until FollowUtils answers, then flips isFollow and rebinds that item.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.AreaMatrix;
import com.ixnevex.matrixnum.bean.Matrixlist;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.ui.activity.PersonalMatrixActivity;
import com.ixnevex.matrixnum.ui.activity.PersonalMatrixNewActivity;
import com.ixnevex.matrixnum.utils.FollowUtils;
import com.ixnevex.matrixnum.utils.GlideUtils;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class MediaNmAdapter extends RecyclerView.Adapter<MediaNmAdapter.ViewHolder> {
    /**
     * Owned by the adapter and filled only by addAll in addList, so later changes to the caller's
     * list object do not reach the rows.
     */
    private List<AreaMatrix> areaMatrixList = new ArrayList<>();

    @NonNull
    @Override
    public MediaNmAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_nm_matrix_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaNmAdapter.ViewHolder holder, int position) {
        AreaMatrix areaMatrix = areaMatrixList.get(position);
        // Kept on the holder because the click listeners are created once in the constructor and
        // must read the item bound at click time.
        holder.areaMatrix = areaMatrix;

        GlideUtils.loadCircleImage(holder.itemView.getContext(), areaMatrix.matrixLogo, holder.imageLogo);
        holder.mediaName.setText(areaMatrix.matrixName);

        String shortAttentionNumText = holder.itemView.getContext().getResources().getString(R.string.matrix_like_short_attent_num);
        holder.tvAttentionNum.setText(String.format(shortAttentionNumText, areaMatrix.followNum));
        // mutate() gives this row its own copy of the background state, so setting the stroke here
        // does not recolor the buttons of other rows that use the same background resource.
        GradientDrawable drawable = (GradientDrawable) holder.tvAttent.getBackground().mutate();
        // Only 1 counts as followed; 0 or any other value gets the add-follow text and the theme
        // color.
        if (areaMatrix.isFollow == 1) {
            holder.tvAttent.setText(holder.itemView.getContext().getResources().getString(R.string.matrix_like_media_attented));
            holder.tvAttent.setTextColor(Color.parseColor("#D4D4D4"));
            drawable.setStroke(2,Color.parseColor("#D4D4D4"));
            holder.tvAttent.setBackground(drawable);
        } else {
            holder.tvAttent.setText(holder.itemView.getContext().getResources().getString(R.string.matrix_like_media_attent_add));
            holder.tvAttent.setTextColor(holder.themeColor);
            drawable.setStroke(2,holder.themeColor);
            holder.tvAttent.setBackground(drawable);
        }
    }



    @Override
    public int getItemCount() {
        return areaMatrixList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * One animation per holder, so each row's spinner can start and stop on its own.
         */
        private Animation animation;
        /**
         * Read once when the holder is created; ServerConfig keeps the value after its first
         * non-zero read.
         */
        private int themeColor;
        private AreaMatrix areaMatrix;

        private ImageView imageLogo;
        private TextView tvAttent;
        private TextView mediaName;
        private TextView tvAttentionNum;

        private ImageView addAttentioned;


        public ViewHolder(View itemView) {
            super(itemView);
            imageLogo = itemView.findViewById(R.id.image_logo);
            tvAttent = itemView.findViewById(R.id.tv_attent);
            mediaName = itemView.findViewById(R.id.media_name);
            tvAttentionNum = itemView.findViewById(R.id.tv_attention_num);
            addAttentioned = itemView.findViewById(R.id.add_attentioned);
            themeColor = ServerConfig.getThemeColor(itemView.getContext());
            animation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.matrix_loading_animation);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // With isJump 1 the target activity class is resolved by name from androidAddress;
                // a class that cannot be found or an activity that fails to start is only printed,
                // and the listener returns without opening the personal page.
                if (areaMatrix.isJump == 1) {
                    try {
                        Intent intent = new Intent(itemView.getContext(), Class.forName(areaMatrix.androidAddress));
                        intent.putExtra("json_parameter", areaMatrix.androidParams);
                        itemView.getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // Both personal pages receive the same matrix_id extra; only the activity class
                // depends on the head style flag.
                Intent personalIntent;
                if (ServerConfig.isNewHeadStyle()) {
                    //新版头部
                    personalIntent = new Intent(itemView.getContext(), PersonalMatrixNewActivity.class);
                } else {
                    //旧版头部
                    personalIntent = new Intent(itemView.getContext(), PersonalMatrixActivity.class);
                }
                personalIntent.putExtra("matrix_id", areaMatrix.matrixId);
                itemView.getContext().startActivity(personalIntent);
            });
            tvAttent.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // A null user ends the tap before any view changes or any request is made.
                User curUser = UITools.toLogin(itemView.getContext());
                if (curUser == null) {
                    return;
                }
                // The button stays hidden and the spinner visible until one of the callbacks below
                // restores them.
                addAttentioned.setVisibility(View.VISIBLE);
                tvAttent.setVisibility(View.GONE);
                addAttentioned.startAnimation(animation);
                // The current isFollow is sent so that followOrCancel picks follow or cancel. The
                // local value only changes after success. The tapped item is kept, because the
                // holder may be bound to another item by the time the answer comes.
                AreaMatrix tapped = areaMatrix;
                FollowUtils.followOrCancel(itemView.getContext(), tapped.matrixId, curUser.getId(), tapped.isFollow, new FollowUtils.FollowCallBack() {
                    @Override
                    public void onSucc(Matrixlist matrix, String message) {
                        // Any value other than 1 becomes 1, so isFollow 0 or 2 both end as 1 after
                        // a successful request, while 1 becomes 0.
                        if (tapped.isFollow == 1) {
                            tapped.isFollow = 0;
                        }else {
                            tapped.isFollow = 1;
                        }
                        // Rebinding through onBindViewHolder restyles the button from the flipped
                        // isFollow, wherever the item is now; a list without it is left alone.
                        int index = areaMatrixList.indexOf(tapped);
                        if (index >= 0) {
                            notifyItemChanged(index, tapped);
                        }
                        UITools.toastShowLong(itemView.getContext(), message);
                        // The spinner and button restored here belong to this holder, even if it
                        // now shows another item.
                        addAttentioned.clearAnimation();
                        addAttentioned.setVisibility(View.GONE);
                        tvAttent.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFail(String reason) {
                        // On failure isFollow is left as it was, so the button keeps its old text
                        // and colors and only the reason is shown.
                        addAttentioned.clearAnimation();
                        addAttentioned.setVisibility(View.GONE);
                        tvAttent.setVisibility(View.VISIBLE);
                        UITools.toastShowLong(itemView.getContext(), reason);
                    }
                });
            });
        }
    }


    /**
     * Replaces rather than appends: the old rows are cleared before the new ones are copied in,
     * and notifyDataSetChanged rebinds every visible row.
     */
    public void addList(List<AreaMatrix> areaMatrixList) {
        this.areaMatrixList.clear();
        this.areaMatrixList.addAll(areaMatrixList);
        notifyDataSetChanged();
    }
}
