/*
 * Binds ReflectActivity's views and sends five of its clicks to onViewClicked. bind builds an
 * InnerUnbinder, whose constructor looks up each required id in source, assigns the activity's
 * fields and attaches one debouncing listener per clickable view. unbind later nulls those fields
 * and removes the listeners through views saved in its own fields; it may run only once.
 */
package com.bradetix.and.driverside.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;

public class ReflectActivity$$ViewBinder<T extends ReflectActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReflectActivity> implements Unbinder {
    /**
     * Becomes null only in unbind, which uses that to detect a repeated call.
     */
    protected T target;

    private View actionbarIvBackClickView;

    private View reflectButtonClickView;

    private View withdrawalsButtonClickView;

    private View crowdfundButtonClickView;

    /**
     * actionbar_tv_right is clickable but has no activity field, so this slot is unbind's only
     * reference for removing its listener.
     */
    private View actionbarTvRightClickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A missing id fails here with the description in the message, so the layout must contain
      // every one of these ids.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackClickView = view;
      // The listener forwards the view itself, so onViewClicked tells the five sources apart only
      // by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // The title, balance text and ZSRText are display-only, so they get typed lookups with no
      // listener.
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      target.balanceText = finder.findRequiredViewAsType(source, R.id.balance_Text, "field 'balanceText'", TextView.class);
      view = finder.findRequiredView(source, R.id.reflect_Button, "field 'reflectButton' and method 'onViewClicked'");
      target.reflectButton = finder.castView(view, R.id.reflect_Button, "field 'reflectButton'");
      reflectButtonClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.Withdrawals_Button, "field 'WithdrawalsButton' and method 'onViewClicked'");
      target.WithdrawalsButton = finder.castView(view, R.id.Withdrawals_Button, "field 'WithdrawalsButton'");
      withdrawalsButtonClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.ZSRText = finder.findRequiredViewAsType(source, R.id.ZSR_Text, "field 'ZSRText'", TextView.class);
      view = finder.findRequiredView(source, R.id.crowdfund_Button, "field 'crowdfundButton' and method 'onViewClicked'");
      target.crowdfundButton = finder.castView(view, R.id.crowdfund_Button, "field 'crowdfundButton'");
      crowdfundButtonClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // The description names only the method because there is no field to assign; the view is
      // still required, so a layout without actionbar_tv_right fails to bind.
      view = finder.findRequiredView(source, R.id.actionbar_tv_right, "method 'onViewClicked'");
      actionbarTvRightClickView = view;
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
      // Throws on a second unbind, before the already-nulled click-view fields are touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.balanceText = null;
      target.reflectButton = null;
      target.WithdrawalsButton = null;
      target.ZSRText = null;
      target.crowdfundButton = null;

      // Listeners are cleared through the saved click views after the fields are nulled; each
      // anonymous listener holds target.
      actionbarIvBackClickView.setOnClickListener(null);
      actionbarIvBackClickView = null;
      reflectButtonClickView.setOnClickListener(null);
      reflectButtonClickView = null;
      withdrawalsButtonClickView.setOnClickListener(null);
      withdrawalsButtonClickView = null;
      crowdfundButtonClickView.setOnClickListener(null);
      crowdfundButtonClickView = null;
      actionbarTvRightClickView.setOnClickListener(null);
      actionbarTvRightClickView = null;

      // Marks this unbinder as spent for the check above.
      this.target = null;
    }
  }
}
