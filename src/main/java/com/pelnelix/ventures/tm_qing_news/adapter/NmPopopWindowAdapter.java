/*
 * Shows the publish menu items in a RecyclerView, one title per row inflated from
 * tm_qing_news_nm_popup_item. Taps are reported by position to a listener that is set after
 * construction.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.pojo.MenuResp;

import java.util.List;

/**
 * The publish menu's items as a grid.
 */
public class NmPopopWindowAdapter extends RecyclerView.Adapter<NmPopopWindowAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<MenuResp.MenuData> list;
    private OnItemClickListener onItemClickListener;

    public NmPopopWindowAdapter(List<MenuResp.MenuData> list) {
        // The list is held, not copied, so a caller's changes show once the adapter is notified.
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_qing_news_nm_popup_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(list.get(position).title);
        // The listener is read at click time, so one set after binding still gets the tap; with no
        // listener set, the tap is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition gives the row's current position, which can differ from the
                // bound one after items move, and is NO_POSITION (-1) while the holder is being
                // removed.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_menu_title);
        }
    }
}
