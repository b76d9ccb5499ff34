/*
 * Each setter stores into the BaseDialog fields and returns this for chaining. Click listeners
 * wait in a SparseArray keyed by view id until bindView attaches them to the inflated layout.
 */
package com.meta.android.mpg.base.ui.dialog;

import android.app.FragmentManager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;

/** A BaseDialog set up by chained calls: layout, click listeners, views that close it, placement. */
public class CustomDialog extends BaseDialog {

    /**
     * Keyed by view id, so a second listener for the same id replaces the first, including one
     * added by addDismissView.
     */
    private final SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();

    public static CustomDialog newInstance() {
        return new CustomDialog();
    }

    public CustomDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CustomDialog setOnClickListener(int viewId, View.OnClickListener listener) {
        clickListeners.put(viewId, listener);
        return this;
    }

    public CustomDialog addDismissView(int viewId) {
        return setOnClickListener(viewId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public CustomDialog setDialogListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * In pixels, applied to each side of the width set in onStart.
     */
    public CustomDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public CustomDialog setGravityCenter() {
        this.gravity = Gravity.CENTER;
        return this;
    }

    /**
     * Back-press cancelling goes through DialogFragment.setCancelable; outside taps are a separate
     * flag applied in onStart.
     */
    public CustomDialog setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public CustomDialog setOutsideCancelable(boolean cancelable) {
        this.outsideCancelable = cancelable;
        return this;
    }

    public CustomDialog showDialog(FragmentManager manager) {
        // The class's simple name is the fragment tag, so every CustomDialog shown uses the same
        // tag.
        show(manager, getClass().getSimpleName());
        return this;
    }

    @Override
    protected void bindView(View view) {
        for (int i = 0; i < clickListeners.size(); i++) {
            // Every registered id must exist in the inflated layout; an id that is not found gives
            // null here, and the call throws.
            view.findViewById(clickListeners.keyAt(i)).setOnClickListener(clickListeners.valueAt(i));
        }
    }
}
