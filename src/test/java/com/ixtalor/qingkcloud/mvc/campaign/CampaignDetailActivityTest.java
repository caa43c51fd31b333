/*
 * Tests CampaignDetailActivity under Robolectric against the server that TestServer.use points the
 * app at before each test. Each test builds the activity through start with a page type and an id
 * extra. Most then wait on the main looper with waitFor until the web view has loaded an expected
 * URL or an error layout appears. They check titles, share data, history navigation, the share
 * popup, shake, network and file-chooser handling, unread marks and reloads after login. The tests
 * read the activity's fields such as webView, shareButton and sharePop directly.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import static com.ixtalor.qingkcloud.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.TestServer;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CampaignDetailActivityTest {
    /**
     * Expected last loaded URL for the campaignDetail page with id 1. Tests compare it by equals
     * with ShadowWebView.getLastLoadedUrl, so it must match character for character, including the
     * order of its query parameters.
     */
    private static final String URL = "http://localhost:8765/activity-info?id=1&app_flag=true&app_v=5.3.0.0";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // use starts the server only on its first call and afterwards just resets SERVER_URL. A
        // test that switches to useNone must call use again itself to reach the server.
        TestServer.use();
    }

    /** Each test's clock starts alike: the click and the shake tests act at different times. */
    private static void passTime(int seconds) {
        // idleFor moves Robolectric's main-looper clock forward and runs every task due in that
        // span, delayed ones included, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible before
     * returning. A null pageType still puts the extra, holding null.
     */
    private ActivityController<CampaignDetailActivity> start(String pageType, String idExtra, String id) {
        Intent intent = new Intent(app, CampaignDetailActivity.class).putExtra("pageType", pageType).putExtra(idExtra, id);
        return Robolectric.buildActivity(CampaignDetailActivity.class, intent).setup();
    }

    /**
     * Always asks for id 1 and blocks until the web view's last loaded URL equals url. After
     * waitFor's roughly ten seconds it fails the test with an AssertionError.
     */
    private CampaignDetailActivity loaded(String pageType, String idExtra, String url) throws Exception {
        CampaignDetailActivity activity = start(pageType, idExtra, "1").get();
        waitFor(() -> url.equals(web(activity).getLastLoadedUrl()));
        return activity;
    }

    private static ShadowWebView web(CampaignDetailActivity activity) {
        return shadowOf(activity.webView);
    }

    private static NetErrorLayout errorLayout(CampaignDetailActivity activity) {
        // The error layout is taken to be the last child of newsblogDetailLayout. With no
        // children, getChildAt(-1) gives null, so the helper also returns null; the retry tests
        // read null as the layout having been removed.
        View last = activity.newsblogDetailLayout.getChildAt(activity.newsblogDetailLayout.getChildCount() - 1);
        return last instanceof NetErrorLayout ? (NetErrorLayout) last : null;
    }

    private void logIn(String customerId) {
        // Stores the customer id and a token of "t" plus that id. For example, 1001 gives the
        // token t1001, which the cookie assertion looks for.
        SharedPreUtils.setStringToPre(app, CommonUtils.CUSTOMER_ID, customerId);
        SharedPreUtils.setStringToPre(app, CommonUtils.TOKEN, "t" + customerId);
    }

    @Test
    public void campaignDetailLoadsThePageWithItsShareDataVisitAndCookie() throws Exception {
        logIn("1001");
        CampaignDetailActivity activity = loaded("campaignDetail", "activityId", URL);
        assertEquals("春季摄影大赛", activity.mLeftTitleView.getText().toString());
        assertEquals("http://localhost:8765/img/activity1.png", activity.shareImg);
        assertEquals("http://localhost:8765/activity-info?id=1", activity.shareUrl);
        assertTrue(SharedPreUtils.getPreStringInfo(app, "app_visit_history").startsWith("[{\"id\":\"1\",\"name\":\"春季摄影大赛\",\"type\":\"activity\""));
        assertTrue(CookieManager.getInstance().getCookie(URL).contains("token=t1001"));
    }

    @Test
    public void lotteryDetailKeepsTheCloseButtonHidden() throws Exception {
        // Takes the same setCanGoBack and onPageFinished steps as the navigation test. For the
        // lottery page type, however, the close button must stay GONE and shareImg must be empty.
        CampaignDetailActivity activity = loaded("lotteryDetailPage", "activityId", "http://localhost:8765/lottery-info?app_flag=true&app_v=5.3.0.0");
        assertEquals("", activity.shareImg);
        web(activity).setCanGoBack(true);
        web(activity).getWebViewClient().onPageFinished(activity.webView, "http://localhost:8765/lottery-info");
        assertEquals(View.GONE, activity.closeButton.getVisibility());
    }

    @Test
    public void pictureLiveDetailLoadsItsPage() throws Exception {
        // A null pageType with a livePicBroadId extra must load the live page and take its title
        // from the answer.
        CampaignDetailActivity activity = loaded(null, "livePicBroadId", "http://localhost:8765/live-info?id=1&app_flag=true&app_v=5.3.0.0");
        assertEquals("图文直播：城市马拉松", activity.mLeftTitleView.getText().toString());
    }

    @Test
    public void emptyUrlShowsNoContentAndItsRetryAsksAgain() throws Exception {
        // Id 2 must give no page to load: the share button is hidden and the error layout shows
        // the no-content string. Clicking it must remove the layout at once, and the repeated
        // request must put it back.
        CampaignDetailActivity activity = start("campaignDetail", "activityId", "2").get();
        waitFor(() -> errorLayout(activity) != null);
        assertEquals(View.GONE, activity.shareButton.getVisibility());
        assertEquals(app.getString(R.string.nocontent_huodong), ((TextView) errorLayout(activity).getChildAt(0)).getText().toString());
        errorLayout(activity).performClick();
        assertNull(errorLayout(activity));
        waitFor(() -> errorLayout(activity) != null);
    }

    @Test
    public void answerOtherThan100ToastsItsMsg() throws Exception {
        // For an id with no entry in the model's data file, StubServer answers ret 101 with the
        // msg "no <model> with id <id>". The activity must show that msg as a toast, so for id 9
        // the text is exactly "no activity with id 9".
        start("campaignDetail", "activityId", "9");
        waitFor(() -> ShadowToast.showedToast("no activity with id 9"));
    }

    @Test
    public void noServerShowsTheErrorLayoutAndItsRetryLoadsThePage() throws Exception {
        // Port 1 makes the first request fail. The test points back at the server before clicking
        // retry, and the retry must then load URL and take the error layout away.
        TestServer.useNone();
        CampaignDetailActivity activity = start("campaignDetail", "activityId", "1").get();
        waitFor(() -> errorLayout(activity) != null);
        TestServer.use();
        errorLayout(activity).performClick();
        waitFor(() -> URL.equals(web(activity).getLastLoadedUrl()));
        assertNull(errorLayout(activity));
    }

    @Test
    public void navigationGoesBackInHistoryAndTheCloseButtonFinishes() throws Exception {
        // Back history is marked available before the finished callback, and two seconds pass
        // before the clicks. Every ImageButton in the toolbar is clicked, yet exactly one goBack
        // must result without finishing. Only the close button finishes the activity.
        CampaignDetailActivity activity = loaded("campaignDetail", "activityId", URL);
        web(activity).setCanGoBack(true);
        web(activity).getWebViewClient().onPageFinished(activity.webView, URL);
        passTime(2);
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(1, web(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharePopupSendsToWeChatAndTheBackKeyClosesItFirst() throws Exception {
        // The popup content is expected to be a LinearLayout of target buttons, with child 1
        // carrying the asserted label. Clicking child 0 must dismiss it. When the popup is open,
        // the back key must drop sharePop to null instead of finishing.
        CampaignDetailActivity activity = loaded("campaignDetail", "activityId", URL);
        activity.shareButton.performClick();
        LinearLayout targets = (LinearLayout) activity.sharePop.getContentView();
        assertEquals("朋友圈", ((Button) targets.getChildAt(1)).getText().toString());
        targets.getChildAt(0).performClick();
        assertFalse(activity.sharePop.isShowing());

        activity.shareButton.performClick();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(activity.sharePop);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shakeCallsThePageShakeHandler() {
        // The accelerometer is added before the activity is built, so it already exists whenever
        // the activity looks for sensors. After four seconds, an x reading of 30, well above the
        // 9.8 of gravity on z, must make the page evaluate deviceShakeHandler.
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        CampaignDetailActivity activity = start("campaignDetail", "activityId", "1").get();
        passTime(4);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {30, 0, 9.8f}).build());
        assertEquals("javascript:deviceShakeHandler()", web(activity).getLastEvaluatedJavascript());
    }

    @Test
    public void lostNetworkIsToasted() throws Exception {
        start("campaignDetail", "activityId", "1");
        // A null active network plus the connectivity broadcast must produce the disconnected
        // toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> ShadowToast.showedToast("网络连接已断开"));
    }

    @Test
    public void fileInputGetsTheChosenFileOrNullWhenCancelled() {
        ActivityController<CampaignDetailActivity> controller = start("campaignDetail", "activityId", "1");
        CampaignDetailActivity activity = controller.get();
        // A one-slot holder, because the lambdas can only capture effectively final locals but
        // must still record the value they receive.
        Uri[][] chosen = new Uri[1][];
        Uri file = Uri.parse("content://images/1");
        // The first chooser must start an ACTION_CHOOSER intent for result and pass the picked Uri
        // to the callback. The second is left unanswered, and a pause and resume must hand the
        // callback null.
        web(activity).getWebChromeClient().onShowFileChooser(activity.webView, value -> chosen[0] = value, null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(activity).receiveResult(chooser, CampaignDetailActivity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, chosen[0][0]);

        web(activity).getWebChromeClient().onShowFileChooser(activity.webView, value -> chosen[0] = value, null);
        controller.pause().resume();
        assertNull(chosen[0]);
    }

    @Test
    public void loginAndRegistrationReloadThePage() throws Exception {
        logIn("1001");
        CampaignDetailActivity activity = loaded("campaignDetail", "activityId", URL);
        // Loading about:blank first means a reload shows up as URL coming back in
        // getLastLoadedUrl. The login case sets its flag and returns a loginPage result; the
        // registration case sets its flag and only calls onResume.
        activity.webView.loadUrl("about:blank");
        SharedPreUtils.setBooleanToPre(app, "ftsebacfvuwpsasvbsrqtfwcffqdwbrbfromLogin", true);
        activity.onActivityResult(0, CampaignDetailActivity.RESULT_OK, new Intent().putExtra("pageFrom", "loginPage"));
        assertEquals(URL, web(activity).getLastLoadedUrl());

        activity.webView.loadUrl("about:blank");
        SharedPreUtils.setBooleanToPre(app, "ftsebacfvuwpsasvbsrqtfwcffqdwbrbisFromRegist", true);
        activity.onResume();
        assertEquals(URL, web(activity).getLastLoadedUrl());
    }

    @Test
    public void unreadMarkFollowsTheServerCount() throws Exception {
        logIn("1001");
        ActivityController<CampaignDetailActivity> controller = start("campaignDetail", "activityId", "1");
        waitFor(() -> controller.get().unreadMark.getVisibility() == View.VISIBLE);
        logIn("1002");
        controller.pause().resume();
        waitFor(() -> controller.get().unreadMark.getVisibility() == View.GONE);
    }
}
