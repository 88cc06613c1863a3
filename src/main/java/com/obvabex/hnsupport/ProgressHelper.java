/*
 * Adds an OkHttp network interceptor that wraps every response body. Reading the body then reports
 * bytes read so far, the total length and whether the end was reached to a
 * DownloadProgressHandler. The handler is a static field read as each response passes the
 * interceptor, so it must be set before the request runs. It is shared by every client built this
 * way.
 */
package com.obvabex.hnsupport;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 给 OkHttp 加上下载进度: 读取响应体时把进度交给 DownloadProgressHandler
 */

public class ProgressHelper {
    private static DownloadProgressHandler progressHandler;

    public static void setProgressHandler(DownloadProgressHandler handler) {
        progressHandler = handler;
    }

    public static OkHttpClient.Builder addProgress(OkHttpClient.Builder builder) {
        // A null builder is replaced by a fresh one, so callers can start from nothing.
        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }
        // As a network interceptor it sees each response that comes over the network, but not
        // replies served from the cache.
        return builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                return response.newBuilder().body(new ProgressBody(response.body(), progressHandler)).build();
            }
        });
    }

    private static class ProgressBody extends ResponseBody {
        private ResponseBody body;
        private DownloadProgressHandler handler;
        private BufferedSource source;

        ProgressBody(ResponseBody body, DownloadProgressHandler handler) {
            this.body = body;
            this.handler = handler;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Wrapping once and caching the source keeps one counter per body, so repeated calls
            // don't restart the count.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long bytesRead = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        // -1 marks end of stream and is not added, so the total stays correct.
                        long read = super.read(sink, byteCount);
                        if (read != -1) {
                            bytesRead += read;
                        }
                        // Reports after every read, including the final -1 with done set;
                        // contentLength may be -1 when no length is known. A 1000-byte body read
                        // as 600 then 400 posts 600, 1000, then 1000 with done true.
                        handler.post(bytesRead, contentLength(), read == -1);
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
