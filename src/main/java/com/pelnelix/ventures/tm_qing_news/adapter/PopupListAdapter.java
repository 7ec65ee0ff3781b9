/*
 * Adapts the publish menu items to an adapter-backed list widget, one TextView row per item, and
 * reuses rows passed back as convertView.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.pojo.MenuResp;

import java.util.List;

/**
 * The publish menu's items as a drop-down list.
 */
public class PopupListAdapter extends BaseAdapter {

    private final List<MenuResp.MenuData> list;
    private final Context context;

    public PopupListAdapter(List<MenuResp.MenuData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes when the list above it changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating only when no row is offered reuses old rows. The cast below needs the
            // layout's root to be a TextView.
            convertView = LayoutInflater.from(context).inflate(R.layout.tm_qing_news_popup_item, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).title);
        return convertView;
    }
}
