package com.bradetix.and.driverside.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;

public class ManualActivity$$ViewBinder<T extends ManualActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ManualActivity> implements Unbinder {
    protected T target;

    private View view2131231146;

    private View view2131230928;

    private View view2131230949;

    private View view2131231048;

    private View view2131230985;

    private View view2131230917;

    private View view2131231153;

    private View view2131230861;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.notice_ImageView, "field 'noticeImageView' and method 'onViewClicked'");
      target.noticeImageView = finder.castView(view, R.id.notice_ImageView, "field 'noticeImageView'");
      view2131231146 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.business_ImageView, "field 'businessImageView' and method 'onViewClicked'");
      target.businessImageView = finder.castView(view, R.id.business_ImageView, "field 'businessImageView'");
      view2131230928 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.charge_ImageView, "field 'chargeImageView' and method 'onViewClicked'");
      target.chargeImageView = finder.castView(view, R.id.charge_ImageView, "field 'chargeImageView'");
      view2131230949 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.help_ImageView, "field 'helpImageView' and method 'onViewClicked'");
      target.helpImageView = finder.castView(view, R.id.help_ImageView, "field 'helpImageView'");
      view2131231048 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.customerservice_ImageView, "field 'customerserviceImageView' and method 'onViewClicked'");
      target.customerserviceImageView = finder.castView(view, R.id.customerservice_ImageView, "field 'customerserviceImageView'");
      view2131230985 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.broadcast_ImageView, "field 'broadcastImageView' and method 'onViewClicked'");
      target.broadcastImageView = finder.castView(view, R.id.broadcast_ImageView, "field 'broadcastImageView'");
      view2131230917 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.offline_ImageView, "field 'offline_ImageView' and method 'onViewClicked'");
      target.offline_ImageView = finder.castView(view, R.id.offline_ImageView, "field 'offline_ImageView'");
      view2131231153 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tv_download_progress = finder.findRequiredViewAsType(source, R.id.tv_download_progress, "field 'tv_download_progress'", TextView.class);
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      view2131230861 = view;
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

      target.noticeImageView = null;
      target.businessImageView = null;
      target.chargeImageView = null;
      target.helpImageView = null;
      target.customerserviceImageView = null;
      target.broadcastImageView = null;
      target.offline_ImageView = null;
      target.tv_download_progress = null;
      target.actionbarIvBack = null;

      view2131231146.setOnClickListener(null);
      view2131231146 = null;
      view2131230928.setOnClickListener(null);
      view2131230928 = null;
      view2131230949.setOnClickListener(null);
      view2131230949 = null;
      view2131231048.setOnClickListener(null);
      view2131231048 = null;
      view2131230985.setOnClickListener(null);
      view2131230985 = null;
      view2131230917.setOnClickListener(null);
      view2131230917 = null;
      view2131231153.setOnClickListener(null);
      view2131231153 = null;
      view2131230861.setOnClickListener(null);
      view2131230861 = null;

      this.target = null;
    }
  }
}
