/*
 * Fills a ListView with points of interest, each row showing a name and an address. The items live
 * in one ArrayList that refreash replaces and notifies. getView inflates a row only when no
 * recycled view is given; the row's holder is stored as its tag so later calls skip the lookups.
 */
package com.bradetix.and.driverside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bradetix.and.driverside.R;

import java.util.ArrayList;
import java.util.List;

public class PoiListAdapter extends BaseAdapter {
    ArrayList<PoiInfo> poi;
    Context mContext;
    long lastTimeCall = 0;

    public PoiListAdapter(Context context) {
        poi = new ArrayList<>();
        mContext = context;
    }

    @Override
    public int getCount() {
        return poi.size();
    }

    @Override
    public Object getItem(int i) {
        return poi.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        MyHolder holder;
        // A new row gets a holder, and the holder is attached as the tag. A recycled row reuses
        // the holder taken from its tag.
        if (view == null) {
            holder = new MyHolder();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated with no parent, so layout parameters from its root are not
            // applied.
            view = inflater.inflate(R.layout.item_obtainaddressnearlist, null);
            view.setTag(holder);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
        } else
            holder = (MyHolder) view.getTag();
        holder.tv_name.setText(poi.get(i).name);
        holder.tv_address.setText(poi.get(i).address);
        return view;
    }

    private final class MyHolder {
        TextView tv_name;
        TextView tv_address;

    }


    /**
     * Replaces the whole list.
     */
    public void refreash(List<PoiInfo> lists) {
        // Clearing first makes this a full replacement, not an append. A null list makes addAll
        // throw after the old items are gone.
        poi.clear();
        poi.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so changes made through it show up once the adapter is next
     * notified.
     */
    public ArrayList<PoiInfo> getDataset() {
        return poi;
    }
}
