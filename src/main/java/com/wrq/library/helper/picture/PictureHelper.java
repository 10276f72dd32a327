/*
 * Opens PictureSelector's picker; the picks come back to the activity's onActivityResult under
 * PictureConfig.CHOOSE_REQUEST.
 */
package com.wrq.library.helper.picture;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

public class PictureHelper {
    public static void openGallery(Activity activity) {
        PictureSelector.create(activity).forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
