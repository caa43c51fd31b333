/*
 * Shows one detail page (an activity, a lottery or an image-text live item) in a web view.
 * initData reads the intent extras, picks pageType and asks the server for a detail URL. A
 * response callback then fills the title and share fields and loads that URL. Package-private
 * fields such as webView, pageType, temContentString, currentUrl and the share fields are the
 * state that the listener classes read and change. Pending file-chooser callbacks are kept between
 * openFileChooserImpl* and onActivityResult. The lifecycle methods forward to the web view and the
 * shake helper, and onDestroy tears the web view down.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.BaseWebView;
import com.ixtalor.qingkcloud.general.request.DataRequest;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.JavaScriptInterface;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ShakeUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import java.util.HashMap;

import butterknife.Bind;

/**
 * 获取活动专区的详情
 *
 */
@SuppressLint("JavascriptInterface")
public class CampaignDetailActivity extends BaseActivity {

    /**
     * Request code for the single-Uri file chooser; onActivityResult matches on it to find
     * mUploadMessage.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request code for the Uri[] chooser; it routes the result to mUploadMessageForAndroid5.
     */
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    @Bind(R.id.newsblog_content)
    BaseWebView webView;

    @Bind(R.id.newsblog_detailLayout)
    RelativeLayout newsblogDetailLayout;

    private static final String TAGS = "CampaignDetailActivity";

    String programId;
    String title;
    String pageType;


    /**
     * URL with the app query parameters appended; it stays empty until a successful detail
     * response, and onResume and LoadUrlRunnable skip loading while it is empty.
     */
    String temContentString = "";
    private String preUrl = "";

    /**
     * Share fields are first set from the detail response, then adjusted by ShareClickListener
     * just before sharing.
     */
    String shareTitle;
    String shareContent;
    String shareImg;
    String shareUrl;
    private ShakeUtils mShakeUtils;

