/*
 * Static helpers send a form POST, a JSON POST or a GET through the shared Retrofit service from
 * HN_Retrofit, and report the outcome to an HN_Interface.IF_Request callback tagged with the
 * caller's flag. Each public method only decides whether to create an HN_ProgressDialog, then
 * hands off to a private overload that shows the dialog, enqueues the call and returns null at
 * once. The anonymous Callback later closes the dialog and calls either requestSucceed or
 * requestFailed. requestSucceed gets the raw body text and, when a bean class was given, the bean
 * parsed by HN_Gson; requestFailed gets a reason string.
 */
package com.obvabex.hnnet;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.obvabex.hnview.HN_ProgressDialog;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HN_Request {
	
	private static final String TAG="HN_Request";
	/**
	 * Default reason given to requestFailed when the caught exception is neither a body-read error
	 * nor a Gson parse error, which includes exceptions thrown from inside requestSucceed itself.
	 */
	private static String fail_reason="未知异常,请检查回掉方法requestSucceed和requestFailed方法中是否有错误";

	private HN_Request() {
	}

	/**
	 * The return value is always null; results arrive only through if_request, after this method
	 * has returned. A null t skips bean parsing and passes null as the third argument of
	 * requestSucceed.
	 */
	public static <T extends Object> T post(final int flag, final HN_Interface.IF_Request if_request, Context context, String relative_url, HashMap<String, String> hashMap, final Class<T> t, boolean isShowDialog) {
		if (isShowDialog) {
			final HN_ProgressDialog hn_progressDialog = new HN_ProgressDialog(context);
			return post(flag, if_request, context, relative_url, hashMap, t, hn_progressDialog);
		} else {
			return post(flag, if_request, context, relative_url, hashMap, t, null);
		}
	}

	private static <T extends Object> T post(final int flag, final HN_Interface.IF_Request if_request, Context context, String relative_url, HashMap<String, String> hashMap, final Class<T> t, final HN_ProgressDialog hn_progressDialog) {
		if (hn_progressDialog != null) {
			hn_progressDialog.startProgressDialog();
		}
		// The first call through getIF_retrofit builds the shared service, so network settings
		// must be in place before the first request.
		Call<ResponseBody> call = HN_Retrofit.getIF_retrofit().retrofit_post(relative_url, hashMap);
		call.enqueue(new Callback<ResponseBody>() {
			String json;
			// This field shadows the static one, so a reason set for one failed request leaves the
			// static default untouched for later requests.
			String fail_reason = HN_Request.fail_reason;//每次请求从默认原因开始

			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				// Only a 2xx status counts as success; any other status, such as 404 or 500, goes
				// straight to requestFailed with a fixed network-failure message and the body is
				// never read.
				if(response.isSuccessful()){
					try {
						try{
							// Reading fails on an I/O error, or with a NullPointerException if
							// body() is null; both become the body-read reason so the outer catch
							// reports that instead of the default.
							json = response.body().string();
						}catch(Exception e1){
							fail_reason="获取Json字符串异常";
							throw new Exception("获取Json字符串异常");
						}
						// The dialog is closed before the callback runs, so requestSucceed runs
						// with no dialog showing.
						if (hn_progressDialog != null) {
							hn_progressDialog.stopProgressDialog();
						}
						if (t == null) {
							if_request.requestSucceed(flag, json, null);
						} else {
							try{
								// GsonToBean runs before requestSucceed is entered, so when
								// parsing throws, requestSucceed is never called for this response
								// and only requestFailed is.
								if_request.requestSucceed(flag, json, HN_Gson.GsonToBean(json, t));
							}catch(JsonSyntaxException e){
								fail_reason="Gson解析JavaBean异常,请检查JavaBean是否正确和启动网络时传入JavaBean是否正确";
								throw e;
							}
						}
					} catch (Exception e) {
						// Every exception from the success branch ends here, so the caller gets
						// requestFailed with whichever reason was last assigned.
						e.printStackTrace();
						if (hn_progressDialog != null) {
							hn_progressDialog.stopProgressDialog();
						}
						if_request.requestFailed(flag, fail_reason);
					}
				}else{
					if (hn_progressDialog != null) {
						hn_progressDialog.stopProgressDialog();
					}
					if_request.requestFailed(flag, "网络请求失败");
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				if (hn_progressDialog != null) {
					hn_progressDialog.stopProgressDialog();
				}
				if_request.requestFailed(flag, "网络请求失败");
			}
		});
		return null;
	}

	/**
	 * Same flow as post, but json is sent as the whole request body instead of form fields.
	 */
	public static <T extends Object> T post_json(final int flag, final HN_Interface.IF_Request if_request, Context context, String relative_url, String json, final Class<T> t, boolean isShowDialog) {
		if (isShowDialog) {
			final HN_ProgressDialog hn_progressDialog = new HN_ProgressDialog(context);
			return post_json(flag, if_request, context, relative_url, json, t, hn_progressDialog);
		} else {
			return post_json(flag, if_request, context, relative_url, json, t, null);
		}
	}

	private static <T extends Object> T post_json(final int flag, final HN_Interface.IF_Request if_request, Context context, String relative_url, String json, final Class<T> t, final HN_ProgressDialog hn_progressDialog) {
		if (hn_progressDialog != null) {
			hn_progressDialog.startProgressDialog();
		}
		// The body is labeled as UTF-8 JSON; the string is sent as given and not checked here.
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		Call<ResponseBody> call = HN_Retrofit.getIF_retrofit().retrofit_post_json(relative_url, requestBody);
		call.enqueue(new Callback<ResponseBody>() {
			String json;
			String fail_reason = HN_Request.fail_reason;//每次请求从默认原因开始

			// Response handling matches post: dialog closed first, optional Gson parsing, and the
			// same failure reasons.
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				if(response.isSuccessful()){
					try {
						try{
							json = response.body().string();
						}catch(Exception e1){
							fail_reason="获取Json字符串异常";
							throw new Exception("获取Json字符串异常");
						}
						if (hn_progressDialog != null) {
							hn_progressDialog.stopProgressDialog();
						}
						if (t == null) {
							if_request.requestSucceed(flag, json, null);
						} else {
							try{
								if_request.requestSucceed(flag, json, HN_Gson.GsonToBean(json, t));
							}catch(JsonSyntaxException e){
								fail_reason="Gson解析JavaBean异常,请检查JavaBean是否正确和启动网络时传入JavaBean是否正确";
								throw e;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (hn_progressDialog != null) {
							hn_progressDialog.stopProgressDialog();
						}
						if_request.requestFailed(flag, fail_reason);
					}
				}else{
					if (hn_progressDialog != null) {
						hn_progressDialog.stopProgressDialog();
					}
					if_request.requestFailed(flag, "网络请求失败");
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				if (hn_progressDialog != null) {
					hn_progressDialog.stopProgressDialog();
				}
				if_request.requestFailed(flag, "网络请求失败");
			}
		});
		return null;
	}

	/**
	 * GET variant; hashMap and relative_url are handed to retrofit_get, and the response is
	 * handled exactly as in post.
	 */
	public static <T extends Object> T get(final int flag, final HN_Interface.IF_Request if_request, Context context, String relative_url, HashMap<String, String> hashMap, final Class<T> t, boolean isShowDialog) {
		if (isShowDialog) {
			final HN_ProgressDialog hn_progressDialog = new HN_ProgressDialog(context);
			return get(flag, if_request, context, relative_url, hashMap, t, hn_progressDialog);
		} else {
			return get(flag, if_request, context, relative_url, hashMap, t, null);
		}
	}

	private static <T extends Object> T get(final int flag, final HN_Interface.IF_Request if_request, Context context, String relative_url, HashMap<String, String> hashMap, final Class<T> t, final HN_ProgressDialog hn_progressDialog) {
		if (hn_progressDialog != null) {
			hn_progressDialog.startProgressDialog();
		}
		Call<ResponseBody> call = HN_Retrofit.getIF_retrofit().retrofit_get(relative_url, hashMap);
		call.enqueue(new Callback<ResponseBody>() {
			String json;
			String fail_reason = HN_Request.fail_reason;//每次请求从默认原因开始

			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				if(response.isSuccessful()){
					try {
						try{
							json = response.body().string();
						}catch(Exception e1){
							fail_reason="获取Json字符串异常";
							throw new Exception("获取Json字符串异常");
						}
						if (hn_progressDialog != null) {
							hn_progressDialog.stopProgressDialog();
						}
						if (t == null) {
							if_request.requestSucceed(flag, json, null);
						} else {
							try{
								if_request.requestSucceed(flag, json, HN_Gson.GsonToBean(json, t));
							}catch(JsonSyntaxException e){
								fail_reason="Gson解析JavaBean异常,请检查JavaBean是否正确和启动网络时传入JavaBean是否正确";
								throw e;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (hn_progressDialog != null) {
							hn_progressDialog.stopProgressDialog();
						}
						if_request.requestFailed(flag, fail_reason);
					}
				}else{
					if (hn_progressDialog != null) {
						hn_progressDialog.stopProgressDialog();
					}
					if_request.requestFailed(flag, "网络请求失败");
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				if (hn_progressDialog != null) {
					hn_progressDialog.stopProgressDialog();
				}
				if_request.requestFailed(flag, "网络请求失败");
			}
		});
		return null;
	}

}
