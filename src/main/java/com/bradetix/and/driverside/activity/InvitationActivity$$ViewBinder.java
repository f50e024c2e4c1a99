package com.bradetix.and.driverside.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;
import com.zhy.autolayout.AutoLinearLayout;

public class InvitationActivity$$ViewBinder<T extends InvitationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InvitationActivity> implements Unbinder {
    protected T target;

    private View view2131230890;

    private View view2131230891;

    private View view2131230894;

    private View view2131230893;

    private View view2131230892;

    private View view2131230861;

    private View view2131231327;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.al_share_qq, "field 'alShareQq' and method 'onViewClicked'");
      target.alShareQq = finder.castView(view, R.id.al_share_qq, "field 'alShareQq'");
      view2131230890 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.al_share_qzone, "field 'alShareqzone' and method 'onViewClicked'");
      target.alShareqzone = finder.castView(view, R.id.al_share_qzone, "field 'alShareqzone'");
      view2131230891 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.al_share_wx_circle, "field 'alShareWxCircle' and method 'onViewClicked'");
      target.alShareWxCircle = finder.castView(view, R.id.al_share_wx_circle, "field 'alShareWxCircle'");
      view2131230894 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.al_share_wx, "field 'alShareWx' and method 'onViewClicked'");
      target.alShareWx = finder.castView(view, R.id.al_share_wx, "field 'alShareWx'");
      view2131230893 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.al_share_sms, "field 'alShareSms' and method 'onViewClicked'");
      target.alShareSms = finder.castView(view, R.id.al_share_sms, "field 'alShareSms'");
      view2131230892 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      view2131230861 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tuiguang_Button, "field 'tuiguangButton' and method 'onViewClicked'");
      target.tuiguangButton = finder.castView(view, R.id.tuiguang_Button, "field 'tuiguangButton'");
      view2131231327 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.alShareQq = null;
      target.alShareqzone = null;
      target.alShareWxCircle = null;
      target.alShareWx = null;
      target.alShareSms = null;
      target.actionbarIvBack = null;
      target.tuiguangButton = null;

      view2131230890.setOnClickListener(null);
      view2131230890 = null;
      view2131230891.setOnClickListener(null);
      view2131230891 = null;
      view2131230894.setOnClickListener(null);
      view2131230894 = null;
      view2131230893.setOnClickListener(null);
      view2131230893 = null;
      view2131230892.setOnClickListener(null);
      view2131230892 = null;
      view2131230861.setOnClickListener(null);
      view2131230861 = null;
      view2131231327.setOnClickListener(null);
      view2131231327 = null;

      this.target = null;
    }
  }
}
