/*
 * Wires the check-in activity's views and click handling from a layout source, then undoes it on
 * request. bind creates an InnerUnbinder whose constructor looks up each required view by id,
 * assigns it to the activity's field and attaches listeners to the three clickable views. The
 * activity must already hold the inflated layout when bind runs. Calling unbind clears those
 * fields and listeners, and it may be called only once.
 */
package com.bradetix.and.driverside.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class DriverCheckInActivity$$ViewBinder<T extends DriverCheckInActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen inside the InnerUnbinder constructor, so the returned object is the
        // only handle for later undoing the binding.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target and the three clickable views so unbind can detach exactly the listeners it
     * attached.
     */
    protected static class InnerUnbinder<T extends DriverCheckInActivity> implements Unbinder {
        protected T target;

        /**
         * Held separately from the target's field because unbind nulls the target's fields before
         * removing listeners.
         */
        private View afDriveLicenseView;

        private View actionbarIvBackView;

        private View btCheckInView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description string only labels the field and method in the error raised when the
            // id is missing from the source; castView then converts the view to the field's
            // declared type.
            view = finder.findRequiredView(source, R.id.af_drive_license, "field 'afDriveLicense' and method 'onViewClicked'");
            target.afDriveLicense = finder.castView(view, R.id.af_drive_license, "field 'afDriveLicense'");
            afDriveLicenseView = view;
            // The debouncing listener drops rapid repeat taps. All three clickable views call the
            // same onViewClicked, which tells them apart by view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            // Views with no click handler are fetched and type-checked in one call and are not
            // remembered for unbind.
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
            // A second unbind finds target already null and throws instead of silently doing
            // nothing.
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

            // Listeners are removed because each anonymous listener captures the activity; leaving
            // them attached would keep it reachable through the views.
            afDriveLicenseView.setOnClickListener(null);
            afDriveLicenseView = null;
            actionbarIvBackView.setOnClickListener(null);
            actionbarIvBackView = null;
            btCheckInView.setOnClickListener(null);
            btCheckInView = null;

            // Clearing target last is what makes a repeated unbind fail the check above.
            this.target = null;
        }
    }
}
