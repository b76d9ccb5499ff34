/*
 * Shows a real-name verification screen where the user enters a name and an ID number. The input
 * is length-checked, a confirm dialog appears, and its confirm button calls
 * RealNameManager.verify. The outcome goes to a callback that start() stores statically. Codes 200
 * and 500 open a success dialog that forwards the result and finishes. Other codes show a failure
 * toast and report code 9, a null result reports code 6, and the back button reports code 10 and
 * closes. Two text views open explanatory web pages in MpgWebActivity.
 */
package com.meta.android.mpg.account.internal.ui.realname;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meta.android.mpg.account.callback.RealNameAuthenticationCallback;
import com.meta.android.mpg.account.internal.ui.activity.MpgWebActivity;
import com.meta.android.mpg.account.model.RealNameResult;
import com.meta.android.mpg.analytics.Analytics;
import com.meta.android.mpg.base.ui.dialog.BaseDialog;
import com.meta.android.mpg.base.ui.dialog.CustomDialog;
import com.meta.android.mpg.base.util.DisplayUtil;
import com.meta.android.mpg.base.util.Logger;
import com.meta.android.mpg.base.util.ToastUtil;
import com.meta.android.mpg.foundation.internal.ResourceUtil;

public class RealNameActivity extends Activity {
    private static final String TAG = RealNameActivity.class.getSimpleName();

    /**
     * Holds the confirm dialog so its own confirm click handler can dismiss it.
     */
    private CustomDialog dialog;
    /**
     * Static, so it is shared by every instance, and each start() overwrites it; only the most
     * recent caller receives results.
     */
    private static RealNameAuthenticationCallback callback;

    private ImageButton backButton;
    private TextView whatIsView;
    private TextView needKnowledgeView;
    private TextView startCertificationView;
    private EditText nameInput;
    private EditText idNumberInput;

    public static void start(Context context, RealNameAuthenticationCallback cb) {
        if (context != null) {
            Intent intent = new Intent(context, RealNameActivity.class);
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);

            callback = cb;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and every view id are resolved by name at runtime through ResourceUtil.
        setContentView(ResourceUtil.getLayoutId(this, "mpg_account_activity_real_name"));
        initViews();
        Analytics.onRealNamePageShown();
    }

