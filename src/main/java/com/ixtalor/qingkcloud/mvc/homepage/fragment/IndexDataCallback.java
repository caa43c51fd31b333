/*
 * Handles the home-page response for the fragment it wraps, and reads and writes that fragment's
 * fields and views directly. On a transport error it renders the cached layout if one exists, and
 * otherwise swaps the scroll view for a retry layout. On a reply it unwraps the "results" node and
 * branches on its "ret" code. Codes other than 209 and 900 are read as a CheckUpdateBean, which
 * either refreshes and caches the Base64 layout or opens a forced-update dialog.
 */
package com.ixtalor.qingkcloud.mvc.homepage.fragment;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.CheckUpdateBean;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.data.CacheHelper;
import com.ixtalor.qingkcloud.general.data.DataListener;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.Base64Util;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.homepage.view.UpdateDialog;

import java.util.List;

import okhttp3.Request;

class IndexDataCallback implements DataListener {

    /**
     * Shared owner of every view and field these callbacks touch, including mActivity,
     * pullToRefreshScrollView, mDataSource, dataKey and indexXmlDetail.
     */
    final IndexFragment fragment;

    IndexDataCallback(IndexFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void loadList(List list) {
    }

    @Override
    public void systemError(Request request, String s, Exception e) {
        // The exception message is appended to s only when an exception is present, so a null e
        // still logs s alone.
        if (e != null) {
            PrintLog.printError("首页接口:", s + e.getMessage());
        } else {
            PrintLog.printError("首页接口:", s);
        }
        // The loading view is hidden and the scroll view made visible before the fallback is
        // chosen, so both fallback branches start from the same view state.
        fragment.mActivity.showLoadingView(false);
        fragment.pullToRefreshScrollView.setVisibility(View.VISIBLE);
        fragment.pullToRefreshScrollView.onRefreshNoNet();
        // A cached layout that is non-null and non-empty is re-rendered with
        // parseXmlAndNode(false), whereas a freshly downloaded layout is parsed with true.
        if (fragment.mDataSource.getCachedLayout() != null&& !"".equals(fragment.mDataSource.getCachedLayout())) {
            fragment.parseXmlAndNode(false);
        } else {
            // With no cached layout, the retry view's click shows loading again and reissues all
            // four home requests, ending with getIndexWork(true).
            NetErrorLayout netErrorLayout =new NetErrorLayout(fragment.mActivity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.mActivity.showLoadingView(true);
                    fragment.getAdList();
                    fragment.getTopWeatherAndModel();
                    fragment.getStartPageState();
                    fragment.getIndexWork(true);
                }
            });
            fragment.pullToRefreshScrollView.setVisibility(View.GONE);
            fragment.totalLinearLayout.addView(netErrorLayout);
        }

    }

    @Override
    public void retLoad(String s) {
        // A retry message from the data layer is shown as a centred toast, and the pull-to-refresh
        // is put into its network-error state.
        fragment.mActivity.showToast(s, R.mipmap.ic_launcher, Gravity.CENTER);
        fragment.pullToRefreshScrollView.onRefreshNetError();
    }

    @Override
    public void loadString(String s) {
        // Any parse failure inside this try, such as a missing node or a non-numeric "ret", goes
        // to the catch block below.
        String results = null;
        try {
            results = GsonUtils.getNoteJsonString(s, "results");
            // "ret" is read and parsed separately for each comparison: 209 calls testPeriodEnd,
            // 900 calls appHasStop, and any other code is treated as carrying a body.
            if (209 == Integer.parseInt(GsonUtils.getNoteJsonString(results, "ret"))) {
                fragment.testPeriodEnd();
            } else if (900 == Integer.parseInt(GsonUtils.getNoteJsonString(results, "ret"))) {
                fragment.appHasStop();
            } else {
                String body = GsonUtils.getNoteJsonString(results, "body");
                Gson gson = new Gson();
                CheckUpdateBean checkUpdateBean = gson.fromJson(body, CheckUpdateBean.class);
                // Gson returns null for a null or empty body, so an empty body is routed to
                // checkUpdateBeanException.
                if (checkUpdateBean == null) {
                    fragment.checkUpdateBeanException();
                } else {
                    // The description dialog appears only when AppConfig.APP_ISEXAMINE is true and
                    // isRefresh is false; its button has an empty handler, so it only dismisses.
                    if(AppConfig.APP_ISEXAMINE==true&&!fragment.isRefresh){//提审版本弹出提示对话框
                        TextView textView=new TextView(fragment.mActivity);
                        textView.setText(checkUpdateBean.getDescript());
                        textView.setPadding(10, 30, 10, 10);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextSize(18);
                        CommonUtils.getBuilder(fragment.mActivity).setView(textView).setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                    }
                    // For a non-forced update, the version is saved under "app_save_version", and
                    // the layout is decoded, cached under dataKey and assigned to indexXmlDetail
                    // before parseXmlAndNode(true) runs.
                    if (!checkUpdateBean.getForceUpdate()) {
                        SharedPreUtils.setStringToPre(fragment.mActivity, "app_save_version", checkUpdateBean.getVersion());
                        String indexXmlDetailNew = Base64Util.decode(checkUpdateBean.getLayout());
                        if (!CommonUtils.isEmpty(indexXmlDetailNew)) {
                            PrintLog.printInfor("checkUpdate", "保存首页布局" + indexXmlDetailNew);
                            CacheHelper.saveData(fragment.mActivity, fragment.dataKey, indexXmlDetailNew);
                            PrintLog.printError(fragment.TAG, "网络请求 重新布局");
                            fragment.indexXmlDetail = indexXmlDetailNew;
                            fragment.parseXmlAndNode(true);
                        } else {
                            //清楚掉缓存
                            CacheHelper.removeData(fragment.mActivity, fragment.dataKey);
                            fragment.checkUpdateBeanException();
                        }
                    } else if (checkUpdateBean.getForceUpdate()) {
                        try {
                            if (CommonUtils.compareVersion("5.3.0.0", checkUpdateBean.getVersion()) < 0) {
                                CacheHelper.removeData(fragment.mActivity, fragment.dataKey);
                                UpdateDialog updateDialog = new UpdateDialog(fragment.mActivity, checkUpdateBean);
                                updateDialog.show();
                                PrintLog.printInfor("checkUpdate", "需要强制升级");
                            }
                        } catch (Exception e) {
                            PrintLog.printError(fragment.TAG, e.getMessage());
                        }
                    }
                }
            }
        } catch (Exception e) {

            // This repeats the view reset from systemError. With a cached layout nothing more
            // happens; without one the retry layout is added and the exception is rethrown wrapped
            // in a RuntimeException.
            fragment.mActivity.showLoadingView(false);
            fragment.pullToRefreshScrollView.setVisibility(View.VISIBLE);
            fragment.pullToRefreshScrollView.onRefreshNoNet();
            if (fragment.mDataSource.getCachedLayout() != null&& !"".equals(fragment.mDataSource.getCachedLayout())) {

            } else {
                NetErrorLayout netErrorLayout =new NetErrorLayout(fragment.mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.mActivity.showLoadingView(true);
                        fragment.getAdList();
                        fragment.getTopWeatherAndModel();
                        fragment.getStartPageState();
                        fragment.getIndexWork(true);
                    }
                });
                fragment.pullToRefreshScrollView.setVisibility(View.GONE);
                fragment.totalLinearLayout.addView(netErrorLayout);
                throw new RuntimeException(e);
            }
        }
    }
}
