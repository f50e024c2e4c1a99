/*
 * Binds the fragment's map view, pin image and location button from a layout source into its
 * fields, and clears them again on unbind. The inner unbinder holds the target until unbind runs,
 * so calling unbind a second time throws.
 */
package com.bradetix.and.driverside.view.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.bradetix.and.driverside.R;

public class MapUpFragment$$ViewBinder<T extends MapUpFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MapUpFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id fails with the quoted field description instead of
      // leaving the field null.
      target.mapView = finder.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", MapView.class);
      target.iv_pin = finder.findRequiredViewAsType(source, R.id.iv_pin, "field 'iv_pin'", ImageView.class);
      target.iv_location = finder.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mapView = null;
      target.iv_pin = null;
      target.iv_location = null;

      this.target = null;
    }
  }
}
