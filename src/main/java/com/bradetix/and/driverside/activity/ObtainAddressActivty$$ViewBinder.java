/*
 * Binds five views of the address-picking activity by resource id into its fields and clears them
 * again on unbind. bind creates an InnerUnbinder whose constructor does the lookups; the returned
 * Unbinder's unbind nulls the same fields and forgets the target, so it can run only once.
 */
package com.bradetix.and.driverside.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ObtainAddressActivty$$ViewBinder<T extends ObtainAddressActivty> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ObtainAddressActivty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout lacking any of these ids fails here with an exception
      // naming the field; tv_city is read from the id tv_city_word, not tv_city.
      target.et_des = finder.findRequiredViewAsType(source, R.id.et_des, "field 'et_des'", EditText.class);
      target.tv_city = finder.findRequiredViewAsType(source, R.id.tv_city_word, "field 'tv_city'", TextView.class);
      target.searchbar_container = finder.findRequiredViewAsType(source, R.id.searchbar_container, "field 'searchbar_container'", AutoLinearLayout.class);
      target.al_choose_city = finder.findRequiredViewAsType(source, R.id.al_choose_city, "field 'al_choose_city'", AutoLinearLayout.class);
      target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently repeating.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_des = null;
      target.tv_city = null;
      target.searchbar_container = null;
      target.al_choose_city = null;
      target.iv_back = null;

      this.target = null;
    }
  }
}
