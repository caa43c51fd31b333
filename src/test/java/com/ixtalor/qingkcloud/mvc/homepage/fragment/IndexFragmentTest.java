/*
 * Tests IndexFragment inside HomeActivity under Robolectric, along with the callbacks that feed
 * it. They cover the home layout from the update answer, forced updates, a stopped service, the
 * review-build description, the cached layout, the error layout and its retry, pull-to-refresh and
 * HTTP errors. Most tests begin with no server through startWithoutServer, which leaves exactly
 * one error layout. They then call IndexDataCallback.loadString directly with JSON built by
 * update. The launcher and retry tests use the server instead and wait until four separate loads
 * have each left their mark.
 */
package com.ixtalor.qingkcloud.mvc.homepage.fragment;

import static com.ixtalor.qingkcloud.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.TestServer;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.data.CacheHelper;
import com.ixtalor.qingkcloud.general.request.DataRequest;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.homepage.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
    /**
     * Preference key for the saved splash ad, stored as id, image URL and link joined by &_&.
     */
    private static final String SPLASH_KEY = "app_splash_ftsebacfvuwpsasvbsrqtfwcffqdwbrb";
    /**
     * A layout with two modules. The tests expect one module view per module element, in order, so
     * child 1 shows the second name.
     */
    private static final String LAYOUT = "<index><module name=\"新闻\"/><module name=\"视频\"/></index>";

    private static IndexFragment start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The view in R.id.home_content must be an IndexFragment, else the cast throws
        // ClassCastException.
        return (IndexFragment) activity.getFragmentManager().findFragmentById(R.id.home_content);
    }

    /** The home page with no server, once its update check has failed. */
    private static IndexFragment startWithoutServer() throws Exception {
        TestServer.useNone();
        IndexFragment fragment = start();
        // Waits for exactly one error layout; a second appears when a later load fails as well.
        waitFor(() -> errorLayouts(fragment) == 1);
        return fragment;
    }

    private static int errorLayouts(IndexFragment fragment) {
        // Counts the NetErrorLayout children, so a test can tell one failed load from two, or from
        // none once a layout has replaced them.
        int count = 0;
        for (int i = 0; i < fragment.totalLinearLayout.getChildCount(); i++) {
            count += fragment.totalLinearLayout.getChildAt(i) instanceof NetErrorLayout ? 1 : 0;
        }
        return count;
    }

    private static String update(boolean force, String version, String layout) {
        // Builds an update answer with ret 100 and the given force flag and version. The layout
        // goes Base64-encoded without line breaks into the layout field, which keeps its quotes
        // out of the JSON. An empty layout encodes to an empty string.
        return "{\"results\":{\"ret\":100,\"body\":{\"forceUpdate\":" + force + ",\"version\":\"" + version
                + "\",\"descript\":\"说明\",\"downloadUrl\":\"http://localhost/app.apk\",\"layout\":\""
                + Base64.encodeToString(layout.getBytes(), Base64.NO_WRAP) + "\"}}}";
    }

    private static void fourLoadsAnswered(IndexFragment fragment) throws Exception {
        // Each condition marks one answered load: two ad views, weather text, a splash item and
        // the activity finishing.
        waitFor(() -> fragment.adLayout.getChildCount() == 2 && fragment.weatherView.length() > 0
                && fragment.splashItem != null && fragment.mActivity.isFinishing());
    }

    @Test
    public void launcherHostsIndexFragmentAndSendsTheFourLoads() throws Exception {
        TestServer.use();
        IndexFragment fragment = start();
        fourLoadsAnswered(fragment);
        assertEquals("21&_&http://localhost:8765/img/splash21.png&_&http://localhost:8765/ad?id=21",
                SharedPreUtils.getPreStringInfo(fragment.mActivity, SPLASH_KEY));
        assertEquals("杭州 晴 18℃", fragment.weatherView.getText().toString());
        assertTrue(ShadowToast.showedToast("试用期已结束"));

        new SplashAdCallback(fragment).loadList(Collections.emptyList());
        assertEquals("", SharedPreUtils.getPreStringInfo(fragment.mActivity, SPLASH_KEY));
    }

    @Test
    public void layoutIsCachedAndShownInPlaceOfTheErrorLayoutAndAnEmptyOneDropsTheCache() throws Exception {
        IndexFragment fragment = startWithoutServer();
        new IndexDataCallback(fragment).loadString(update(false, "5.3.0.0", LAYOUT));
        assertEquals("视频", ((TextView) fragment.moduleLayout.getChildAt(1)).getText().toString());
        assertEquals(LAYOUT, CacheHelper.getData(fragment.mActivity, fragment.dataKey));
        assertEquals("5.3.0.0", SharedPreUtils.getPreStringInfo(fragment.mActivity, "app_save_version"));
        assertEquals(0, errorLayouts(fragment));

        new IndexDataCallback(fragment).loadString(update(false, "5.3.0.0", ""));
        assertNull(CacheHelper.getData(fragment.mActivity, fragment.dataKey));
        assertTrue(ShadowToast.showedToast("首页数据异常，请稍后再试"));
    }

    @Test
    public void forcedUpdateAsksOnlyForANewerVersionAndOpensTheDownload() throws Exception {
        IndexFragment fragment = startWithoutServer();
        IndexDataCallback callback = new IndexDataCallback(fragment);
        callback.loadString(update(true, "5.3.0.0", LAYOUT));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        callback.loadString(update(true, "5.10.0.0", LAYOUT));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("http://localhost/app.apk", shadowOf(fragment.mActivity).getNextStartedActivity().getDataString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void stoppedAppSaysSoAndCloses() throws Exception {
        IndexFragment fragment = startWithoutServer();
        new IndexDataCallback(fragment).loadString("{\"results\":{\"ret\":900}}");
        assertTrue(ShadowToast.showedToast("应用已停止服务"));
        assertTrue(fragment.mActivity.isFinishing());
    }

    @Test
    public void reviewBuildShowsTheDescriptionUnlessRefreshing() throws Exception {
        IndexFragment fragment = startWithoutServer();
        AppConfig.APP_ISEXAMINE = true;
        try {
            new IndexDataCallback(fragment).loadString(update(false, "5.3.0.0", LAYOUT));
            fragment.isRefresh = true;
            new IndexDataCallback(fragment).loadString(update(false, "5.3.0.0", LAYOUT));
            assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
        } finally {
            AppConfig.APP_ISEXAMINE = false;
        }
    }

    @Test
    public void noServerShowsTheCachedLayout() {
        CacheHelper.saveData(RuntimeEnvironment.getApplication(), "app_index_layout", LAYOUT);
        IndexFragment fragment = start();
        new IndexDataCallback(fragment).systemError(null, "no server", null);
        assertEquals(2, fragment.moduleLayout.getChildCount());
        assertEquals(0, errorLayouts(fragment));
    }

    @Test
    public void errorLayoutRetryShowsLoadingAndRepeatsTheFourLoads() throws Exception {
        IndexFragment fragment = startWithoutServer();
        TestServer.use();
        fragment.totalLinearLayout.getChildAt(1).performClick();
        ViewGroup content = fragment.mActivity.findViewById(R.id.base_content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof ProgressBar);
        fourLoadsAnswered(fragment);
    }

    @Test
    public void httpErrorStatusIsToasted() throws Exception {
        IndexFragment fragment = startWithoutServer();
        TestServer.use();
        HashMap<String, String> maps = new HashMap<>();
        maps.put("model", "nosuch");
        new DataRequest<>(maps, fragment.mActivity).execute(new IndexDataCallback(fragment));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("服务器错误(404)", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void pullToRefreshLoadsAgainAndEndsTheRefresh() throws Exception {
        IndexFragment fragment = startWithoutServer();
        fragment.pullToRefreshScrollView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        fragment.pullToRefreshScrollView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 400, 0));
        assertTrue(fragment.isRefresh && fragment.pullToRefreshScrollView.isRefreshing());
        waitFor(() -> errorLayouts(fragment) == 2);
        assertFalse(fragment.pullToRefreshScrollView.isRefreshing());
    }

    @Test
    public void answerWithoutRetShowsTheErrorLayout() throws Exception {
        IndexFragment fragment = startWithoutServer();
        assertThrows(RuntimeException.class, () -> new IndexDataCallback(fragment).loadString("{\"results\":{}}"));
        assertEquals(2, errorLayouts(fragment));
    }
}
