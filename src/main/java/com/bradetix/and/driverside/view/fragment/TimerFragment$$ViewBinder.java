/*
 * Binds TimerFragment's views for the annotation-based view binding library. bind hands the
 * fragment to an InnerUnbinder, whose constructor looks up four views in the source, stores them
 * in the fragment's fields and routes clicks on the toggle layout to the fragment's onClick.
 * unbind later clears those fields and detaches the listener.
 */
package com.bradetix.and.driverside.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.view.custom.WaveView;

public class TimerFragment$$ViewBinder<T extends TimerFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the toggle view so unbind can undo exactly what the constructor set; a
   * null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends TimerFragment> implements Unbinder {
    protected T target;

    private View toggleView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tv_online = finder.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
      target.mWaveView = finder.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", WaveView.class);
      target.tv_text_ = finder.findRequiredViewAsType(source, R.id.tv_text_, "field 'tv_text_'", TextView.class);
      // The toggle view is held in its own field as well as cast into the target, so unbind can
      // still reach it to remove the click listener.
      toggleView = finder.findRequiredView(source, R.id.al_toggl_bt, "field 'al_toggl_bt' and method 'onClick'");
      target.al_toggl_bt = finder.castView(toggleView, R.id.al_toggl_bt, "field 'al_toggl_bt'");
      // The debouncing listener ignores further clicks until the pending one has been handled, so
      // a quick double tap reaches onClick once.
      toggleView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call fails here instead of running again on cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_online = null;
      target.mWaveView = null;
      target.tv_text_ = null;
      target.al_toggl_bt = null;

      toggleView.setOnClickListener(null);
      toggleView = null;

      this.target = null;
    }
  }
}
