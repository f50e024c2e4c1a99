/*
 * Inflates the layout whose id getRes returns, then creates a background HandlerThread handler and
 * a main-thread handler that both deliver messages to this fragment's handleMessage. It then calls
 * init and setData in that order before returning the view. onDestroyView quits the background
 * looper.
 */
package com.bradetix.and.driverside.view.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, Handler.Callback {

    protected Handler bkThreadHandler;
    protected Handler mainThreadHandler;
    protected AlertDialog loadingDialog;

    protected View view = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getRes(), container, false);

        // A new HandlerThread is started on every onCreateView, and onDestroyView quits it.
        HandlerThread backgThread = new HandlerThread("BackgroundThreadHandler_Fragment");
        backgThread.start();
        // Both handlers share this callback, so handleMessage runs on the background thread or the
        // main thread, depending on which handler sent the message.
        bkThreadHandler = new Handler(backgThread.getLooper(), this);
        mainThreadHandler = new Handler(Looper.getMainLooper(), this);
        init(view);
        setData(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Quitting drops any messages still queued on the background thread.
        bkThreadHandler.getLooper().quit();
    }

    protected abstract int getRes();

    protected abstract void init(View view);

    protected abstract void setData(View view);

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves every message unhandled; subclasses override this to process what
        // they post.
        return false;
    }

    protected <T extends View> T r2v(View view, int id) {
        // T is inferred from the assignment target, so a view of another type fails with
        // ClassCastException at the caller.
        return (T) view.findViewById(id);
    }

}
