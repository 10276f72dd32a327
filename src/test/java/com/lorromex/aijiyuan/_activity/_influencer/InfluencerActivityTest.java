/*
 * Drives InfluencerActivity against the test server. Opening a screen loads the application into
 * the form, and each picked image is uploaded and previewed. Submit runs its checks in order
 * before posting. Screens are built with Robolectric, and answers are awaited by pumping the main
 * looper, so assertions run only after the server's answers have reached the views.
 */
package com.lorromex.aijiyuan._activity._influencer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lorromex.aijiyuan.ServerTestBase;
import com.luck.picture.lib.config.PictureConfig;
import com.wrq.library.helper.HttpHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.Supplier;

public class InfluencerActivityTest extends ServerTestBase {
    /**
     * The ID number the tests expect the form to accept.
     */
    private static final String ID_NUMBER = "110101199001011234";

    private InfluencerActivity open() throws InterruptedException {
        // setup runs the whole create path, so loadData has already sent the info request; waiting
        // on influencerInfo means the answer has been applied.
        InfluencerActivity activity = Robolectric.buildActivity(InfluencerActivity.class).setup().get();
        waitFor(() -> activity.influencerInfo != null);
        return activity;
    }

    /** Answers the opened gallery with the picked image, or none. */
    private static void answerGallery(InfluencerActivity activity, Intent picked) {
        // getNextStartedActivityForResult takes the started intent off the queue, so each gallery
        // opening must be answered once, in order.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertEquals(PictureConfig.CHOOSE_REQUEST, gallery.requestCode);
        // A null picked intent is a cancelled choice; the screen is expected to toast that no
        // photo was chosen.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
    }

    /** Picks an image: its file is previewed and the server's URL kept. */
    private static void pickImage(InfluencerActivity activity, ImageView view, Supplier<String> url) throws Exception {
        File file = imageFile();
        answerGallery(activity, new Intent().setData(Uri.fromFile(file)));
        // Waits on the upload, not the preview: the URL becomes non-empty only after the server
        // answers.
        waitFor(() -> !url.get().isEmpty());
        // The preview is decoded from the picked file itself, so its bitmap records that path.
        assertEquals(file.getPath(), shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromPath());
        assertTrue(url.get().startsWith("http://localhost:"));
    }

    /**
     * Fills the three text fields with values the checks accept; the telephone field keeps what
     * was loaded.
     */
    private static void fillForm(InfluencerActivity activity) {
        activity.etApplyName.setText("张三");
        activity.etApplyField.setText("美食");
        activity.etIdcard.setText(ID_NUMBER);
    }

