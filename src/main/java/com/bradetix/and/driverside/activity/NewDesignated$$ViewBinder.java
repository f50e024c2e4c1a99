/*
 * Binds the views of a NewDesignated screen into its fields when the ButterKnife Finder looks them
 * up in the source, and sends clicks on six views to the target's single onViewClicked method. The
 * constructor of InnerUnbinder does all lookups in order, and each one is required, so a missing
 * id stops binding with an error that names the field or method. Clickable views are also kept in
 * the unbinder's own fields, so unbind can detach their listeners later. Calls must go bind, then
 * unbind exactly once; a second unbind throws because the target reference has already been
 * cleared.
 */
package com.bradetix.and.driverside.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;

/**
 * Entry point ButterKnife calls with the activity as target; the returned Unbinder holds every
 * binding made here.
 */
public class NewDesignated$$ViewBinder<T extends NewDesignated> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target and the clicked views between bind and unbind; target is null once unbind
     * has run.
     */
    protected static class InnerUnbinder<T extends NewDesignated> implements Unbinder {
        protected T target;
        /**
         * These six references exist only so unbind can remove the listeners; the back arrow has
         * no field on the target, so this is its only handle.
         */
        private View afDriveLicenseView;
        private View afIdcardFrontView;
        private View afIdcardBackView;
        private View nextStepButtonView;
        private View xieyiTextView;
        private View actionbarBackView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Lookups by type cast the view to the given class, so a layout element of another
            // type fails here rather than later in the activity.
            target.ivDriveLicense = finder.findRequiredViewAsType(source,
                    R.id.iv_drive_license, "field 'ivDriveLicense'", ImageView.class);
            // The description string is what the error message shows if this id is absent from the
            // layout.
            View view = finder.findRequiredView(source,
                    R.id.af_drive_license, "field 'afDriveLicense' and method 'onViewClicked'");
            target.afDriveLicense = finder.castView(view,
                    R.id.af_drive_license, "field 'afDriveLicense'");
            this.afDriveLicenseView = view;
            // Each debouncing listener filters out rapid repeat clicks, and every one calls the
            // same onViewClicked, so the target must tell the views apart by the passed view or
            // its id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.ivIdcardFront = finder.findRequiredViewAsType(source,
                    R.id.iv_idcard_front, "field 'ivIdcardFront'", ImageView.class);
            view = finder.findRequiredView(source, R.id.af_idcard_front,
                    "field 'afIdcardFront' and method 'onViewClicked'");
            target.afIdcardFront = finder.castView(view,
                    R.id.af_idcard_front, "field 'afIdcardFront'");
            this.afIdcardFrontView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.ivIdcardBack = finder.findRequiredViewAsType(source,
                    R.id.iv_idcard_back, "field 'ivIdcardBack'", ImageView.class);
            view = finder.findRequiredView(source, R.id.af_idcard_back,
                    "field 'afIdcardBack' and method 'onViewClicked'");
            target.afIdcardBack = finder.castView(view,
                    R.id.af_idcard_back, "field 'afIdcardBack'");
            this.afIdcardBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // The button field on the target starts with a capital letter, and the binding uses it
            // exactly as declared.
            view = finder.findRequiredView(source,
                    R.id.NextStep_Button, "field 'NextStepButton' and method 'onViewClicked'");
            target.NextStepButton = finder.castView(view,
                    R.id.NextStep_Button, "field 'NextStepButton'");
            this.nextStepButtonView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.agreementCheck = finder.findRequiredViewAsType(source,
                    R.id.agreement_Check, "field 'agreementCheck'", CheckBox.class);
            view = finder.findRequiredView(source,
                    R.id.xieyi_Text, "field 'xieyiText' and method 'onViewClicked'");
            target.xieyiText = finder.castView(view,
                    R.id.xieyi_Text, "field 'xieyiText'");
            this.xieyiTextView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // Only a click handler is bound here; no target field is assigned for the back arrow.
            view = finder.findRequiredView(source,
                    R.id.actionbar_iv_back, "method 'onViewClicked'");
            this.actionbarBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            // Reads the field into a local so the null check and the clears below work on one
            // value.
            T target = this.target;
            if (target == null) {
                // A null target means unbind already ran; the exception signals the repeated call
                // rather than quietly doing nothing.
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Clears all nine target fields set in the constructor, so the activity stops holding
            // views after teardown.
            target.ivDriveLicense = null;
            target.afDriveLicense = null;
            target.ivIdcardFront = null;
            target.afIdcardFront = null;
            target.ivIdcardBack = null;
            target.afIdcardBack = null;
            target.NextStepButton = null;
            target.agreementCheck = null;
            target.xieyiText = null;
            // Removing each listener drops the anonymous classes that capture the target, which
            // would otherwise keep the activity reachable from the views.
            this.afDriveLicenseView.setOnClickListener(null);
            this.afDriveLicenseView = null;
            this.afIdcardFrontView.setOnClickListener(null);
            this.afIdcardFrontView = null;
            this.afIdcardBackView.setOnClickListener(null);
            this.afIdcardBackView = null;
            this.nextStepButtonView.setOnClickListener(null);
            this.nextStepButtonView = null;
            this.xieyiTextView.setOnClickListener(null);
            this.xieyiTextView = null;
            this.actionbarBackView.setOnClickListener(null);
            this.actionbarBackView = null;
            // Set last, so a failure partway through leaves target set and a retry can still reach
            // these clears.
            this.target = null;
        }
    }
}
