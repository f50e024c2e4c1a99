/*
 * Binds the activity's annotated view fields and click handlers to the views of its layout, and
 * can undo both. bind hands the work to InnerUnbinder, whose constructor looks up each view by its
 * resource id and stores it in the matching field of the activity. It also gives every clickable
 * view a listener that forwards to the activity's single onViewClicked method. The unbinder keeps
 * the clickable views so that unbind can null the activity's fields, remove each listener and then
 * refuse a second call.
 */
package com.bradetix.and.driverside.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;

/**
 * Typed on the activity so the constructor can write its package-private view fields directly. A
 * field or click id added to the activity needs a matching lookup here and a matching clear in
 * unbind.
 */
public class NewDesignatedZC$$ViewBinder<T extends NewDesignatedZC> implements ViewBinder<T> {
  /**
   * The returned Unbinder is the only handle that can later clear these bindings; source is passed
   * unchanged to every Finder lookup.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps each clickable view so unbind can detach its listener. Field names follow the views
   * they hold.
   */
  protected static class InnerUnbinder<T extends NewDesignatedZC> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * These fifteen fields hold every view that got a listener. That includes actionbar_iv_back
     * and Color_Text, which have no field on the activity.
     */
    private View actionbarIvBackView;

    private View clTextView;

    private View plTextView;

    private View zjTextView;

    private View clxxTextView;

    private View clxxLayoutView;

    private View bdxxLayoutView;

    private View xieyiTextView;

    private View colorTextView;

    private View clppTextView;

    private View afDriveLicenseView;

    private View afXszLicenseView;

    private View afIdcardFrontView;

    private View afIdcardBackView;

    private View nextStepButtonView;

