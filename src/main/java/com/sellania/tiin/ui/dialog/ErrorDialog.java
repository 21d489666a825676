/*
 * Shows a report form where the user picks a reason, enters a phone or email, can type free text
 * and can attach a gallery image, then posts it. The dialog is hosted by either an Activity or a
 * Fragment, and the constructor used sets exactly one of those two fields. The image picker and
 * the permission request are routed through that host. A picked bitmap comes back through
 * processImageFromGallery, which stores it as the thumbnail's background, where sendErrorReport
 * later reads it.
 */
package com.sellania.tiin.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.sellania.tiin.R;
import com.sellania.tiin.utils.UtilsOpenApp;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;

public class ErrorDialog extends Dialog {

    public Activity activity;
    public Fragment fragment;
    /**
     * Visible label of the checked radio button, set by saveReason. It stays null until a reason
     * is picked, and sending is refused until then.
     */
    public String selectedReason;
    public EditText edtPhoneEmail;
    public EditText edtContent;
    public RadioGroup reportGroup;
    public TextView btnCancel;
    public TextView btnSend;
    public ImageView thumbView;
    public LinearLayout fileLayout;

    public ErrorDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    /**
     * Builds the window from the fragment's context and leaves activity null. The picker and
     * permission code use that null to route their calls to the fragment.
     */
    public ErrorDialog(@NonNull Fragment fragment, int themeResId, int layoutResID) {
        super(fragment.getContext(), themeResId);
        this.fragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.dialog_report);
        reportGroup = findViewById(R.id.rg_report);
        btnCancel = findViewById(R.id.btn_cancel);
        btnSend = findViewById(R.id.btn_send);
        edtContent = findViewById(R.id.edt_content);
        thumbView = findViewById(R.id.iv_dialog_thumb);
        edtPhoneEmail = findViewById(R.id.edt_phone_email);
        ImageView fileButton = findViewById(R.id.iv_file);
        fileLayout = findViewById(R.id.ll_file);
        reportGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Hiding the field first means that leaving "other" hides the free-text field.
                // sendErrorReport then sends empty content.
                if (edtContent.getVisibility() == View.VISIBLE) {
                    edtContent.setVisibility(View.GONE);
                }
                switch (checkedId) {
                    case R.id.rb_1:
                        selectReason(checkedId);
                        break;
                    case R.id.rb_2:
                        selectReason(checkedId);
                        break;
                    case R.id.rb_3:
                        selectReason(checkedId);
                        break;
                    case R.id.rb_4:
                        selectReason(checkedId);
                        break;
                    // Choosing "other" stores its label too; the typed text goes as the content.
                    case R.id.rb_other:
                        selectReason(checkedId);
                        // Clears text left over from an earlier pick of "other".
                        edtContent.setText("");
                        edtContent.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ErrorDialog.this.dismiss();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty only checks length, so a contact made only of spaces still
                // passes this check.
                if (!TextUtils.isEmpty(selectedReason) && !TextUtils.isEmpty(edtPhoneEmail.getText().toString())) {
                    // The dialog closes before the post starts. The thank-you toast appears at
                    // once, whatever the server later replies, because the post is asynchronous.
                    ErrorDialog.this.dismiss();
                    sendErrorReport();
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.camonfeedback), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.vuilongnhapthong), Toast.LENGTH_SHORT).show();
                }
            }
        });
        fileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked image is delivered with request code 1234 to whichever host started
                // the pick, not to this dialog.
                if (UtilsOpenApp.checkPermissionForReadExtertalStorage(getContext())) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The null checks route the call to the one host that was set.
                    if (fragment == null) {
                        activity.startActivityForResult(intent, 1234);
                    }
                    if (activity == null) {
                        fragment.startActivityForResult(intent, 1234);
                    }
                } else {
                    try {
                        // requestStoragePermission rethrows its exceptions; catching here keeps
                        // the click from crashing. The user must tap again after granting the
                        // permission.
                        requestStoragePermission();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Tapping the thumbnail runs the same picker logic, so an attached image can be replaced.
        thumbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilsOpenApp.checkPermissionForReadExtertalStorage(getContext())) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    if (fragment == null) {
                        activity.startActivityForResult(intent, 1234);
                    }
                    if (activity == null) {
                        fragment.startActivityForResult(intent, 1234);
                    }
                } else {
                    try {
                        requestStoragePermission();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Back presses and outside touches no longer close the form; only the Cancel and Send
        // buttons do.
        setCancelable(false);
    }

    public void showSoftKeyboard(View view) {
    }

    public void hideSoftKeyboard() {
    }

    /**
     * A null bitmap is ignored. Otherwise the "add file" row is swapped for the thumbnail, and the
     * background drawable set here is what sendErrorReport encodes.
     */
    public void processImageFromGallery(Bitmap bitmap) {
        if (bitmap != null) {
            fileLayout.setVisibility(View.GONE);
            thumbView.setVisibility(View.VISIBLE);
            thumbView.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), bitmap));
        }
    }

    private void selectReason(int checkedId) {
        saveReason(checkedId);
    }

    /**
     * Looks up the radio button by id in this dialog's layout. The reason sent is therefore its
     * visible label text, not its id.
     */
    public final void saveReason(int id) {
        RadioButton selectRadioButton = findViewById(id);
        selectedReason = selectRadioButton.getText().toString();
    }

    /**
     * Posts the reason, the contact, the text typed for "other" while its field shows and the
     * attached image (JPEG in Base64, empty without one).
     */
    public final void sendErrorReport() {
        String image = "";
        // Only a BitmapDrawable counts as an attachment. The image is compressed at JPEG quality
        // 90, and NO_WRAP keeps the Base64 text on one line.
        if (thumbView.getBackground() instanceof BitmapDrawable) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ((BitmapDrawable) thumbView.getBackground()).getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
            image = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }
        // The endpoint is read from the tiin.report_url system property and falls back to the
        // built-in address when the property is unset. Both results are only logged.
        AndroidNetworking.post(System.getProperty("tiin.report_url", "http://service.app.example:8080/AppAPI/ws/news/sendErrorInfo"))
                .addBodyParameter("reason", selectedReason)
                .addBodyParameter("contact", edtPhoneEmail.getText().toString())
                .addBodyParameter("content", edtContent.getVisibility() == View.VISIBLE ? edtContent.getText().toString() : "")
                .addBodyParameter("image", image)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("ReportSender", "send thanh cong");
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("ReportSender", "send error");

                    }
                });
    }

    /**
     * Asks for READ_EXTERNAL_STORAGE with request code 3 through the host activity, which for a
     * fragment-hosted dialog is the fragment's activity. Exceptions are printed and rethrown to
     * the caller.
     */
    public void requestStoragePermission() {
        try {
            if (activity == null)
                ActivityCompat.requestPermissions(fragment.getActivity(),
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3);
            if (fragment == null)
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
