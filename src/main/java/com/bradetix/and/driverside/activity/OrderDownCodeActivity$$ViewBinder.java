/*
 * Binds the QR image field of the order code screen and routes clicks on the action bar back
 * button and title to its onViewClicked. The constructor looks up all three views and wraps each
 * click in a debouncing listener. unbind nulls the field, removes both listeners and drops the
 * target, and throws if run twice.
 */
package com.bradetix.and.driverside.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;

public class OrderDownCodeActivity$$ViewBinder<T extends OrderDownCodeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderDownCodeActivity> implements Unbinder {
    protected T target;

    /**
     * Both clickable views are kept here so unbind can remove their listeners.
     */
    private View actionbarIvBackView;

    private View actionbarTvTitleView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivQrCode = finder.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "method 'onViewClicked'");
      actionbarIvBackView = view;
      // ButterKnife's debouncing listener ignores further clicks until a posted re-enable runs, so
      // a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.actionbar_tv_title, "method 'onViewClicked'");
      actionbarTvTitleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivQrCode = null;

      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      actionbarTvTitleView.setOnClickListener(null);
      actionbarTvTitleView = null;

      this.target = null;
    }
  }
}
