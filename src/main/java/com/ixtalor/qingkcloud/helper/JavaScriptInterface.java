package com.ixtalor.qingkcloud.helper;

import android.app.Activity;

/**
 * The object a web page reaches as imagelistner.
 */
public class JavaScriptInterface {

    /**
     * Declares no methods, so scripts get nothing callable from it. The activity is not kept.
     */
    public JavaScriptInterface(Activity activity) {
    }
}
