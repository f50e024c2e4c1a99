/*
 * Shows a ranking list as RecyclerView rows with a round avatar, a name, points, a rank and a
 * crown image. onCreateViewHolder inflates the row and makes the adapter its click listener.
 * onBindViewHolder fills the text and loads both images with Glide, choosing the crown by rank.
 * currentRanking holds the item being bound.
 */
package com.bradetix.and.driverside.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.RankingBean;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class RankingAdapter extends AbstractRecyclerAdapter<RankingBean.ReturnBodyBean> {

    /**
     * Overwritten on every bind, so it is valid only during onBindViewHolder.
     */
    RankingBean.ReturnBodyBean currentRanking;
    public RankingAdapter(Context c, RecyclerView recyclerView) {
        super(c, recyclerView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ranking, parent, false);
        // The shared listener tells rows apart by the position tag set in onBindViewHolder.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        ViewHolder viewHolder = (ViewHolder)holder;
        currentRanking=getItem(position);

        viewHolder.itemView.setTag(position);

        // Disk and memory caching are both turned off, so the avatar is fetched again on every
        // bind. The logo shows while it loads, and the image is cropped to a circle.
        Glide.with(context).load(currentRanking.getHeadImg()).placeholder(R.mipmap.logo).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .bitmapTransform(new CropCircleTransformation(context))//圆形
                .into(viewHolder.Imaeg_Picture);

        viewHolder.Text_Name.setText(currentRanking.getName());
        // The text comes straight from the item, with no formatting.
        viewHolder.Text_Integral.setText(currentRanking.getTotalPoint());
        viewHolder.Text_Ranking.setText(currentRanking.getRanking());
        // The rank is compared as text, so "1", "2" and "3" each get their own crown, and any
        // other value, such as "4" or "01", gets the plain image. A crown is loaded on every
        // branch, so a recycled row never keeps a previous row's crown. A null rank throws
        // NullPointerException.
        if (currentRanking.getRanking().equals("1"))
            Glide.with(context).load(R.drawable.image_one).placeholder(R.drawable.image_bai).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .bitmapTransform(new CropCircleTransformation(context))//圆形
                    .into(viewHolder.Imaeg_Crown);
        else if (currentRanking.getRanking().equals("2"))
            Glide.with(context).load(R.drawable.image_twe).placeholder(R.drawable.image_bai).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .bitmapTransform(new CropCircleTransformation(context))//圆形
                    .into(viewHolder.Imaeg_Crown);
        else if (currentRanking.getRanking().equals("3"))
            Glide.with(context).load(R.drawable.image_three).placeholder(R.drawable.image_bai).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .bitmapTransform(new CropCircleTransformation(context))//圆形
                    .into(viewHolder.Imaeg_Crown);
        else
            Glide.with(context).load(R.drawable.image_bai).placeholder(R.drawable.image_bai).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .bitmapTransform(new CropCircleTransformation(context))//圆形
                    .into(viewHolder.Imaeg_Crown);
    }

    /**
     * Holds one ranking row's views; ButterKnife fills the annotated fields when the holder is
     * built.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.Imaeg_Crown)
        ImageView Imaeg_Crown;
        @BindView(R.id.Imaeg_Picture)
        ImageView Imaeg_Picture;
        @BindView(R.id.Text_Name)
        TextView Text_Name;
        @BindView(R.id.Text_Integral)
        TextView Text_Integral;
        @BindView(R.id.Text_Ranking)
        TextView Text_Ranking;
        @BindView(R.id.Text_Lock)
        TextView Text_Lock;

        ViewHolder(View v){
            super(v);
            ButterKnife.bind(this, itemView);
        }
    }
}
