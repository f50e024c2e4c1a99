/*
 * Feeds a grid with one text cell per string in the given list, reusing cell views. getView
 * inflates a cell only when no recycled view is offered, storing a holder in the view's tag so
 * later calls skip findViewById. Every call then writes the list entry at that position into the
 * holder's text view.
 */
package com.bradetix.and.driverside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradetix.and.driverside.R;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView 适配器
 */
public final class HotCityGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> list = new ArrayList<>();

    public HotCityGridAdapter(Context context, List<String> list) {
        // The caller's list is kept by reference, so later changes to it show on the next getCount
        // or getView; a null list makes getCount throw.
        this.list = list;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.list.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        View view;
        if (convertView == null) {
            holder = new MyHolder();
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.city_hot_item_layout, null);
            view.setTag(holder);
            holder.textView = (TextView) view.findViewById(R.id.city_hot_text);

        } else {
            view = convertView;
            holder = (MyHolder) convertView.getTag();
        }

        holder.textView.setText(this.list.get(position));
        return view;

    }

    private final class MyHolder {
        TextView textView;

        private MyHolder() {
        }
    }
}
