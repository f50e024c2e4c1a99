/*
 * Screen where the user picks an address, either from keyword search results or from places near a
 * draggable map pin, and returns the chosen POI to the caller. init binds views, builds the map
 * fragment and list adapter, and sets the city label; setData shows the pin and hooks up the
 * adapter and pin listener. Search results arrive through setSearchData and pin results through
 * onPinMoved, and both feed the same adapter. searchTime lets a fresh search win over the pin
 * update its own camera move causes. Tapping a row ends the screen with that POI as its result.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.hitomi.cslibrary.CrazyShadow;
import com.jude.utils.JUtils;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.adapter.PoiListAdapter;
import com.bradetix.and.driverside.presenter.ObtainAddressPresenter;
import com.bradetix.and.driverside.util.CommonUtils;
import com.bradetix.and.driverside.util.GlobalPositionInfo;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.bradetix.and.driverside.view.fragment.MapViewFragment;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ObtainAddressPresenter.class)
public class ObtainAddressActivty extends BaseActivity<ObtainAddressPresenter>
implements MapViewFragment.PinActivationListener,AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Request code for the city picker, matched again in onActivityResult.
     */
    public static int REQUEST_CITY =1;
    public PoiListAdapter mAdapter;
    public ListView list_obtainaddress;
    public PoiSearch mPoiSearch;
    public MapViewFragment mapfragment;
    @BindView(R.id.et_des)
    public EditText et_des;
    @BindView(R.id.tv_city_word)
    public TextView tv_city;
    @BindView(R.id.searchbar_container)
    public AutoLinearLayout searchbar_container;
    @BindView(R.id.al_choose_city)
    public AutoLinearLayout al_choose_city;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @Override
    protected void setData() {
        // The visible pin and this listener make the map feed nearby places into the same adapter
        // that search results use.
        mapfragment.setPinVisibility(View.VISIBLE);
        list_obtainaddress.setAdapter(mAdapter);
        mapfragment.setPinActionListener(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first, because the listener and shadow calls below use the bound
        // fields and would throw on null.
        ButterKnife.bind(this);
        mAdapter = new PoiListAdapter(this);
        mapfragment = new MapViewFragment();
        al_choose_city.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // The list has no @BindView, so it is looked up by hand.
        list_obtainaddress = (ListView) findViewById(R.id.list_obtainaddress);
        list_obtainaddress.setOnItemClickListener(this);
        mPoiSearch = PoiSearch.newInstance();
        CommonUtils.replaceFragment(R.id.container_map,mapfragment,getSupportFragmentManager());
        new CrazyShadow.Builder()
                .setContext(this)                                   //上下文
                .setDirection(8)                                    //阴影的方向
                .setShadowRadius(JUtils.dip2px(3f))                 //阴影像素大小
                .setCorner(JUtils.dip2px(10f))                      //圆角
                .setBackground(getResources().getColor(R.color.white)) //阴影包裹的颜色
                .setImpl("floating")
                .action(searchbar_container);                           //对应实现效果的辅助实现
        // The city label shows the located city only when a location with a non-empty city exists;
        // otherwise the layout's own text stays.
        globalPositionInfo = App.getInstance().globalPositionInfo;
        if (globalPositionInfo!=null){
            if (globalPositionInfo.bdLocation!=null){
                if (!TextUtils.isEmpty(globalPositionInfo.bdLocation.getCity())){
                    tv_city.setText(globalPositionInfo.bdLocation.getCity());
                }
            }
        }
    }

    GlobalPositionInfo globalPositionInfo;
    long searchTime;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the search instance created in init, then detaches the listener so the fragment
        // keeps no reference to this finished activity.
        mPoiSearch.destroy();
        mapfragment.setPinActionListener(null);
    }

    /**
     * An empty list is ignored. The camera moves to the first result.
     */
    public void setSearchData(List<PoiInfo> poiInfos){
        if (poiInfos!=null&&poiInfos.size()>0){
            // Stamped before the camera move, so onPinMoved's 500 ms window already covers any pin
            // update that move produces.
            searchTime = System.currentTimeMillis();
            mAdapter.refreash(poiInfos);
            mapfragment.moveCameraTo(poiInfos.get(0).location);
        }
    }

    @Override
    public void onPinMoveStart() {

    }

    @Override
    public void onPinMoved(ArrayList<PoiInfo> poiInfo) {
        // As with search results, an empty list leaves the old entries showing. A list within
        // 500 ms of a search answers the search's own camera move and would replace its results.
        if (poiInfo!=null&&poiInfo.size()>0&&System.currentTimeMillis()-searchTime>=500){
            mAdapter.refreash(poiInfo);
        }
    }

    /**
     * Intent extra key under which the chosen POI goes back to the caller.
     */
    public static String RESPONCE = "response";
    private int resultCode = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the adapter's dataset directly; the cast needs its entries to
        // be Parcelable, else it throws.
        Parcelable poiInfo =(Parcelable) mAdapter.getDataset().get(position);
        Intent intent = new Intent();
        intent.putExtra(RESPONCE,poiInfo);
        setResult(resultCode,intent);
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Back finishes without setting a result.
            case R.id.iv_back:this.finish();break;
            case R.id.al_choose_city:Intent intent = new Intent(this, CityChooseActivity.class);
                this.startActivityForResult(intent,REQUEST_CITY); break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without data leaves the city label unchanged.
        if (requestCode==REQUEST_CITY&&data!=null){
            String cityChoosed = data.getStringExtra(CityChooseActivity.RESPONCE_CITY);
            tv_city.setText(cityChoosed);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_obtain_addr;
    }
}
