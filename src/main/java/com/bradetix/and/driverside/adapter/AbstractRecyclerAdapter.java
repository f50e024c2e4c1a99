package com.bradetix.and.driverside.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of item rows plus a load-more footer row. While auto load-more is enabled, scrolling
 * down to the footer asks the LoadMoreListener for the next page; the footer then shows loading,
 * a failure (tap to retry) or the end of the list. Item rows set their position as tag and this
 * adapter as click listener, and clicks go to the OnRecyclerViewItemClickListener.
 */
public abstract class AbstractRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Subclasses only ever see TYPE_ITEM, with isItem true; the footer type is handled here.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    protected Context context;
    /**
     * Never null: setRes replaces the contents and appendData adds to them.
     */
    private List<T> data = new ArrayList<>();

    private boolean autoLoadMoreEnable;
    private boolean loadingMore;
    private boolean loadFinished;
    private boolean loadMoreFailed;
    private String loadMoreFailedMsg;

    private LoadMoreListener loadMoreListener;
    private OnRecyclerViewItemClickListener onItemClickListener;

    public AbstractRecyclerAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        // The layout manager is read at scroll time, since callers set it after creating the adapter.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView rv, int dx, int dy) {
                if (dy <= 0 || !(rv.getLayoutManager() instanceof LinearLayoutManager))
                    return;
                int last = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
                // The footer is the last position. E.g. 20 items put the footer at 20 with
                // getItemCount() 21, so a visible position 20 asks for more.
                if (last == getItemCount() - 1 && hasFooter()) {
                    // Posted, so the footer is not changed inside the scroll callback.
                    rv.post(new Runnable() {
                        @Override
                        public void run() {
                            startLoadMore();
                        }
                    });
                }
            }
        });
    }

    protected abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    protected abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem);

    /**
     * No footer while the list is empty. Load-more therefore never fires for an empty list, and
     * the first page must come through setRes.
     */
    private boolean hasFooter() {
        return autoLoadMoreEnable && !data.isEmpty();
    }

    private void startLoadMore() {
        // At most one request at a time. None is asked after loadFinish(true) or a failure, until
        // initLoading or a tap on the footer.
        if (!hasFooter() || loadingMore || loadFinished || loadMoreFailed || loadMoreListener == null)
            return;
        // The flag is set before the listener runs, so repeated scroll events during the request
        // are ignored.
        setLoadingMore(true);
        loadMoreListener.onLoadMore();
    }

    @Override
    public int getItemCount() {
        return data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position from data.size() upward is the footer.
        return position < data.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM)
            return onCreateViewHolder(parent, viewType, true);
        return new FooterHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER)
            ((FooterHolder) holder).bind();
        else
            onBindViewHolder(holder, position, true);
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public void onClick(View v) {
        // Rows must carry their position as an Integer tag; clicks on views without one are
        // dropped.
        if (onItemClickListener != null && v.getTag() instanceof Integer)
            onItemClickListener.onItemClick(v, (Integer) v.getTag());
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setAutoLoadMoreEnable(boolean enable) {
        // A full refresh is needed because enabling or disabling the footer changes the item
        // count.
        if (autoLoadMoreEnable != enable) {
            autoLoadMoreEnable = enable;
            notifyDataSetChanged();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        notifyFooter();
    }

    /**
     * Back to the initial state: not loading, not failed, not finished.
     */
    public void initLoading(boolean loading) {
        // For a fresh first load or a refresh: clears the finished and failed states left by an
        // earlier list.
        loadingMore = loading;
        loadFinished = false;
        loadMoreFailed = false;
        loadMoreFailedMsg = null;
        notifyFooter();
    }

    /**
     * Shows (or hides) the failure text in the footer; a null msg shows the default text.
     */
    public void showLoadMoreFailed(boolean show, String msg) {
        loadMoreFailed = show;
        loadMoreFailedMsg = msg;
        notifyFooter();
    }

    /**
     * A load-more request has answered.
     */
    public void notifyMoreFinish() {
        loadingMore = false;
        notifyFooter();
    }

    /**
     * True: there is no more data; the footer says so and no further load-more is asked.
     */
    public void loadFinish(boolean finished) {
        loadFinished = finished;
        loadingMore = false;
        notifyFooter();
    }

    public void setRes(List<T> list) {
        data.clear();
        if (list != null)
            data.addAll(list);
        notifyDataSetChanged();
    }

    public void appendData(List<T> list) {
        // A null or empty page changes nothing and notifies nothing. The end of data has to be
        // reported through loadFinish.
        if (list == null || list.isEmpty())
            return;
        data.addAll(list);
        notifyDataSetChanged();
    }

    private void notifyFooter() {
        // The footer sits at data.size(). Without a footer that position does not exist, so
        // nothing is notified.
        if (hasFooter())
            notifyItemChanged(data.size());
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Footer row built in code: a small progress bar and a text. A tap after a failure retries.
     */
    private class FooterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ProgressBar progressBar;
        final TextView textView;

        FooterHolder(Context c) {
            super(new LinearLayout(c));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setGravity(Gravity.CENTER);
            // 12 dp converted to pixels, e.g. density 2.0 gives 24 pixels of padding.
            int padding = (int) (12 * c.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            progressBar = new ProgressBar(c, null, android.R.attr.progressBarStyleSmall);
            textView = new TextView(c);
            textView.setPadding(padding, 0, 0, 0);
            layout.addView(progressBar);
            layout.addView(textView);
            layout.setOnClickListener(this);
        }

        void bind() {
            // Priority when several flags are set: failed, then finished, then loading, then idle.
            if (loadMoreFailed) {
                progressBar.setVisibility(View.GONE);
                textView.setText(loadMoreFailedMsg != null ? loadMoreFailedMsg : "加载失败，点击重试");
            } else if (loadFinished) {
                progressBar.setVisibility(View.GONE);
                textView.setText("没有更多了");
            } else if (loadingMore) {
                progressBar.setVisibility(View.VISIBLE);
                textView.setText("正在加载...");
            } else {
                progressBar.setVisibility(View.GONE);
                textView.setText("上拉加载更多");
            }
        }

        @Override
        public void onClick(View v) {
            if (loadMoreFailed) {
                // Cleared first, because startLoadMore refuses while the failure flag is set.
                loadMoreFailed = false;
                startLoadMore();
            }
        }
    }
}
