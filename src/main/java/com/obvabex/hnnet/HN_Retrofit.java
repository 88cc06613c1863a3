/*
 * Holds network settings behind static getters and setters, and lazily supplies one Retrofit
 * service implementing HN_Interface.IF_retrofit. That service uses OkHttp timeouts in seconds and
 * a base URL, all read from HN_Config, and is created once, when getIF_retrofit first touches
 * SingletonHolder.
 */
package com.obvabex.hnnet;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class HN_Retrofit {
	private static int connectTimeout = 8;
	private static int readTimeout = 5;
	private static int writeTimeout = 5;
	private static String base_url = "http://store.example";
	private static HN_Interface.IF_retrofit if_retrofit;

	private HN_Retrofit() {
	}

	/**
	 * JVM class initialization builds the holder's instance once, on first access, so concurrent
	 * first calls still receive the same service; the field only caches it.
	 */
	public static HN_Interface.IF_retrofit getIF_retrofit() {
		if (if_retrofit == null) {
			if_retrofit = SingletonHolder.if_retrofit;
		}
		return if_retrofit;
	}

	public static String getBase_url() {
		return base_url;
	}

	public static void setBase_url(String base_url) {
		HN_Retrofit.base_url = base_url;
	}

	public static int getConnectTimeout() {
		return connectTimeout;
	}

	public static void setConnectTimeout(int connectTimeout) {
		HN_Retrofit.connectTimeout = connectTimeout;
	}

	public static int getReadTimeout() {
		return readTimeout;
	}

	public static void setReadTimeout(int readTimeout) {
		HN_Retrofit.readTimeout = readTimeout;
	}

	public static int getWriteTimeout() {
		return writeTimeout;
	}

	public static void setWriteTimeout(int writeTimeout) {
		HN_Retrofit.writeTimeout = writeTimeout;
	}

	public static class SingletonHolder {
		private static final HN_Interface.IF_retrofit if_retrofit = createRetrofit();

		public static HN_Interface.IF_retrofit createRetrofit() {
			// Settings are read only here, during holder initialization, so values changed after
			// the first getIF_retrofit call do not reach this client.
			OkHttpClient okHttpClient = new OkHttpClient.Builder().retryOnConnectionFailure(true).connectTimeout(HN_Config.getConnectTimeout(), TimeUnit.SECONDS).readTimeout(HN_Config.getReadTimeout(), TimeUnit.SECONDS).writeTimeout(HN_Config.getWriteTimeout(), TimeUnit.SECONDS).build();
			// Retrofit rejects a base URL that does not end in a slash, so one is appended; a base
			// that already ends in a slash would end up with two.
			Retrofit retrofit = new Retrofit.Builder().baseUrl(HN_Config.getBase_url() + "/").client(okHttpClient).build();
			return retrofit.create(HN_Interface.IF_retrofit.class);
		}
	}

}
