/*
 * Application subclass that runs once per process before any activity. onCreate stores the
 * instance for getIns(), sets up the logger and builds the Retrofit ApiService on an OkHttp client
 * with 15-second connect and read timeouts, using Gson for bodies and RxJava 2 for call results.
 * Code that reads getIns() or apiService must run after this onCreate, since both are null until
 * then.
 */
package com.sl.sellmachine.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lf.jlqb.R;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.sl.sellmachine.http.retrofit.ApiService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: holds itself for getIns() and the Retrofit service that Api calls, pointed at
 * the base_url setting.
 */
public class AppApplication extends Application {
    private static AppApplication ins;
    public static ApiService apiService;

    public static AppApplication getIns() {
        return ins;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ins = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base URL whose path does not end in "/", so base_url must end with
        // one.
        apiService = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * 打开网页：the page at url opens in the browser, with the item's id as the "id" extra.
     */
    public void startActivityForWeb(Context context, String url, int id) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("id", id);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as a service or the application itself.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
