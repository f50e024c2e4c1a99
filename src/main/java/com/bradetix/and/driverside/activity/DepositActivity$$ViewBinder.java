/*
 * Binds the views of the deposit screen's layout onto a DepositActivity's fields and routes clicks
 * on the back icon and both payment frames to its onViewClicked method. bind builds an
 * InnerUnbinder, whose constructor does every lookup at once. unbind later reverses that work, so
 * each bind is paired with exactly one unbind.
 */
package com.bradetix.and.driverside.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.view.custom.ChooseMoneyLayout;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class DepositActivity$$ViewBinder<T extends DepositActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the three views that received click listeners, because unbind must still
   * reach those views after the target's fields have been cleared.
   */
  protected static class InnerUnbinder<T extends DepositActivity> implements Unbinder {
    protected T target;

    private View actionbarIvBackView;

    private View afWechatView;

    private View afAlipayView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails when the id is absent from source. The quoted text names the field
      // and method in that failure message.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      // The debouncing listener ignores further clicks until the main thread has run again after
      // an accepted one, so one quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      // Views without handlers are looked up and cast in one step. A view of another type makes
      // the lookup fail instead of binding.
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      target.actionbarTvRight = finder.findRequiredViewAsType(source, R.id.actionbar_tv_right, "field 'actionbarTvRight'", TextView.class);
      target.vGapLine = finder.findRequiredView(source, R.id.v_gap_line, "field 'vGapLine'");
      target.actionbarAl = finder.findRequiredViewAsType(source, R.id.actionbar_al, "field 'actionbarAl'", AutoRelativeLayout.class);
      target.balanceText = finder.findRequiredViewAsType(source, R.id.balance_Text, "field 'balanceText'", TextView.class);
      target.moneyChoseMoney = finder.findRequiredViewAsType(source, R.id.money_chose_money, "field 'moneyChoseMoney'", ChooseMoneyLayout.class);
      view = finder.findRequiredView(source, R.id.af_wechat, "field 'afWechat' and method 'onViewClicked'");
      target.afWechat = finder.castView(view, R.id.af_wechat, "field 'afWechat'");
      afWechatView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.af_alipay, "field 'afAlipay' and method 'onViewClicked'");
      target.afAlipay = finder.castView(view, R.id.af_alipay, "field 'afAlipay'");
      afAlipayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws here, because the first call leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.actionbarTvRight = null;
      target.vGapLine = null;
      target.actionbarAl = null;
      target.balanceText = null;
      target.moneyChoseMoney = null;
      target.afWechat = null;
      target.afAlipay = null;

      // Each listener holds the target activity, so removing them keeps the views from holding on
      // to it after unbinding.
      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      afWechatView.setOnClickListener(null);
      afWechatView = null;
      afAlipayView.setOnClickListener(null);
      afAlipayView = null;

      // Clearing target last also marks this unbinder as spent for the check above.
      this.target = null;
    }
  }
}
