/*
 * Groups the library's callback interfaces and Retrofit service declarations as nested types of
 * one holder class. Most callbacks carry back an int code (requestCode, who or flag) chosen by the
 * caller, so one implementation can serve several requests, and the Retrofit methods take the full
 * request URL through @Url.
 */
package com.obvabex.hnnet;

import com.obvabex.hnsupport.HN_SelectPictureBean;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class HN_Interface {

    public interface IF_Permission {
        void permissionSucceed();

        void permissionFailed();
    }

    public interface IF_PullAndRefresh {
        void hnLoadMore();

        void hnRefresh();
    }

    public interface IF_AlterDialog {
        void posiActionListener(int requestCode);

        void negaActionListener(int requestCode);
    }


    public interface IF_CityDialog {
        void cityDialogConfirm(int requestCode, String province, String city, String county, int provinceIndex, int cityIndex, int countyIndex);

        void cityDialogCancel(int requestCode);
    }

    public interface IF_DateDialog {
        void dateDialogFinish(int requestCode,int year,int month,int day);
    }

    public interface IF_TimeDialog {
        void timeDialogFinish(int requestCode,int hour,int minute);
    }


    public interface IF_CountDownTimer {
        void onTick_CountTimer(int requestCode, long second);

        void onFinish_CountTimer(int requestCode);
    }

    /**
     * HN_Download calls downloadStatus on each progress event, then downloadSucceed once the file
     * is written, or downloadFailed on an error status, an I/O error or a network failure.
     */
    public interface IF_DownLoad {
        void downloadSucceed(int flag);

        void downloadFailed(int flag);

        void downloadStatus(int flag, long bytesRead, long contentLength, boolean done);
    }


    /**
     * HN_Fresco calls these with the requested URL when Fresco sets the final image or reports
     * final failure.
     */
    public interface IF_ELoadImage {
        void eloadImageSucceed(String url);

        void eloadImageFailed(String url);
    }

    public interface IF_ViewPaper {
        void onViewPaperClick(int position, String url);
    }

    /**
     * retrofit_get sends the map as query parameters, retrofit_post sends it as form-encoded
     * fields, and retrofit_post_json sends the body as given with JSON headers.
     */
    public interface IF_retrofit {
        @GET
        Call<ResponseBody> retrofit_get(@Url String url, @QueryMap Map<String, String> map);

        @FormUrlEncoded
        @POST
        Call<ResponseBody> retrofit_post(@Url String url, @FieldMap Map<String, String> map);

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
        @POST()
        Call<ResponseBody> retrofit_post_json(@Url String url,
                                              @Body RequestBody requestBody);

    }

    /**
     * On success both the JSON text and a value of type T are delivered; on failure only a reason
     * string is.
     */
    public interface IF_Request<T> {
        void requestSucceed(int who, String json, T data);

        void requestFailed(int who, String reason);
    }

    /**
     * HN_Download uses this to fetch the raw body of a download URL.
     */
    public interface IF_ReDownLoad {
        @GET
        Call<ResponseBody> reDownLoad(@Url String url);
    }

    public interface IF_Upload {
        void uploadSucceed(int who, String response);

        void uploadFailed(int who);
    }

    public interface IF_SelectPicture {
        void selectPictureFinish(int who, ArrayList<HN_SelectPictureBean> pictures);
    }

}
