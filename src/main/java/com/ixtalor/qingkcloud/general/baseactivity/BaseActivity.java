/*
 * Base screen that places each subclass's layout inside a shared frame with a toolbar, binds views
 * with ButterKnife, then runs the subclass's initView and initData hooks. It also offers one
 * reusable centred progress spinner, an icon toast and a bottom pop-up that shares a web page to
 * WeChat. The last four methods are empty hooks that BaseWebView calls on page events, for
 * subclasses to override.
 */
package com.ixtalor.qingkcloud.general.baseactivity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.ixtalor.qingkcloud.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import butterknife.Bind;
import butterknife.ButterKnife;

public abstract class BaseActivity extends Activity implements View.OnClickListener {
    public static final String TAG = "BaseActivity";

    /**
     * ButterKnife finds these toolbar views in activity_base, so they stay null until bind runs in
     * onCreate.
     */
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.toolbar_center_title)
    public TextView mCenterTitleView;
    @Bind(R.id.toolbar_left_title)
    public TextView mLeftTitleView;
    @Bind(R.id.toolbar_share)
    public View shareButton;
    @Bind(R.id.toolbar_search)
    public View serachButton;
    @Bind(R.id.toolbar_user_info)
    public View userInfoButton;
    @Bind(R.id.toolbar_unread_mark)
    public View unreadMark;
    @Bind(R.id.toolbar_more)
    public View moreButton;
    @Bind(R.id.toolbar_feedback)
    public View feedBackButton;
    @Bind(R.id.toolbar_close)
    public View closeButton;
    @Bind(R.id.base_content)
    FrameLayout contentLayout;

    /**
     * Replaced by every shareAction call; a share button dismisses whichever pop-up this holds
     * when it is clicked.
     */
    public PopupWindow sharePop;
    /**
     * Created lazily on first use and then reused, so it sits in at most one parent at a time.
     */
    private ProgressBar loadingView;

    protected abstract int getLayoutId();

    protected abstract boolean hasNavigaButton();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // The subclass layout must be inflated into base_content before bind, or its annotated
        // views would not be found.
        getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_content));
        ButterKnife.bind(this);
        // The toolbar is only bound after bind, so this check cannot move above it.
        if (hasNavigaButton()) {
            toolbar.setNavigationIcon(android.R.drawable.ic_menu_revert);
        }
        initView();
        initData();
    }

    public void showLoadingView(boolean show) {
        showLoadingView(show, contentLayout);
    }

    public void showLoadingView(boolean show, View parent) {
        if (loadingView == null) {
            loadingView = new ProgressBar(this);
            loadingView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // A view can have only one parent, so the spinner is detached from wherever it was before
        // being added again; with show false this step alone hides it.
        ViewGroup shownIn = (ViewGroup) loadingView.getParent();
        if (shownIn != null) {
            shownIn.removeView(loadingView);
        }
        if (show) {
            ((ViewGroup) parent).addView(loadingView);
        }
    }

    /**
     * Builds the toast from a plain TextView with the icon resource drawn left of the text; an
     * icon of 0 draws none, and the gravity is applied with no offset.
     */
    public void showToast(String msg, int icon, int gravity) {
        TextView toastView = new TextView(this);
        toastView.setText(msg);
        toastView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        Toast toast = new Toast(this);
        toast.setView(toastView);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * Shows a full-width pop-up at the bottom of parent with one button per WeChat scene, chat and
     * timeline; names and scenes pair by index.
     */
    public void shareAction(Activity activity, View parent, final String title, final String content, final String img, final String url, String type) {
        LinearLayout targets = new LinearLayout(activity);
        targets.setBackgroundColor(0xFFFFFFFF);
        final int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        String[] names = {"微信好友", "朋友圈"};
        for (int i = 0; i < scenes.length; i++) {
            Button target = new Button(activity);
            target.setText(names[i]);
            final int scene = scenes[i];
            target.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WXMediaMessage message = new WXMediaMessage();
                    message.webpageUrl = url;
                    message.title = title;
                    message.description = content;
                    // The thumbnail link is set only for a non-null, non-empty img; otherwise the
                    // message carries none.
                    if (img != null && img.length() > 0) {
                        message.thumbUrl = img;
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = message;
                    req.scene = scene;
                    // A WeChat API object is created and registered on each click before the
                    // request is sent.
                    IWXAPI wxApi = WXAPIFactory.createWXAPI(BaseActivity.this, "YOUR_WECHAT_APP_ID", false);
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    wxApi.sendReq(req);
                    sharePop.dismiss();
                }
            });
            targets.addView(target);
        }
        sharePop = new PopupWindow(targets, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Does nothing here; BaseWebView calls it with each received page title.
     */
    public void setWebViewActivityTitle(String pageTitle) {
    }

    /**
     * Does nothing here; BaseWebView calls it when a page finishes loading.
     */
    public void setWebViewOnLoadFinish() {
    }

    /**
     * Does nothing here; receives the single-file callback from BaseWebView's openFileChooser.
     */
    public void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
    }

    /**
     * Does nothing here; receives the multi-file callback from BaseWebView's onShowFileChooser.
     */
    public void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
    }
}
