/*
 * Settings for the picture picker used by HN_SelectPicture, set through the nested Builder. They
 * cover media type, single or multiple mode, the selection limit, the crop ratio code,
 * compression, video recording, grid columns and colors. The constructor copies every Builder
 * field, so the defaults on the fields here are always replaced by the Builder's, which hold the
 * same values. The public constants are the codes for type, mode, crop_scale and
 * recordVideoDefinition, and Builder keeps private copies with equal values.
 */
package com.obvabex.hnview;

import android.graphics.Color;

public class HN_SelectPictureConfig {
    /**
     * Codes for type; TYPE_IMAGE is the default.
     */
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_IMAGE = 1;

    /**
     * Codes for recordVideoDefinition; VIDEO_HIGH is the default.
     */
    public static final int VIDEO_LOW = 0;   
    public static final int VIDEO_HIGH = 1;    

    /**
     * Codes for mode. HN_SelectPicture compares mode with MODE_SINGLE to decide whether to force
     * crop on.
     */
    public static final int MODE_MULTIPLE = 1;                

    
    public static final int MODE_SINGLE = 2;    

    /**
     * Codes for crop_scale, which is passed to FunctionConfig.setCopyMode. CROP_MODEL_DEFAULT is
     * also the value HN_SelectPicture substitutes when it forces crop on in single preview mode.
     */
    public static final int CROP_MODEL_DEFAULT = 0;  
    public static final int CROP_MODEL_1_1 = 11;   
                                             
    public static final int CROP_MODEL_3_4 = 34; 
    public static final int CROP_MODEL_3_2 = 32; 
    public static final int CROP_MODEL_16_9 = 169;  

    public int type = TYPE_IMAGE;
    public int crop_scale = CROP_MODEL_1_1;
    /**
     * Passed as the picker's maximum selection count, 5 unless changed.
     */
    public int maxSelectNum = 5;
    /**
     * The defaults (single mode, isPreview true, isCrop false) are exactly the case in which
     * HN_SelectPicture turns crop on, so a default config crops with CROP_MODEL_DEFAULT rather
     * than with crop_scale.
     */
    public int mode = MODE_SINGLE;

    /**
     * Passed to FunctionConfig.setShowCamera.
     */
    public boolean isShowPhotoView = true;
    public boolean isPreview = true;
    public boolean isCrop = false;
    public boolean isPreviewVideo = true;

    public int themeStyle = Color.BLACK;
    public boolean isCompress = false;
    public boolean isPixelCompress = true;
    public boolean isQualityCompress = false;
    public int recordVideoSecond = 60;
    public int recordVideoDefinition = HN_SelectPictureConfig.VIDEO_HIGH;
    public int imageSpanCount = 4;
    public boolean checkNumMode = false;
    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string; these literals are
     * parsed on every construction, here and in the Builder.
     */
    public int previewColor = Color.parseColor("#FA632D");
    public int completeColor = Color.parseColor("#FA632D");
    public int previewBottomBgColor = Color.parseColor("#dd393a3e");
    public int bottomBgColor = Color.parseColor("#fafafa");
    /**
     * Both values are passed to the picker without any range check.
     */
    public int compressQuality = 100;
    public int compressFlag = 1;

    /**
     * Copies each Builder field one by one; a field added to both classes must also be copied
     * here, or it keeps its initializer only until the next build.
     */
    public HN_SelectPictureConfig(Builder builder) {
        this.type = builder.type;
        this.crop_scale = builder.crop_scale;
        this.maxSelectNum = builder.maxSelectNum;
        this.mode = builder.mode;
        this.isShowPhotoView = builder.isShowPhotoView;
        this.isPreview = builder.isPreview;
        this.isCrop = builder.isCrop;
        this.isPreviewVideo = builder.isPreviewVideo;
        this.themeStyle = builder.themeStyle;
        this.isCompress = builder.isCompress;
        this.isPixelCompress = builder.isPixelCompress;
        this.isQualityCompress = builder.isQualityCompress;
        this.recordVideoSecond = builder.recordVideoSecond;
        this.recordVideoDefinition = builder.recordVideoDefinition;
        this.imageSpanCount = builder.imageSpanCount;
        this.checkNumMode = builder.checkNumMode;
        this.previewColor = builder.previewColor;
        this.completeColor = builder.completeColor;
        this.previewBottomBgColor = builder.previewBottomBgColor;
        this.bottomBgColor = builder.bottomBgColor;
        this.compressQuality = builder.compressQuality;
        this.compressFlag = builder.compressFlag;

    }

    /**
     * Starts from the defaults below; each setter returns this for chaining, and build may be
     * called more than once.
     */
    public static class Builder{
        /**
         * Private duplicates of the outer constants, so callers pass the outer ones, such as
         * HN_SelectPictureConfig.MODE_MULTIPLE, to the setters.
         */
        private static final int TYPE_VIDEO = 2;
        private static final int TYPE_IMAGE = 1;

