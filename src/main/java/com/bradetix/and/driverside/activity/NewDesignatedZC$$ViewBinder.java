package com.bradetix.and.driverside.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;
import com.zhy.autolayout.AutoFrameLayout;

public class NewDesignatedZC$$ViewBinder<T extends NewDesignatedZC> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps each clickable view so unbind can detach its listener. Field names follow the resource
   * ids.
   */
  protected static class InnerUnbinder<T extends NewDesignatedZC> implements Unbinder {
    protected T target;

    private View view2131230861;

    private View view2131230729;

    private View view2131230783;

    private View view2131230829;

    private View view2131230727;

    private View view2131230726;

    private View view2131230721;

    private View view2131231393;

    private View view2131230736;

    private View view2131230725;

    private View view2131230869;

    private View view2131230873;

    private View view2131230871;

    private View view2131230870;

    private View view2131230777;

    /**
     * Required lookups fail with the quoted field description if the layout lacks a view. When a
     * view is both a field and a click target, it is looked up once and then cast, rather than
     * looked up twice.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivDriveLicense = finder.findRequiredViewAsType(source, R.id.iv_drive_license, "field 'ivDriveLicense'", ImageView.class);
      view = finder.findRequiredView(source, R.id.af_drive_license, "field 'afDriveLicense' and method 'onViewClicked'");
      target.afDriveLicense = (AutoFrameLayout) finder.castView(view, R.id.af_drive_license, "field 'afDriveLicense'");
      view2131230869 = view;
      // DebouncingOnClickListener drops clicks that arrive right after another click. This keeps a
      // quick double tap from, for example, calling registeredDrivingAgent twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.ivIdcardFront = finder.findRequiredViewAsType(source, R.id.iv_idcard_front, "field 'ivIdcardFront'", ImageView.class);
      view = finder.findRequiredView(source, R.id.af_idcard_front, "field 'afIdcardFront' and method 'onViewClicked'");
      target.afIdcardFront = (AutoFrameLayout) finder.castView(view, R.id.af_idcard_front, "field 'afIdcardFront'");
      view2131230871 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.ivIdcardBack = finder.findRequiredViewAsType(source, R.id.iv_idcard_back, "field 'ivIdcardBack'", ImageView.class);
      view = finder.findRequiredView(source, R.id.af_idcard_back, "field 'afIdcardBack' and method 'onViewClicked'");
      target.afIdcardBack = (AutoFrameLayout) finder.castView(view, R.id.af_idcard_back, "field 'afIdcardBack'");
      view2131230870 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.NextStep_Button, "field 'NextStepButton' and method 'onViewClicked'");
      target.NextStepButton = (Button) finder.castView(view, R.id.NextStep_Button, "field 'NextStepButton'");
      view2131230777 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.agreementCheck = finder.findRequiredViewAsType(source, R.id.agreement_Check, "field 'agreementCheck'", CheckBox.class);
      target.ivXszLicense = finder.findRequiredViewAsType(source, R.id.iv_xsz_license, "field 'ivXszLicense'", ImageView.class);
      view = finder.findRequiredView(source, R.id.af_xsz_license, "field 'afXszLicense' and method 'onViewClicked'");
      target.afXszLicense = (AutoFrameLayout) finder.castView(view, R.id.af_xsz_license, "field 'afXszLicense'");
      view2131230873 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.CLXX_Text, "field 'CLXXText' and method 'onViewClicked'");
      target.CLXXText = (TextView) finder.castView(view, R.id.CLXX_Text, "field 'CLXXText'");
      view2131230727 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.CLPP_Text, "field 'CLPPText' and method 'onViewClicked'");
      target.CLPPText = (TextView) finder.castView(view, R.id.CLPP_Text, "field 'CLPPText'");
      view2131230725 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.PPEdit = finder.findRequiredViewAsType(source, R.id.PP_Edit, "field 'PPEdit'", EditText.class);
      target.CPEdit = finder.findRequiredViewAsType(source, R.id.CP_Edit, "field 'CPEdit'", EditText.class);
      target.ColorEdit = finder.findRequiredViewAsType(source, R.id.Color_Edit, "field 'ColorEdit'", EditText.class);
      view = finder.findRequiredView(source, R.id.xieyi_Text, "field 'xieyiText' and method 'onViewClicked'");
      target.xieyiText = (TextView) finder.castView(view, R.id.xieyi_Text, "field 'xieyiText'");
      view2131231393 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.ivPolicyBack = finder.findRequiredViewAsType(source, R.id.iv_policy_back, "field 'ivPolicyBack'", ImageView.class);
      view = finder.findRequiredView(source, R.id.BDXX_Layout, "field 'BDXXLayout' and method 'onViewClicked'");
      target.BDXXLayout = (AutoFrameLayout) finder.castView(view, R.id.BDXX_Layout, "field 'BDXXLayout'");
      view2131230721 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.ivVehicleBack = finder.findRequiredViewAsType(source, R.id.iv_vehicle_back, "field 'ivVehicleBack'", ImageView.class);
      view = finder.findRequiredView(source, R.id.CLXX_Layout, "field 'CLXXLayout' and method 'onViewClicked'");
      target.CLXXLayout = (AutoFrameLayout) finder.castView(view, R.id.CLXX_Layout, "field 'CLXXLayout'");
      view2131230726 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.CL_Text, "field 'CLText' and method 'onViewClicked'");
      target.CLText = (TextView) finder.castView(view, R.id.CL_Text, "field 'CLText'");
      view2131230729 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.CLEdit = finder.findRequiredViewAsType(source, R.id.CL_Edit, "field 'CLEdit'", EditText.class);
      view = finder.findRequiredView(source, R.id.PL_Text, "field 'PLText' and method 'onViewClicked'");
      target.PLText = (TextView) finder.castView(view, R.id.PL_Text, "field 'PLText'");
      view2131230783 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.PLEdit = finder.findRequiredViewAsType(source, R.id.PL_Edit, "field 'PLEdit'", EditText.class);
      view = finder.findRequiredView(source, R.id.ZJ_Text, "field 'ZJText' and method 'onViewClicked'");
      target.ZJText = (TextView) finder.castView(view, R.id.ZJ_Text, "field 'ZJText'");
      view2131230829 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.ZJEdit = finder.findRequiredViewAsType(source, R.id.ZJ_Edit, "field 'ZJEdit'", EditText.class);
      // actionbar_iv_back and Color_Text have no fields in the activity, so only their listeners
      // are kept.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "method 'onViewClicked'");
      view2131230861 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.Color_Text, "method 'onViewClicked'");
      view2131230736 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    /**
     * Allowed only once: a second call throws, because target has already been cleared. Fields are
     * nulled first, then the listeners are removed, so the views no longer hold the activity.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

      // These references were all set in the constructor. Every clickable view listed in @OnClick
      // needs a matching pair of lines here.
      view2131230861.setOnClickListener(null);
      view2131230861 = null;
      view2131230729.setOnClickListener(null);
      view2131230729 = null;
      view2131230783.setOnClickListener(null);
      view2131230783 = null;
      view2131230829.setOnClickListener(null);
      view2131230829 = null;
      view2131230727.setOnClickListener(null);
      view2131230727 = null;
      view2131230726.setOnClickListener(null);
      view2131230726 = null;
      view2131230721.setOnClickListener(null);
      view2131230721 = null;
      view2131231393.setOnClickListener(null);
      view2131231393 = null;
      view2131230736.setOnClickListener(null);
      view2131230736 = null;
      view2131230725.setOnClickListener(null);
      view2131230725 = null;
      view2131230869.setOnClickListener(null);
      view2131230869 = null;
      view2131230873.setOnClickListener(null);
      view2131230873 = null;
      view2131230871.setOnClickListener(null);
      view2131230871 = null;
      view2131230870.setOnClickListener(null);
      view2131230870 = null;
      view2131230777.setOnClickListener(null);
      view2131230777 = null;

      this.target = null;
    }
  }
}
