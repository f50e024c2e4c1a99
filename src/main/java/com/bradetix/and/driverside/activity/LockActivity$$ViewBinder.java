/*
 * Wires LockActivity's back button, title and list container to its fields and routes back-button
 * clicks to onViewClicked; unbind reverses every assignment. The InnerUnbinder instance keeps the
 * back-button view so that its listener can be removed later.
 */
package com.bradetix.and.driverside.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;

public class LockActivity$$ViewBinder<T extends LockActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Simplest unbinder possible.
   *
   * @param <T> The activity type to unbind.
   */
  protected static class InnerUnbinder<T extends LockActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener it set.
     */
    private View actionbarIvBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails here if the layout has no actionbar_iv_back, so every bound id must
      // exist in the activity's layout.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      // DebouncingOnClickListener drops rapid repeat taps, so onViewClicked runs once per burst.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked();
        }
      });
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      target.LayoutLock = finder.findRequiredViewAsType(source, R.id.Layout_Lock, "field 'LayoutLock'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call is an error, because this.target is null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.LayoutLock = null;

      // Removing the listener releases the click callback's reference to the activity.
      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;

      this.target = null;
    }
  }
}
