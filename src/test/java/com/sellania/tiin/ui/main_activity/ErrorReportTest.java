/*
 * Tests the error report dialog that opens from the report row at position 6 of article 1001.
 * send() taps the send button and compares the latest toast with a string resource, so each call
 * checks which validation answer the dialog gave. The first test shows that a report needs both a
 * reason and a contact before it closes and reaches the test server. The second feeds picker
 * results through shadow content resolver cursors: one result has no readable path, and one points
 * at a real PNG file. Reports are found on the server by their index after the size read before
 * sending.
 */
package com.sellania.tiin.ui.main_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import com.sellania.tiin.R;
import com.sellania.tiin.TestTiinApplication;
import com.sellania.tiin.ui.dialog.ErrorDialog;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsAdapter.NewsDetailErrorHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ErrorReportTest extends ArticleScreen {

    private ErrorDialog openReport() throws Exception {
        openArticle();
        tap(((NewsDetailErrorHolder) row(6)).errorLayout);
        // The latest dialog Robolectric has seen is taken to be the report dialog.
        ErrorDialog dialog = (ErrorDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void send(ErrorDialog dialog, int toast) {
        tap(dialog.btnSend);
        assertEquals(activity.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendNeedsAReasonAndAContactThenClosesAndReachesTheServer() throws Exception {
        ErrorDialog dialog = openReport();
        // Requires the dialog to be at least 60% as wide as the activity; for example, a
        // 1080-pixel activity needs 1080 × 6 / 10 = 648 pixels or more.
        assertTrue(dialog.getWindow().getDecorView().getWidth() * 10
                >= activity.getWindow().getDecorView().getWidth() * 6);
        int before = TestTiinApplication.server().reports().size();
        dialog.edtPhoneEmail.setText("0912345678");
        // A contact without a chosen reason is refused with a prompt, and the dialog stays open.
        send(dialog, R.string.vuilongnhapthong);
        assertTrue(dialog.isShowing());

        dialog.edtPhoneEmail.setText("");
        tap(dialog.findViewById(R.id.rb_2));
        // A reason without a contact is refused with the same prompt.
        send(dialog, R.string.vuilongnhapthong);
        assertTrue(dialog.isShowing());

        tap(dialog.findViewById(R.id.rb_other));
        dialog.edtContent.setText("Sai ngày đăng");
        dialog.edtPhoneEmail.setText("ban@example.com");
        // With a reason, text and contact filled in, the thanks toast shows and the dialog closes.
        send(dialog, R.string.camonfeedback);
        assertFalse(dialog.isShowing());
        waitFor(() -> TestTiinApplication.server().reports().size() == before + 1);
        Map<String, String> report = TestTiinApplication.server().reports().get(before);
        assertEquals("Khác", report.get("reason"));
        assertEquals("ban@example.com", report.get("contact"));
        assertEquals("Sai ngày đăng", report.get("content"));
        // No image was picked, so the image field is sent as an empty string.
        assertEquals("", report.get("image"));
    }

    @Test
    public void anImagePickedFromTheGalleryShowsAsTheThumbnail() throws Exception {
        ErrorDialog dialog = openReport();
        // Read permission is granted so tapping the file area launches the gallery picker.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(dialog.fileLayout);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri withoutPath = Uri.parse("content://com.sellania.tiin.test.gallery/images/6");
        // This cursor has no column the dialog asks for, so the result carries no file path.
        shadowOf(activity.getContentResolver()).setCursor(withoutPath, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return -1; }
            @Override public void close() { }
        });
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(withoutPath));
        // A result without a path leaves the dialog open, and the picker can be opened again
        // afterwards.
        assertTrue(dialog.isShowing());
        tap(dialog.fileLayout);
        pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        final File shot = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // An 8 × 6 PNG is written to the cache, so its width of 8 can be recognised later both
            // in the thumbnail and in the report.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.parse("content://com.sellania.tiin.test.gallery/images/7");
        shadowOf(activity.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            // Every column read returns the PNG's path, as a media store query would return it.
            @Override public String getString(int column) { return shot.getPath(); }
            @Override public void close() { }
        });
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        idleFor(100);

        // Once an image is picked, the file area hides and the thumbnail takes its place.
        assertEquals(View.GONE, dialog.fileLayout.getVisibility());
        assertEquals(View.VISIBLE, dialog.thumbView.getVisibility());
        assertEquals(8, ((BitmapDrawable) dialog.thumbView.getBackground()).getBitmap().getWidth());

        int before = TestTiinApplication.server().reports().size();
        tap(dialog.findViewById(R.id.rb_1));
        dialog.edtPhoneEmail.setText("0912345678");
        send(dialog, R.string.camonfeedback);
        waitFor(() -> TestTiinApplication.server().reports().size() == before + 1);
        // The image field holds the picture Base64-encoded; decoding it gives back a bitmap 8
        // pixels wide.
        byte[] image = Base64.decode(TestTiinApplication.server().reports().get(before).get("image"), Base64.DEFAULT);
        assertEquals(8, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
    }
}
