package com.bradetix.and.driverside.view.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bradetix.and.driverside.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import nucleus.factory.PresenterFactory;
import nucleus.factory.ReflectionPresenterFactory;
import nucleus.presenter.Presenter;
import nucleus.view.PresenterLifecycleDelegate;
import nucleus.view.ViewWithPresenter;

/**
 * Base of the app's activities: sets the layout, then runs init and setData; keeps the nucleus
 * presenter named by @RequiresPresenter (none when the annotation is absent) and the loading dialog.
 */
public abstract class BaseActivity<P extends Presenter> extends AppCompatActivity implements ViewWithPresenter<P>, Handler.Callback {

    private static final String PRESENTER_STATE_KEY = "presenter_state";

    private PresenterLifecycleDelegate<P> presenterDelegate =
            new PresenterLifecycleDelegate<>(ReflectionPresenterFactory.<P>fromViewClass(getClass()));

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved presenter state is restored before init, so a getPresenter() there finds it.
        if (savedInstanceState != null)
            presenterDelegate.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_STATE_KEY));
        // init and setData run after setContentView so they can find views, and setData always
        // runs after init.
        setContentView(getLayout());
        init(savedInstanceState);
        setData();
    }

    protected abstract int getLayout();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void setData();

    @Override
    public PresenterFactory<P> getPresenterFactory() {
        return presenterDelegate.getPresenterFactory();
    }

    @Override
    public void setPresenterFactory(PresenterFactory<P> presenterFactory) {
        presenterDelegate.setPresenterFactory(presenterFactory);
    }

    @Override
    public P getPresenter() {
        return presenterDelegate.getPresenter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under its own key so that onCreate can restore it on recreation.
        outState.putBundle(PRESENTER_STATE_KEY, presenterDelegate.onSaveInstanceState());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter gets this view on resume and loses it on pause.
        presenterDelegate.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing tells the delegate whether the presenter should be destroyed or kept for a
        // recreated activity.
        presenterDelegate.onPause(isFinishing());
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        dissmisDialog();
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets a Handler using this callback fall through to its own
        // handleMessage.
        return false;
    }

    /**
     * Loading dialog that the back key or an outside tap may close.
     */
    public void showDialog() {
        showLoading(true);
    }

    /**
     * Loading dialog that stays until dissmisDialog, used while an upload or a payment runs.
     */
    public void showDialogNoCancel() {
        showLoading(false);
    }

    private void showLoading(boolean cancelable) {
        // Nothing is shown once the activity is finishing, since the dialog would have no window
        // to attach to.
        if (isFinishing())
            return;
        // One dialog is made and reused; cancelability is set on every call because both show
        // methods share it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(cancelable);
        // Repeated calls while it is showing keep a single dialog on screen.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    public void dissmisDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Builds (does not show) a dialog with the message and a confirm/close footer; clicks on
     * R.id.footer_confirm_button and R.id.footer_close_button go to the listener.
     */
    public DialogPlus showHintDialog(String msg, OnClickListener listener) {
        // Inflated without a parent, so layout_* attributes on the layout's root element are
        // ignored.
        View content = LayoutInflater.from(this).inflate(R.layout.dialog_hint, null);
        ((TextView) content.findViewById(R.id.dialog_hint_message)).setText(msg);
        return DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(content))
                .setFooter(R.layout.dialog_hint_footer)
                .setGravity(android.view.Gravity.CENTER)
                .setCancelable(true)
                .setOnClickListener(listener)
                .create();
    }

    /**
     * Called on the UI thread after an OSS upload succeeds; screens that upload photos override it.
     */
    public void photoUploadSuccess() {
    }
}