    private static void submitToasts(InfluencerActivity activity, String toast) throws InterruptedException {
        // click idles the looper, and the wait then covers the server round trip when the checks
        // pass.
        click(activity.tvApply);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void opensWithTheServersApplication() throws Exception {
        InfluencerActivity activity = open();
        // Filled from the server's application, since the form has no other source for it.
        assertEquals("13800000000", activity.etApplyTel.getText().toString());
        assertEquals("立即申请", activity.tvApply.getText().toString());
        assertTrue(activity.tvApply.isEnabled() && activity.etApplyName.isEnabled() && activity.tvId.isEnabled());
        assertEquals(View.GONE, activity.tvReason.getVisibility());
    }

    @Test
    public void eachPickedImageIsUploadedAndPreviewed() throws Exception {
        // Granting before open lets onPermissionsResult(true, ...) run during onCreate, which the
        // test expects to open the gallery for the front image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        InfluencerActivity activity = open();
        InfluencerInfo info = activity.influencerInfo;
        // info is the same object the activity keeps, so its getters see the URL set after each
        // upload.
        pickImage(activity, activity.tvId, info::getIdCardPositive); // the gallery opened at start
        click(activity.tvIdback);
        pickImage(activity, activity.tvIdback, info::getIdCardNegative);
        click(activity.ivAvatar);
        pickImage(activity, activity.ivAvatar, info::getHeadPath);

        // A cancelled pick uploads nothing and only toasts.
        click(activity.tvId);
        answerGallery(activity, null);
        assertEquals("没有选择照片", ShadowToast.getTextOfLatestToast());

        // With influencerInfo null, an upload that succeeds and one that fails against port 1 must
        // both end with the loading dialog hidden.
        activity.influencerInfo = null; // the info is not in yet, then the upload fails
        for (String server : new String[]{null, "http://localhost:1/"}) {
            // null keeps the current server for the first pass.
            if (server != null) HttpHelper.init(server);
            click(activity.tvId);
            answerGallery(activity, new Intent().setData(Uri.fromFile(imageFile())));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aValidFormIsSubmittedAndTheNextOpenIsInReview() throws Exception {
        InfluencerActivity activity = open();
        InfluencerActivity second = open();
        // Both screens hold state 0 and complete forms; the image fields are set directly, so no
        // upload is needed.
        for (InfluencerActivity each : new InfluencerActivity[]{activity, second}) {
            fillForm(each);
            each.influencerInfo.setIdCardPositive("front");
            each.influencerInfo.setIdCardNegative("back");
            each.influencerInfo.setHeadPath("head");
        }
        // The first submit succeeds and closes its screen.
        submitToasts(activity, "已提交");
        assertTrue(activity.isFinishing());
        // The second screen still shows state 0; the server has 1.
        submitToasts(second, "申请正在审核中");
        assertFalse(second.isFinishing());

        // A fresh open reads what the server stored: state 1 disables the form, and the posted
        // values, such as the ID number and the head image, come back.
        InfluencerActivity next = open();
        assertEquals("审核中", next.tvApply.getText().toString());
        assertFalse(next.tvApply.isEnabled() || next.etApplyName.isEnabled() || next.ivAvatar.isEnabled());
        assertEquals(ID_NUMBER, next.etIdcard.getText().toString());
        assertEquals("head", next.influencerInfo.getHeadPath());
    }

    @Test
    public void submitChecksRunInOrderAndEachStateShowsItsForm() throws Exception {
        InfluencerActivity activity = open();
        InfluencerInfo info = activity.influencerInfo;
        // Each toast names the next failing check, so the order is name, field, ID number, front
        // image, back image, head image; filling one moves on to the next.
        submitToasts(activity, "请输入姓名");
        activity.etApplyName.setText("张三");
        submitToasts(activity, "请输入领域");
        activity.etApplyField.setText("美食");
        // One character shorter than ID_NUMBER, and expected to fail the ID check.
        activity.etIdcard.setText("11010119900101123");
        submitToasts(activity, "请输入正确身份证号");
        activity.etIdcard.setText(ID_NUMBER);
        submitToasts(activity, "请选择身份证正面照片");
        // Set on info directly; the toast that follows shows the activity reads the images from
        // its own influencerInfo.
        info.setIdCardPositive("front");
        submitToasts(activity, "请选择身份证反面照片");
        info.setIdCardNegative("back");
        submitToasts(activity, "请选择头像");

        // Gson's fromJson accepts this lenient form, with bare names and single quotes; %d
        // receives the state.
        String json = "{state:%d, reason:'照片不清晰', telphone:'139', userName:'李四', field:'旅游', idCard:'1',"
                + " headPath:'', idCardPositive:'', idCardNegative:''}";
        // State 3 refills the form from the answer, shows the reason and enables submit again.
        activity.onInfoLoaded(new Gson().fromJson(String.format(json, 3), InfluencerInfo.class));
        assertEquals("重新申请", activity.tvApply.getText().toString());
        assertTrue(activity.tvApply.isEnabled() && activity.etIdcard.isEnabled());
        assertEquals(View.VISIBLE, activity.tvReason.getVisibility());
        assertEquals("照片不清晰", activity.tvReason.getText().toString());
        assertEquals("李四", activity.etApplyName.getText().toString());
        assertEquals("139", activity.etApplyTel.getText().toString());
        // The refilled idCard '1' is what fails here.
        submitToasts(activity, "请输入正确身份证号"); // a refused application is checked again

        // State 2 disables submit and the form, including the image views.
        activity.onInfoLoaded(new Gson().fromJson(String.format(json, 2), InfluencerInfo.class));
        assertEquals("申请成功", activity.tvApply.getText().toString());
        assertFalse(activity.tvApply.isEnabled() || activity.etApplyField.isEnabled() || activity.tvIdback.isEnabled());
    }
}
