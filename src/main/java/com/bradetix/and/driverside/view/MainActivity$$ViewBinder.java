/*
 * Binds MainActivity's two frame containers and two icon views by resource id, and sends clicks on
 * both icons to onViewClicked through debouncing listeners. The unbinder keeps the target and the
 * two clickable views so that unbind can clear the target's fields and detach the listeners.
 */
package com.bradetix.and.driverside.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * The clickable views are kept here, apart from the target's fields, so that unbind can still
   * remove their listeners after those fields are cleared.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    private View actionbarIvBackView;

    private View ivMsgView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup is required: a missing id throws with the quoted field description, so the
      // layout must contain all four views.
      target.stateFtameLayout = finder.findRequiredViewAsType(source, R.id.state_FtameLayout, "field 'stateFtameLayout'", FrameLayout.class);
      target.ConductFtameLayout = finder.findRequiredViewAsType(source, R.id.Conduct_FtameLayout, "field 'ConductFtameLayout'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
      target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
      ivMsgView = view;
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
      // A second unbind throws, because target is set to null at the end of the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.stateFtameLayout = null;
      target.ConductFtameLayout = null;
      target.actionbarIvBack = null;
      target.ivMsg = null;

      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      ivMsgView.setOnClickListener(null);
      ivMsgView = null;

      this.target = null;
    }
  }
}
