/*
 * Butter Knife binder for HelpActivity. The InnerUnbinder constructor looks up the back arrow, the
 * title and the WebView, stores them in the activity's fields, and sends back-arrow taps to
 * onViewClicked through a debouncing listener. unbind clears the fields and detaches that
 * listener, and throws if it is called a second time.
 */
package com.bradetix.and.driverside.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;

public class HelpActivity$$ViewBinder<T extends com.bradetix.and.driverside.activity.HelpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bradetix.and.driverside.activity.HelpActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener after target's field has been set to null.
     */
    private View actionbarIvBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Throws with the quoted field name when the layout has no view with this id.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      // The listener captures target, which is why unbind removes it from the view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // The title and the WebView are bound without listeners.
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      target.mailOpenHtml = finder.findRequiredViewAsType(source, R.id.mail_open_html, "field 'mailOpenHtml'", WebView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind; target is null once bindings are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.mailOpenHtml = null;

      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;

      this.target = null;
    }
  }
}
