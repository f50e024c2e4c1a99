/*
 * Binds the views of a QRCodeActivity layout into the activity's fields and sends clicks on the
 * back icon and both buttons to the activity's onViewClicked. bind only creates an InnerUnbinder,
 * and its constructor does every lookup. The unbinder holds the target and the three clickable
 * views so that unbind can null the fields and remove the listeners. unbind works once; a second
 * call throws because the target reference is cleared at its end.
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

public class QRCodeActivity$$ViewBinder<T extends QRCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the constructor, so the returned Unbinder is the only handle for
    // releasing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QRCodeActivity> implements Unbinder {
    protected T target;

    /**
     * The views are kept so unbind can detach their listeners.
     */
    private View actionbarIvBackView;

    /**
     * Kept next to actionbarIvBackView for the same reason: unbind has to reach the views that
     * carry listeners after the target fields are nulled.
     */
    private View qrCodeOKButtonView;

    private View qrCodeBCButtonView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is missing from the source; the description string
      // names the field and the method for that failure message.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      // The debouncing listener filters rapid repeat clicks before doClick forwards the view to
      // the activity, which then switches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Views without click handlers are only cast into the target's fields, so the unbinder keeps
      // no reference to them.
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.QR_Code_OK_Button, "field 'QRCodeOKButton' and method 'onViewClicked'");
      target.QRCodeOKButton = finder.castView(view, R.id.QR_Code_OK_Button, "field 'QRCodeOKButton'");
      qrCodeOKButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.QR_Code_BC_Button, "field 'QRCodeBCButton' and method 'onViewClicked'");
      target.QRCodeBCButton = finder.castView(view, R.id.QR_Code_BC_Button, "field 'QRCodeBCButton'");
      qrCodeBCButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.ivArcode = finder.findRequiredViewAsType(source, R.id.iv_arcode, "field 'ivArcode'", ImageView.class);
      target.dingdanText = finder.findRequiredViewAsType(source, R.id.dingdan_Text, "field 'dingdanText'", TextView.class);
      target.TiShiText = finder.findRequiredViewAsType(source, R.id.TiShi_Text, "field 'TiShiText'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Without this guard a second unbind would dereference the view fields that were nulled on
      // the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.QRCodeOKButton = null;
      target.QRCodeBCButton = null;
      target.ivArcode = null;
      target.dingdanText = null;
      target.TiShiText = null;

      // The anonymous listeners capture target, so they are detached here. Otherwise the views
      // would keep the activity reachable after its fields are cleared.
      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      qrCodeOKButtonView.setOnClickListener(null);
      qrCodeOKButtonView = null;
      qrCodeBCButtonView.setOnClickListener(null);
      qrCodeBCButtonView = null;

      // Cleared last, so any later unbind call fails at the guard above.
      this.target = null;
    }
  }
}
