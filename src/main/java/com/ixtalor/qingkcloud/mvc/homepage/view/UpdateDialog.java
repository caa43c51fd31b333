/*
 * Shows a dialog announcing a newer version, titled with the bean's version and holding its
 * description. setCancelable(false) stops the back key and outside touches from dismissing it.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixtalor.qingkcloud.bean.CheckUpdateBean;
import com.ixtalor.qingkcloud.helper.CommonUtils;

public class UpdateDialog {
    private final Context context;
    private final CheckUpdateBean checkUpdateBean;

    public UpdateDialog(Context context, CheckUpdateBean checkUpdateBean) {
        this.context = context;
        this.checkUpdateBean = checkUpdateBean;
    }

    public void show() {
        AlertDialog dialog = CommonUtils.getBuilder(context)
                .setTitle("发现新版本 " + checkUpdateBean.getVersion())
                .setMessage(checkUpdateBean.getDescript())
                .setCancelable(false)
                .setPositiveButton("立即更新", null)
                .show();
        // getButton returns the button only after show(), because the buttons are built then.
        // Setting the listener directly on the button, not through setPositiveButton, skips the
        // dialog's automatic dismiss. The dialog therefore stays up after the download URL has
        // been handed to a viewing activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(checkUpdateBean.getDownloadUrl())));
            }
        });
    }
}
