/*
 * Wires RechargeActivity's views and click handling. bind creates an InnerUnbinder, whose
 * constructor looks up each required id in source, stores the view in the activity's
 * package-visible field and routes clicks on seven of them to the single onViewClicked method. The
 * clickable views are also kept in the unbinder's own fields, so unbind can detach their listeners
 * after the activity's fields have been nulled. unbind may run only once; a second call throws.
 */
package com.bradetix.and.driverside.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ViewBinder<T> {
  /**
   * All lookups happen eagerly in the constructor, so a missing id fails at bind time rather than
   * at the first click.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RechargeActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    protected T target;

    /**
     * Each ...ClickView field holds a view that received a listener, so unbind can clear it later;
     * views bound only as fields (title, balance text, edit text, reflectButton) get no such slot.
     */
    private View actionbarIvBackClickView;

    private View wxLayoutClickView;

    private View zfbLayoutClickView;

    private View tv100ClickView;

    private View tv200ClickView;

    private View tv300ClickView;

    private View tv500ClickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description text goes into the error ButterKnife raises if the id is absent from
      // source; castView then casts the view to the field's declared type, ImageView in
      // RechargeActivity.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackClickView = view;
      // Every listener forwards the clicked view itself, so onViewClicked must switch on its id to
      // tell the seven sources apart; DebouncingOnClickListener suppresses further clicks until
      // the current one has been handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // findRequiredViewAsType combines lookup and cast for views that need no listener;
      // reflectButton is one of them, so its clicks are not routed anywhere by this binder.
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      target.balanceText = finder.findRequiredViewAsType(source, R.id.balance_Text, "field 'balanceText'", TextView.class);
      target.reflectEditText = finder.findRequiredViewAsType(source, R.id.reflect_EditText, "field 'reflectEditText'", EditText.class);
      target.reflectButton = finder.findRequiredViewAsType(source, R.id.reflect_Button, "field 'reflectButton'", Button.class);
      view = finder.findRequiredView(source, R.id.WX_Layout, "field 'WXLayout' and method 'onViewClicked'");
      target.WXLayout = finder.castView(view, R.id.WX_Layout, "field 'WXLayout'");
      wxLayoutClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ZFB_Layout, "field 'ZFBLayout' and method 'onViewClicked'");
      target.ZFBLayout = finder.castView(view, R.id.ZFB_Layout, "field 'ZFBLayout'");
      zfbLayoutClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_100, "field 'tv100' and method 'onViewClicked'");
      target.tv100 = finder.castView(view, R.id.tv_100, "field 'tv100'");
      tv100ClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_200, "field 'tv200' and method 'onViewClicked'");
      target.tv200 = finder.castView(view, R.id.tv_200, "field 'tv200'");
      tv200ClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_300, "field 'tv300' and method 'onViewClicked'");
      target.tv300 = finder.castView(view, R.id.tv_300, "field 'tv300'");
      tv300ClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_500, "field 'tv500' and method 'onViewClicked'");
      target.tv500 = finder.castView(view, R.id.tv_500, "field 'tv500'");
      tv500ClickView = view;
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
      // A second unbind finds target null and throws here, before it can dereference the
      // click-view fields that are already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity's fields drops its hold on the view tree; the ClickView copies are
      // what still allow the listeners to be removed below.
      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.balanceText = null;
      target.reflectEditText = null;
      target.reflectButton = null;
      target.WXLayout = null;
      target.ZFBLayout = null;
      target.tv100 = null;
      target.tv200 = null;
      target.tv300 = null;
      target.tv500 = null;

      // Each anonymous listener captures target, so clearing it breaks the reference from the view
      // back to the activity.
      actionbarIvBackClickView.setOnClickListener(null);
      actionbarIvBackClickView = null;
      wxLayoutClickView.setOnClickListener(null);
      wxLayoutClickView = null;
      zfbLayoutClickView.setOnClickListener(null);
      zfbLayoutClickView = null;
      tv100ClickView.setOnClickListener(null);
      tv100ClickView = null;
      tv200ClickView.setOnClickListener(null);
      tv200ClickView = null;
      tv300ClickView.setOnClickListener(null);
      tv300ClickView = null;
      tv500ClickView.setOnClickListener(null);
      tv500ClickView = null;

      // Cleared last, so the check at the top of unbind sees a spent unbinder.
      this.target = null;
    }
  }
}
