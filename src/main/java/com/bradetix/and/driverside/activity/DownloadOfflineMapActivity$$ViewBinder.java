/*
 * Binds and clears the four view fields of DownloadOfflineMapActivity: bind returns an
 * InnerUnbinder whose constructor looks up each view by id in source and assigns it to the target,
 * and unbind sets those fields back to null.
 */
package com.bradetix.and.driverside.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class DownloadOfflineMapActivity$$ViewBinder<T extends DownloadOfflineMapActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DownloadOfflineMapActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws, naming the quoted field, if the id is absent from source or
      // the view is not of the given class, so the layout must hold all four ids.
      target.actionbarIvBack = finder.findRequiredViewAsType(source, R.id.actionbar_iv_back, "field 'actionbarIvBack'", ImageView.class);
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      target.actionbar_al = finder.findRequiredViewAsType(source, R.id.actionbar_al, "field 'actionbar_al'", AutoRelativeLayout.class);
      target.offLineState = finder.findRequiredViewAsType(source, R.id.offLineState, "field 'offLineState'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binder can be unbound only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.actionbar_al = null;
      target.offLineState = null;

      this.target = null;
    }
  }
}
