/*
 * Wires a SetoutFragmen to its layout. The constructor finds the continue-drive and wait buttons
 * in the source view, stores them in the fragment's button fields, and routes clicks on both to
 * one onViewClicked, which tells them apart by view id. The unbinder keeps the target and both
 * views until unbind runs.
 */
package com.bradetix.and.driverside.view.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;

public class SetoutFragmen$$ViewBinder<T extends SetoutFragmen> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SetoutFragmen> implements Unbinder {
    protected T target;

    private View continueDriveView;

    private View clickWaitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // This is a required lookup, so binding fails if the layout lacks this id, and the text
      // names the field and method in that error.
      view = finder.findRequiredView(source, R.id.bt_continueDrive, "field 'ClickStartButton' and method 'onViewClicked'");
      target.ClickStartButton = finder.castView(view, R.id.bt_continueDrive, "field 'ClickStartButton'");
      continueDriveView = view;
      // The debouncing listener ignores a second tap that comes right after the first, so one
      // quick double tap sends one request.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ClickWait_Button, "field 'ClickWaitButton' and method 'onViewClicked'");
      target.ClickWaitButton = finder.castView(view, R.id.ClickWait_Button, "field 'ClickWaitButton'");
      clickWaitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      // Reading the target into a local and checking it for null makes a second unbind throw.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ClickStartButton = null;
      target.ClickWaitButton = null;

      // Both listeners are detached before the views are dropped, so after unbind the buttons no
      // longer call into the fragment.
      continueDriveView.setOnClickListener(null);
      continueDriveView = null;
      clickWaitView.setOnClickListener(null);
      clickWaitView = null;

      this.target = null;
    }
  }
}
