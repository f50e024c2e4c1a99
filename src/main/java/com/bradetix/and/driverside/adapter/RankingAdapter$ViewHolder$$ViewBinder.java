/*
 * Binds and clears the six view fields of a ranking row holder for ButterKnife. bind creates an
 * InnerUnbinder, whose constructor finds each view in the source by id and stores it on the
 * target. unbind later nulls those fields and drops the target. Calling unbind again throws.
 */
package com.bradetix.and.driverside.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;

public class RankingAdapter$ViewHolder$$ViewBinder<T extends RankingAdapter.ViewHolder>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RankingAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup names the field it fills, so a missing or wrongly typed view is reported by
      // field name.
      target.Imaeg_Crown = finder.findRequiredViewAsType(source, R.id.Imaeg_Crown, "field 'Imaeg_Crown'", ImageView.class);
      target.Imaeg_Picture = finder.findRequiredViewAsType(source, R.id.Imaeg_Picture, "field 'Imaeg_Picture'", ImageView.class);
      target.Text_Name = finder.findRequiredViewAsType(source, R.id.Text_Name, "field 'Text_Name'", TextView.class);
      target.Text_Integral = finder.findRequiredViewAsType(source, R.id.Text_Integral, "field 'Text_Integral'", TextView.class);
      target.Text_Ranking = finder.findRequiredViewAsType(source, R.id.Text_Ranking, "field 'Text_Ranking'", TextView.class);
      target.Text_Lock = finder.findRequiredViewAsType(source, R.id.Text_Lock, "field 'Text_Lock'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared, so the call is refused.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.Imaeg_Crown = null;
      target.Imaeg_Picture = null;
      target.Text_Name = null;
      target.Text_Integral = null;
      target.Text_Ranking = null;
      target.Text_Lock = null;

      // Clearing the target marks this unbinder as used and releases the holder.
      this.target = null;
    }
  }
}
