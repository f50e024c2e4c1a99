/*
 * Connects UpDPasswordActivity to its layout through ButterKnife. The InnerUnbinder constructor
 * looks up each required view by id and stores it in the matching activity field. It also routes
 * the back icon, the verification text and the next-step button to the activity's single
 * onViewClicked handler through debouncing listeners. The unbinder keeps its own references to
 * those three clickable views. That lets unbind detach their listeners and null every field it
 * filled.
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

public class UpDPasswordActivity$$ViewBinder<T extends UpDPasswordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens entirely in the constructor, and the returned object is the only handle for
    // undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UpDPasswordActivity> implements Unbinder {
    protected T target;

    /**
     * The three View references are kept apart from the activity's fields because unbind nulls
     * those fields before it clears the listeners.
     */
    private View actionbarIvBackView;

    private View VerificationTextViewRef;

    private View NextStepButtonRef;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is absent from the layout, so one missing view stops
      // the whole binding. The message string names the field and method for that error.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      // All three clickable views reach the same onViewClicked, which tells them apart by view id.
      // The debouncing listener suppresses rapid repeat taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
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
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target null and throws, so each binding can be undone only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbarIvBack = null;
      target.etPhoneNum = null;
      target.etVerifyCode = null;
      target.VerificationTextView = null;
      target.XNPhoneNum = null;
      target.XMPhoneNum = null;
      target.NextStepButton = null;
      target.actionbarTvTitle = null;

      // Listeners are removed through the unbinder's own references, since the activity fields
      // were already cleared above.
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
