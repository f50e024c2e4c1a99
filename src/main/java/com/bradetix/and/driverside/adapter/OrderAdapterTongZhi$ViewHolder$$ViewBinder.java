/*
 * Fills and clears the two text-view fields of a notice-row holder. bind creates an InnerUnbinder
 * whose constructor looks up each view by id and type, and whose unbind nulls both fields and
 * drops the holder, so a second unbind throws.
 */
package com.bradetix.and.driverside.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;

public class OrderAdapterTongZhi$ViewHolder$$ViewBinder<T extends OrderAdapterTongZhi.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderAdapterTongZhi.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.shijian_text = finder.findRequiredViewAsType(source, R.id.shijian_text, "field 'shijian_text'", TextView.class);
      target.neirong_text = finder.findRequiredViewAsType(source, R.id.neirong_text, "field 'neirong_text'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.shijian_text = null;
      target.neirong_text = null;

      this.target = null;
    }
  }
}
