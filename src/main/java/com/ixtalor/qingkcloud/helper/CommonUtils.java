package com.ixtalor.qingkcloud.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtalor.qingkcloud.general.callback.LoadDataCallback;
import com.ixtalor.qingkcloud.general.request.DataRequest;

import java.util.HashMap;

import okhttp3.Request;

public final class CommonUtils {
    public static final String CUSTOMER_ID = "app_customer_id";
    public static final String TOKEN = "app_token";
    private static final long FAST_CLICK_TIME = 1000;
    private static long lastClickTime;

    private CommonUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * One shared window for all callers. A call within 1000 ms of the last accepted one returns
     * true without moving the window. Calls at 5000, 5500 and 6200 ms are accepted, rejected,
     * accepted.
     */
    public static boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        // elapsedRealtime never goes back, and the lastClickTime > 0 test lets the first call
        // through.
        if (lastClickTime > 0 && time >= lastClickTime && time - lastClickTime < FAST_CLICK_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isHomeStation(String url) {
        // Compares hosts only, so scheme, port and path do not matter. A URL without a host
        // returns false.
        return url != null && Uri.parse(AppConfig.SERVER_URL).getHost().equals(Uri.parse(url).getHost());
    }

    public static boolean isLogin(Context context) {
        // Missing keys read as "", which isEmpty treats as logged out.
        return !isEmpty(SharedPreUtils.getPreStringInfo(context, CUSTOMER_ID));
    }

    public static void setWebViewCookie(Context context, String url) {
        if (!isLogin(context) || isEmpty(url)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // setCookie takes one cookie per call, so the two values are set separately.
        cookieManager.setCookie(url, "customerId=" + SharedPreUtils.getPreStringInfo(context, CUSTOMER_ID));
        cookieManager.setCookie(url, "token=" + SharedPreUtils.getPreStringInfo(context, TOKEN));
    }

    public static void isHasUnreadMessage(Context context, LoadDataCallback callback) {
        // When logged out no request is made and callback is never called.
        if (isLogin(context)) {
            new DataRequest<>(customerRequest(context, "message", "unreadCount"), context).execute(callback);
        }
    }

    public static void shareAddScore(Context context, final boolean showMsg) {
        if (!isLogin(context)) {
            return;
        }
        // The application context keeps the pending request from holding on to an activity.
        final Context appContext = context.getApplicationContext();
        new DataRequest<>(customerRequest(context, "score", "shareAddScore"), appContext).execute(new LoadDataCallback() {
            @Override
            public void loadString(String s) {
                if (showMsg) {
                    String results = GsonUtils.getNoteJsonString(s, "results");
                    // msg comes back as quoted JSON text, so the quotes are removed for display.
                    ToaskShow.showToast(appContext, removeQuotes(GsonUtils.getNoteJsonString(results, "msg")), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void systemError(Request request, String s, Exception e) {
                PrintLog.printError("shareAddScore", s);
            }
        });
    }

    private static HashMap<String, String> customerRequest(Context context, String model, String method) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("model", model);
        maps.put("method", method);
        maps.put("customerId", SharedPreUtils.getPreStringInfo(context, CUSTOMER_ID));
        return maps;
    }

    /**
     * Newest entry first, then the saved ones. Duplicates are kept and the list is never trimmed.
     * The saved text must be a JSON array or parsing throws.
     */
    public static void addVisitHistory(Context context, String id, String name, String type, String img, String time) {
        JsonObject visit = new JsonObject();
        visit.addProperty("id", id);
        visit.addProperty("name", name);
        visit.addProperty("type", type);
        visit.addProperty("img", img);
        visit.addProperty("time", time);
        JsonArray history = new JsonArray();
        history.add(visit);
        String saved = SharedPreUtils.getPreStringInfo(context, "app_visit_history");
        if (!isEmpty(saved)) {
            history.addAll(JsonParser.parseString(saved).getAsJsonArray());
        }
        SharedPreUtils.setStringToPre(context, "app_visit_history", history.toString());
    }

    public static String removeQuotes(String text) {
        // Strips one pair of surrounding quotes: "\"abc\"" becomes abc. A lone quote character
        // stays as it is. Escapes inside are not undone.
        if (text != null && text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1);
        }
        return text;
    }

    public static AlertDialog.Builder getBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int diff = (i < parts1.length ? Integer.parseInt(parts1[i]) : 0) - (i < parts2.length ? Integer.parseInt(parts2[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
