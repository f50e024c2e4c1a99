/*
 * Binds the four TextViews of a CapitalAdapterDaijia row holder from the inflated item view and
 * clears them again on unbind. Unlike the activity binder it attaches no listeners, so unbinding
 * only nulls fields.
 */
package com.bradetix.and.driverside.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;

public class CapitalAdapterDaijia$ViewHolder$$ViewBinder<T extends CapitalAdapterDaijia.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CapitalAdapterDaijia.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if its id is not in the row layout, so the holder is not built with a
     * missing field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
      target.tvOrderState = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
      target.tvStartPos = finder.findRequiredViewAsType(source, R.id.tv_start_pos, "field 'tvStartPos'", TextView.class);
      target.tvEndPos = finder.findRequiredViewAsType(source, R.id.tv_end_pos, "field 'tvEndPos'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws because target is already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvOrderTime = null;
      target.tvOrderState = null;
      target.tvStartPos = null;
      target.tvEndPos = null;

      this.target = null;
    }
  }
}
