/*
 * Binds the manual screen's eight image views and its download-progress text into a
 * ManualActivity. Each image view also gets a debounced click listener that forwards to the
 * activity's onViewClicked. The constructor looks up and type-checks each view at bind time, and
 * the unbinder keeps the clickable views so unbind can later remove their listeners. Unbind nulls
 * all nine activity fields once and throws if called again.
 */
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
    // The returned unbinder holds the only references needed to undo this binding, so the caller
    // must keep it in order to release the views.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ManualActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these eight fields mirrors one clickable view; unbind uses them to clear listeners
     * after the target's fields have been nulled.
     */
    private View noticeView;

    private View businessView;

    private View chargeView;

    private View helpView;

    private View customerserviceView;

    private View broadcastView;

    private View offlineView;

    private View actionbarIvBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws, naming the field and method from this text, if the id is missing
      // from the layout; castView then checks that the view matches the field's declared type.
      view = finder.findRequiredView(source, R.id.notice_ImageView, "field 'noticeImageView' and method 'onViewClicked'");
      target.noticeImageView = finder.castView(view, R.id.notice_ImageView, "field 'noticeImageView'");
      noticeView = view;
      // All eight listeners share one debouncing guard, so a rapid second tap on any of these
      // views is dropped while the first is being handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.business_ImageView, "field 'businessImageView' and method 'onViewClicked'");
      target.businessImageView = finder.castView(view, R.id.business_ImageView, "field 'businessImageView'");
      businessView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.charge_ImageView, "field 'chargeImageView' and method 'onViewClicked'");
      target.chargeImageView = finder.castView(view, R.id.charge_ImageView, "field 'chargeImageView'");
      chargeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.help_ImageView, "field 'helpImageView' and method 'onViewClicked'");
      target.helpImageView = finder.castView(view, R.id.help_ImageView, "field 'helpImageView'");
      helpView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.customerservice_ImageView, "field 'customerserviceImageView' and method 'onViewClicked'");
      target.customerserviceImageView = finder.castView(view, R.id.customerservice_ImageView, "field 'customerserviceImageView'");
      customerserviceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.broadcast_ImageView, "field 'broadcastImageView' and method 'onViewClicked'");
      target.broadcastImageView = finder.castView(view, R.id.broadcast_ImageView, "field 'broadcastImageView'");
      broadcastView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.offline_ImageView, "field 'offline_ImageView' and method 'onViewClicked'");
      target.offline_ImageView = finder.castView(view, R.id.offline_ImageView, "field 'offline_ImageView'");
      offlineView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // The progress text gets no listener, so no view reference is kept for it; unbind only has
      // to null the activity field.
      target.tv_download_progress = finder.findRequiredViewAsType(source, R.id.tv_download_progress, "field 'tv_download_progress'", TextView.class);
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      // The back arrow goes through the same onViewClicked as the image views; the activity tells
      // them apart by view id.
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
      // Reusing an unbinder fails here because the last step of the first unbind nulls
      // this.target.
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

      // The saved views are used because the matching target fields were nulled just above; the
      // listener order does not matter.
      noticeView.setOnClickListener(null);
      noticeView = null;
      businessView.setOnClickListener(null);
      businessView = null;
      chargeView.setOnClickListener(null);
      chargeView = null;
      helpView.setOnClickListener(null);
      helpView = null;
      customerserviceView.setOnClickListener(null);
      customerserviceView = null;
      broadcastView.setOnClickListener(null);
      broadcastView = null;
      offlineView.setOnClickListener(null);
      offlineView = null;
      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;

      // After this, the unbinder holds no views and no activity, and only the guard above remains.
      this.target = null;
    }
  }
}
