/*
 * Loads an image URL into a Fresco SimpleDraweeView and reports the final result to an
 * IF_ELoadImage listener. Each call builds a new hierarchy with the given corner radius and fade
 * time and with the placeholder, failure and retry drawables read from HN_Config at that moment.
 * It then builds a controller that reuses the view's current one and sets both on the view.
 */
package com.obvabex.hnnet;

import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obvabex.hnview.HN_Application;

/**
 * 用于Fresco加载图片
 *
 * <pre>
 * HN_Fresco.eLoadImage(draweeView, "https://www.baidu.com/img/bd_logo1.png", 5, 2000, false, if_eLoadImage);
 * </pre>
 */

public class HN_Fresco {

    /**
     * @param simpleDraweeView
     * @param url
     * @param radius            图片圆角的角度
     * @param fade              淡入淡出时间
     * @param isTapRetryEnabled 是否能重设
     * @param if_eLoadImage
     */
    public static void eLoadImage(final SimpleDraweeView simpleDraweeView, final String url, int radius, int fade, boolean isTapRetryEnabled, final HN_Interface.IF_ELoadImage if_eLoadImage) {
        // Only the final image and the final failure are forwarded; submit, intermediate
        // (progressive) and release events are ignored.
        ControllerListener controllerListener = new ControllerListener() {
            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                // The requested URL is passed back so a listener shared by several views can tell
                // which load finished.
                if_eLoadImage.eloadImageSucceed(url);
            }

            @Override
            public void onIntermediateImageSet(String id, Object imageInfo) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                if_eLoadImage.eloadImageFailed(url);
            }

            @Override
            public void onRelease(String id) {

            }
        };
        Uri uri = Uri.parse(url);

        // Resources come from HN_Application's context rather than the view's, so that context
        // must be available before the first call.
        GenericDraweeHierarchyBuilder genericDraweeHierarchyBuilder = new GenericDraweeHierarchyBuilder(HN_Application.getHN_ApplicationContext().getResources());


        // Fresco takes the fade duration in milliseconds and the corner radius in pixels; the
        // retry image only shows when tap-to-retry is enabled below.
        GenericDraweeHierarchy genericDraweeHierarchy = genericDraweeHierarchyBuilder
                .setFadeDuration(fade)
                .setRoundingParams(new RoundingParams().setCornersRadius(radius))
                .setPlaceholderImage(HN_Config.getPlaceholderImage_id())
                .setFailureImage(HN_Config.getFailureImage_id())
                .setRetryImage(HN_Config.getRetryImage_id())
                .build();

        DraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(uri)
                .setTapToRetryEnabled(isTapRetryEnabled)
                .setAutoPlayAnimations(true)
                .setOldController(simpleDraweeView.getController())
                .setControllerListener(controllerListener)
                .build();
        simpleDraweeView.setHierarchy(genericDraweeHierarchy);
        simpleDraweeView.setController(draweeController);
    }


}
