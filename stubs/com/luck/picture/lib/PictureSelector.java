/*
 * Stand-in for the picture selector library com.luck.picture.lib (its served build needs AndroidX):
 * the device's own gallery, asked for one image with ACTION_GET_CONTENT. Only what the app calls.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public void forResult(int requestCode) {
        // Opens the system content picker in this stub, where the library opens its own selection
        // screen.
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    /** The picked files' paths; empty for a null or empty result. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                result.add(new LocalMedia(clip.getItemAt(i).getUri().getPath()));
            }
        } else if (data != null && data.getData() != null) {
            result.add(new LocalMedia(data.getData().getPath()));
        }
        return result;
    }
}
