/*
 * Binds RankingActicity's back button, title, message icon and fragment container to the
 * activity's fields. Clicks on the back button and message icon go to onViewClicked through
 * debounced listeners. InnerUnbinder also keeps the two clickable views so unbind can detach their
 * listeners. unbind clears all four fields and throws if it is called a second time.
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

public class RankingActicity$$ViewBinder<T extends RankingActicity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RankingActicity> implements Unbinder {
    protected T target;

    private View viewBack;

    private View viewMsg;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A missing required id fails here, with this description in the error message.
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
      view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
      target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
      viewMsg = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The container takes no clicks, so it is looked up and cast in one step and the unbinder
      // does not keep it.
      target.tabContainer = finder.findRequiredViewAsType(source, R.id.tab_container, "field 'tabContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.ivMsg = null;
      target.tabContainer = null;

      // Listeners are removed before the references are dropped, so the views cannot reach the
      // activity after unbinding.
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewMsg.setOnClickListener(null);
      viewMsg = null;

      // Clearing target last makes any later unbind fail the check at the top.
      this.target = null;
    }
  }
}
