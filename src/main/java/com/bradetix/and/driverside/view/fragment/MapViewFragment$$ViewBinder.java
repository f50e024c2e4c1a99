/*
 * Looks up the map view and the pin and location image views by resource id in the given source
 * and stores them in the MapViewFragment's fields, then clears those fields again on unbind. The
 * inner unbinder keeps hold of the fragment only until its first unbind.
 */
package com.bradetix.and.driverside.view.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.TextureMapView;
import com.bradetix.and.driverside.R;

public class MapViewFragment$$ViewBinder<T extends MapViewFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MapViewFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted description names the field in the error Butter Knife raises when the layout
      // has no view with this id or the view has another type.
      target.mapView = finder.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", TextureMapView.class);
      target.iv_pin = finder.findRequiredViewAsType(source, R.id.iv_pin, "field 'iv_pin'", ImageView.class);
      target.iv_location = finder.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds the target already cleared and throws rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mapView = null;
      target.iv_pin = null;
      target.iv_location = null;

      this.target = null;
    }
  }
}
