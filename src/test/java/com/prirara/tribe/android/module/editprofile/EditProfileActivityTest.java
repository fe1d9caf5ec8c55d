/*
 * Tests of the profile editor against the server, each on a fresh install with one signed-up
 * member. editor() stores that member's token, launches the app and goes through the drawer to the
 * member's page and its edit button. It keeps the home and page screens in fields so that tests
 * can check them after a save. meOnServer reads the profile back from the server on every call, so
 * the checks see what was really saved. The tests cover when save is enabled, saving, leaving
 * without saving, a taken nickname, the photo wall and the avatar pick, crop and upload.
 */
package com.prirara.tribe.android.module.editprofile;

import static com.prirara.tribe.android.module.personal.MemberDriver.tap;
import static com.prirara.tribe.android.module.personal.MemberDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.personal.MemberDriver;
import com.prirara.tribe.android.util.SessionManager;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile editor, opened from one's own page. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    /**
     * The token returned by signUp; it serves as the app's session and as the credentials for
     * direct server calls.
     */
    private String me;
    /**
     * Set by editor(); the drawer header on this screen shows the nickname checked after a save.
     */
    private Activity home;
    private Activity page;

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
        me = AppDriver.signUp("13800138000", AppDriver.PASSWORD, "路飞");
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    /** The editor, opened from the own page's edit button. */
    private Activity editor() {
        // The token is stored before launch so the app starts already signed in.
        MagicTribeApplication.getPreferences().put("session_token", me);
        // AppDriver.next takes the activity that the launched one starts, and that one is kept as
        // home.
        home = AppDriver.next(AppDriver.launch());
        // the drawer's entry opens the page of the member once the home has loaded it
        AppDriver.waitUntil(() -> SessionManager.getCurrentUser().id != null);
        AppDriver.click(AppDriver.view(home, R.id.drawer_profile));
        page = AppDriver.next(home);
        AppDriver.waitUntil(() -> AppDriver.shows(page, "编辑资料"));
        tap(page, "编辑资料");
        Activity editor = AppDriver.next(page);
        // The nickname field filled with the stored nickname shows that the editor has loaded the
        // profile.
        AppDriver.waitUntil(() -> "路飞".equals(nickname(editor).getText().toString()));
        return editor;
    }

    private static EditText nickname(Activity editor) {
        return AppDriver.view(editor, R.id.nickname_edit);
    }

    private static EditText intro(Activity editor) {
        return AppDriver.view(editor, R.id.personal_introduction_edit);
    }

    private static TextView save(Activity editor) {
        return AppDriver.view(editor, R.id.right_button);
    }

    private JsonObject meOnServer() {
        return AppDriver.call(me, "GET", "members/me", null).getAsJsonObject();
    }

    @Test
    public void theProfileLoadsAndSaveIsEnabledOnlyOnAChange() {
        // no introduction yet: an empty field, which is no change
        Activity editor = editor();
        assertEquals("", intro(editor).getText().toString());
        // Opened from the page, the editor shows no avatar tip, unlike when it is opened from the
        // avatar task.
        assertFalse(MemberDriver.shown(editor, "点这里更换头像"));
        text(editor, "提交");
        // Save is enabled only while a field differs from what was loaded.
        assertFalse(save(editor).isEnabled());

        nickname(editor).setText("草帽路飞");
        assertTrue(save(editor).isEnabled());
        nickname(editor).setText("路飞");
        // Typing the original nickname back disables save again, so the check compares values
        // rather than noting that an edit happened.
        assertFalse(save(editor).isEnabled());
        intro(editor).setText("海贼王");
        assertTrue(save(editor).isEnabled());
        intro(editor).setText("");
        assertFalse(save(editor).isEnabled());
        // a cleared nickname is no change
        nickname(editor).setText("");
        // An empty nickname differs from the loaded one but still leaves save disabled.
        assertFalse(save(editor).isEnabled());
    }

    @Test
    public void savingSendsBothPartsAndUpdatesThePageAndTheDrawer() {
        Activity editor = editor();
        nickname(editor).setText("草帽路飞");
        intro(editor).setText("海贼王");
        AppDriver.click(save(editor));
        // A successful save finishes the editor, so waiting for that means the server calls are
        // done.
        AppDriver.waitUntil(editor::isFinishing);
        assertEquals("草帽路飞", meOnServer().get("nickname").getAsString());
        assertEquals("海贼王", meOnServer().get("bio").getAsString());
        // The page, the drawer header and the session's current user all take the new nickname
        // without being reloaded.
        AppDriver.waitUntil(() -> "草帽路飞".equals(((TextView) AppDriver.view(page, R.id.nickname)).getText().toString()));
        text(page, "海贼王");
        assertEquals("草帽路飞", ((TextView) AppDriver.view(home, R.id.nickname_text)).getText().toString());
        assertEquals("草帽路飞", SessionManager.getCurrentUser().nickname);

        // leaving with a change asks: not saving leaves it as it was
        tap(page, "编辑资料");
        Activity second = AppDriver.next(page);
        AppDriver.waitUntil(() -> "草帽路飞".equals(nickname(second).getText().toString()));
        intro(second).setText("我要成为海贼王");
        // Back with an unsaved change asks whether to save instead of finishing.
        second.onBackPressed();
        AppDriver.run(300);
        text(second, "是否保存当前编辑的内容？");
        tap(second, "不保存");
        AppDriver.waitUntil(second::isFinishing);
        // The server still holds the bio from the first save.
        assertEquals("海贼王", meOnServer().get("bio").getAsString());

        // saving there saves
        tap(page, "编辑资料");
        Activity third = AppDriver.next(page);
        AppDriver.waitUntil(() -> "草帽路飞".equals(nickname(third).getText().toString()));
        intro(third).setText("我要成为海贼王");
        third.onBackPressed();
        AppDriver.run(300);
        tap(third, "保存");
        AppDriver.waitUntil(third::isFinishing);
        assertEquals("我要成为海贼王", meOnServer().get("bio").getAsString());
        // Saving from the back prompt sends the new bio and keeps the saved nickname.
        assertEquals("草帽路飞", meOnServer().get("nickname").getAsString());
    }

    @Test
    public void aNicknameAnotherMemberHasIsRefusedAndTheEditorStays() {
        // Another member takes the nickname first, so the server refuses it for this one.
        AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        Activity editor = editor();
        nickname(editor).setText("娜美");
        AppDriver.click(save(editor));
        AppDriver.waitUntil(() -> "昵称已被占用".equals(AppDriver.toast()));
        assertFalse(editor.isFinishing());
        assertEquals("路飞", meOnServer().get("nickname").getAsString());
        // The refusal changes nothing, either on the server or in the local current user.
        assertEquals("路飞", SessionManager.getCurrentUser().nickname);
    }

    @Test
    public void thePhotoWallUploadsDeletesAndHandsTheListBack() throws Exception {
        // Two uploads of 40x30 and 30x40 are set as the gallery in that order, so the editor
        // starts with two covers.
        String first = MemberDriver.upload(me, 40, 30);
        String second = MemberDriver.upload(me, 30, 40);
        AppDriver.call(me, "PATCH", "members/me", "{\"gallery\":[\"" + first + "\",\"" + second + "\"]}");
        // The 64x48 picture the wall's picker will list.
        MemberDriver.picture("sea.png", 64, 48);
        Activity editor = editor();
        assertEquals(2, ((ViewGroup) AppDriver.view(editor, R.id.cover_layout)).getChildCount());
        AppDriver.click(AppDriver.view(editor, R.id.change_background));
        // The wall is started for a result, which deliver hands back to the editor below.
        Activity wall = MemberDriver.startedForResult(editor);
        RecyclerView grid = AppDriver.view(wall, R.id.recycler_view);
        AppDriver.waitUntil(() -> grid.getChildCount() == 2);

        tap(wall, "上传照片");
        MemberDriver.pickImage(wall);
        // Uploading the picked picture adds a third item.
        AppDriver.waitUntil(() -> grid.getAdapter().getItemCount() == 3);

        tap(wall, "编辑");
        // In edit mode the bottom button stays disabled until an item is selected.
        assertFalse(AppDriver.view(wall, R.id.bottom_button).isEnabled());
        AppDriver.click(grid.getChildAt(0));
        AppDriver.run(300);
        tap(wall, "删除");
        // Deleting the first item, the first upload, leaves the second upload and the new picture.
        AppDriver.waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        // After the delete the wall leaves edit mode and its label returns.
        text(wall, "编辑");

        wall.onBackPressed();
        MemberDriver.deliver(editor, wall);
        assertEquals(2, ((ViewGroup) AppDriver.view(editor, R.id.cover_layout)).getChildCount());
        // The changed gallery counts as a change, so save is enabled.
        assertTrue(save(editor).isEnabled());
        AppDriver.click(save(editor));
        AppDriver.waitUntil(editor::isFinishing);
        JsonArray gallery = meOnServer().getAsJsonArray("gallery");
        assertEquals(2, gallery.size());
        // With the first item gone, the second upload is at index 0 and the new picture is at
        // index 1.
        assertEquals(second, gallery.get(0).getAsString());
        // the upload: a JPEG the server keeps, of the picture's size
        BufferedImage uploaded = MemberDriver.served(gallery.get(1).getAsString());
        assertEquals(64, uploaded.getWidth());
        assertEquals(48, uploaded.getHeight());
    }

    @Test
    public void theAvatarTaskOpensTheEditorWithItsGuide() {
        // The same signed-in launch as editor(), stopping at home to go through the new-member
        // tasks instead.
        MagicTribeApplication.getPreferences().put("session_token", me);
        home = AppDriver.next(AppDriver.launch());
        AppDriver.waitUntil(() -> SessionManager.getCurrentUser().id != null);
        tap(home, "新手任务");
        tap(home, "上传头像");
        Activity editor = AppDriver.next(home);
        // Opened from the avatar task, the editor shows the tip that the page path does not.
        AppDriver.waitUntil(() -> MemberDriver.shown(editor, "点这里更换头像"));
        // a tap on the tip puts it away
        tap(editor, "点这里更换头像");
        assertFalse(MemberDriver.shown(editor, "点这里更换头像"));
    }

    @Test
    public void aNewAvatarIsPickedCroppedUploadedAndSaved() throws Exception {
        File picked = MemberDriver.picture("face.png", 120, 80);
        Activity editor = editor();
        AppDriver.click(AppDriver.view(editor, R.id.avatar));
        // Tapping the avatar opens the picker; the picked 120x80 picture then goes to uCrop.
        MemberDriver.pickImage(editor);
        // uCrop is asked for a square of the picked photo
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(picked.getPath(), request.<Uri>getParcelableExtra(UCrop.EXTRA_INPUT_URI).getPath());
        // Both aspect extras are 1, so uCrop is asked for a square.
        assertEquals(1f, request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(1f, request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
        // a crop that fails says so
        shadowOf(editor).receiveResult(request, UCrop.RESULT_ERROR,
                new Intent().putExtra(UCrop.EXTRA_ERROR, new IllegalStateException()));
        // An error result from uCrop gives a toast and no avatar.
        assertEquals("图片裁剪失败", AppDriver.toast());
        // Robolectric's stand-in graphics can't run uCrop's bitmap crop (its rectangles come out of
        // the bitmap), so the crop is done here and handed back as uCrop hands it: the square
        // middle of the photo in the file the app named
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        File cropped = new File(output.getPath());
        // The middle square of 120x80 starts at x = (120 - 80) / 2 = 20 and spans the full height
        // of 80.
        ImageIO.write(ImageIO.read(picked).getSubimage(20, 0, 80, 80), "png", cropped);
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));

        // compressed, uploaded, shown; the avatar task is done
        AppDriver.waitUntil(() -> save(editor).isEnabled());
        // Finishing the avatar task shows this notice, which must be dismissed before saving.
        text(editor, "有了头像，大家更容易认出你");
        tap(editor, "好的，知道啦");
        AppDriver.click(save(editor));
        AppDriver.waitUntil(editor::isFinishing);
        String avatar = meOnServer().get("avatar").getAsString();
        BufferedImage uploaded = MemberDriver.served(avatar);
        // The server keeps the 80x80 crop.
        assertEquals(80, uploaded.getWidth());
        assertEquals(80, uploaded.getHeight());
        // The session's current user takes the same avatar URL the server holds.
        assertEquals(avatar, SessionManager.getCurrentUser().avatar);
    }
}
