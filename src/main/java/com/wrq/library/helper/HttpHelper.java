/*
 * Every request goes through request, which runs on the shared thread pool, writes an optional
 * body and reads the whole JSON answer. It then posts exactly one callback to the main looper.
 * get, post and upload differ only in where the params go and what the body is. init must set the
 * base URL first.
 */
package com.wrq.library.helper;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wrq.library.common.bean.BaseBean;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to the app's server off the main thread. Every answer is {"code","msg","data"}: code 0
 * hands data, parsed into the type asked for, to onSuccess on the main thread; any other code, or
 * NETWORK_ERROR with the exception's message, goes to onError.
 */
public class HttpHelper {
    public static final int NETWORK_ERROR = -1;
    private static final Gson GSON = new Gson();
    /**
     * Package-visible so ImageHelper shares the same pool; a cached pool runs concurrent tasks on
     * separate threads, so answers may arrive in any order.
     */
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Starts empty; before init the URL is only the path, which new URL rejects, so calls report
     * NETWORK_ERROR.
     */
    private static String baseUrl = "";

    /**
     * Runs on the main thread with the whole envelope and the data parsed into the requested type;
     * data may be null.
     */
    public interface OnSuccess<T> {
        void onSuccess(BaseBean result, T data);
    }

    /**
     * code is the server's own code, or NETWORK_ERROR when anything was thrown.
     */
    public interface OnError {
        void onError(int code, String message);
    }

    public static void init(String serverUrl) {
        baseUrl = serverUrl;
    }

    /** params: name, value pairs, sent as the query (by post, as a form). */
    public static <T> void get(String path, Class<T> type, OnSuccess<T> ok, OnError fail, Object... params) {
        // With no params the URL is path + "?", an empty query.
        request("GET", path + "?" + form(params), null, null, type, ok, fail);
    }

    public static <T> void post(String path, Class<T> type, OnSuccess<T> ok, OnError fail, Object... params) {
        request("POST", path, "application/x-www-form-urlencoded", form(params), type, ok, fail);
    }

    public static <T> void upload(String path, File file, Class<T> type, OnSuccess<T> ok, OnError fail) {
        request("POST", path, "application/octet-stream", file, type, ok, fail);
    }

    /**
     * Example: ("userId", "7", "pageIndex", 2) gives "userId=7&pageIndex=2". Only values go
     * through Uri.encode, and names are used as given. A null value becomes "null", and a trailing
     * name without a value is dropped.
     */
    private static String form(Object... params) {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(Uri.encode(String.valueOf(params[i + 1])));
        }
        return form.toString();
    }

    private static <T> void request(String method, String path, String contentType, Object body,
                                    Class<T> type, OnSuccess<T> ok, OnError fail) {
        // Built on the main looper, so the callbacks run on the main thread whichever thread made
        // the call.
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                // baseUrl and path are joined as they are, so the base URL must end with "/", as
                // the tests' base URLs do.
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
                connection.setRequestMethod(method);
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", contentType);
                    try (OutputStream out = connection.getOutputStream()) {
                        // An upload reads the whole file into memory before writing it.
                        out.write(body instanceof File ? Files.readAllBytes(((File) body).toPath())
                                : body.toString().getBytes("UTF-8"));
                    }
                }
                JsonObject json;
                // An error HTTP status makes getInputStream throw, which ends in the catch with
                // NETWORK_ERROR.
                try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                    json = JsonParser.parseReader(reader).getAsJsonObject();
                }
                // An answer without code reads as 0 and so counts as success.
                BaseBean result = GSON.fromJson(json, BaseBean.class);
                if (result.getCode() == 0) {
                    // An answer without data gives null here rather than an error.
                    T data = GSON.fromJson(json.get("data"), type);
                    main.post(() -> ok.onSuccess(result, data));
                } else {
                    main.post(() -> fail.onError(result.getCode(), result.getMsg()));
                }
            } catch (Exception e) {
                // e.getMessage() may be null; parse and type errors land here too, not only
                // network ones.
                main.post(() -> fail.onError(NETWORK_ERROR, e.getMessage()));
            }
        });
    }
}
