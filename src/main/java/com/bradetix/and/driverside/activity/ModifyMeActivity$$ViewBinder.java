/*
 * Binds the profile-editing activity's views and click handling. bind returns an InnerUnbinder,
 * and its constructor does all the work: it looks up each required view in source and assigns it
 * to the matching target field. For the four clickable views it also installs a debounced listener
 * that forwards to target.onViewClicked. The unbinder keeps its own references to those four views
 * so that unbind can clear their listeners after nulling the target fields. unbind can run once
 * only: a second call finds target null and throws.
 */
package com.bradetix.and.driverside.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ModifyMeActivity$$ViewBinder<T extends ModifyMeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Binding happens eagerly in the InnerUnbinder constructor, so the returned Unbinder already
    // has every field assigned and every listener installed.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ModifyMeActivity> implements Unbinder {
    protected T target;

    /**
     * Held apart from target.actionbarIvBack because unbind nulls the target fields first and
     * still needs a reference to remove the listener afterwards; the three fields below serve the
     * same purpose.
     */
    private View actionbarIvBackView;

    private View xmLayoutView;

    private View dianjiLayoutView;

    private View xbLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent from source; the description string only feeds
      // that error message.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      // The debouncing base class ignores rapid repeat clicks, so a double tap cannot, for
      // example, open the same dialog twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // All four clickable views route to the same target method, which tells them apart by
          // view id.
          target.onViewClicked(clicked);
        }
      });
      // Views without listeners are found and cast in one call, and only the target field keeps
      // them.
      target.touxiangImg = finder.findRequiredViewAsType(source, R.id.touxiang_Img, "field 'touxiangImg'", ImageView.class);
      view = finder.findRequiredView(source, R.id.dianji_Layout, "field 'dianjiLayout' and method 'onViewClicked'");
      target.dianjiLayout = finder.castView(view, R.id.dianji_Layout, "field 'dianjiLayout'");
      dianjiLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.NameText = finder.findRequiredViewAsType(source, R.id.Name_Text, "field 'NameText'", TextView.class);
      view = finder.findRequiredView(source, R.id.XM_Layout, "field 'XMLayout' and method 'onViewClicked'");
      target.XMLayout = finder.castView(view, R.id.XM_Layout, "field 'XMLayout'");
      xmLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.GenderText = finder.findRequiredViewAsType(source, R.id.Gender_Text, "field 'GenderText'", TextView.class);
      view = finder.findRequiredView(source, R.id.XB_Layout, "field 'XBLayout' and method 'onViewClicked'");
      target.XBLayout = finder.castView(view, R.id.XB_Layout, "field 'XBLayout'");
      xbLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.ZXSCText = finder.findRequiredViewAsType(source, R.id.ZXSC_Text, "field 'ZXSCText'", TextView.class);
      target.xingjiTextView = finder.findRequiredViewAsType(source, R.id.xingji_TextView, "field 'xingjiTextView'", TextView.class);
      target.dianhuaTextView = finder.findRequiredViewAsType(source, R.id.dianhua_TextView, "field 'dianhuaTextView'", TextView.class);
      target.nianlingText = finder.findRequiredViewAsType(source, R.id.nianling_Text, "field 'nianlingText'", TextView.class);
      target.dingdanTextView = finder.findRequiredViewAsType(source, R.id.dingdan_TextView, "field 'dingdanTextView'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails here rather than
      // dereferencing the cleared view fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbarIvBack = null;
      target.touxiangImg = null;
      target.dianjiLayout = null;
      target.NameText = null;
      target.XMLayout = null;
      target.GenderText = null;
      target.XBLayout = null;
      target.ZXSCText = null;
      target.xingjiTextView = null;
      target.dianhuaTextView = null;
      target.nianlingText = null;
      target.dingdanTextView = null;

      // Clearing the listener drops the anonymous listener, which captures target, from the view.
      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      dianjiLayoutView.setOnClickListener(null);
      dianjiLayoutView = null;
      xmLayoutView.setOnClickListener(null);
      xmLayoutView = null;
      xbLayoutView.setOnClickListener(null);
      xbLayoutView = null;

      // Nulling target last marks this unbinder as spent for the check above.
      this.target = null;
    }
  }
}
