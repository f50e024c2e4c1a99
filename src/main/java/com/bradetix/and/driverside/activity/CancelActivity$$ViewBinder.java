/*
 * Connects a CancelActivity to the views of its layout: each annotated field is filled with the
 * view found under its resource id, and the nine clickable views get debounced listeners that all
 * call target.onViewClicked with the tapped view. bind creates an InnerUnbinder whose constructor
 * does every lookup. The same object later undoes that work in unbind by nulling the target's
 * fields, detaching the nine listeners and dropping its own target reference. Both phases share
 * the target and the saved views, so unbind must follow a completed bind and may run only once.
 */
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Keeps no state of its own, so each bind call yields a separate, independent unbinder.
 */
public class CancelActivity$$ViewBinder<T extends CancelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds everything unbind needs, which is the target being filled and each clicked view. The
   * views must be kept here because unbind nulls the target's fields before it removes the
   * listeners.
   */
  protected static class InnerUnbinder<T extends CancelActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes; null marks the bindings as already
     * cleared.
     */
    protected T target;

    /**
     * Each of these fields keeps one clicked view alive until unbind so its listener can be removed.
     */
    private View actionbarIvBackView;

    private View actionbarTvTitleView;

    private View al1View;

    private View al2View;

    private View btCancelOrderView;

    private View actionbarTvRightView;

    private View al3View;

    private View al4View;

    private View al5View;

    /**
     * Looks views up one by one, so if a required lookup or cast fails partway, the target fields
     * assigned before it stay set. The quoted strings only name the field and method for error
     * messages.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each clickable view is fetched once, cast to the target's field type, saved in the
      // matching field here and given a listener. DebouncingOnClickListener collapses taps in
      // quick succession, so a double tap does not reach onViewClicked twice.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle' and method 'onViewClicked'");
      target.actionbarTvTitle = finder.castView(view, R.id.actionbar_tv_title, "field 'actionbarTvTitle'");
      actionbarTvTitleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.actionbar_tv_right, "field 'actionbarTvRight' and method 'onViewClicked'");
      target.actionbarTvRight = finder.castView(view, R.id.actionbar_tv_right, "field 'actionbarTvRight'");
      actionbarTvRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      // Views without a click handler are only assigned: findRequiredViewAsType does the lookup
      // and the cast in one call, and no reference is kept because there is no listener to remove
      // later.
      target.vGapLine = finder.findRequiredView(source, R.id.v_gap_line, "field 'vGapLine'");
      target.actionbarAl = finder.findRequiredViewAsType(source, R.id.actionbar_al, "field 'actionbarAl'", AutoRelativeLayout.class);
      target.cb1 = finder.findRequiredViewAsType(source, R.id.cb_1, "field 'cb1'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.al_1, "field 'al1' and method 'onViewClicked'");
      target.al1 = finder.castView(view, R.id.al_1, "field 'al1'");
      al1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.cb2 = finder.findRequiredViewAsType(source, R.id.cb_2, "field 'cb2'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.al_2, "field 'al2' and method 'onViewClicked'");
      target.al2 = finder.castView(view, R.id.al_2, "field 'al2'");
      al2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.cb3 = finder.findRequiredViewAsType(source, R.id.cb_3, "field 'cb3'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.al_3, "field 'al3' and method 'onViewClicked'");
      target.al3 = finder.castView(view, R.id.al_3, "field 'al3'");
      al3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.cb4 = finder.findRequiredViewAsType(source, R.id.cb_4, "field 'cb4'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.al_4, "field 'al4' and method 'onViewClicked'");
      target.al4 = finder.castView(view, R.id.al_4, "field 'al4'");
      al4View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.cb5 = finder.findRequiredViewAsType(source, R.id.cb_5, "field 'cb5'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.al_5, "field 'al5' and method 'onViewClicked'");
      target.al5 = finder.castView(view, R.id.al_5, "field 'al5'");
      al5View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      // The reason field gets no listener; CancelActivity changes its visibility from the row
      // handlers instead.
      target.etReason = finder.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
      view = finder.findRequiredView(source, R.id.bt_cancel_order, "field 'btCancelOrder' and method 'onViewClicked'");
      target.btCancelOrder = finder.castView(view, R.id.bt_cancel_order, "field 'btCancelOrder'");
      btCancelOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    /**
     * Reverses the constructor in two steps: first the target's fields, then the listeners,
     * reached through the views saved here.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind reaches this check, because the last step below clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.actionbarTvRight = null;
      target.vGapLine = null;
      target.actionbarAl = null;
      target.cb1 = null;
      target.al1 = null;
      target.cb2 = null;
      target.al2 = null;
      target.cb3 = null;
      target.al3 = null;
      target.cb4 = null;
      target.al4 = null;
      target.cb5 = null;
      target.al5 = null;
      target.etReason = null;
      target.btCancelOrder = null;

      // Removing each listener breaks the link from the view back to the activity, so a view that
      // outlives the screen does not keep the activity reachable.
      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      actionbarTvTitleView.setOnClickListener(null);
      actionbarTvTitleView = null;
      actionbarTvRightView.setOnClickListener(null);
      actionbarTvRightView = null;
      al1View.setOnClickListener(null);
      al1View = null;
      al2View.setOnClickListener(null);
      al2View = null;
      al3View.setOnClickListener(null);
      al3View = null;
      al4View.setOnClickListener(null);
      al4View = null;
      al5View.setOnClickListener(null);
      al5View = null;
      btCancelOrderView.setOnClickListener(null);
      btCancelOrderView = null;

      this.target = null;
    }
  }
}
