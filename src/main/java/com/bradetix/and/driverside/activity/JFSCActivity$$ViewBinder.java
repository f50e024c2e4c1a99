/*
 * Binds JFSCActivity's back button, title text and web view from the layout, sends back-button
 * clicks to onViewClicked, and undoes all of this in unbind. Only the back button gets a listener,
 * so only it needs a kept raw reference. The other two fields are looked up and type-checked in
 * one step.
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

public class JFSCActivity$$ViewBinder<T extends JFSCActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends JFSCActivity> implements Unbinder {
    protected T target;

    private View actionbarIvBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A missing id fails binding with the quoted description before any field is set.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      // Debounced, so a rapid double tap on the back button calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // These two views carry no click handler, so no separate reference is kept for them. A
      // missing id, or a view of another class, fails binding here.
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      target.mailOpenHtml = finder.findRequiredViewAsType(source, R.id.mail_open_html, "field 'mailOpenHtml'", WebView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here rather than failing on the already-nulled actionbarIvBackView.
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
