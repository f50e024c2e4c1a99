package com.bradetix.and.driverside.presenter;

import nucleus.presenter.RxPresenter;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * RxPresenter with a one-shot delivery to the attached view.
 */
public class BasePresenter<V> extends RxPresenter<V> {

    /**
     * Runs onNext once with the view as soon as one is attached (at once if it already is); the
     * pending delivery is dropped when the presenter is destroyed.
     */
    protected void deliver(Action1<V> onNext, Action1<Throwable> onError) {
        // add ties the subscription to the presenter, so it is dropped when the presenter is
        // destroyed.
        add(view()
                .filter(new Func1<V, Boolean>() {
                    @Override
                    public Boolean call(V v) {
                        // view() emits null while detached; skipping it makes the delivery wait
                        // for an attached view.
                        return v != null;
                    }
                })
                .first()
                .subscribe(onNext, onError));
    }
}
