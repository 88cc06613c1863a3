/*
 * Opens the picture picker as soon as it is constructed and reports the chosen files back through
 * IF_SelectPicture. exec copies each HN_SelectPictureConfig setting into a FunctionConfig and
 * adjusts cropping for single-mode preview. It then installs that FunctionConfig through
 * PictureConfig.init and opens the photo screen with this object as the result callback.
 * onSelectSuccess turns each LocalMedia into an HN_SelectPictureBean that holds its original, cut
 * and compressed paths, and hands the list back together with the flag.
 */
package com.obvabex.hnview;

import android.content.Context;

import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnsupport.HN_SelectPictureBean;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class HN_SelectPicture implements PictureConfig.OnSelectResultCallback {
    Context context;
    HN_Interface.IF_SelectPicture if_selectPicture;
    /**
     * Returned unchanged with each result, so one callback can tell several pickers apart.
     */
    int flag;
    ArrayList<HN_SelectPictureBean> arrayList;
    HN_SelectPictureConfig hn_selectPictureConfig;
    FunctionConfig functionConfig;

    /**
     * Constructing this opens the picker at once; the context is passed on to openPhoto.
     */
    public HN_SelectPicture(Context context, HN_Interface.IF_SelectPicture if_selectPicture, int flag, HN_SelectPictureConfig hn_selectPictureConfig){
        this.flag = flag;
        this.context = context;
        this.if_selectPicture = if_selectPicture;
        this.hn_selectPictureConfig = hn_selectPictureConfig;
        exec();
    }

    private void exec(){
        functionConfig = new FunctionConfig();
        functionConfig.setType(hn_selectPictureConfig.type);              
        functionConfig.setCopyMode(hn_selectPictureConfig.crop_scale);               
        functionConfig.setCompress(hn_selectPictureConfig.isCompress);             
        functionConfig.setEnablePixelCompress(hn_selectPictureConfig.isPixelCompress);      
        functionConfig.setEnableQualityCompress(hn_selectPictureConfig.isQualityCompress);    
        functionConfig.setMaxSelectNum(hn_selectPictureConfig.maxSelectNum);            
        functionConfig.setSelectMode(hn_selectPictureConfig.mode);           
        functionConfig.setShowCamera(hn_selectPictureConfig.isShowPhotoView);              
        functionConfig.setEnableCrop(hn_selectPictureConfig.isCrop);                
        functionConfig.setPreviewVideo(hn_selectPictureConfig.isPreviewVideo);             
        functionConfig.setRecordVideoDefinition(hn_selectPictureConfig.recordVideoDefinition);      
        functionConfig.setRecordVideoSecond(hn_selectPictureConfig.recordVideoSecond);        
        functionConfig.setCheckNumMode(hn_selectPictureConfig.checkNumMode);             
        functionConfig.setCompressQuality(hn_selectPictureConfig.compressQuality);            
        functionConfig.setImageSpanCount(hn_selectPictureConfig.imageSpanCount);             
        functionConfig.setCompressFlag(hn_selectPictureConfig.compressFlag);          
        functionConfig.setThemeStyle(hn_selectPictureConfig.themeStyle);                 
        functionConfig.setPreviewColor(hn_selectPictureConfig.previewColor);              
        functionConfig.setCompleteColor(hn_selectPictureConfig.completeColor);             
        functionConfig.setPreviewBottomBgColor(hn_selectPictureConfig.previewBottomBgColor);      
        functionConfig.setBottomBgColor(hn_selectPictureConfig.bottomBgColor);               
        functionConfig.setEnablePreview(hn_selectPictureConfig.isPreview);                

        // single mode with preview but no crop: turn crop on with the default ratio
        if (!hn_selectPictureConfig.isCrop && hn_selectPictureConfig.isPreview && hn_selectPictureConfig.mode==HN_SelectPictureConfig.MODE_SINGLE){
            // Example: mode 2 (MODE_SINGLE), isPreview true and isCrop false turn crop on here and
            // replace crop_scale (11 by default) with 0 (CROP_MODEL_DEFAULT). These calls come
            // after the plain copies above so that they override them.
            functionConfig.setEnableCrop(true);
            functionConfig.setCopyMode(HN_SelectPictureConfig.CROP_MODEL_DEFAULT);
        }

        // init runs before openPhoto so that the opened picker uses functionConfig.
        PictureConfig.init(functionConfig);
        PictureConfig.getPictureConfig().openPhoto(context, this);
    }

    @Override
    public void onSelectSuccess(List<LocalMedia> resultList) {
        // A fresh list is made for each result, so a list handed over earlier is not changed; an
        // empty selection gives an empty list.
        arrayList = new ArrayList<HN_SelectPictureBean>();
        for (int i = 0;i < resultList.size();i++){
            HN_SelectPictureBean hn_selectPictureBean = new HN_SelectPictureBean();
            hn_selectPictureBean.setPath(resultList.get(i).getPath());
            hn_selectPictureBean.setCutPath(resultList.get(i).getCutPath());
            hn_selectPictureBean.setCompressPath(resultList.get(i).getCompressPath());
            arrayList.add(hn_selectPictureBean);
        }

        if_selectPicture.selectPictureFinish(flag,arrayList);

    }

}
