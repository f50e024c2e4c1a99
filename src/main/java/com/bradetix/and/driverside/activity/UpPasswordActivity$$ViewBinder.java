/*
 * Binds UpPasswordActivity's layout with ButterKnife. It fills the back icon, the phone, code and
 * two password fields, the verification text and the next-step button. Clicks on the three
 * clickable views are routed to the activity's onViewClicked through debouncing listeners. The
 * unbinder keeps its own references to those views so unbind can remove the listeners and clear
 * every field.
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

public class UpPasswordActivity$$ViewBinder<T extends UpPasswordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run in the InnerUnbinder constructor, so the activity's fields are filled by the
    // time bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UpPasswordActivity> implements Unbinder {
    protected T target;

    private View actionbarIvBackView;

    private View VerificationTextViewRef;

    private View NextStepButtonRef;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A missing id makes findRequiredView throw, and the string describes the field and handler
      // in that error.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      // The shared handler dispatches on view id. The debouncing listener ignores quick repeat
      // taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // findRequiredViewAsType fetches and casts a view that has no click handler in one step.
      target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'etPhoneNum'", EditText.class);
      target.etVerifyCode = finder.findRequiredViewAsType(source, R.id.et_verifyCode, "field 'etVerifyCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.Verification_TextView, "field 'VerificationTextView' and method 'onViewClicked'");
      target.VerificationTextView = finder.castView(view, R.id.Verification_TextView, "field 'VerificationTextView'");
      VerificationTextViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.XNPhoneNum = finder.findRequiredViewAsType(source, R.id.XN_phoneNum, "field 'XNPhoneNum'", EditText.class);
      target.XMPhoneNum = finder.findRequiredViewAsType(source, R.id.XM_phoneNum, "field 'XMPhoneNum'", EditText.class);
      view = finder.findRequiredView(source, R.id.NextStep_Button, "field 'NextStepButton' and method 'onViewClicked'");
      target.NextStepButton = finder.castView(view, R.id.NextStep_Button, "field 'NextStepButton'");
      NextStepButtonRef = view;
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
      // A null target means unbind already ran, so calling it again throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbarIvBack = null;
      target.etPhoneNum = null;
      target.etVerifyCode = null;
      target.VerificationTextView = null;
      target.XNPhoneNum = null;
      target.XMPhoneNum = null;
      target.NextStepButton = null;

      // These private references still point at the views after the activity fields above are set
      // to null.
      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      VerificationTextViewRef.setOnClickListener(null);
      VerificationTextViewRef = null;
      NextStepButtonRef.setOnClickListener(null);
      NextStepButtonRef = null;

      this.target = null;
    }
  }
}
