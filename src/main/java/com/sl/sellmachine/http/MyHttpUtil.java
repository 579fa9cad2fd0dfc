package com.sl.sellmachine.http;

import com.lf.jlqb.R;
import com.sl.sellmachine.common.AppApplication;
import com.sl.sellmachine.data.DataHandle;
import com.sl.sellmachine.listener.ResponseCallback;
import com.sl.sellmachine.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Requests that answer in MyParseUtil's envelope (status, info, data), and image streams.
 */
public class MyHttpUtil {
    private static final int TIMEOUT = 15000;

    /**
     * Posts type and params as a form to the base address on a worker thread. The answer is parsed
     * by MyParseUtil.parse(type, body, 0), then callback hears onReqSuc or onReqFail with type;
     * a timeout gives onTimeOut. A failed connection leaves no server message behind.
     */
    public static void post(final int type, final Map<String, String> params, final ResponseCallback callback) {
        // Only sendReq runs on the caller's thread, before the worker starts. onReqSuc, onReqFail
        // and onTimeOut run on the worker thread, not the main thread.
        callback.sendReq();
        new Thread() {
            @Override
            public void run() {
                try {
                    // type goes first and unencoded; keys and values are URL-encoded. For example,
                    // type 3 with {a: "x y"} gives type=3&a=x+y.
                    StringBuilder form = new StringBuilder("type=" + type);
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        form.append('&').append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                                .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    }
                    HttpURLConnection conn = open(AppApplication.getIns().getString(R.string.base_url));
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // The whole body is buffered before parsing.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                    // The body is always decoded as UTF-8, whatever charset the server names.
                    if (MyParseUtil.parse(type, body.toString("UTF-8"), 0)) {
                        callback.onReqSuc(type);
                    } else {
                        callback.onReqFail(type);
                    }
                } catch (SocketTimeoutException e) {
                    callback.onTimeOut();
                } catch (IOException e) {
                    LogUtil.i("=post=e=" + e.getMessage());
                    // Cleared so that callers never show a message from an earlier answer.
                    DataHandle.getIns().setMsg(null);
                    callback.onReqFail(type);
                }
            }
        }.start();
    }

    /**
     * Opens the stream of url, or gives null when it can't be read.
     */
    public static InputStream getStreamFromURL(String url) {
        try {
            // The caller owns the returned stream and closes it.
            return open(url).getInputStream();
        } catch (IOException e) {
            LogUtil.i("=getStreamFromURL=e=" + e.getMessage());
            return null;
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read each wait up to 15000 ms, so a stalled request can take about 30 s
        // before it fails.
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }
}
