/*
 * Shows a paged list of capital records in a swipe-refresh recycler list, with pages of ten
 * fetched through UserNetWorks.getCapitalList. onActivityCreated sets up the divider, the adapter
 * and auto load-more, then calls the base class and requests the first page through doMore. Later
 * requests come through getData and onRefresh, and both ask doLoadMore for pageIndex + 1. Fetched
 * rows are stored in the inherited adapterListData and shown through onResponce. An empty page or
 * a network error goes to onFail instead.
 */
package com.bradetix.and.driverside.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.adapter.CapitalAdapterDaijia;
import com.bradetix.and.driverside.data.bean.CapitalListRes;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.ListDividerItemDecoration;
import com.bradetix.and.driverside.view.base.BaseSwipeRefreshFragment;

import java.util.List;

import rx.Subscriber;

/**
 * 资金明细列表
 */

public class CapitalFragment extends BaseSwipeRefreshFragment {
    @Override
    protected void getData(int pageIndex) {
        // Asks for the page after the given index, so getData(1) fetches page 2.
        doLoadMore(pageIndex + 1);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        doLoadMore(pageIndex + 1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        float dp = 1f;
        // The divider is 1 dp converted to pixels, so on a screen with density 3.0 it is 1 * 3.0 =
        // 3 px thick.
        ListDividerItemDecoration dividerItemDecoration = new ListDividerItemDecoration((int) (dp * getActivity().getResources().getDisplayMetrics().density));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Pull-to-refresh is turned off, so this fragment loads data only through doMore and
        // load-more.
        setRefreshEnable(false);
        abstractRecyclerAdapter = new CapitalAdapterDaijia(App.getInstance(), recyclerView);
        // 上拉到底时自动加载更多数据。
        abstractRecyclerAdapter.setAutoLoadMoreEnable(true);
        abstractRecyclerAdapter.setOnItemClickListener((view, position) -> {
        });

        super.onActivityCreated(savedInstanceState);
        doMore();

    }

    void doMore() {
        // Always asks for page "1" with a page size of "10", and both are passed as strings.
        UserNetWorks.getCapitalList("10", "1", new Subscriber<CapitalListRes>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Errors reach onFail without a message, unlike the empty-page case.
                onFail();
            }

            @Override
            public void onNext(CapitalListRes capitalListRes) {
                List<CapitalListRes.ReturnBodyBean> list = capitalListRes.getReturn_body();
                // Only an empty non-null list is reported as "no more". Any other result is stored
                // and shown.
                if (list != null && list.size() <= 0) {
                    onFail("没有更多");
                    return;
                }
                adapterListData = list;
                onResponce();
            }
        });
    }


    public void doLoadMore(int page) {
        // The page number becomes a string by concatenation, so page 2 is sent as "2".
        UserNetWorks.getCapitalList("10", page + "", new Subscriber<CapitalListRes>() {
            @Override
            public void onCompleted() {
                Log.e("getOrderList", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onFail();
            }

            @Override
            public void onNext(CapitalListRes capitalListRes) {
                List<CapitalListRes.ReturnBodyBean> list = capitalListRes.getReturn_body();
                // A null body and an empty body both count as the end of the data.
                if (list == null || list.size() == 0) {
                    onFail("没有更多");
                    return;
                }
                // Page 1 replaces the list reference, while later pages clear the list and add the
                // new rows, so it holds only the new page, which onResponce appends to the shown rows.
                if (page == 1) {
                    adapterListData = list;
                } else {
                    adapterListData.clear();
                    abstractRecyclerAdapter.notifyDataSetChanged();
                    adapterListData.addAll(list);
                }
                onResponce();
            }
        });
    }

}
