/*
 * Binds the seven clickable views of the invitation screen to InvitationActivity's fields and
 * sends every click to the one handler, onViewClicked. It keeps its own reference to each view so
 * the listeners can be removed later. bind hands all the work to InnerUnbinder, whose constructor
 * looks up the views in a fixed sequence. unbind reverses this: it nulls the activity's fields,
 * detaches each listener and finally drops the target. After one unbind, a second call throws.
 */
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

/**
 * Each bind call builds a separate InnerUnbinder, so bindings made by two calls are torn down
 * independently.
 */
public class InvitationActivity$$ViewBinder<T extends InvitationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InvitationActivity> implements Unbinder {
    /**
     * target is the only sign that bindings are live: it is non-null from construction until
     * unbind clears it.
     */
    protected T target;

    /**
     * Each ...View field holds the raw view found for an id, apart from the typed field on target.
     * This lets unbind still clear the listener after it has nulled the target field.
     */
    private View alShareQqView;

    private View alShareqzoneView;

    private View alShareWxCircleView;

    private View alShareWxView;

    private View alShareSmsView;

    private View actionbarIvBackView;

    private View tuiguangButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // view is reused for each id in turn. Each block looks up the view, casts it into the typed
      // field, keeps it, then attaches a click listener.
      View view;
      // findRequiredView fails with the quoted description if the id is absent from the layout.
      // Binding then stops at that point, leaving the fields of later blocks unset.
      view = finder.findRequiredView(source, R.id.al_share_qq, "field 'alShareQq' and method 'onViewClicked'");
      target.alShareQq = finder.castView(view, R.id.al_share_qq, "field 'alShareQq'");
      alShareQqView = view;
      // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
      // has been re-enabled, so a fast double tap reaches onViewClicked once. All seven views
      // share that handler, which tells them apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.al_share_qzone, "field 'alShareqzone' and method 'onViewClicked'");
      target.alShareqzone = finder.castView(view, R.id.al_share_qzone, "field 'alShareqzone'");
      alShareqzoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.al_share_wx_circle, "field 'alShareWxCircle' and method 'onViewClicked'");
      target.alShareWxCircle = finder.castView(view, R.id.al_share_wx_circle, "field 'alShareWxCircle'");
      alShareWxCircleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.al_share_wx, "field 'alShareWx' and method 'onViewClicked'");
      target.alShareWx = finder.castView(view, R.id.al_share_wx, "field 'alShareWx'");
      alShareWxView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.al_share_sms, "field 'alShareSms' and method 'onViewClicked'");
      target.alShareSms = finder.castView(view, R.id.al_share_sms, "field 'alShareSms'");
      alShareSmsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // Wired last, so tuiguangButton is set only if all six earlier lookups succeeded.
      view = finder.findRequiredView(source, R.id.tuiguang_Button, "field 'tuiguangButton' and method 'onViewClicked'");
      target.tuiguangButton = finder.castView(view, R.id.tuiguang_Button, "field 'tuiguangButton'");
      tuiguangButtonView = view;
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
      // Makes unbind single use: a repeated call throws here instead of dereferencing the
      // already-nulled view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity's fields first means the activity no longer holds any of the bound
      // views.
      target.alShareQq = null;
      target.alShareqzone = null;
      target.alShareWxCircle = null;
      target.alShareWx = null;
      target.alShareSms = null;
      target.actionbarIvBack = null;
      target.tuiguangButton = null;

      // Each listener is removed before its view reference is dropped. The anonymous listeners
      // capture target, so otherwise the view would keep the activity reachable.
      alShareQqView.setOnClickListener(null);
      alShareQqView = null;
      alShareqzoneView.setOnClickListener(null);
      alShareqzoneView = null;
      alShareWxCircleView.setOnClickListener(null);
      alShareWxCircleView = null;
      alShareWxView.setOnClickListener(null);
      alShareWxView = null;
      alShareSmsView.setOnClickListener(null);
      alShareSmsView = null;
      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      tuiguangButtonView.setOnClickListener(null);
      tuiguangButtonView = null;

      // Cleared last; this is the value the guard above checks on a later call.
      this.target = null;
    }
  }
}
