/*
 * Binds the views of a ClickSetoutFragmen layout into the fragment's fields and sends clicks on
 * three buttons to its onViewClicked. bind creates an InnerUnbinder, and that constructor does all
 * the lookups through the given Finder and source. The returned unbinder must be called once; it
 * nulls the fields and drops the listeners again.
 */
package com.bradetix.and.driverside.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Each call makes a fresh InnerUnbinder, so each binding has its own unbinder to release.
 */
public class ClickSetoutFragmen$$ViewBinder<T extends ClickSetoutFragmen> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
       return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ClickSetoutFragmen> implements Unbinder {
        protected T target;

        /**
         * The three clickable views are kept here, apart from the target's fields, so unbind can
         * still clear their listeners after those fields are nulled.
         */
        private View continueDriveView;
        private View zhuanCheView;
        private View paymentView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup throws if the id is absent from the source, and the quoted
            // field text names what was missing.
            target.tvDrivingTimeAmount = finder.findRequiredViewAsType(source, R.id.tv_drivingTime_amount, "field 'tvDrivingTimeAmount'", TextView.class);
            View view;
            view = finder.findRequiredView(source, R.id.ZhuanChe_Button, "field 'ZhuanCheButton' and method 'onViewClicked'");
            target.ZhuanCheButton = finder.castView(view, R.id.ZhuanChe_Button, "field 'ZhuanCheButton'");
            zhuanCheView = view;
            // The debouncing listener ignores repeated clicks in quick succession before it hands
            // the view to onViewClicked, which switches on the view's id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            target.tvWaitingTimeAmount = finder.findRequiredViewAsType(source, R.id.tv_waitingTime_amount, "field 'tvWaitingTimeAmount'", TextView.class);
            target.tvTotalAmount = finder.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
            target.tvMilesAmount = finder.findRequiredViewAsType(source, R.id.tv_miles_amount, "field 'tvMilesAmount'", TextView.class);
            // The bt_continueDrive id is bound to the field named ClickStartButton; the id and the
            // field name differ, so search by id when tracing this button.
            view = finder.findRequiredView(source, R.id.bt_continueDrive, "field 'ClickStartButton' and method 'onViewClicked'");
            target.ClickStartButton = finder.castView(view, R.id.bt_continueDrive, "field 'ClickStartButton'");
            continueDriveView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.Payment_Button, "field 'PaymentButton' and method 'onViewClicked'");
            target.PaymentButton = finder.castView(view, R.id.Payment_Button, "field 'PaymentButton'");
            paymentView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            target.XianShiLayout = finder.findRequiredViewAsType(source, R.id.XianShi_Layout, "field 'XianShiLayout'", AutoLinearLayout.class);
        }

        @Override
        public void unbind() {
            // A second unbind finds target already null and throws, so each unbinder must be used
            // exactly once.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvDrivingTimeAmount = null;
            target.ZhuanCheButton = null;
            target.tvWaitingTimeAmount = null;
            target.tvTotalAmount = null;
            target.tvMilesAmount = null;
            target.ClickStartButton = null;
            target.PaymentButton = null;
            target.XianShiLayout = null;

            zhuanCheView.setOnClickListener(null);
            zhuanCheView = null;
            continueDriveView.setOnClickListener(null);
            continueDriveView = null;
            paymentView.setOnClickListener(null);
            paymentView = null;

            // Clearing target last is what marks this unbinder as used.
            this.target = null;
        }
    }
}
