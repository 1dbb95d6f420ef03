/*
 * Checks that profile edits made in InformationActivity reach the server and then show on
 * MainActivity's "my" tab. The nickname is edited through a popup that refuses empty input, and
 * the sex through a second popup. The head image is uploaded from a JPEG written into the public
 * Pictures folder, and an undecodable file is refused without touching the stored image. A fresh
 * MainActivity at the end reads the saved profile back.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalletor.taxwen.xuexiqiangshui.AppTestCase;
import com.jalletor.taxwen.xuexiqiangshui.MainActivity;
import com.jalletor.taxwen.xuexiqiangshui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class InformationActivityTest extends AppTestCase {

    @Test
    public void editsTheProfileThatTheMyTabThenShows() throws Exception {
        login("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_my).performClick();
        // Waits for the seeded nickname first, so the later check on the same view shows a real
        // change.
        waitUntil(() -> "税友小王".equals(((TextView) main.findViewById(R.id.tv_name)).getText().toString()));

        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
        assertEquals("税友小王", ((TextView) activity.findViewById(R.id.tv_infor_nick)).getText().toString());
        activity.findViewById(R.id.ll_infor_nick).performClick();
        View popup = latestPopup().getContentView();
        // Saving with an empty field gives a toast and leaves the popup open, so the same content
        // view is used again below.
        popup.findViewById(R.id.tv_choosenick_save).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.etchoosenickitempop)).setText("王会计");
        popup.findViewById(R.id.tv_choosenick_save).performClick();
        waitUntil(() -> "王会计".equals(((TextView) activity.findViewById(R.id.tv_infor_nick)).getText().toString()));

        activity.findViewById(R.id.ll_infor_sex).performClick();
        latestPopup().getContentView().findViewById(R.id.ll_choosesexitempop_girl).performClick();
        waitUntil(() -> "女".equals(((TextView) activity.findViewById(R.id.tv_infor_sex)).getText().toString()));

        // Writes a real 64x64 JPEG into the public Pictures folder so the image pick has a
        // decodable file.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.jpg"))) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Clears earlier toasts so the wait below cannot match an old message.
        ShadowToast.reset();
        activity.findViewById(R.id.ci_infor).performClick();
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The user's headimg value must be a key of the stored files, tying the upload to the
        // profile.
        String headimg = server.store.find("users", "userid", "1").get("headimg").getAsString();
        assertTrue(server.store.files.containsKey(headimg));

        // A picked file that is not an image decodes to nothing, as on a device, and is refused.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File text = new File(pictures, "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a picture".getBytes());
        }
        // A modification time one minute ahead makes this file newer than me.jpg.
        text.setLastModified(System.currentTimeMillis() + 60000);
        activity.findViewById(R.id.ci_infor).performClick();
        waitUntil(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refused upload leaves the previously stored image name unchanged.
        assertEquals(headimg, server.store.find("users", "userid", "1").get("headimg").getAsString());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.tv_main_my).performClick();
        waitUntil(() -> "王会计".equals(((TextView) again.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("女", ((TextView) again.findViewById(R.id.tv_sex)).getText().toString());
        // The served set shows that the my tab actually fetched the uploaded image.
        waitUntil(() -> server.served.contains(headimg));
    }
}
