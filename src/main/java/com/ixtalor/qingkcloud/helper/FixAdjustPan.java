/*
 * Listens to global layouts of the activity's content view and sets that view's height to the
 * visible window height whenever that height changes, so the content ends above the keyboard.
 */
package com.ixtalor.qingkcloud.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Full-screen windows ignore adjustResize on KitKat: fits the content above the keyboard.
 */
public class FixAdjustPan implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View childOfContent;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int usableHeightPrevious;

    private FixAdjustPan(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The activity must have set its content view first; with no child here the next line
        // throws.
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static void assistActivity(Activity activity) {
        new FixAdjustPan(activity);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(visible);
        // Example: visible frame top 50 and bottom 1200 gives 1150; when the keyboard moves bottom
        // to 700, the height becomes 650 and layout runs again.
        int usableHeightNow = visible.bottom - visible.top;
        if (usableHeightNow != usableHeightPrevious) {
            childOfContent.getLayoutParams().height = usableHeightNow;
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
