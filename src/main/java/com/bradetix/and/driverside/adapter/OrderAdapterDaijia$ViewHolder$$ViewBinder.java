/*
 * Binds and clears the view fields of an order row holder for ButterKnife. bind creates an
 * InnerUnbinder, whose constructor looks up eight views in the source by resource id and stores
 * each on the matching holder field. The unbinder keeps the target until unbind sets those same
 * fields back to null. unbind must follow bind, and a second unbind throws.
 */
package com.bradetix.and.driverside.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;
import com.zhy.autolayout.AutoLinearLayout;

public class OrderAdapterDaijia$ViewHolder$$ViewBinder<T extends OrderAdapterDaijia.ViewHolder>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderAdapterDaijia.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup passes the name of the field it fills, so a view that is missing from the row
      // layout, or has the wrong type, is reported by field name.
      target.tvOrderState = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
      target.tvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
      target.tvStartPos = finder.findRequiredViewAsType(source, R.id.tv_start_pos, "field 'tvStartPos'", TextView.class);
      target.tvEndPos = finder.findRequiredViewAsType(source, R.id.tv_end_pos, "field 'tvEndPos'", TextView.class);
      target.qian = finder.findRequiredViewAsType(source, R.id.qian, "field 'qian'", TextView.class);
      target.jiage = finder.findRequiredViewAsType(source, R.id.jiage, "field 'jiage'", TextView.class);
      target.dengdai = finder.findRequiredViewAsType(source, R.id.dengdai, "field 'dengdai'", TextView.class);
      target.dingdan = finder.findRequiredViewAsType(source, R.id.dingdan, "field 'dingdan'", AutoLinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails loudly instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvOrderState = null;
      target.tvOrderTime = null;
      target.tvStartPos = null;
      target.tvEndPos = null;
      target.qian = null;
      target.jiage = null;
      target.dengdai = null;
      target.dingdan = null;

      // Dropping the reference frees the holder and marks this unbinder as spent.
      this.target = null;
    }
  }
}
