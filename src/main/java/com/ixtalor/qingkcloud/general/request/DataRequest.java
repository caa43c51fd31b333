/*
 * Sends one form-encoded POST of the given parameters to AppConfig.SERVER_URL through a shared
 * OkHttp client, then hands the outcome to a LoadDataCallback on the main thread. A non-200 status
 * goes to retLoad with the code in its message, a transport failure to systemError, and a 200 body
 * either to loadList, parsed into items of the given type, or to loadString as raw text.
 */
package com.ixtalor.qingkcloud.general.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixtalor.qingkcloud.general.callback.LoadDataCallback;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.GsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts its fields to the app's server; with an item type, a list body reaches loadList.
 */
public class DataRequest<T> {
    /**
     * One client serves every request, so all of them share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final HashMap<String, String> params;
    /**
     * Null when built with the two-argument constructor, which routes a 200 body to loadString.
     */
    private final Class<T> itemType;

    public DataRequest(HashMap<String, String> params, Context context) {
        this(params, context, null);
    }

    public DataRequest(HashMap<String, String> params, Context context, Class<T> itemType) {
        this.params = params;
        this.itemType = itemType;
    }

    public void execute(final LoadDataCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Entries with null values are left out of the form, since the form builder needs a
            // value.
            if (param.getValue() != null) {
                form.add(param.getKey(), param.getValue());
            }
        }
        final Request request = new Request.Builder().url(AppConfig.SERVER_URL).post(form.build()).build();
        // Callbacks are posted through this handler to the UI thread, so they may touch views.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.systemError(request, "网络连接失败:", e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read here on OkHttp's background thread; only its text and the
                // status code cross to the main thread.
                final String text = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: status 500 calls retLoad with a message ending in (500) and
                        // never parses the body.
                        if (code != 200) {
                            callback.retLoad("服务器错误(" + code + ")");
                        } else if (itemType != null) {
                            callback.loadList(parseList(text));
                        } else {
                            callback.loadString(text);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads results, then body, from the response; each step returns JSON text, so body is parsed
     * again and mapped item by item with Gson. A missing results or body, or a body that is not an
     * array, gives an empty list.
     */
    private List<T> parseList(String text) {
        List<T> items = new ArrayList<>();
        String body = GsonUtils.getNoteJsonString(GsonUtils.getNoteJsonString(text, "results"), "body");
        if (body != null) {
            JsonElement list = JsonParser.parseString(body);
            if (list.isJsonArray()) {
                Gson gson = new Gson();
                for (JsonElement item : list.getAsJsonArray()) {
                    items.add(gson.fromJson(item, itemType));
                }
            }
        }
        return items;
    }
}
