/*
 * Subclasses fill the package-private fields before the fragment is shown. The fragment then
 * inflates layoutId without a title bar and lets the subclass bind its views. In onStart it
 * applies outside cancelling, gravity, and a width of the screen minus both margins. Each
 * lifecycle hook forwards to the listener when one is set.
 */
package com.meta.android.mpg.base.ui.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog made from a layout, placed by gravity and margin, that reports its life to a DialogListener. */
public abstract class BaseDialog extends DialogFragment {

    public interface DialogListener {
        void onViewCreated(View v, BaseDialog baseDialog);

        void onShow();

        void onCancel();

        void onStart();

        void onDismiss(DialogInterface dialog);
    }

    int layoutId;
    int margin;
    /**
     * Bottom unless a subclass changes it; CustomDialog can switch it to center.
     */
    int gravity = Gravity.BOTTOM;
    boolean outsideCancelable = true;
    DialogListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content view is set, which
        // happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindView(view);
        if (listener != null) {
            listener.onViewCreated(view, this);
        }
    }

    protected abstract void bindView(View view);

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(outsideCancelable);
        Window window = getDialog().getWindow();
        window.setGravity(gravity);
        // The screen width less one margin on each side, in pixels: 1080 wide with margin 48 gives
        // 984; height wraps the content.
        window.setLayout(getResources().getDisplayMetrics().widthPixels - 2 * margin, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (listener != null) {
            // onStart runs each time the fragment starts, so onStart and onShow can reach the
            // listener more than once for one dialog.
            listener.onStart();
            listener.onShow();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
