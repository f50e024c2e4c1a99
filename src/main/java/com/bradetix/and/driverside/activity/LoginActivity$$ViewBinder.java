/*
 * Binds the login screen's views into a LoginActivity and wires its four clickable views to the
 * activity's onViewClicked. The constructor does every lookup and listener setup, so a missing or
 * wrongly typed view fails when binding happens. The inner unbinder keeps its own references to
 * the clickable views so that unbind can detach their listeners and null the activity's fields.
 * Binding is one-shot: a second unbind throws.
 */
package com.bradetix.and.driverside.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // All the work happens in the InnerUnbinder constructor, so source must already hold the
    // inflated layout when bind is called.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * Only views that get a click listener are kept here; unbind needs them because the target's
     * own fields are nulled before the listeners are removed.
     */
    private View signInView;

    private View loginRegisterView;

    private View forgotPasswordView;

    private View xieyeTextView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
      // and the quoted text names the field in that error.
      target.Cell_Phone_Number = finder.findRequiredViewAsType(source, R.id.Cell_phone_number, "field 'Cell_Phone_Number'", EditText.class);
      target.Login_Password = finder.findRequiredViewAsType(source, R.id.Login_Password, "field 'Login_Password'", EditText.class);
      target.Service_Agreement = finder.findRequiredViewAsType(source, R.id.Service_agreement, "field 'Service_Agreement'", CheckBox.class);
      target.Remember_Password = finder.findRequiredViewAsType(source, R.id.Remember_password, "field 'Remember_Password'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.Sign_in, "field 'Sign_In' and method 'onViewClicked'");
      target.Sign_In = finder.castView(view, R.id.Sign_in, "field 'Sign_In'");
      signInView = view;
      // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
      // click is still being handled, so a quick double tap on Sign in does not start two logins.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.Login_Register, "field 'Login_Register' and method 'onViewClicked'");
      target.Login_Register = finder.castView(view, R.id.Login_Register, "field 'Login_Register'");
      loginRegisterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.Forgot_Password, "field 'Forgot_Password' and method 'onViewClicked'");
      target.Forgot_Password = finder.castView(view, R.id.Forgot_Password, "field 'Forgot_Password'");
      forgotPasswordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.xieye_Text, "field 'xieyeText' and method 'onViewClicked'");
      target.xieyeText = finder.castView(view, R.id.xieye_Text, "field 'xieyeText'");
      xieyeTextView = view;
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
      // this.target is nulled at the end, so a second call reaches this check and throws instead
      // of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.Cell_Phone_Number = null;
      target.Login_Password = null;
      target.Service_Agreement = null;
      target.Remember_Password = null;
      target.Sign_In = null;
      target.Login_Register = null;
      target.Forgot_Password = null;
      target.xieyeText = null;

      // Removing the listeners drops the anonymous classes that capture target, so the views no
      // longer reach the activity through them.
      signInView.setOnClickListener(null);
      signInView = null;
      loginRegisterView.setOnClickListener(null);
      loginRegisterView = null;
      forgotPasswordView.setOnClickListener(null);
      forgotPasswordView = null;
      xieyeTextView.setOnClickListener(null);
      xieyeTextView = null;

      this.target = null;
    }
  }
}
