/*
 * Full-screen white error panel with a tip line and a retry line; a tap anywhere on it goes to the
 * listener given at construction.
 */
package com.ixtalor.qingkcloud.general.commonview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NetErrorLayout extends LinearLayout {
    private final TextView errorTips;

    public NetErrorLayout(Context context, OnClickListener retryListener) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFFFFFF);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Kept as a field so setErrorTips can replace the default tip text later.
        errorTips = new TextView(context);
        errorTips.setText("网络不给力，请检查网络设置");
        addView(errorTips);
        TextView retry = new TextView(context);
        retry.setText("点击重试");
        addView(retry);
        // The listener is set on the whole layout, so the view it receives is this panel itself.
        setOnClickListener(retryListener);
    }

    public void setErrorTips(String tips) {
        errorTips.setText(tips);
    }
}