    /**
     * Pending chooser callbacks; each is stored when a chooser opens and nulled after one value is
     * delivered, so no callback receives a second value.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    /**
     * Net-loss toasts go through this handler; WebViewNetListener sends message 0 to it.
     */
    Handler myHandler = new NetDisconnectHandler(this);
    /**
     * Refreshed after every page finish; NavigationClickListener reads it to decide whether to
     * close or go back.
     */
    String currentUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_blog_detail;
    }

    @Override
    protected boolean hasNavigaButton() {
        return true;
    }


    @Override
    public void initView() {
        // The loading overlay stays until a detail response callback hides it.
        showLoadingView(true, newsblogDetailLayout);
        // The pan fix is applied only on API 19 and 20.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < 21) {
            FixAdjustPan.assistActivity(this);
        }
        mCenterTitleView.setVisibility(View.GONE);
        mLeftTitleView.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new ShareClickListener(this));
        serachButton.setVisibility(View.GONE);

        userInfoButton.setVisibility(View.GONE);

        moreButton.setVisibility(View.GONE);
        feedBackButton.setVisibility(View.GONE);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        webView.setNetListener(new WebViewNetListener(this));
        // addJavascriptInterface exposes the object to page scripts under exactly this name, so
        // the string must not change.
        webView.addJavascriptInterface(new JavaScriptInterface(this), "imagelistner");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {

        pageType = getIntent().getStringExtra("pageType");
        programId = getIntent().getStringExtra("activityId");//用于活动专区的成员
        title = getIntent().getStringExtra("title");

        // A livePicBroadId extra overrides activityId and forces the image-text live page,
        // whatever pageType the intent carried.
        if (!CommonUtils.isEmpty(getIntent().getStringExtra("livePicBroadId"))) {
            programId = getIntent().getStringExtra("livePicBroadId");
            pageType = "newsPicDetail";
        }
        // The share title defaults to the intent title until the response replaces it.
        shareTitle = title;
        if (!CommonUtils.isEmpty(title)) {
            mLeftTitleView.setText(title);
        }
        // If pageType is not one of the three known values, no request is sent and the loading
        // overlay is never hidden.
        if ("campaignDetail".equals(pageType)) {
            // Below API 19 the web view uses a software layer for campaign and lottery pages.
            if (Build.VERSION.SDK_INT < 19) {
                PrintLog.printDebug(TAGS, "-------小于4.4-------");
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            getCampaignDetail();
        } else if ("lotteryDetailPage".equals(pageType)) {
            if (Build.VERSION.SDK_INT < 19) {
                PrintLog.printDebug(TAGS, "-------小于4.4-------");
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            getLotteryDetail();
        } else if ("newsPicDetail".equals(pageType)) {
            getNewsPicDetail();
        }
        // onResume and onPause dereference mShakeUtils, so it must exist before they run.
        mShakeUtils = new ShakeUtils(this);
        mShakeUtils.setOnShakeListener(new ShakeListener(this));

    }

    /**
     * 获取图文直播的详情
     */
    void getNewsPicDetail() {
        // The server returns a detail URL for itLiveId, and DetailDataCallback handles the reply.
        PrintLog.printError(TAGS, "获取图文直播详情信息");
        HashMap<String, String> maps = new HashMap<>();
        maps.put("model", "imageTextLive");
        maps.put("method", "detailUrl");
        maps.put("itLiveId", programId);
        new DataRequest<>(maps, this).execute(new DetailDataCallback(this));

    }

    /**
     * 获取抽奖活动详情
     */
    void getLotteryDetail() {
        // The same detailUrl request as the others, but keyed by lotteryId under the lottery
        // model.
        PrintLog.printError(TAGS, "获取抽奖活动详情信息");
        HashMap<String, String> maps = new HashMap<>();
        maps.put("model", "lottery");
        maps.put("method", "detailUrl");
        maps.put("lotteryId", programId);
        new DataRequest<>(maps, this).execute(new LotteryDetailCallback(this));

    }

    /**
     * 获取活动专区详情
     */
    void getCampaignDetail() {
        // The same detailUrl request keyed by activityId under the activity model.
        PrintLog.printError(TAGS, "获取活动专区详情信息");
        HashMap<String, String> maps = new HashMap<>();
        maps.put("model", "activity");
        maps.put("method", "detailUrl");
        maps.put("activityId", programId);
        new DataRequest<>(maps, this).execute(new CampaignDetailCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK results reach any branch; results with any other code are ignored here.
        if (RESULT_OK == resultCode) {
            // The web page is reloaded only on a return from the login page with a stored flag
            // set. The cookie is refreshed first, and the flag is cleared so that a later result
            // does not reload again.
            boolean isFromLogin = SharedPreUtils.getPreBooleanInfo(CampaignDetailActivity.this, "ftsebacfvuwpsasvbsrqtfwcffqdwbrbfromLogin");
            if (CommonUtils.isLogin(CampaignDetailActivity.this) && isFromLogin && "loginPage".equals(intent.getStringExtra("pageFrom"))) {
                PrintLog.printDebug(TAGS, "=登录成功之后 =重新刷新一遍网页==");
                CommonUtils.setWebViewCookie(CampaignDetailActivity.this, temContentString);
                SharedPreUtils.setBooleanToPre(CampaignDetailActivity.this, "ftsebacfvuwpsasvbsrqtfwcffqdwbrbfromLogin", false);
                webView.loadUrl(temContentString);
            } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
                PrintLog.printDebug(TAG, "-----执行回调方法 了么。。--");
                if (null == mUploadMessageForAndroid5) return;
                // The chosen Uri is wrapped in a one-element array; when there is none, an empty
                // array is sent instead.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                if (result != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                } else {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                }
                mUploadMessageForAndroid5 = null;
            } else if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == mUploadMessage) return;
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;

            } else {
                // Request codes this class does not know go to the base activity.
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PrintLog.printDebug(TAG, "---执行返回事件---");
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back with the share popup open only dismisses the popup and returns without
            // finishing.
            if (keyCode == KeyEvent.KEYCODE_BACK && sharePop != null && sharePop.isShowing()) {
                sharePop.dismiss();
                sharePop = null;
                return false;
            }
            // Otherwise back finishes the activity whatever the web history holds; in-page back is
            // handled by NavigationClickListener.
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {

        // The callback is kept until onActivityResult delivers the picked image for
        // FILECHOOSER_RESULTCODE.
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    @Override
    public void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    /**
     * Sends null to whichever callback is still pending, Android 5 first. Android calls
     * onActivityResult before onResume, so a delivered result has already nulled its callback. A
     * chooser that was cancelled leaves it set, and this call releases it.
     */
    private void cancelFilePathCallback() {
        if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(null);
            mUploadMessageForAndroid5 = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    @Override
    protected void onDestroy() {
        mShakeUtils = null;
        // The web view is detached from its parent before it is stopped and destroyed.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();

        }
        super.onDestroy();

    }

    @Override
    public void onResume() {
        // The shake helper resumes before super.onResume.
        mShakeUtils.onResume();
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // Called after the web view resumes so that a cancelled chooser does not leave the
            // page waiting.
            cancelFilePathCallback();
        }
        // When a stored flag is set and a URL is known, the page is reloaded (with the cookie
        // refreshed if the user is logged in) and the flag is cleared so the reload happens only
        // once.
        boolean isLogin = SharedPreUtils.getPreBooleanInfo(CampaignDetailActivity.this, "ftsebacfvuwpsasvbsrqtfwcffqdwbrbisFromRegist");
        if (isLogin && !CommonUtils.isEmpty(temContentString)) {
            if (CommonUtils.isLogin(CampaignDetailActivity.this)) {
                CommonUtils.setWebViewCookie(this, temContentString);
            }

            PrintLog.printDebug(TAGS, "=onResume=重新刷新一遍网页==");
            webView.loadUrl(temContentString);
            SharedPreUtils.setBooleanToPre(CampaignDetailActivity.this, "ftsebacfvuwpsasvbsrqtfwcffqdwbrbisFromRegist", false);
        }
        //=============查询消息列表是否存在未读信息==============
        CommonUtils.isHasUnreadMessage(this, new HasUnreadMessageCallback(this));

    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            // Pausing also drops the web view's audio focus.
            webView.removeAudioFocus();
        }

        mShakeUtils.onPause();
    }

    @Override
    public void setWebViewActivityTitle(String pageTitle) {
        mLeftTitleView.setText(pageTitle);
    }

    /**
     * Runs after each page load. The close button appears only when the web view can go back and
     * the page is not a lottery page, and the loaded URL is recorded in currentUrl.
     */
    @Override
    public void setWebViewOnLoadFinish() {
        Log.e(TAG, "setWebViewOnLoadFinish: pageFinishi ");
        if (webView != null && webView.canGoBack() && !"lotteryDetailPage".equals(pageType)) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new BackClickListener(this));
        } else {
            closeButton.setVisibility(View.GONE);
        }
        if (webView != null) {
            currentUrl = webView.getCurrentUrl();
        }
    }
}
