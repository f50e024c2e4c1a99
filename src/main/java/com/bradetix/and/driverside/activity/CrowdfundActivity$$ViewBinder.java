/*
 * Binds CrowdfundActivity's views from a Finder source when bind is called: each required view is
 * looked up by id and written into the matching target field. Five of those views also get a click
 * listener that forwards to target.onViewClicked. InnerUnbinder keeps the target and the clickable
 * views so that unbind can null every bound field, detach the listeners and drop the target.
 * Calling unbind a second time throws IllegalStateException.
 */
package com.bradetix.and.driverside.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;
import com.zhy.autolayout.AutoFrameLayout;

/**
 * All lookups run in the InnerUnbinder constructor, so the target's fields are filled before bind
 * returns.
 */
public class CrowdfundActivity$$ViewBinder<T extends CrowdfundActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CrowdfundActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the raw view so unbind can still remove its listener after the target's field has been
     * nulled.
     */
    private View actionbarIvBackView;

    private View wxLayoutView;

    private View balanceLayoutView;

    private View tv100View;

    private View tv200View;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is what ButterKnife reports if the id is missing from source,
      // naming both the field and the click method that depend on it.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      // The debouncing listener drops rapid repeat clicks, so one tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // These views get no listener, so only the field is assigned and no raw view is kept for
      // unbind.
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      target.balanceText = finder.findRequiredViewAsType(source, R.id.balance_Text, "field 'balanceText'", TextView.class);
      target.reflectEditText = finder.findRequiredViewAsType(source, R.id.reflect_EditText, "field 'reflectEditText'", TextView.class);
      target.reflectButton = finder.findRequiredViewAsType(source, R.id.reflect_Button, "field 'reflectButton'", Button.class);
      view = finder.findRequiredView(source, R.id.WX_Layout, "field 'WXLayout' and method 'onViewClicked'");
      target.WXLayout = finder.castView(view, R.id.WX_Layout, "field 'WXLayout'");
      wxLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.blance_Layout, "field 'balanceLayout' and method 'onViewClicked'");
      target.balanceLayout = finder.castView(view, R.id.blance_Layout, "field 'balanceLayout'");
      balanceLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_100, "field 'tv100' and method 'onViewClicked'");
      target.tv100 = finder.castView(view, R.id.tv_100, "field 'tv100'");
      tv100View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_200, "field 'tv200' and method 'onViewClicked'");
      target.tv200 = finder.castView(view, R.id.tv_200, "field 'tv200'");
      tv200View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // tvType is bound as a plain field; its id is not in the activity's click list.
      target.tvType = finder.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    }

    @Override
    public void unbind() {
      // A null target means unbind already ran, because the last step below clears it.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.balanceText = null;
      target.reflectEditText = null;
      target.reflectButton = null;
      target.WXLayout = null;
      target.balanceLayout = null;
      target.tv100 = null;
      target.tv200 = null;
      target.tvType = null;

      // Each listener is removed before its reference is dropped, so the views no longer call back
      // into the activity.
      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      wxLayoutView.setOnClickListener(null);
      wxLayoutView = null;
      balanceLayoutView.setOnClickListener(null);
      balanceLayoutView = null;
      tv100View.setOnClickListener(null);
      tv100View = null;
      tv200View.setOnClickListener(null);
      tv200View = null;

      this.target = null;
    }
  }
}
