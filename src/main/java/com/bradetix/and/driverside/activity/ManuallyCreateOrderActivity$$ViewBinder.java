/*
 * Connects ManuallyCreateOrderActivity's annotated fields and its click handler to views in the
 * layout, as Butter Knife's binding step. bind does no lookups itself: it hands off to
 * InnerUnbinder, whose constructor finds each required view through the Finder, casts it into the
 * matching field on the target, and gives seven of those views a debouncing listener that routes
 * every click to target.onViewClicked. The inner class keeps its own references to those seven
 * clickable views so that unbind can later detach their listeners. unbind may run once per
 * binding: it nulls all 28 bound fields, clears the listeners and drops the target, so a second
 * call throws.
 */
package com.bradetix.and.driverside.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ManuallyCreateOrderActivity$$ViewBinder<T extends ManuallyCreateOrderActivity> implements ViewBinder<T> {
    /**
     * Binding is eager: all lookups and listener installs happen inside the InnerUnbinder
     * constructor, so every target field is set by the time bind returns.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds what unbind needs to undo the binding: the target and the seven views that received
     * click listeners.
     */
    protected static class InnerUnbinder<T extends ManuallyCreateOrderActivity> implements Unbinder {
        /**
         * Cleared at the end of unbind; a null here is how a repeated unbind is detected.
         */
        protected T target;

        /**
         * Kept only so unbind can remove this view's click listener; the six other fields ending
         * in View below serve the same purpose for their clickable views.
         */
        private View actionbarIvBackView;

        private View tvDaijiaView;

        private View reflectButtonView;

        private View tvReservationTimeView;

        private View alStartLocationView;

        private View tvPincheView;

        private View alEndLocationView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Reused for each view that needs both a field assignment and a click listener, so the
            // same lookup serves both.
            View view;
            // The description string names the field and the method, so a failed lookup reports
            // which binding broke.
            view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
            target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
            actionbarIvBackView = view;
            // The debouncing listener drops clicks that arrive before the previous one has been
            // let through, so a fast double tap does not call onViewClicked twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            // Views with no click handler are looked up and cast in one call by passing the
            // expected class.
            target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
            target.actionbarTvRight = finder.findRequiredViewAsType(source, R.id.actionbar_tv_right, "field 'actionbarTvRight'", TextView.class);
            // vGapLine is a plain View, so it needs no cast and no type argument.
            target.vGapLine = finder.findRequiredView(source, R.id.v_gap_line, "field 'vGapLine'");
            target.actionbarAl = finder.findRequiredViewAsType(source, R.id.actionbar_al, "field 'actionbarAl'", AutoRelativeLayout.class);
            view = finder.findRequiredView(source, R.id.tv_reservation_time, "field 'tvReservationTime' and method 'onViewClicked'");
            target.tvReservationTime = finder.castView(view, R.id.tv_reservation_time, "field 'tvReservationTime'");
            tvReservationTimeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            target.alReservationTime = finder.findRequiredViewAsType(source, R.id.al_reservation_time, "field 'alReservationTime'", AutoLinearLayout.class);
            target.etPhoneNumber = finder.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
            target.alPhoneNumber = finder.findRequiredViewAsType(source, R.id.al_phone_number, "field 'alPhoneNumber'", AutoLinearLayout.class);
            target.linePhoneNumber = finder.findRequiredView(source, R.id.line_phone_number, "field 'linePhoneNumber'");
            target.tvStartLocation = finder.findRequiredViewAsType(source, R.id.tv_start_location, "field 'tvStartLocation'", TextView.class);
            view = finder.findRequiredView(source, R.id.al_start_location, "field 'alStartLocation' and method 'onViewClicked'");
            target.alStartLocation = finder.castView(view, R.id.al_start_location, "field 'alStartLocation'");
            alStartLocationView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            target.tvEndLocation = finder.findRequiredViewAsType(source, R.id.tv_end_location, "field 'tvEndLocation'", TextView.class);
            view = finder.findRequiredView(source, R.id.al_end_location, "field 'alEndLocation' and method 'onViewClicked'");
            target.alEndLocation = finder.castView(view, R.id.al_end_location, "field 'alEndLocation'");
            alEndLocationView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            // This button's click is the one the activity uses to start order submission.
            view = finder.findRequiredView(source, R.id.reflect_Button, "field 'reflectButton' and method 'onViewClicked'");
            target.reflectButton = finder.castView(view, R.id.reflect_Button, "field 'reflectButton'");
            reflectButtonView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            // EstimateText is the label the activity writes price estimates into.
            target.EstimateText = finder.findRequiredViewAsType(source, R.id.Estimate_Text, "field 'EstimateText'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_daijia, "field 'tvDaijia' and method 'onViewClicked'");
            target.tvDaijia = finder.castView(view, R.id.tv_daijia, "field 'tvDaijia'");
            tvDaijiaView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            target.vIndicatorDaijia = finder.findRequiredView(source, R.id.v_indicator_daijia, "field 'vIndicatorDaijia'");
            target.alDaijia = finder.findRequiredViewAsType(source, R.id.al_daijia, "field 'alDaijia'", AutoLinearLayout.class);
            view = finder.findRequiredView(source, R.id.tv_pinche, "field 'tvPinche' and method 'onViewClicked'");
            target.tvPinche = finder.castView(view, R.id.tv_pinche, "field 'tvPinche'");
            tvPincheView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            target.vIndicatorPinche = finder.findRequiredView(source, R.id.v_indicator_pinche, "field 'vIndicatorPinche'");
            target.alPinche = finder.findRequiredViewAsType(source, R.id.al_pinche, "field 'alPinche'", AutoLinearLayout.class);
            target.alAboveServiceType = finder.findRequiredViewAsType(source, R.id.al_above_service_type, "field 'alAboveServiceType'", AutoLinearLayout.class);
            target.tvEmployTime = finder.findRequiredViewAsType(source, R.id.tv_employ_time, "field 'tvEmployTime'", TextView.class);
            target.rbFiveHours = finder.findRequiredViewAsType(source, R.id.rb_five_hours, "field 'rbFiveHours'", RadioButton.class);
            target.rbADay = finder.findRequiredViewAsType(source, R.id.rb_a_day, "field 'rbADay'", RadioButton.class);
            target.rgContractPeriod = finder.findRequiredViewAsType(source, R.id.rg_contract_period, "field 'rgContractPeriod'", RadioGroup.class);
            // After this last lookup all 28 fields declared with @BindView on the activity are
            // filled.
            target.alContractPeriod = finder.findRequiredViewAsType(source, R.id.al_contract_period, "field 'alContractPeriod'", AutoLinearLayout.class);
        }

        @Override
        public void unbind() {
            // A local copy keeps the field from being read again after it is cleared below.
            T target = this.target;
            // Guards against a second unbind, when the target has already been cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling each field lets the views be garbage collected along with the activity's
            // layout.
            target.actionbarIvBack = null;
            target.actionbarTvTitle = null;
            target.actionbarTvRight = null;
            target.vGapLine = null;
            target.actionbarAl = null;
            target.tvReservationTime = null;
            target.alReservationTime = null;
            target.etPhoneNumber = null;
            target.alPhoneNumber = null;
            target.linePhoneNumber = null;
            target.tvStartLocation = null;
            target.alStartLocation = null;
            target.tvEndLocation = null;
            target.alEndLocation = null;
            target.reflectButton = null;
            target.EstimateText = null;
            target.tvDaijia = null;
            target.vIndicatorDaijia = null;
            target.alDaijia = null;
            target.tvPinche = null;
            target.vIndicatorPinche = null;
            target.alPinche = null;
            target.alAboveServiceType = null;
            target.tvEmployTime = null;
            target.rbFiveHours = null;
            target.rbADay = null;
            target.rgContractPeriod = null;
            target.alContractPeriod = null;

            // Each anonymous listener captures the target, so removing it breaks the reference
            // from the view back to the activity; the stored view field is then dropped too.
            actionbarIvBackView.setOnClickListener(null);
            actionbarIvBackView = null;
            tvDaijiaView.setOnClickListener(null);
            tvDaijiaView = null;
            reflectButtonView.setOnClickListener(null);
            reflectButtonView = null;
            tvReservationTimeView.setOnClickListener(null);
            tvReservationTimeView = null;
            alStartLocationView.setOnClickListener(null);
            alStartLocationView = null;
            tvPincheView.setOnClickListener(null);
            tvPincheView = null;
            alEndLocationView.setOnClickListener(null);
            alEndLocationView = null;

            // Marks this binding as cleared for the guard at the top.
            this.target = null;
        }
    }
}
