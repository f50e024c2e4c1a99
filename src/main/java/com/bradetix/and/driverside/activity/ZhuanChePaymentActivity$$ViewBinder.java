/*
 * Binds the payment screen's four views to fields of a ZhuanChePaymentActivity and sends clicks on
 * the back icon and the pay button to its onViewClicked. bind builds an InnerUnbinder whose
 * constructor does all the lookups. The unbinder it returns later nulls those fields and detaches
 * both listeners, and it can be used only once.
 */
package com.bradetix.and.driverside.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;

public class ZhuanChePaymentActivity$$ViewBinder<T extends ZhuanChePaymentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ZhuanChePaymentActivity> implements Unbinder {
    protected T target;

    /**
     * The back and pay views are kept here only so unbind can remove the click listeners attached
     * to them.
     */
    private View viewActionbarIvBack;

    private View viewBtPay;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted description goes into the error raised when the id is absent from the layout,
      // so a missing view fails at bind time rather than later.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      viewActionbarIvBack = view;
      // Clicks pass through a debouncing listener, and this anonymous class captures target, which
      // is why unbind must clear the listener.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      target.tvAmount = finder.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
      view = finder.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onViewClicked'");
      target.btPay = finder.castView(view, R.id.bt_pay, "field 'btPay'");
      viewBtPay = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.tvAmount = null;
      target.btPay = null;

      viewActionbarIvBack.setOnClickListener(null);
      viewActionbarIvBack = null;
      viewBtPay.setOnClickListener(null);
      viewBtPay = null;

      this.target = null;
    }
  }
}
