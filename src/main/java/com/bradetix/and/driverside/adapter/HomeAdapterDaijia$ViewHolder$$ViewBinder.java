/*
 * Fills and clears the six view fields of a home-list row holder. bind hands the work to an
 * InnerUnbinder. Its constructor looks up each view in the source by resource id and casts it to
 * the field's type, and its unbind sets the same fields back to null. The unbinder keeps its
 * holder only until unbind runs once; a second call throws because the reference is then null.
 */
package com.bradetix.and.driverside.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;

public class HomeAdapterDaijia$ViewHolder$$ViewBinder<T extends HomeAdapterDaijia.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeAdapterDaijia.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is missing from the source or the view has
      // another type, and the quoted field name is what that error reports; the five lookups below
      // follow the same rule.
      target.dateTextView = finder.findRequiredViewAsType(source, R.id.date_TextView, "field 'dateTextView'", TextView.class);
      target.numberTextView = finder.findRequiredViewAsType(source, R.id.number_TextView, "field 'numberTextView'", TextView.class);
      target.OriginHomeTextView = finder.findRequiredViewAsType(source, R.id.OriginHome_TextView, "field 'OriginHomeTextView'", TextView.class);
      target.EndHomeTextView = finder.findRequiredViewAsType(source, R.id.EndHome_TextView, "field 'EndHomeTextView'", TextView.class);
      target.telephoneImg = finder.findRequiredViewAsType(source, R.id.telephone_Img, "field 'telephoneImg'", ImageView.class);
      target.eavigationImg = finder.findRequiredViewAsType(source, R.id.eavigation_Img, "field 'eavigationImg'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.dateTextView = null;
      target.numberTextView = null;
      target.OriginHomeTextView = null;
      target.EndHomeTextView = null;
      target.telephoneImg = null;
      target.eavigationImg = null;

      this.target = null;
    }
  }
}
