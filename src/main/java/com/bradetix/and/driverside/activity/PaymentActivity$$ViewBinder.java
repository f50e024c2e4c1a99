/*
 * Binds PaymentActivity's view fields to its layout and sends clicks on five of those views to the
 * activity's onViewClicked. bind passes the work to InnerUnbinder. Its constructor looks up each
 * view in source, casts it to the field's type and stores it on the target. Views that take clicks
 * are also kept in the unbinder's own fields, so unbind can later detach their listeners. unbind
 * may run only once per binding: it clears the activity fields, removes the five listeners and
 * then drops the target.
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
import com.bradetix.and.driverside.view.widget.PlDeNumView;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call makes a new unbinder, and the returned object is the only handle that can undo
    // this binding.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between binding and unbinding. A null target means
   * the bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends PaymentActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener. The same view is also stored on the
     * activity as bt_pay.
     */
    private View viewBtPay;

    private View viewGuolufei;

    private View viewBack;

    private View viewPayButton;

    private View viewMileage;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with this description in its message when the id is absent, so
      // every id used here must exist in the layout passed as source.
      view = finder.findRequiredView(source, R.id.bt_pay, "field 'bt_pay' and method 'onViewClicked'");
      target.bt_pay = finder.castView(view, R.id.bt_pay, "field 'bt_pay'");
      viewBtPay = view;
      // The debounced listener passes the clicked view to onViewClicked, which tells the five
      // views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Views without click handling are looked up and cast in one call, and the unbinder does not
      // keep them.
      target.tv_amount = finder.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
      target.textView2 = finder.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
      target.startTextView = finder.findRequiredViewAsType(source, R.id.start_TextView, "field 'startTextView'", TextView.class);
      // This view is stored under the field name pldeView, not under its id, and it also forwards
      // clicks like the buttons do.
      view = finder.findRequiredView(source, R.id.pldeView_guolufei, "field 'pldeView' and method 'onViewClicked'");
      target.pldeView = finder.castView(view, R.id.pldeView_guolufei, "field 'pldeView'");
      viewGuolufei = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.pldeViewYuanchengfei = finder.findRequiredViewAsType(source, R.id.pldeView_yuanchengfei, "field 'pldeViewYuanchengfei'", PlDeNumView.class);
      target.pldeViewOther = finder.findRequiredViewAsType(source, R.id.pldeView_other, "field 'pldeViewOther'", PlDeNumView.class);
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.Pay_Button, "field 'PayButton' and method 'onViewClicked'");
      target.PayButton = finder.castView(view, R.id.Pay_Button, "field 'PayButton'");
      viewPayButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.mileage_TextView, "field 'mileageTextView' and method 'onViewClicked'");
      target.mileageTextView = finder.castView(view, R.id.mileage_TextView, "field 'mileageTextView'");
      viewMileage = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.juli = finder.findRequiredViewAsType(source, R.id.juli, "field 'juli'", TextView.class);
      target.denghoufeiyong = finder.findRequiredViewAsType(source, R.id.denghoufeiyong, "field 'denghoufeiyong'", TextView.class);
      target.dengdaishijian = finder.findRequiredViewAsType(source, R.id.dengdaishijian, "field 'dengdaishijian'", TextView.class);
      target.FCFYTextView = finder.findRequiredViewAsType(source, R.id.FCFY_TextView, "field 'FCFYTextView'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws here, because the first call left target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.bt_pay = null;
      target.tv_amount = null;
      target.textView2 = null;
      target.startTextView = null;
      target.pldeView = null;
      target.pldeViewYuanchengfei = null;
      target.pldeViewOther = null;
      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.PayButton = null;
      target.mileageTextView = null;
      target.juli = null;
      target.denghoufeiyong = null;
      target.dengdaishijian = null;
      target.FCFYTextView = null;

      // Listeners are cleared before the references are dropped, so the detached views no longer
      // reach the activity through the forwarding listeners.
      viewBtPay.setOnClickListener(null);
      viewBtPay = null;
      viewGuolufei.setOnClickListener(null);
      viewGuolufei = null;
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewPayButton.setOnClickListener(null);
      viewPayButton = null;
      viewMileage.setOnClickListener(null);
      viewMileage = null;

      // Clearing target last is what makes a repeat call fail the check above.
      this.target = null;
    }
  }
}