        private static final int VIDEO_LOW = 0;    
        private static final int VIDEO_HIGH = 1;  

        private static final int MODE_MULTIPLE = 1;                   
        private static final int MODE_SINGLE = 2;   
        private static final int CROP_MODEL_DEFAULT = 0;  
        private static final int CROP_MODEL_1_1 = 11;   
                                                 
        private static final int CROP_MODEL_3_4 = 34; 
        private static final int CROP_MODEL_3_2 = 32; 
        private static final int CROP_MODEL_16_9 = 169;  

        /**
         * These defaults are what a built config holds for any setter that was not called.
         */
        private int type = TYPE_IMAGE;
        private int crop_scale = CROP_MODEL_1_1;
        private int maxSelectNum = 5;
        private int mode = MODE_SINGLE;
        private boolean isShowPhotoView = true;
        private boolean isPreview = true;
        private boolean isCrop = false;
        private boolean isPreviewVideo = true;
        private int themeStyle = Color.BLACK;
        private boolean isCompress = false;
        private boolean isPixelCompress = true;
        private boolean isQualityCompress = false;
        private int recordVideoSecond = 60;
        private int recordVideoDefinition = HN_SelectPictureConfig.VIDEO_HIGH;
        private int imageSpanCount = 4;
        private boolean checkNumMode = false;
        private int previewColor = Color.parseColor("#FA632D");
        private int completeColor = Color.parseColor("#FA632D");
        private int previewBottomBgColor = Color.parseColor("#dd393a3e");
        private int bottomBgColor = Color.parseColor("#fafafa");
        private int compressQuality = 100;
        private int compressFlag = 1;

        public Builder setType(int type){
            this.type = type;
            return this;
        }

        /**
         * Takes any int, but a CROP_MODEL_ code is expected. It has no effect when
         * HN_SelectPicture forces crop on, because CROP_MODEL_DEFAULT is used then.
         */
        public Builder setCrop_scale(int crop_scale){
            this.crop_scale = crop_scale;
            return this;
        }

        public Builder setMaxSelectNum(int maxSelectNum){
            this.maxSelectNum = maxSelectNum;
            return this;
        }

        public Builder setMode(int mode){
            this.mode = mode;
            return this;
        }

        public Builder setIsShowPhotoView(boolean isShowPhotoView){
            this.isShowPhotoView = isShowPhotoView;
            return this;
        }

        public Builder setIsPreview(boolean isPreview){
            this.isPreview = isPreview;
            return this;
        }

        /**
         * Setting true keeps crop_scale in single preview mode; leaving it false in that mode
         * still turns crop on, with the default ratio.
         */
        public Builder setIsCrop(boolean isCrop){
            this.isCrop = isCrop;
            return this;
        }

        public Builder setIsPreviewVideo(boolean isPreviewVideo){
            this.isPreviewVideo = isPreviewVideo;
            return this;
        }

        public Builder setThemeStyle(int themeStyle){
            this.themeStyle = themeStyle;
            return this;
        }

        public Builder setIsCompress(boolean isCompress){
            this.isCompress = isCompress;
            return this;
        }

        public Builder setIsPixelCompress(boolean isPixelCompress){
            this.isPixelCompress = isPixelCompress;
            return this;
        }

        public Builder setIsQualityCompress(boolean isQualityCompress){
            this.isQualityCompress = isQualityCompress;
            return this;
        }

        public Builder setRecordVideoSecond(int recordVideoSecond){
            this.recordVideoSecond = recordVideoSecond;
            return this;
        }

        public Builder setRecordVideoDefinition(int recordVideoDefinition){
            this.recordVideoDefinition = recordVideoDefinition;
            return this;
        }

        public Builder setImageSpanCount(int imageSpanCount){
            this.imageSpanCount = imageSpanCount;
            return this;
        }

        public Builder setCheckNumMode(boolean checkNumMode){
            this.checkNumMode = checkNumMode;
            return this;
        }

        public Builder setPreviewColor(int previewColor){
            this.previewColor = previewColor;
            return this;
        }

        public Builder setCompleteColor(int completeColor){
            this.completeColor = completeColor;
            return this;
        }

        public Builder setPreviewBottomBgColor(int previewBottomBgColor){
            this.previewBottomBgColor = previewBottomBgColor;
            return this;
        }

        public Builder setBottomBgColor(int bottomBgColor){
            this.bottomBgColor = bottomBgColor;
            return this;
        }

        public Builder setCompressQuality(int compressQuality){
            this.compressQuality = compressQuality;
            return this;
        }

        public Builder setCompressFlag(int compressFlag){
            this.compressFlag = compressFlag;
            return this;
        }

        /**
         * Copies the current Builder values into a new config on each call.
         */
        public HN_SelectPictureConfig build(){
            return new HN_SelectPictureConfig(this);
        }
    }

}
