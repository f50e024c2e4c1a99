/*
 * Binds the views of StateFragment's layout to its fields and sends clicks on four of them to its
 * onViewClicked. bind creates an InnerUnbinder, whose constructor looks up each view by id through
 * the Finder, casts it to the field's type and assigns it on the target. unbind undoes this by
 * nulling those fields and removing the click listeners. It may run only once per bind.
 */
package com.bradetix.and.driverside.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;
import com.zhy.autolayout.AutoLinearLayout;

public class StateFragment$$ViewBinder<T extends com.bradetix.and.driverside.view.fragment.StateFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Each call binds anew. The returned Unbinder is the only handle for undoing this binding, so
    // the caller has to keep it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bradetix.and.driverside.view.fragment.StateFragment> implements Unbinder {
    /**
     * Cleared by unbind; a null here means the bindings were already released.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the listener set on this view. The other three click-view
     * fields serve the same purpose.
     */
    private View arrowImageClickView;

    private View navigationImageClickView;

    private View phoneImageClickView;

    private View relocatClickView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The required lookups fail when the id is missing from source, and the quoted text names
      // the field in that error.
      target.startTextView = finder.findRequiredViewAsType(source, R.id.start_TextView, "field 'startTextView'", TextView.class);
      View view;
      // Lookup and cast are split here because the same view also gets a click listener below.
      view = finder.findRequiredView(source, R.id.arrow_ImageView, "field 'arrowImageView' and method 'onViewClicked'");
      target.arrowImageView = finder.castView(view, R.id.arrow_ImageView, "field 'arrowImageView'");
      arrowImageClickView = view;
      // All four listeners forward to the one onViewClicked, which tells the views apart by id.
      // The debouncing listener filters out rapid repeated clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.arrowLinearLayout = finder.findRequiredViewAsType(source, R.id.arrow_LinearLayout, "field 'arrowLinearLayout'", AutoLinearLayout.class);
      view = finder.findRequiredView(source, R.id.navigation_ImageView, "field 'navigationImageView' and method 'onViewClicked'");
      target.navigationImageView = finder.castView(view, R.id.navigation_ImageView, "field 'navigationImageView'");
      navigationImageClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.dateText = finder.findRequiredViewAsType(source, R.id.tv_drivingTime_amount, "field 'dateText'", TextView.class);
      target.BHText = finder.findRequiredViewAsType(source, R.id.BH_Text, "field 'BHText'", TextView.class);
      target.nameText = finder.findRequiredViewAsType(source, R.id.name_Text, "field 'nameText'", TextView.class);
      target.BZText = finder.findRequiredViewAsType(source, R.id.BZ_Text, "field 'BZText'", TextView.class);
      view = finder.findRequiredView(source, R.id.phone_Image, "field 'phoneImage' and method 'onViewClicked'");
      target.phoneImage = finder.castView(view, R.id.phone_Image, "field 'phoneImage'");
      phoneImageClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_relocat, "field 'iv_relocat' and method 'onViewClicked'");
      target.iv_relocat = finder.castView(view, R.id.iv_relocat, "field 'iv_relocat'");
      relocatClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.endTextView = finder.findRequiredViewAsType(source, R.id.end_TextView, "field 'endTextView'", TextView.class);
      target.nameLayout = finder.findRequiredViewAsType(source, R.id.name_Layout, "field 'nameLayout'", AutoLinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of reaching the already-nulled click views below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields lets the fragment release its views while the fragment object itself
      // stays alive.
      target.startTextView = null;
      target.arrowImageView = null;
      target.arrowLinearLayout = null;
      target.navigationImageView = null;
      target.dateText = null;
      target.BHText = null;
      target.nameText = null;
      target.BZText = null;
      target.phoneImage = null;
      target.iv_relocat = null;
      target.endTextView = null;
      target.nameLayout = null;

      // Listeners are cleared before the views are dropped, so the views no longer hold references
      // back to the target.
      arrowImageClickView.setOnClickListener(null);
      arrowImageClickView = null;
      navigationImageClickView.setOnClickListener(null);
      navigationImageClickView = null;
      phoneImageClickView.setOnClickListener(null);
      phoneImageClickView = null;
      relocatClickView.setOnClickListener(null);
      relocatClickView = null;

      this.target = null;
    }
  }
}
