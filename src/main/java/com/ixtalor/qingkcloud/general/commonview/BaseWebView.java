/*
 * WebView for BaseActivity screens: turns on JavaScript and forwards page-finished, page-title and
 * file-chooser events to the hosting activity's hooks. It keeps the last finished URL and can
 * report connectivity changes to a NetListener through a broadcast receiver, which destroy
 * unregisters.
 */
package com.ixtalor.qingkcloud.general.commonview;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.listener.NetListener;

public class BaseWebView extends WebView {
    /**
     * Null until the first page finishes loading.
     */
    private String currentUrl;
    private BroadcastReceiver netReceiver;

    @SuppressLint("SetJavaScriptEnabled")
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // The context must be a BaseActivity; any other context makes this cast throw
        // ClassCastException.
        final BaseActivity activity = (BaseActivity) context;
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The URL is stored before the activity hook runs, so the hook can already read it
                // through getCurrentUrl.
                currentUrl = url;
                activity.setWebViewOnLoadFinish();
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                activity.setWebViewActivityTitle(title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                activity.openFileChooserImplForAndroid5(filePathCallback);
                // Returning true tells the WebView that the app takes charge of the chooser
                // callback.
                return true;
            }

            // Called instead of onShowFileChooser before Android 5.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                activity.openFileChooserImpl(uploadMsg);
            }
        });
    }

    public void setNetListener(final NetListener netListener) {
        netReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // No active network gives null, which counts as disconnected, as does a network
                // that exists but is not connected.
                NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    netListener.onNetConnected();
                } else {
                    netListener.onNetDisconnected();
                }
            }
        };
        // Registered on the view's context and unregistered only in destroy.
        getContext().registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void removeAudioFocus() {
        ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
    }

    @Override
    public void destroy() {
        // The null check lets destroy run when setNetListener was never called, and clearing the
        // field keeps a second destroy from unregistering twice.
        if (netReceiver != null) {
            getContext().unregisterReceiver(netReceiver);
            netReceiver = null;
        }
        super.destroy();
    }
}
