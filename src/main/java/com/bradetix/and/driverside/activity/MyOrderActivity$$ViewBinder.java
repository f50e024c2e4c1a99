/*
 * Connects a MyOrderActivity's view fields and click handling to the views of its layout. bind
 * hands off to InnerUnbinder, whose constructor looks up each required view, stores it in the
 * matching activity field, and attaches click listeners to the back and message icons that both
 * call onViewClicked. unbind reverses all of this, so it must follow a successful bind and may run
 * only once.
 */
package com.bradetix.and.driverside.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;

public class MyOrderActivity$$ViewBinder<T extends com.bradetix.and.driverside.activity.MyOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bradetix.and.driverside.activity.MyOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener it set on this view.
     */
    private View actionbarIvBackView;

    private View ivMsgView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string goes into the error raised when this id is absent from the source
      // layout, and it names both the field and the handler that need the view.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      // The debouncing listener drops a click that comes right after an earlier one, so a quick
      // double tap calls onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
      target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
      ivMsgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tabContainer = finder.findRequiredViewAsType(source, R.id.tab_container, "field 'tabContainer'", FrameLayout.class);
      target.dingdanText = finder.findRequiredViewAsType(source, R.id.dingdan_Text, "field 'dingdanText'", TextView.class);
      target.jinerText = finder.findRequiredViewAsType(source, R.id.jiner_Text, "field 'jinerText'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and fails here instead of clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.ivMsg = null;
      target.tabContainer = null;
      target.dingdanText = null;
      target.jinerText = null;

      // Removing the listeners drops the anonymous classes that still hold the activity through
      // the final target parameter.
      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      ivMsgView.setOnClickListener(null);
      ivMsgView = null;

      this.target = null;
    }
  }
}
