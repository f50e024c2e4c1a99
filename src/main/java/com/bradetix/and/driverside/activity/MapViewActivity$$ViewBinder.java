/*
 * Binds the widgets of MapViewActivity's layout to its fields and wires the back icon and the
 * right-hand action bar text to its onViewClicked handler. bind passes the work to InnerUnbinder,
 * whose constructor does every lookup and assignment on the target at once and keeps the two
 * clickable views. unbind reverses this, so it must follow bind and may run only once per binding.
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
import com.zhy.autolayout.AutoRelativeLayout;


public class MapViewActivity$$ViewBinder<T extends MapViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Simplest possible view-binding "injector": does basic View.findViewById() lookups for binding
   * the various widget fields, etc.
   */
  @SuppressWarnings("UnusedDeclaration")
  protected static class InnerUnbinder<T extends MapViewActivity> implements Unbinder {
    
    /**
     * Kept, like actionbarTvRightView, only so unbind can detach the click listener from this
     * view.
     */
    private View actionbarIvBackView;
    
    private View actionbarTvRightView;

    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;



    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;


      View view;
      // findRequiredView fails with an error quoting this description when the id is missing from
      // the layout, so a dropped view breaks the screen at bind time rather than later.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      // Debounced listener, so a quick double tap reaches onViewClicked once instead of twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // Views without handlers are only looked up, cast to the field's type and assigned; no
      // reference to them is kept here.
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      target.vGapLine = finder.findRequiredView(source, R.id.v_gap_line, "field 'vGapLine'");
      target.actionbarAl = finder.findRequiredViewAsType(source, R.id.actionbar_al, "field 'actionbarAl'", AutoRelativeLayout.class);
      target.okTextView = finder.findRequiredViewAsType(source, R.id.ok_TextView, "field 'okTextView'", TextView.class);
      target.endTextView = finder.findRequiredViewAsType(source, R.id.end_TextView, "field 'endTextView'", TextView.class);
      target.shijianText = finder.findRequiredViewAsType(source, R.id.shijian_Text, "field 'shijianText'", TextView.class);
      target.shijianzhiText = finder.findRequiredViewAsType(source, R.id.shijianzhi_Text, "field 'shijianzhiText'", TextView.class);
      target.jiage = finder.findRequiredViewAsType(source, R.id.jiage, "field 'jiage'", TextView.class);
      target.dengdai = finder.findRequiredViewAsType(source, R.id.dengdai, "field 'dengdai'", TextView.class);
      target.qian = finder.findRequiredViewAsType(source, R.id.qian, "field 'qian'", TextView.class);
      view = finder.findRequiredView(source, R.id.actionbar_tv_right, "field 'actionbarTvRight' and method 'onViewClicked'");
      target.actionbarTvRight = finder.castView(view, R.id.actionbar_tv_right, "field 'actionbarTvRight'");
      actionbarTvRightView = view;
      // Shares onViewClicked with the back icon; the handler tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here instead of failing later on a null field.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      // Once unbound, the activity no longer holds its views, and any later use of these fields
      // throws NullPointerException.
      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.vGapLine = null;
      target.actionbarAl = null;
      target.okTextView = null;
      target.endTextView = null;
      target.shijianText = null;
      target.shijianzhiText = null;
      target.jiage = null;
      target.dengdai = null;
      target.qian = null;
      target.actionbarTvRight = null;

      // The listeners reach the target through their closures, so removing them cuts the link from
      // the views back to the activity.
      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      actionbarTvRightView.setOnClickListener(null);
      actionbarTvRightView = null;

      this.target = null;
    }
  }
}
