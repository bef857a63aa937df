/*
 * Sends the picture source dialog's choice to the camera or to the gallery.
 */
package com.evnorix.recyclingcarproject.ui.fg_stock_manage;

import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.CustomDialog;

class PictureSourceListener implements CustomDialog.selectListener {

    final CreateSaleOrderA activity;
    final int remindLength;

    PictureSourceListener(CreateSaleOrderA activity, int remindLength) {
        this.activity = activity;
        this.remindLength = remindLength;
    }

    @Override
    public void takePictures() {
        // Const.cameraCode and Const.galleryCode match the camera and gallery branches of
        // CreateSaleOrderA.onActivityResult.
        WUtils.openCamera(activity.baseContext, Const.cameraCode);
    }

    @Override
    public void fromGallery() {
        // Passes on remindLength from the adapter's add callback.
        WUtils.openGallery(activity.baseContext, Const.galleryCode, remindLength);
    }
}
