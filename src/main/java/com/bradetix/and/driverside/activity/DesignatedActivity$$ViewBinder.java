/*
 * Butter Knife binder that connects the views of DesignatedActivity's layout to the activity. bind
 * hands off to InnerUnbinder, whose constructor finds each view in source, stores it in the
 * matching field of the activity, and attaches a debouncing click listener to the three panels and
 * the next-step button. Each listener calls the activity's onViewClicked, which chooses what to do
 * from the view's id. unbind undoes this in reverse: it clears the fields and detaches the
 * listeners, and it may run only once per binding.
 */
package com.bradetix.and.driverside.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;
import com.zhy.autolayout.AutoLinearLayout;

public class DesignatedActivity$$ViewBinder<T extends com.bradetix.and.driverside.activity.DesignatedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener wiring happen inside the InnerUnbinder constructor, so the fields
    // are filled by the time bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bradetix.and.driverside.activity.DesignatedActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here so unbind can detach their listeners even after the
     * target's fields have been set to null.
     */
    private View driversLicenseView;

    private View idJustView;

    private View idBackView;

    private View nextStepButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The required lookups throw an exception that names the quoted field when the layout lacks
      // the id or holds a view of another type, so a layout edit shows up at bind time.
      target.DriversLicenseImageView = finder.findRequiredViewAsType(source, R.id.Drivers_License_ImageView, "field 'DriversLicenseImageView'", ImageView.class);
      view = finder.findRequiredView(source, R.id.Drivers_License, "field 'DriversLicense' and method 'onViewClicked'");
      // castView converts the looked-up view to the field's declared type, AutoLinearLayout.
      target.DriversLicense = finder.castView(view, R.id.Drivers_License, "field 'DriversLicense'");
      driversLicenseView = view;
      // The debouncing listener shares one enabled flag across all its instances and re-enables it
      // with a posted runnable. A second tap on any bound view before that post runs is dropped.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // All four listeners go to the same method, so that method has to tell the views apart
          // by getId.
          target.onViewClicked(clicked);
        }
      });
      target.IDJustImageView = finder.findRequiredViewAsType(source, R.id.ID_Just_ImageView, "field 'IDJustImageView'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ID_Just, "field 'IDJust' and method 'onViewClicked'");
      target.IDJust = finder.castView(view, R.id.ID_Just, "field 'IDJust'");
      idJustView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.IDBackImageView = finder.findRequiredViewAsType(source, R.id.ID_Back_ImageView, "field 'IDBackImageView'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ID_Back, "field 'IDBack' and method 'onViewClicked'");
      target.IDBack = finder.castView(view, R.id.ID_Back, "field 'IDBack'");
      idBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // The next-step button is bound as the button itself; unlike the three panels, it has no
      // separate image view.
      view = finder.findRequiredView(source, R.id.NextStep_Button, "field 'NextStepButton' and method 'onViewClicked'");
      target.NextStepButton = finder.castView(view, R.id.NextStep_Button, "field 'NextStepButton'");
      nextStepButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // The progress bar is bound without a listener and is only stored in the field.
      target.bar = finder.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same unbinder throws here, because target was cleared on the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.DriversLicenseImageView = null;
      target.DriversLicense = null;
      target.IDJustImageView = null;
      target.IDJust = null;
      target.IDBackImageView = null;
      target.IDBack = null;
      target.NextStepButton = null;
      target.bar = null;

      // Each listener holds the activity through the captured target, so it is detached from views
      // that may live longer than the activity.
      driversLicenseView.setOnClickListener(null);
      driversLicenseView = null;
      idJustView.setOnClickListener(null);
      idJustView = null;
      idBackView.setOnClickListener(null);
      idBackView = null;
      nextStepButtonView.setOnClickListener(null);
      nextStepButtonView = null;

      this.target = null;
    }
  }
}