    /**
     * Views are looked up in a fixed order. A missing id or a wrong view type stops binding at
     * that point with an exception whose message includes the description string passed with the
     * id.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One reused local carries each clickable view from lookup to cast, to its unbinder field
      // and to its listener.
      View view;
      // findRequiredViewAsType looks up and casts in one step; it is used for views that only need
      // a field and no listener.
      target.ivDriveLicense = finder.findRequiredViewAsType(source, R.id.iv_drive_license, "field 'ivDriveLicense'", ImageView.class);
      // Views that need both a field and a listener are first found as a plain View and then cast
      // with castView, so the same object can also be kept here for unbind.
      view = finder.findRequiredView(source, R.id.af_drive_license, "field 'afDriveLicense' and method 'onViewClicked'");
      target.afDriveLicense = finder.castView(view, R.id.af_drive_license, "field 'afDriveLicense'");
      afDriveLicenseView = view;
      // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
      // calling doClick. Every listener in this constructor forwards to the same onViewClicked,
      // which picks its action from the view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.ivIdcardFront = finder.findRequiredViewAsType(source, R.id.iv_idcard_front, "field 'ivIdcardFront'", ImageView.class);
      view = finder.findRequiredView(source, R.id.af_idcard_front, "field 'afIdcardFront' and method 'onViewClicked'");
      target.afIdcardFront = finder.castView(view, R.id.af_idcard_front, "field 'afIdcardFront'");
      afIdcardFrontView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.ivIdcardBack = finder.findRequiredViewAsType(source, R.id.iv_idcard_back, "field 'ivIdcardBack'", ImageView.class);
      view = finder.findRequiredView(source, R.id.af_idcard_back, "field 'afIdcardBack' and method 'onViewClicked'");
      target.afIdcardBack = finder.castView(view, R.id.af_idcard_back, "field 'afIdcardBack'");
      afIdcardBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // NextStepButton is bound like the document frames, and its click reaches the same
      // onViewClicked as all the other bound clicks.
      view = finder.findRequiredView(source, R.id.NextStep_Button, "field 'NextStepButton' and method 'onViewClicked'");
      target.NextStepButton = finder.castView(view, R.id.NextStep_Button, "field 'NextStepButton'");
      nextStepButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // agreementCheck and the preview images only need a field. They get no listener here, and
      // unbind only nulls their fields.
      target.agreementCheck = finder.findRequiredViewAsType(source, R.id.agreement_Check, "field 'agreementCheck'", CheckBox.class);
      target.ivXszLicense = finder.findRequiredViewAsType(source, R.id.iv_xsz_license, "field 'ivXszLicense'", ImageView.class);
      view = finder.findRequiredView(source, R.id.af_xsz_license, "field 'afXszLicense' and method 'onViewClicked'");
      target.afXszLicense = finder.castView(view, R.id.af_xsz_license, "field 'afXszLicense'");
      afXszLicenseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // CLXXText and CLPPText are found, cast and stored like the frames above; the cast type
      // comes from the field being assigned.
      view = finder.findRequiredView(source, R.id.CLXX_Text, "field 'CLXXText' and method 'onViewClicked'");
      target.CLXXText = finder.castView(view, R.id.CLXX_Text, "field 'CLXXText'");
      clxxTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.CLPP_Text, "field 'CLPPText' and method 'onViewClicked'");
      target.CLPPText = finder.castView(view, R.id.CLPP_Text, "field 'CLPPText'");
      clppTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Text inputs bound as EditText; the activity reads and writes their text during validation
      // and submission.
      target.PPEdit = finder.findRequiredViewAsType(source, R.id.PP_Edit, "field 'PPEdit'", EditText.class);
      target.CPEdit = finder.findRequiredViewAsType(source, R.id.CP_Edit, "field 'CPEdit'", EditText.class);
      target.ColorEdit = finder.findRequiredViewAsType(source, R.id.Color_Edit, "field 'ColorEdit'", EditText.class);
      view = finder.findRequiredView(source, R.id.xieyi_Text, "field 'xieyiText' and method 'onViewClicked'");
      target.xieyiText = finder.castView(view, R.id.xieyi_Text, "field 'xieyiText'");
      xieyiTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.ivPolicyBack = finder.findRequiredViewAsType(source, R.id.iv_policy_back, "field 'ivPolicyBack'", ImageView.class);
      view = finder.findRequiredView(source, R.id.BDXX_Layout, "field 'BDXXLayout' and method 'onViewClicked'");
      target.BDXXLayout = finder.castView(view, R.id.BDXX_Layout, "field 'BDXXLayout'");
      bdxxLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.ivVehicleBack = finder.findRequiredViewAsType(source, R.id.iv_vehicle_back, "field 'ivVehicleBack'", ImageView.class);
      view = finder.findRequiredView(source, R.id.CLXX_Layout, "field 'CLXXLayout' and method 'onViewClicked'");
      target.CLXXLayout = finder.castView(view, R.id.CLXX_Layout, "field 'CLXXLayout'");
      clxxLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.CL_Text, "field 'CLText' and method 'onViewClicked'");
      target.CLText = finder.castView(view, R.id.CL_Text, "field 'CLText'");
      clTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.CLEdit = finder.findRequiredViewAsType(source, R.id.CL_Edit, "field 'CLEdit'", EditText.class);
      view = finder.findRequiredView(source, R.id.PL_Text, "field 'PLText' and method 'onViewClicked'");
      target.PLText = finder.castView(view, R.id.PL_Text, "field 'PLText'");
      plTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.PLEdit = finder.findRequiredViewAsType(source, R.id.PL_Edit, "field 'PLEdit'", EditText.class);
      view = finder.findRequiredView(source, R.id.ZJ_Text, "field 'ZJText' and method 'onViewClicked'");
      target.ZJText = finder.castView(view, R.id.ZJ_Text, "field 'ZJText'");
      zjTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.ZJEdit = finder.findRequiredViewAsType(source, R.id.ZJ_Edit, "field 'ZJEdit'", EditText.class);
      // The back icon and Color_Text are needed only for their clicks. They are found without a
      // cast and stored only in this unbinder, not on the activity.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "method 'onViewClicked'");
      actionbarIvBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.Color_Text, "method 'onViewClicked'");
      colorTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    /**
     * Runs in two passes: first it nulls the 26 activity fields, then it removes the 15 listeners.
     * Each listener holds the target it forwards to, so removing it drops the view's link to the
     * activity.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws rather than touching views that were
      // already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // These clears mirror the constructor's field assignments, so a field added there must be
      // nulled here too.
      target.ivDriveLicense = null;
      target.afDriveLicense = null;
      target.ivIdcardFront = null;
      target.afIdcardFront = null;
      target.ivIdcardBack = null;
      target.afIdcardBack = null;
      target.NextStepButton = null;
      target.agreementCheck = null;
      target.ivXszLicense = null;
      target.afXszLicense = null;
      target.CLXXText = null;
      target.CLPPText = null;
      target.PPEdit = null;
      target.CPEdit = null;
      target.ColorEdit = null;
      target.xieyiText = null;
      target.ivPolicyBack = null;
      target.BDXXLayout = null;
      target.ivVehicleBack = null;
      target.CLXXLayout = null;
      target.CLText = null;
      target.CLEdit = null;
      target.PLText = null;
      target.PLEdit = null;
      target.ZJText = null;
      target.ZJEdit = null;

      // Each stored view loses its listener before its reference is dropped, because afterwards
      // the view can no longer be reached from here.
      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      clTextView.setOnClickListener(null);
      clTextView = null;
      plTextView.setOnClickListener(null);
      plTextView = null;
      zjTextView.setOnClickListener(null);
      zjTextView = null;
      clxxTextView.setOnClickListener(null);
      clxxTextView = null;
      clxxLayoutView.setOnClickListener(null);
      clxxLayoutView = null;
      bdxxLayoutView.setOnClickListener(null);
      bdxxLayoutView = null;
      xieyiTextView.setOnClickListener(null);
      xieyiTextView = null;
      colorTextView.setOnClickListener(null);
      colorTextView = null;
      clppTextView.setOnClickListener(null);
      clppTextView = null;
      afDriveLicenseView.setOnClickListener(null);
      afDriveLicenseView = null;
      afXszLicenseView.setOnClickListener(null);
      afXszLicenseView = null;
      afIdcardFrontView.setOnClickListener(null);
      afIdcardFrontView = null;
      afIdcardBackView.setOnClickListener(null);
      afIdcardBackView = null;
      nextStepButtonView.setOnClickListener(null);
      nextStepButtonView = null;

      // Cleared last, so if an earlier step throws, target stays set.
      this.target = null;
    }
  }
}
