/*
 * Binds a WaitforFragment's start button, timer text and waiting-cost text into its public fields.
 * It routes start-button clicks to the no-argument onViewClicked. unbind clears the three fields
 * and detaches the listener, and it may run only once.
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

public class WaitforFragment$$ViewBinder<T extends WaitforFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WaitforFragment> implements Unbinder {
    protected T target;

    private View clickStartView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.ClickStart_Button, "field 'ClickStartButton' and method 'onViewClicked'");
      target.ClickStartButton = finder.castView(view, R.id.ClickStart_Button, "field 'ClickStartButton'");
      clickStartView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked();
        }
      });
      // The two text views get no listener, so they are only set here and cleared in unbind. The
      // typed lookup also checks that each one is a TextView.
      target.jishi = finder.findRequiredViewAsType(source, R.id.jishi, "field 'jishi'", TextView.class);
      target.waitingCost = finder.findRequiredViewAsType(source, R.id.textView3, "field 'waitingCost'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind the target is null, so any later call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ClickStartButton = null;
      target.jishi = null;
      target.waitingCost = null;

      // Only the button holds a listener, so it is the only view kept for detaching.
      clickStartView.setOnClickListener(null);
      clickStartView = null;

      this.target = null;
    }
  }
}
