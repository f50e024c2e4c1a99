/*
 * Shows the notification list in the recycler view supplied by BaseSwipeRefreshFragment. doMore
 * requests page "1" through getOrderTongZhi, puts the result in adapterListData and calls
 * onResponce; an empty list ends in onFail("没有更多"). The list loads in onActivityCreated and again
 * on every onResume, and paging through getData adds nothing.
 */
package com.bradetix.and.driverside.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.adapter.OrderAdapterTongZhi;
import com.bradetix.and.driverside.data.bean.TongZhiBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.ListDividerItemDecoration;
import com.bradetix.and.driverside.view.base.BaseSwipeRefreshFragment;

import java.util.List;

import rx.Subscriber;

/**
 * 通知
 */
public class OrderTongZhiFragment extends BaseSwipeRefreshFragment {

    @Override
    protected void getData(int pageIndex) {

    }

    @Override
    public void onRefresh() {

        super.onRefresh();
    }

    @Override
    public void onResume() {

        super.onResume();
        // On first display onResume follows onActivityCreated, so the list is requested twice at
        // that point.
        doMore();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Divider thickness is 1dp in pixels, truncated: a density of 1.5 gives 1 px and 3.0 gives
        // 3 px.
        ListDividerItemDecoration listDividerItemDecoration = new ListDividerItemDecoration((int) (1.0f * getActivity().getResources().getDisplayMetrics().density));
        recyclerView.addItemDecoration(listDividerItemDecoration);
        setRefreshEnable(false);
        this.abstractRecyclerAdapter = new OrderAdapterTongZhi(App.getInstance(), recyclerView);
        abstractRecyclerAdapter.setAutoLoadMoreEnable(true);
        doMore();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 加载通知列表
     */
    void doMore() {

        UserNetWorks.getOrderTongZhi("1", new Subscriber<TongZhiBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TongZhiBean bean) {

                List<TongZhiBean.ReturnBodyBean> return_body = bean.getReturn_body();
                // Only an empty list is reported as "没有更多"; a null body passes this check and is
                // handed to onResponce.
                if(return_body != null && return_body.size() <= 0) {
                    onFail("没有更多");
                    return;
                }
                OrderTongZhiFragment.this.adapterListData = return_body;
                onResponce();
            }
        });
    }
}
