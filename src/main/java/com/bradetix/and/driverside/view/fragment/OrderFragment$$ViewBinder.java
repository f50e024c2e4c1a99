/*
 * Binds the slider control view by resource id into OrderFragment's field and clears it on unbind;
 * the unbinder holds the fragment only until its first unbind, and a second call throws.
 */
package com.bradetix.and.driverside.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.view.custom.SliderControlView;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Fails at bind time, not at first use, if the layout lacks this id or the view is not a
      // SliderControlView.
      target.sliderControlView = finder.findRequiredViewAsType(source, R.id.sliderControlView, "field 'sliderControlView'", SliderControlView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.sliderControlView = null;

      this.target = null;
    }
  }
}
