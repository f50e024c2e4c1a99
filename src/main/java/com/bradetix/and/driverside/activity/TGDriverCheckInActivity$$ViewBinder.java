/*
 * Wires the check-in screen's views into the activity's fields and routes their clicks back to it.
 * bind returns an InnerUnbinder whose constructor looks up each view by id, casts it to the
 * field's type and stores it on the target. It also gives the license frame, the back icon and the
 * submit button a debouncing click listener that forwards to target.onViewClicked. unbind undoes
 * all of this and can run only once.
 */
package com.bradetix.and.driverside.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class TGDriverCheckInActivity$$ViewBinder<T extends TGDriverCheckInActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A new unbinder is built for each call, and every lookup runs in its constructor, so a view
    // missing from the layout fails at bind time rather than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TGDriverCheckInActivity> implements Unbinder {
    protected T target;

    /**
     * These references exist only for the three clickable views, so unbind can still remove their
     * listeners after the target's fields have been nulled.
     */
    private View afDriveLicenseView;

    private View actionbarIvBackView;

    private View btCheckInView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is used in the error raised when the id is absent; castView then
      // converts the view to the field's declared type.
      view = finder.findRequiredView(source, R.id.af_drive_license, "field 'afDriveLicense' and method 'onViewClicked'");
      target.afDriveLicense = finder.castView(view, R.id.af_drive_license, "field 'afDriveLicense'");
      afDriveLicenseView = view;
      // Debouncing filters out a click that follows another too closely, so one tap does not start
      // the camera twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvCurrentLocation = finder.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tvCurrentLocation'", TextView.class);
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      target.actionbarTvRight = finder.findRequiredViewAsType(source, R.id.actionbar_tv_right, "field 'actionbarTvRight'", TextView.class);
      target.vGapLine = finder.findRequiredView(source, R.id.v_gap_line, "field 'vGapLine'");
      target.actionbarAl = finder.findRequiredViewAsType(source, R.id.actionbar_al, "field 'actionbarAl'", AutoRelativeLayout.class);
      target.ivLocationPic = finder.findRequiredViewAsType(source, R.id.iv_location_pic, "field 'ivLocationPic'", ImageView.class);
      view = finder.findRequiredView(source, R.id.bt_check_in, "field 'btCheckIn' and method 'onViewClicked'");
      target.btCheckIn = finder.castView(view, R.id.bt_check_in, "field 'btCheckIn'");
      btCheckInView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end, so a second call throws here instead of touching cleared
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.afDriveLicense = null;
      target.tvCurrentLocation = null;
      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.actionbarTvRight = null;
      target.vGapLine = null;
      target.actionbarAl = null;
      target.ivLocationPic = null;
      target.btCheckIn = null;

      // Detaching the listeners stops the anonymous classes, which capture target, from keeping
      // the activity reachable through the views.
      afDriveLicenseView.setOnClickListener(null);
      afDriveLicenseView = null;
      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      btCheckInView.setOnClickListener(null);
      btCheckInView = null;

      this.target = null;
    }
  }
}
