/*
 * Fills and clears the six text-view fields of an order-row holder. bind creates an InnerUnbinder,
 * whose constructor looks up each view in the source by id and casts it to TextView, and whose
 * unbind sets those fields to null and drops the holder. A second unbind therefore throws instead
 * of clearing twice.
 */
package com.bradetix.and.driverside.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;

public class OrderAdapterDingDan$ViewHolder$$ViewBinder<T extends OrderAdapterDingDan.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderAdapterDingDan.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if its id is absent from the source or the view found is not a TextView,
      // naming the field in the error.
      target.tvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
      target.tvOrderState = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
      target.tvStartPos = finder.findRequiredViewAsType(source, R.id.tv_start_pos, "field 'tvStartPos'", TextView.class);
      target.tvEndPos = finder.findRequiredViewAsType(source, R.id.tv_end_pos, "field 'tvEndPos'", TextView.class);
      target.qian = finder.findRequiredViewAsType(source, R.id.qian, "field 'qian'", TextView.class);
      target.jiage = finder.findRequiredViewAsType(source, R.id.jiage, "field 'jiage'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvOrderTime = null;
      target.tvOrderState = null;
      target.tvStartPos = null;
      target.tvEndPos = null;
      target.qian = null;
      target.jiage = null;

      this.target = null;
    }
  }
}
