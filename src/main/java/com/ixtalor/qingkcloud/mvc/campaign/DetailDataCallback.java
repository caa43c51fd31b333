/*
 * Handles the server reply to an image-text live detail request. A system error shows a retry
 * layout. When ret is "100" the body is parsed into a LotteryBean, the title and share fields are
 * set, and then either a no-content layout is shown or the page URL is built, logged to visit
 * history, given a cookie and loaded through a posted LoadUrlRunnable. loadString reads the name,
 * the URL and the visit type only through getName, getUrl and getVisitType.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.BuildConfig;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Body;
import com.ixtalor.qingkcloud.bean.LotteryBean;
import com.ixtalor.qingkcloud.general.callback.LoadDataCallback;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

class DetailDataCallback implements LoadDataCallback {
    /**
     * Package-private so that LoadUrlRunnable can reach the activity's web view and URL.
     */
    final CampaignDetailActivity activity;

    DetailDataCallback(CampaignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void systemError(Request request, String e, Exception error) {
        // The error layout is laid over the detail area, and sharing is hidden because there is
        // nothing to share.
        NetErrorLayout netErrorLayout = new NetErrorLayout(activity, new NetErrorRetryListener(this));
        activity.newsblogDetailLayout.addView(netErrorLayout);
        activity.showLoadingView(false, activity.newsblogDetailLayout);
        activity.shareButton.setVisibility(View.GONE);
    }


    @Override
    public void loadList(List lists) {

    }

    @Override
    public void loadString(String result) {
        // The loading overlay is hidden on every response, before parsing.
        activity.showLoadingView(false, activity.newsblogDetailLayout);
        // Everything after this line reads from the "results" node, including ret and msg.
        result = GsonUtils.getNoteJsonString(result, "results");
        PrintLog.printError("CampaignDetailActivity", "获取到的数据：" + result);
        String ret = GsonUtils.getNoteJsonString(result, "ret");
        // Only ret "100" counts as success; any other value shows the server's msg with its quotes
        // removed.
        if ("100".equals(ret)) {
            LotteryBean lotteryBean = new Gson().fromJson(result, LotteryBean.class);
            Body body = lotteryBean.getBody();
            activity.title = getName(body);
            if (!CommonUtils.isEmpty(activity.title)) {
                activity.mLeftTitleView.setText(activity.title);
            }
            activity.shareTitle = activity.title;
            // The image is reset on each response and set only when isUsedImg is "1".
            activity.shareImg = "";
            if ("1".equals(body.getIsUsedImg())) {
                activity.shareImg = body.getIcon();
            }
            activity.shareContent = body.getShareContent();

            // An empty URL shows the no-content tip instead of loading a page.
            if (CommonUtils.isEmpty(getUrl(body))) {
                NetErrorLayout netErrorLayout = new NetErrorLayout(activity, new NoContentRetryListener(this));
                netErrorLayout.setErrorTips(activity.getResources().getString(R.string.nocontent_huodong));
                activity.newsblogDetailLayout.addView(netErrorLayout);
                activity.showLoadingView(false, activity.newsblogDetailLayout);
                activity.shareButton.setVisibility(View.GONE);

            } else {
                activity.temContentString = getUrl(body);
                activity.shareUrl = getUrl(body);
                // The app parameters are joined with "&" when a query already exists, otherwise
                // with "?". For example, page?id=7 becomes page?id=7&app_flag=true&app_v= plus the
                // version name.
                if (activity.temContentString != null && activity.temContentString.contains("?")) {
                    activity.temContentString = activity.temContentString + "&app_flag=true&app_v=" + BuildConfig.VERSION_NAME;
                } else {
                    activity.temContentString = activity.temContentString + "?app_flag=true&app_v=" + BuildConfig.VERSION_NAME;
                }
                PrintLog.printError("CampaignDetailActivity", "url:" + activity.temContentString);

                // The visit time is stored as milliseconds since the epoch, in string form.
                Date date = Calendar.getInstance().getTime();
                CommonUtils.addVisitHistory(activity, activity.programId, getName(body), getVisitType(), body.getIcon(), date.getTime() + "");
                // The cookie is set before the load is posted, so the first request carries it.
                CommonUtils.setWebViewCookie(activity, activity.temContentString);
                // Posting defers the load to a later turn of this thread's looper, after this
                // callback has returned.
                new Handler().post(new LoadUrlRunnable(this));
            }
        } else {
            ToaskShow.showToast(activity, CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(result, "msg")), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void retLoad(String data) {

    }

    String getName(Body body) {
        return body.getItLiveName();
    }

    String getUrl(Body body) {
        return body.getItLiveUrl();
    }

    String getVisitType() {
        return "imageText";
    }

    /**
     * Sends the image-text live detail request again through the activity.
     */
    void requestDetail() {
        activity.getNewsPicDetail();
    }
}
