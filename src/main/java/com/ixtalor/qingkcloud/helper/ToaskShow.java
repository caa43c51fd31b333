/*
 * Shows a standard text toast; duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
 */
package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.widget.Toast;

public final class ToaskShow {
    private ToaskShow() {
    }

    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
