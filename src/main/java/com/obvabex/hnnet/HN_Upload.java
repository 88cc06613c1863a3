/*
 * Sends one file plus string form fields as a multipart POST and reports the outcome to an
 * IF_Upload listener on the main thread. execute builds the body, enqueues it on a shared
 * OkHttpClient and returns at once. OkHttp's callback thread passes either the response text or
 * null to result. result posts to the main Looper and chooses uploadSucceed or uploadFailed. The
 * value given as who is handed back in both callbacks, so one listener can tell several uploads
 * apart.
 */
package com.obvabex.hnnet;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传文件(multipart POST),结果在主线程回调
 */

public class HN_Upload {
    /**
     * Static, so every upload shares one client with its connection pool and threads.
     */
    private static final OkHttpClient okHttpClient = new OkHttpClient();

    private Handler handler = new Handler(Looper.getMainLooper());
    private HN_Interface.IF_Upload if_upload;
    private int flag;
    private String url;
    private File file;
    private String fileKey;
    private HashMap<String, String> params;

    public HN_Upload(HN_Interface.IF_Upload if_upload, int who, String url, File file, String fileKey, HashMap<String, String> params) {
        this.if_upload = if_upload;
        this.flag = who;
        this.url = url;
        this.file = file;
        this.fileKey = fileKey;
        this.params = params;
    }

    public void execute() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // params must not be null. An empty map sends only the file part.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse(HN_Mime.getMimeFile(file)), file));
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 counts as success. Any other code, including other 2xx codes,
                // reports null. The body is read here on the network thread before the result is
                // handed to the main thread.
                result(response.code() == 200 ? response.body().string() : null);
                response.close();
            }
        });
    }

    private void result(final String response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // null covers both a network error and a non-200 status, so the listener gets the
                // same uploadFailed call for either.
                if (response == null) {
                    if_upload.uploadFailed(flag);
                } else {
                    if_upload.uploadSucceed(flag, response);
                }
            }
        });
    }
}
