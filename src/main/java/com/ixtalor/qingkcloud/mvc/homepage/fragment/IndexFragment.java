/*
 * Home page body built in code: a pull-to-refresh scroll view holding a weather line, an ad list
 * and a module list. On creation it shows the activity's spinner and starts four requests; a
 * refresh repeats them, but the update check then skips the cached layout. Module views come from
 * XML layout text, cached or from the network, through parseXmlAndNode, which also hides the
 * spinner and ends the refresh. Package-private members are reachable from other classes in this
 * package, such as SplashAdCallback and IndexDataCallback.
 */
package com.ixtalor.qingkcloud.mvc.homepage.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtalor.qingkcloud.bean.TopAdItem;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.PullToRefreshScrollView;
import com.ixtalor.qingkcloud.general.data.DataListener;
import com.ixtalor.qingkcloud.general.data.IndexDataSource;
import com.ixtalor.qingkcloud.general.request.DataRequest;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.List;

public class IndexFragment extends Fragment implements PullToRefreshScrollView.OnRefreshListener {
    static final String TAG = "IndexFragment";

    BaseActivity mActivity;
    LinearLayout totalLinearLayout;
    PullToRefreshScrollView pullToRefreshScrollView;
    IndexDataSource mDataSource;
    /**
     * Cache key under which the data source reads the index layout text.
     */
    String dataKey = "app_index_layout";
    /**
     * Layout text read when parseXmlAndNode is called with fromNet true; it must be set before
     * that call.
     */
    String indexXmlDetail;
    boolean isRefresh;
    TopAdItem splashItem;
    TextView weatherView;
    LinearLayout adLayout;
    LinearLayout moduleLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a BaseActivity, or this cast throws.
        mActivity = (BaseActivity) getActivity();
        mDataSource = new IndexDataSource(mActivity, dataKey);
        totalLinearLayout = new LinearLayout(mActivity);
        totalLinearLayout.setOrientation(LinearLayout.VERTICAL);
        pullToRefreshScrollView = new PullToRefreshScrollView(mActivity);
        pullToRefreshScrollView.setOnRefreshListener(this);
        LinearLayout pageLayout = new LinearLayout(mActivity);
        pageLayout.setOrientation(LinearLayout.VERTICAL);
        weatherView = new TextView(mActivity);
        adLayout = new LinearLayout(mActivity);
        adLayout.setOrientation(LinearLayout.VERTICAL);
        moduleLayout = new LinearLayout(mActivity);
        moduleLayout.setOrientation(LinearLayout.VERTICAL);
        pageLayout.addView(weatherView);
        pageLayout.addView(adLayout);
        pageLayout.addView(moduleLayout);
        pullToRefreshScrollView.addView(pageLayout);
        totalLinearLayout.addView(pullToRefreshScrollView);
        return totalLinearLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The spinner goes into the activity's content frame first; parseXmlAndNode or
        // checkUpdateBeanException hides it again.
        mActivity.showLoadingView(true);
        getStartPageState();
        getAdList();
        getTopWeatherAndModel();
        getIndexWork(false);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        getAdList();
        getTopWeatherAndModel();
        getStartPageState();
        // With true the cached layout is not redrawn; only the network result updates the modules.
        getIndexWork(true);
    }

    /**
     * Every request here carries a model and a method field; callers may add more entries to the
     * returned map.
     */
    private HashMap<String, String> request(String model, String method) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("model", model);
        maps.put("method", method);
        return maps;
    }

    void getAdList() {
        new DataRequest<>(request("advertisement", "topList"), mActivity, TopAdItem.class).execute(new DataListener() {
            @Override
            public void loadList(List list) {
                // Old entries are cleared first, so a refresh replaces the list instead of
                // appending to it; an empty list leaves the area empty.
                adLayout.removeAllViews();
                for (Object item : list) {
                    TextView adView = new TextView(mActivity);
                    adView.setText(((TopAdItem) item).getClientUrl());
                    adLayout.addView(adView);
                }
            }
        });
    }

    void getTopWeatherAndModel() {
        new DataRequest<>(request("weather", "current"), mActivity).execute(new DataListener() {
            @Override
            public void loadString(String s) {
                String results = GsonUtils.getNoteJsonString(s, "results");
                // Only ret 100 updates the line, and other results keep the previous weather text;
                // the weather value arrives as JSON text with its quotes and goes to removeQuotes.
                if ("100".equals(GsonUtils.getNoteJsonString(results, "ret"))) {
                    String body = GsonUtils.getNoteJsonString(results, "body");
                    weatherView.setText(CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(body, "weather")));
                }
            }
        });
    }

    void getStartPageState() {
        // The response is parsed into TopAdItem objects and handled by SplashAdCallback.
        new DataRequest<>(request("advertisement", "startPage"), mActivity, TopAdItem.class).execute(new SplashAdCallback(this));
    }

    // Unless reloading, a cached layout is shown while the update check runs.
    void getIndexWork(boolean isReload) {
        if (!isReload && !CommonUtils.isEmpty(mDataSource.getCachedLayout())) {
            parseXmlAndNode(false);
        }
        HashMap<String, String> maps = request("version", "checkUpdate");
        // A fixed version value is sent with the check.
        maps.put("version", "5.3.0.0");
        new DataRequest<>(maps, mActivity).execute(new IndexDataCallback(this));
    }

    void parseXmlAndNode(boolean fromNet) {
        // fromNet true reads indexXmlDetail, false reads the cache; null text makes StringReader
        // throw, which the catch below logs.
        String layout = fromNet ? indexXmlDetail : mDataSource.getCachedLayout();
        // Old modules are cleared before parsing, so a parse that fails partway leaves only the
        // modules read so far.
        moduleLayout.removeAllViews();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(layout));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Each module start tag adds one text view with its name attribute; example:
                // <page><module name="A"/><module name="B"/></page> yields two rows, A then B, and
                // other tags are ignored.
                if (event == XmlPullParser.START_TAG && "module".equals(parser.getName())) {
                    TextView moduleView = new TextView(mActivity);
                    moduleView.setText(parser.getAttributeValue(null, "name"));
                    moduleLayout.addView(moduleView);
                }
            }
        } catch (Exception e) {
            PrintLog.printError(TAG, "首页布局解析失败:" + e.getMessage());
        }
        // These steps run even after a parse failure, so a bad layout does not leave the spinner
        // or the refresh state stuck.
        mActivity.showLoadingView(false);
        pullToRefreshScrollView.setVisibility(View.VISIBLE);
        pullToRefreshScrollView.onRefreshComplete();
        // Walks backwards so removing a child does not shift the index of the children still to
        // check.
        for (int i = totalLinearLayout.getChildCount() - 1; i >= 0; i--) {
            if (totalLinearLayout.getChildAt(i) instanceof NetErrorLayout) {
                totalLinearLayout.removeViewAt(i);
            }
        }
    }

    /**
     * Shows a long toast and closes the host activity.
     */
    void testPeriodEnd() {
        ToaskShow.showToast(mActivity, "试用期已结束", Toast.LENGTH_LONG);
        mActivity.finish();
    }

    /**
     * Same pattern as testPeriodEnd with a different message.
     */
    void appHasStop() {
        ToaskShow.showToast(mActivity, "应用已停止服务", Toast.LENGTH_LONG);
        mActivity.finish();
    }

    /**
     * Ends loading and refresh without touching the modules already shown, then shows a short
     * error toast.
     */
    void checkUpdateBeanException() {
        mActivity.showLoadingView(false);
        pullToRefreshScrollView.onRefreshComplete();
        ToaskShow.showToast(mActivity, "首页数据异常，请稍后再试", Toast.LENGTH_SHORT);
    }
}
