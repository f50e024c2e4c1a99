/*
 * Binds the registration screen's views to the activity and undoes that binding later. bind
 * returns an InnerUnbinder, and its constructor does all the work: it looks up each view by id in
 * the source and casts it into the activity's matching field. For the six clickable views it also
 * installs a debouncing listener that forwards to onViewClicked. The unbinder keeps those six
 * views so that unbind can clear the activity's fields, detach the listeners and then drop its
 * target, after which a second unbind throws.
 */
package com.bradetix.and.driverside.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;
import com.zhy.autolayout.AutoLinearLayout;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups and listener wiring happen eagerly in the constructor, and the returned
        // object is the only handle for undoing them.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
        /**
         * Held until unbind and set to null afterwards, which is how a repeated unbind is
         * detected.
         */
        protected T target;

        /**
         * Views are kept so unbind can detach their listeners; each field is named after the
         * view it holds.
         */
        private View designatedDrivingView;
        private View specialCarView;
        private View nextStepButtonView;
        private View verificationView;
        private View portraitLayoutView;
        private View ivBackView;

        /**
         * The lookups share the local view variable, so each clickable view is saved in its own
         * field before the next lookup overwrites the local.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails with an exception naming this field and method if the id is
            // absent from the source, so the activity's layout must already be set before binding.
            view = finder.findRequiredView(source, R.id.Designated_Driving, "field 'DesignatedDriving' and method 'onViewClicked'");
            target.DesignatedDriving = finder.castView(view, R.id.Designated_Driving, "field 'DesignatedDriving'");
            designatedDrivingView = view;
            // The debouncing listener drops a click that arrives while an earlier click is still
            // being handled, so rapid taps reach onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.Special_Car, "field 'SpecialCar' and method 'onViewClicked'");
            target.SpecialCar = finder.castView(view, R.id.Special_Car, "field 'SpecialCar'");
            specialCarView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.NextStep_Button, "field 'NextStepButton' and method 'onViewClicked'");
            target.NextStepButton = finder.castView(view, R.id.NextStep_Button, "field 'NextStepButton'");
            nextStepButtonView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.Verification_TextView, "field 'VerificationTextView' and method 'onViewClicked'");
            target.VerificationTextView = finder.castView(view, R.id.Verification_TextView, "field 'VerificationTextView'");
            verificationView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // Views without click handling are found and cast in one step and need no saved
            // reference, because unbind has no listener to remove from them.
            target.et_verifyCode = finder.findRequiredViewAsType(source, R.id.et_verifyCode, "field 'et_verifyCode'", EditText.class);
            view = finder.findRequiredView(source, R.id.portrait_AutoLinearLayout, "field 'portraitAutoLinearLayout' and method 'onViewClicked'");
            target.portraitAutoLinearLayout = finder.castView(view, R.id.portrait_AutoLinearLayout, "field 'portraitAutoLinearLayout'");
            portraitLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.portraitImageView = finder.findRequiredViewAsType(source, R.id.portrait_ImageView, "field 'portraitImageView'", ImageView.class);
            target.et_phoneNum = finder.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'et_phoneNum'", EditText.class);
            target.IDEditText = finder.findRequiredViewAsType(source, R.id.ID_EditText, "field 'IDEditText'", EditText.class);
            target.nameEditText = finder.findRequiredViewAsType(source, R.id.name_EditText, "field 'nameEditText'", EditText.class);
            view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
            target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
            ivBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target null and throws instead of clearing everything twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing the fields stops the activity from referencing its views once unbinding is
            // done.
            target.DesignatedDriving = null;
            target.SpecialCar = null;
            target.NextStepButton = null;
            target.VerificationTextView = null;
            target.et_verifyCode = null;
            target.portraitAutoLinearLayout = null;
            target.portraitImageView = null;
            target.et_phoneNum = null;
            target.IDEditText = null;
            target.nameEditText = null;
            target.iv_back = null;

            // Listeners are removed because each anonymous listener captures target, which would
            // otherwise stay reachable from the views.
            designatedDrivingView.setOnClickListener(null);
            designatedDrivingView = null;
            specialCarView.setOnClickListener(null);
            specialCarView = null;
            nextStepButtonView.setOnClickListener(null);
            nextStepButtonView = null;
            verificationView.setOnClickListener(null);
            verificationView = null;
            portraitLayoutView.setOnClickListener(null);
            portraitLayoutView = null;
            ivBackView.setOnClickListener(null);
            ivBackView = null;

            this.target = null;
        }
    }
}
