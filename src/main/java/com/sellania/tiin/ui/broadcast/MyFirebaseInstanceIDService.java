/*
 * Reacts to a Firebase token refresh by reading the new token and registering the device with the
 * app server. onTokenRefresh fetches the token and passes it to sendRegistrationToServer. That
 * method stores the device UUID in shared preferences and then posts the UUID, the Wi-Fi MAC and
 * the token as form fields. The server's reply is only logged.
 */
package com.sellania.tiin.ui.broadcast;

import android.util.Log;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.sellania.tiin.data.prefs.SharedPreferenceManager;
import com.sellania.tiin.data.remote.ApiEndPoint;
import com.sellania.tiin.utils.UtilsPost;
import com.sellania.tiin.utils.common.Common;

import org.json.JSONArray;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    public final void sendRegistrationToServer(String token) {
        Log.d("Noti",token);
        // The UUID is saved under Common.UUID before the request is built, so it is stored even
        // when the post later fails.
        String uuid = UtilsPost.getUIID(getBaseContext());
        SharedPreferenceManager.getInstence().put(Common.UUID, uuid);
        String mac = UtilsPost.getMac(getBaseContext());
        // device_type and msisdn are sent as the fixed string "0".
        String deviceType = "0";
        // The request runs asynchronously and the listener expects a JSON array back. Both the
        // success and error callbacks only write to the log, so a failed registration is not
        // retried here.
        Rx2AndroidNetworking.post(ApiEndPoint.POST_DEVICE)
                .addBodyParameter("device_id", uuid)
                .addBodyParameter("wifi_mac", mac)
                .addBodyParameter("device_type", deviceType)
                .addBodyParameter("push_id", token)
                .addBodyParameter("msisdn", "0")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("Noti", response.toString());
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("Noti", error.toString());
                    }
                });
    }

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);

        // Send the Instance ID token to the app server.
        sendRegistrationToServer(refreshedToken);
    }
}
