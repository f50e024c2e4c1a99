/*
 * Shows a paged ranking list, and a tap on a row opens LockActivity with that row's user id.
 * doMore loads page "1" when the activity is created. getData and onRefresh call doLoadMore with
 * the inherited pageIndex plus one. doLoadMore stores the page in adapterListData and calls
 * onResponce, while errors and empty pages end in onFail.
 */
package com.bradetix.and.driverside.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.activity.LockActivity;
import com.bradetix.and.driverside.adapter.AbstractRecyclerAdapter;
import com.bradetix.and.driverside.adapter.RankingAdapter;
import com.bradetix.and.driverside.data.bean.RankingBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.ListDividerItemDecoration;
import com.bradetix.and.driverside.view.base.BaseSwipeRefreshFragment;

import java.util.List;

import rx.Subscriber;

public class RankingFragment extends BaseSwipeRefreshFragment {


    @Override
    protected void getData(int pageIndex) {
        // Requests the page after the given index, so pageIndex 1 fetches page 2.
        doLoadMore(pageIndex+1);


    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reads the inherited pageIndex after super.onRefresh has run, so it sees any value the
        // base class sets there.
        doLoadMore(pageIndex+1);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        ListDividerItemDecoration listDividerItemDecoration = new ListDividerItemDecoration((int) (1.0f * getActivity().getResources().getDisplayMetrics().density));
        recyclerView.addItemDecoration(listDividerItemDecoration);
        setRefreshEnable(false);
        this.abstractRecyclerAdapter = new RankingAdapter(App.getInstance(), recyclerView);
        abstractRecyclerAdapter.setAutoLoadMoreEnable(true);
        abstractRecyclerAdapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // position indexes the adapter's items, which are ranking rows.
                RankingBean.ReturnBodyBean data=( RankingBean.ReturnBodyBean)abstractRecyclerAdapter.getItem(position);

                Intent intent = new Intent(getActivity(),LockActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // LockActivity receives the row's user id under the key "userid".
                intent.putExtra("userid",data.getUserId());
                getActivity().startActivity(intent);


            }
        });
        doMore();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 加载第一页排行
     */
    void doMore() {

        UserNetWorks.getRanking("10", "1", new Subscriber<RankingBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                onFail();
            }

            @Override
            public void onNext(RankingBean bean) {
                List<RankingBean.ReturnBodyBean> return_body = bean.getReturn_body();

                // Only an empty list stops here; a null body is assigned and passed to onResponce.
                if (return_body != null && return_body.size() <= 0) {
                    onFail("没有更多");
                    return;
                }
                RankingFragment.this.adapterListData = return_body;
                onResponce();
            }
        });
    }

    /**
     *加载更多
     * @param pageIndex1 页码
     */
    public void doLoadMore(final int pageIndex1) {

        UserNetWorks.getRanking("10", pageIndex1+"", new Subscriber<RankingBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                onFail();
            }

            @Override
            public void onNext(RankingBean bean) {
                List<RankingBean.ReturnBodyBean> return_body = bean.getReturn_body();

                // Unlike doMore, both a null and an empty page are reported as "没有更多", without
                // touching adapterListData.
                if (return_body == null || return_body.size() == 0) {
                    onFail("没有更多");
                    return;
                }
                // Page 1 replaces the list reference outright.
                if(pageIndex1==1){
                    RankingFragment.this.adapterListData = return_body;
                }
                else
                {
                    // Later pages empty the current list object and refill it, so adapterListData
                    // holds only the newest page: after page 3 it contains just page 3's rows.
                    RankingFragment.this.adapterListData.clear();
                    // The adapter keeps its own rows; onResponce appends this page to them.
                    abstractRecyclerAdapter.notifyDataSetChanged();
                    RankingFragment.this.adapterListData.addAll(return_body);

                }


                onResponce();
            }
        });
    }
}
