/*
 * Shows each GroupResp of a list as a chip with its name, and reports taps by position. The
 * adapter keeps the caller's list rather than a copy, so a caller that changes the list must
 * notify the adapter itself, as AtlasFragment does after a tag result.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.GroupResp;

import java.util.List;

/**
 * The chosen tags as chips.
 */
public class TagItemAdapter extends RecyclerView.Adapter<TagItemAdapter.ViewHolder> {
    private final List<GroupResp> list;
    /**
     * May stay unset; taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public TagItemAdapter(List<GroupResp> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.matrix_item_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTag.setText(list.get(position).name);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Reads the position at tap time rather than the bound one, so a holder moved
                // after binding reports where it is now; it can be RecyclerView.NO_POSITION (-1)
                // while the list is changing.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up tv_tag once per holder, so rebinding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTag;

        ViewHolder(View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
