/*
 * Hosts a pull-to-refresh RecyclerView list whose pages come from the subclass's getData and are
 * shown by an AbstractRecyclerAdapter that the subclass supplies. A refresh sets loadMethod 0 and
 * pageIndex 0, and a load-more sets loadMethod 1 and requests the next index. The subclass fills
 * adapterListData and reports back through onResponce or an onFail method, which replace or append
 * rows, end paging, or swap the list for an error panel. ViewPager visibility hooks are derived
 * from setUserVisibleHint, onResume and onPause, and initPrepare fires the first-visible hooks
 * once both view setup and the first visible hint have happened.
 */
package com.bradetix.and.driverside.view.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.adapter.AbstractRecyclerAdapter;
import com.bradetix.and.driverside.util.LazyFragmentControl;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新以及上拉加载更多的fragment
 * 详情：配合AbstractRecyclerAdapter使用
 */
public abstract class BaseSwipeDRefreshFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        AbstractRecyclerAdapter.LoadMoreListener,
        View.OnClickListener, LazyFragmentControl {
    /**
     * Must be assigned by the subclass before onActivityCreated runs, since that method configures
     * the adapter and attaches it to the list.
     */
    protected AbstractRecyclerAdapter<?> abstractRecyclerAdapter;
    protected FrameLayout containerLayout;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected LinearLayout mNetworkErrorLayout;
    protected TextView mNetworkErrorTip;
    protected ImageView mNetworkErrorIcon;
    /**
     * Taken once in onCreate and used later for the layout manager, string resources and the
     * activity-wide r2v lookup.
     */
    protected Activity activity;

    /**
     * Index of the last page requested: 0 after a refresh, raised by one before each load-more
     * request and lowered again when that request fails.
     */
    protected int pageIndex = 0;
    /**
     * 0 marks a refresh (replace the rows) and 1 marks a load-more (append the rows); onResponce
     * and both onFail methods branch on it.
     */
    protected int loadMethod = 0;

    /**
     * Filled by the subclass with the latest page's rows before it calls onResponce; a null or
     * empty list counts as no data.
     */
    protected List adapterListData = new ArrayList();

    /**
     * A page with fewer rows than this is taken as the last page in onResponce.
     */
    protected int pageSize = 10;

    /**
     * LOAD_NET for refresh and load-more, and LOAD_CACHE before the fallback request in onFail, so
     * getData can tell which source to use.
     */
    protected String loadFrom = "LOAD_NET";

    /**
     * Set to 1 on the first refresh failure and not reset in this class, so the cache fallback
     * request runs at most once per instance.
     */
    private int failedLoadTimes = 0;

    /**
     * 是否准备就绪
     */
    private boolean isPrepared;

    /**
     * fragment是否可见
     */
    protected boolean isVisibleToUser;

    /**
     * 首次调用onResume,调过了onUserVisible也就是
     */
    private boolean isFirstResume = true;

    /**
     * 首次对用户可见
     */
    private boolean isFirstVisible = true;

    /**
     * 首次对用户不可见
     */
    private boolean isFirstInvisible = true;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain every id that initView looks up.
        View view = inflater.inflate(R.layout.fragment_swiperefresh, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(this);
        //列表fixed大小不变，优化性能
        recyclerView.setHasFixedSize(true);
        //设置默认的布局管理器——纵向排序
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        //设置默认的颜色
        recyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
        //初始化自动加载更多功能
        abstractRecyclerAdapter.setAutoLoadMoreEnable(false);
        //加载更多Listener
        abstractRecyclerAdapter.setLoadMoreListener(this);
        //将adapter加入recyclerView
        recyclerView.setAdapter(abstractRecyclerAdapter);

        // Tapping the error text or icon goes through onClick to onRefresh.
        mNetworkErrorTip.setOnClickListener(this);
        mNetworkErrorIcon.setOnClickListener(this);

        // One of two initPrepare calls; the other comes from the first visible hint, and whichever
        // arrives second fires onFirstUserVisible and lazyData.
        initPrepare();
    }

    /**
     * Only usable after onCreateView, because swipeRefreshLayout is assigned there.
     */
    public void setRefreshEnable(boolean isRefresh){
        swipeRefreshLayout.setEnabled(isRefresh);
    }

    @Override
    public void onResume() {
        super.onResume();
        //对于viewPager中的fragment，如果由其他页面滑动回来，需要调用该方法回调
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // The first resume is skipped because the first display is handled by setUserVisibleHint
        // and initPrepare; later resumes of the shown page report onUserVisible.
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //对于viewPager中的fragment，如果要切换到其他的页面，需要调用这个方法回调
        if (getUserVisibleHint()) {
            // Only the page currently marked visible reports leaving; pages paused while off
            // screen stay silent.
            onUserInvisible();
        }
    }

    protected void initView(View view) {
        containerLayout = r2v(view, R.id.containerLayout);
        recyclerView = r2v(view, R.id.recycler_view);
        swipeRefreshLayout = r2v(view, R.id.refresh_layout);
        mNetworkErrorLayout = (LinearLayout) view.findViewById(R.id.ll_network_error);
        mNetworkErrorTip = (TextView) view.findViewById(R.id.network_status);
        mNetworkErrorIcon = (ImageView) view.findViewById(R.id.state_icon);
        // The error panel starts hidden so the list shows until a failure or an empty result.
        mNetworkErrorLayout.setVisibility(View.GONE);
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh() {
        try {
            // Restores the list and hides the error panel, undoing what onFail or an empty
            // onResponce set.
            if(swipeRefreshLayout.getVisibility() == View.GONE) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            if(mNetworkErrorLayout.getVisibility() == View.VISIBLE) {
                mNetworkErrorLayout.setVisibility(View.GONE);
            }
            if (!swipeRefreshLayout.isRefreshing()) {
                // Posted to the view's queue so the spinner is turned on from the UI thread after
                // pending work, and only if it is not already spinning.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            }

            // initLoading(false) runs only once at least two load-more pages were fetched, the
            // same pageIndex > 1 threshold onResponce uses before loadFinish.
            if (pageIndex > 1) {
                abstractRecyclerAdapter.initLoading(false);
            }
            // Switches to refresh mode at page 0 so the next onResponce replaces the rows; no
            // request is issued from this method.
            loadMethod = 0;
            pageIndex = 0;
            loadFrom = "LOAD_NET";
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * 上拉加载更多监听
     */
    @Override
    public void onLoadMore() {
        // Marks the request as a load-more and stops any refresh spinner before the next page is
        // requested.
        loadMethod = 1;
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        loadFrom = "LOAD_NET";
        // Pre-increment: from pageIndex 0 the request is getData(1), then 2, and so on.
        getData(++pageIndex);
    }

    /**
     * Called by the subclass when a request fails. A load-more failure keeps the rows and marks
     * the adapter failed; a refresh failure replaces the list with the error panel.
     */
    public void onFail() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (loadMethod == 1) {
            abstractRecyclerAdapter.showLoadMoreFailed(true, null);
            abstractRecyclerAdapter.setLoadingMore(false);
            // Undo the increment so a retry requests the same page.
            if (pageIndex > 0) pageIndex--;
            JUtils.Toast(App.getInstance().getResources().getString(R.string.network_connect_error));
        } else if (loadMethod == 0) {
            swipeRefreshLayout.setVisibility(View.GONE);
            mNetworkErrorLayout.setVisibility(View.VISIBLE);
            mNetworkErrorTip.setText(activity.getResources().getString(R.string.network_connect_error));

            // After a refresh failure, paging restarts at 0. On the first failure only, page 0 is
            // requested again with LOAD_CACHE while loadMethod stays 0. If that request also
            // fails, this branch runs again but sends nothing.
            pageIndex = 0;
            loadFrom = "LOAD_CACHE";
            if(failedLoadTimes == 0){
                failedLoadTimes = 1;
                getData(pageIndex);
            }
        }
    }

    /**
     * Same flow as onFail(), but msg is shown in the adapter's failure state or the error text,
     * and no toast appears.
     */
    public void onFail(String msg) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (loadMethod == 1) {
            abstractRecyclerAdapter.showLoadMoreFailed(true, msg);
            abstractRecyclerAdapter.setLoadingMore(false);
            if (pageIndex > 0) pageIndex--;
        } else if (loadMethod == 0) {
            swipeRefreshLayout.setVisibility(View.GONE);
            mNetworkErrorLayout.setVisibility(View.VISIBLE);
            mNetworkErrorTip.setText(msg);

            pageIndex = 0;
            loadFrom = "LOAD_CACHE";
            if(failedLoadTimes == 0){
                failedLoadTimes = 1;
                getData(pageIndex);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first so getUserVisibleHint, read by onResume and onPause, matches the new
        // value.
        super.setUserVisibleHint(isVisibleToUser);

        /**
         * 将当前属性赋值到成员变量
         */
        this.isVisibleToUser = isVisibleToUser;

        // The first true hint goes to initPrepare instead of onUserVisible, and the first false
        // hint goes to onFirstUserInvisible; later hints map to onUserVisible and onUserInvisible.
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false; //首次对用户可见
                initPrepare();
            } else {
                onUserVisible(); //对用户可见
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false; //首次对用户不可见
                onFirstUserInvisible();
            } else {
                onUserInvisible(); //对用户不可见
            }
        }
    }

    /**
     * 成功请求数据后回调此方法
     */
    public void onResponce() {
        // Called by the subclass after a successful request, with adapterListData holding the
        // returned page.
        if (adapterListData != null && adapterListData.size() > 0) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            mNetworkErrorLayout.setVisibility(View.GONE);
            if (loadMethod == 0) {
                //下拉刷新
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

                // A refresh replaces the adapter's rows with this page, and the spinner is stopped
                // through post, as onRefresh started it.
                abstractRecyclerAdapter.setRes(adapterListData);

            } else if (loadMethod == 1) {
                // For a load-more: stop any spinner, clear an earlier load-more failure, end the
                // adapter's loading state, then append the page.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                //上拉加载更多 隐藏之前的加载更多布局
                abstractRecyclerAdapter.showLoadMoreFailed(false, null);
                abstractRecyclerAdapter.notifyMoreFinish();
                abstractRecyclerAdapter.appendData(adapterListData);
            }

            //这里表示到底了，无刻拉
            if (adapterListData.size() < pageSize) {
                // Example with pageSize 10: a load-more returning 4 rows at pageIndex 2 calls
                // loadFinish(true), while a short page at pageIndex 0 or 1 only turns auto
                // load-more off.
                if (pageIndex > 1) {
                    abstractRecyclerAdapter.setAutoLoadMoreEnable(true);
                    abstractRecyclerAdapter.loadFinish(true);
                } else {
                    abstractRecyclerAdapter.setAutoLoadMoreEnable(false);
                }
            } else {
                // A full page may have more behind it, so auto load-more is turned on.
                abstractRecyclerAdapter.setAutoLoadMoreEnable(true);
            }
        }
        //没有数据，或上拉加载更多的时候没有更多数据了
        else {
            if (loadMethod == 0) {
                // An empty refresh shows the error panel with the no-data text instead of the
                // list.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.GONE);
                mNetworkErrorLayout.setVisibility(View.VISIBLE);
                mNetworkErrorTip.setText(activity.getResources().getString(R.string.no_data));
            } else if (loadMethod == 1 && pageIndex > 0) {
                // An empty load-more page is treated as the end, and the adapter is told loading
                // is finished.
                abstractRecyclerAdapter.setAutoLoadMoreEnable(true);
                abstractRecyclerAdapter.loadFinish(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the error icon and text are wired to this listener, so a tap on either retries with
        // a refresh.
        if (v == mNetworkErrorIcon || v == mNetworkErrorTip) {
            onRefresh();
        }
    }

    /**
     * 子类实现抽象请求数据方法
     *
     * @param pageNo:页面Index
     */
    protected abstract void getData(int pageNo);


    protected <T extends View> T r2v(View view, int id) {
        // The cast is unchecked, so a wrong T surfaces as ClassCastException where the result is
        // assigned.
        return (T) view.findViewById(id);
    }

    protected <T extends View> T r2v(int id) {
        // Searches the whole activity's view tree rather than this fragment's view, and relies on
        // activity being set in onCreate.
        return (T) (activity.findViewById(id));
    }


    /**
     * 准备数据
     */
    @Override
    public void initPrepare() {
        // The first call only sets isPrepared; each later call fires onFirstUserVisible and then
        // lazyData.
        if (isPrepared) {
            onFirstUserVisible();
            lazyData();
        } else {
            isPrepared = true;
        }
    }

    /**
     * 选择高效的加载数据方案，需要延迟的时间操作，例如接口数据，view数据预加载几个viewPager不做销毁
     * 或者配置ViewPager.setOffscreenPageLimit
     */
    @Override
    public void lazyData() {
    }

    /**
     * 当前页面第一次对用户可见的时候回调此方法
     */
    @Override
    public void onFirstUserVisible() {
    }

    /**
     * 当前页面对用户可见的时候回调此方法
     */
    @Override
    public void onUserVisible() {
    }

    /**
     * 当前页面第一次对用户不可见时回调此方法
     */
    @Override
    public void onFirstUserInvisible() {
    }

    /**
     * 当前页面对用户不可见时回调此方法
     */
    @Override
    public void onUserInvisible() {
    }


}
