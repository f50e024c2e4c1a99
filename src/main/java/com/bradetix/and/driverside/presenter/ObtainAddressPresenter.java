/*
 * Turns typing in the destination field into city-scoped POI searches and hands non-empty results
 * back to the screen. When the view is attached, the presenter registers itself as the screen's
 * search listener and subscribes to text changes. Each burst of typing becomes one search on the
 * main thread once 300 ms pass with no change. Results arrive asynchronously through
 * onGetPoiResult and are delivered to the view, and the subscription held in the field is disposed
 * on destroy.
 */
package com.bradetix.and.driverside.presenter;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.bradetix.and.driverside.activity.ObtainAddressActivty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ObtainAddressPresenter extends BasePresenter<ObtainAddressActivty> implements OnGetPoiSearchResultListener {
    /**
     * Holds the text-change subscription from startSearch so onDestroy can stop it; it is set only
     * once startSearch has run.
     */
    Disposable disposable=null;
    @Override
    protected void onTakeView(ObtainAddressActivty obtainAddressActivty) {
        super.onTakeView(obtainAddressActivty);
        // Registering the listener before subscribing means the result of the first search already
        // reaches onGetPoiResult.
        obtainAddressActivty.mPoiSearch.setOnGetPoiSearchResultListener(this);
        startSearch(obtainAddressActivty);
    }
    public void startSearch(ObtainAddressActivty obtainAddressActivty){
        // debounce drops intermediate keystrokes: typing a, b and c within 300 ms yields one event
        // carrying "abc". observeOn moves that event back to the main thread, since debounce emits
        // on a timer thread.
        disposable= RxTextView.textChangeEvents(obtainAddressActivty.et_des)
                .debounce( 300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TextViewTextChangeEvent>() {
                    @Override
                    public void accept(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                        serachInCity(obtainAddressActivty,textViewTextChangeEvent.text());
                    }
                });

    }
    private void serachInCity(ObtainAddressActivty obtainAddressActivty,CharSequence charSequence ){
        // The city is read from the screen at search time, so a changed city label applies from
        // the next keystroke on; only the first page of up to ten POIs is requested.
        obtainAddressActivty.mPoiSearch.searchInCity(new PoiCitySearchOption()
                .city(obtainAddressActivty.tv_city.getText().toString())
                .keyword(charSequence+"")
                .pageCapacity(10)
                .pageNum(0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Null or empty results are ignored, so the list the view already shows stays as it is.
        if(poiResult==null||poiResult.getAllPoi()==null||poiResult.getAllPoi().size()<=0){
            return;
        }
        // The second lambda is the error callback passed to deliver, and it does nothing.
        deliver(obtainAddressActivty -> obtainAddressActivty.setSearchData(poiResult.getAllPoi()), e -> {
        });
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}
