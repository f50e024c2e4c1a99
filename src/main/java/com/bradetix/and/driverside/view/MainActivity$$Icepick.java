/*
 * Saves MainActivity's dataBean into a Bundle as a Serializable under the key "dataBean", and
 * reads it back into that field on restore.
 */
package com.bradetix.and.driverside.view;

import android.os.Bundle;

import com.bradetix.and.driverside.data.bean.SelectBean;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MainActivity$$Icepick<T extends MainActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.bradetix.and.driverside.view.MainActivity$$Icepick.", BUNDLERS);



  /**
   * A null bundle returns at once and leaves dataBean as it was; the key read here must match the
   * one written in save.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.dataBean = (SelectBean.ReturnBodyBean) H.getSerializable(state, "dataBean");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "dataBean", target.dataBean);
  }
}
