/*
 * Binds the payment screen's views to the activity's fields and sends clicks from four views to
 * its single onViewClicked handler. bind creates an InnerUnbinder, and its constructor does every
 * lookup at once. unbind later nulls each field it set and removes the four click listeners, so it
 * can succeed only once per bind. The three views that have both a field and a click are looked up
 * once into view, cast into the field, and then given a listener. The QR code button gets only a
 * listener.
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * ButterKnife calls this with a Finder and the source to search. The returned Unbinder is the only
 * handle for undoing these bindings.
 */
public class DingDanPaymentActivity$$ViewBinder<T extends com.bradetix.and.driverside.activity.DingDanPaymentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the four views that were given listeners, because unbind must still reach
   * those views after it has nulled the target's fields.
   */
  protected static class InnerUnbinder<T extends com.bradetix.and.driverside.activity.DingDanPaymentActivity> implements Unbinder {
    protected T target;

    private View actionbarIvBackView;

    private View btPayView;

    private View payButtonView;

    private View qrCodeButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with this description when the id is missing from source, so a
      // layout without any of these ids stops binding here rather than leaving a null field.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      // The debouncing listener drops taps that arrive before the pending one has been handled, so
      // fast repeat taps reach onViewClicked once. The tapped view is passed on so the handler can
      // switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // findRequiredViewAsType also checks the view against the given class and fails when the
      // types differ.
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
      view = finder.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onViewClicked'");
      target.btPay = finder.castView(view, R.id.bt_pay, "field 'btPay'");
      btPayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.Pay_Button, "field 'PayButton' and method 'onViewClicked'");
      target.PayButton = finder.castView(view, R.id.Pay_Button, "field 'PayButton'");
      payButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.pldeView = finder.findRequiredViewAsType(source, R.id.pldeView_guolufei, "field 'pldeView'", PlDeNumView.class);
      target.pldeViewYuanchengfei = finder.findRequiredViewAsType(source, R.id.pldeView_yuanchengfei, "field 'pldeViewYuanchengfei'", PlDeNumView.class);
      target.pldeViewOther = finder.findRequiredViewAsType(source, R.id.pldeView_other, "field 'pldeViewOther'", PlDeNumView.class);
      target.YinCangLayout = finder.findRequiredViewAsType(source, R.id.YinCang_Layout, "field 'YinCangLayout'", AutoLinearLayout.class);
      target.actionbarTvRight = finder.findRequiredViewAsType(source, R.id.actionbar_tv_right, "field 'actionbarTvRight'", TextView.class);
      // vGapLine is bound as a plain View, so no type check applies to it.
      target.vGapLine = finder.findRequiredView(source, R.id.v_gap_line, "field 'vGapLine'");
      target.actionbarAl = finder.findRequiredViewAsType(source, R.id.actionbar_al, "field 'actionbarAl'", AutoRelativeLayout.class);
      target.tvAmount = finder.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
      target.textView2 = finder.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
      target.startTextView = finder.findRequiredViewAsType(source, R.id.start_TextView, "field 'startTextView'", TextView.class);
      target.FCFYTextView = finder.findRequiredViewAsType(source, R.id.FCFY_TextView, "field 'FCFYTextView'", TextView.class);
      target.mileageTextView = finder.findRequiredViewAsType(source, R.id.mileage_TextView, "field 'mileageTextView'", TextView.class);
      target.juli = finder.findRequiredViewAsType(source, R.id.juli, "field 'juli'", TextView.class);
      target.denghoufeiyong = finder.findRequiredViewAsType(source, R.id.denghoufeiyong, "field 'denghoufeiyong'", TextView.class);
      target.dengdaishijian = finder.findRequiredViewAsType(source, R.id.dengdaishijian, "field 'dengdaishijian'", TextView.class);
      target.daijiaLayout = finder.findRequiredViewAsType(source, R.id.daijia_Layout, "field 'daijiaLayout'", AutoLinearLayout.class);
      target.pincheLayout = finder.findRequiredViewAsType(source, R.id.pinche_Layout, "field 'pincheLayout'", AutoLinearLayout.class);
      // QR_Code_Button has no field on the target, only the click route, so unbind removes its
      // listener but has no field to null.
      view = finder.findRequiredView(source, R.id.QR_Code_Button, "method 'onViewClicked'");
      qrCodeButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      // target also serves as the bound flag. A second unbind finds it null and throws instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.tvPrice = null;
      target.btPay = null;
      target.PayButton = null;
      target.pldeView = null;
      target.pldeViewYuanchengfei = null;
      target.pldeViewOther = null;
      target.YinCangLayout = null;
      target.actionbarTvRight = null;
      target.vGapLine = null;
      target.actionbarAl = null;
      target.tvAmount = null;
      target.textView2 = null;
      target.startTextView = null;
      target.FCFYTextView = null;
      target.mileageTextView = null;
      target.juli = null;
      target.denghoufeiyong = null;
      target.dengdaishijian = null;
      target.daijiaLayout = null;
      target.pincheLayout = null;

      // Removing the listeners stops the views from calling into the activity; the references are
      // dropped afterwards.
      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      btPayView.setOnClickListener(null);
      btPayView = null;
      payButtonView.setOnClickListener(null);
      payButtonView = null;
      qrCodeButtonView.setOnClickListener(null);
      qrCodeButtonView = null;

      this.target = null;
    }
  }
}