    /**
     * The confirm click forwards the verified result unchanged and finishes. Back and outside-tap
     * cancelling are turned off, so the user has to leave through the dialog.
     */
    private void showSuccessDialog(final RealNameResult result) {
        CustomDialog.newInstance()
                .setLayoutId(ResourceUtil.getLayoutId(this, "mpg_account_dialog_real_name_success"))
                .setOnClickListener(ResourceUtil.getId(this, "tvRealNameConfirm"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.realNameAuthenticationResult(result);
                        }
                        finish();
                    }
                })
                .setDialogListener(new BaseDialog.DialogListener() {
                    @Override
                    public void onViewCreated(View v, BaseDialog baseDialog) {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onStart() {

                    }

                    // Dismissal also finishes the activity, but only the confirm click reports the
                    // result to the callback.
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .setMargin(DisplayUtil.dp2px(this, 40))
                .setGravityCenter().setBackCancelable(false).setOutsideCancelable(false).showDialog(getFragmentManager());
    }

    /**
     * Stores the dialog in the field so the confirm handler can reach it. The cancel view only
     * dismisses the dialog, with no verify call and no report to the callback.
     */
    private void showConfirmDialog(final String name, final String idNumber) {
        dialog = CustomDialog.newInstance()
                .setLayoutId(ResourceUtil.getLayoutId(this, "mpg_account_dialog_real_name_confirm"))
                .setOnClickListener(ResourceUtil.getId(this, "tvRealNameConfirm"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm dialog is dismissed right after verify is issued, not after
                        // its result arrives.
                        RealNameManager.getInstance().verify(name, idNumber, new RealNameAuthenticationCallback() {
                            @Override
                            public void realNameAuthenticationResult(final RealNameResult result) {
                                Logger.log(TAG, String.valueOf(result));
                                if (result != null) {
                                    Logger.log(TAG, result.getReturnCode(), result.getReturnMsg());
                                    // Both 200 and 500 count as success. For example, a result
                                    // with code 500 still shows the success dialog and is passed
                                    // through as is.
                                    if (result.getReturnCode() == 200 || result.getReturnCode() == 500) { // 认证成功
                                        showSuccessDialog(result);
                                    } else {
                                        // Any other code shows a toast and reports a new result
                                        // with code 9 that carries the returned message. The
                                        // activity stays open for another attempt.
                                        ToastUtil.showToast(RealNameActivity.this, ResourceUtil.getString(RealNameActivity.this, "mpg_auth_failed"));
                                        if (callback != null) {
                                            callback.realNameAuthenticationResult(new RealNameResult(9, result.getReturnMsg()));
                                        }
                                    }
                                } else if (callback != null) {
                                    // A null result only reports code 6. No toast is shown and the
                                    // activity stays open.
                                    callback.realNameAuthenticationResult(new RealNameResult(6, "result is null or blank"));
                                }

                            }
                        });
                        dialog.dismiss();
                    }
                })
                .addDismissView(ResourceUtil.getId(this, "tvRealNameCancel"))
                .setMargin(DisplayUtil.dp2px(this, 40))
                .setGravityCenter().showDialog(getFragmentManager());
    }

    /**
     * Must run after setContentView, because findViewById searches the layout set there.
     */
    private void initViews() {
        backButton = findViewById(ResourceUtil.getId(this, "ibBack"));
        whatIsView = findViewById(ResourceUtil.getId(this, "tvIdentifyWhatIs"));
        needKnowledgeView = findViewById(ResourceUtil.getId(this, "tvIdentifyNeedKnowledge"));
        startCertificationView = findViewById(ResourceUtil.getId(this, "tvStartIdentifyCertification"));
        nameInput = findViewById(ResourceUtil.getId(this, "etIdentifyRealName"));
        idNumberInput = findViewById(ResourceUtil.getId(this, "etIdentifyNumber"));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Reports code 10 with "real name close" before closing, so the caller learns
                    // that no verification took place.
                    callback.realNameAuthenticationResult(new RealNameResult(10, "real name close"));
                }
                finish();
            }
        });
        whatIsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an explanatory page in MpgWebActivity, titled with a string resource.
                MpgWebActivity.start(RealNameActivity.this, "https://webcdn.apphub.example/app/explain/certificationsteps/index.html",
                        ResourceUtil.getString(RealNameActivity.this, "mpg_id_explain"));
            }
        });
        needKnowledgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MpgWebActivity.start(RealNameActivity.this, "http://webcdn.gamebox.example/app/userAgreement/sdk/certification.html",
                        ResourceUtil.getString(RealNameActivity.this, "mpg_real_name_notice"));
            }
        });
        startCertificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so input made only of spaces counts as empty and shows
                // the no-input toast.
                String name = nameInput.getText().toString().trim();
                String idNumber = idNumberInput.getText().toString().trim();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idNumber)) {
                    // The name must be 2 to 15 characters. A one-character name and a
                    // sixteen-character one both get the same toast.
                    if (name.length() < 2 || name.length() > 15) {
                        ToastUtil.showToast(RealNameActivity.this, ResourceUtil.getString(RealNameActivity.this, "mpg_error_name_too_short"));
                        return;
                    }
                    // Only the length is checked here. Any 15 to 18 characters, for example 16,
                    // pass to the confirm dialog.
                    if (idNumber.length() < 15 || idNumber.length() > 18) {
                        ToastUtil.showToast(RealNameActivity.this, ResourceUtil.getString(RealNameActivity.this, "mpg_error_no_too_short"));
                        return;
                    }
                    showConfirmDialog(name, idNumber);
                } else {
                    ToastUtil.showToast(RealNameActivity.this, ResourceUtil.getString(RealNameActivity.this, "mpg_error_name_no_input"));
                }
            }
        });
    }
}
