/*
 * Turns incoming Firebase data messages into news notifications and saved records.
 * onMessageReceived drops everything while the on/off preference is false. Otherwise it converts a
 * non-empty data map with buildNewsModel, and a model that converts successfully is both posted
 * through showNotification and written through SQLNotification. A notification payload is only
 * logged. Tapping the notification opens MainActivity with the model attached.
 */
package com.sellania.tiin.ui.broadcast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sellania.tiin.R;
import com.sellania.tiin.data.db.SQLNotification;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.data.prefs.SharedPreferenceManager;
import com.sellania.tiin.ui.main_activity.MainActivity;
import com.sellania.tiin.utils.common.Common;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // This check runs first, so with notifications switched off neither data nor notification
        // payloads are shown, stored or logged.
        if (!SharedPreferenceManager.getInstence().getOnOffNoti(Common.KEY_ON_OFF_NOTIFY, Boolean.class)) return;
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            NewsModel newsModel = buildNewsModel(remoteMessage.getData());
            // A null model means building it threw, for example on a number that failed to parse.
            // In that case nothing is shown or stored.
            if (newsModel != null) {
                showNotification(newsModel);
                new SQLNotification(this).addNoti(newsModel);
            }
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Copies text fields straight from the map, where a missing key gives null. It marks the item
     * inactive and stamps it with the current time in milliseconds as a string. The keys mid, cid,
     * pid and type are parsed as ints only when present and non-empty. chude, source_name and
     * source_icon fill category, author name and parent category. Any exception, such as mid =
     * "12a" throwing NumberFormatException, makes the whole result null rather than a partial
     * model.
     */
    public static NewsModel buildNewsModel(Map<String, String> data) {
        try {
            NewsModel newsModel = new NewsModel();

            newsModel.setTitle(data.get("title"));
            newsModel.setShapo(data.get("body"));

            newsModel.setImage(data.get("img"));
            newsModel.setUrl(data.get("link"));
            newsModel.setIs_active(0);
            newsModel.setDatePub(String.valueOf(System.currentTimeMillis()));

            String mid = data.get("mid");
            String cid = data.get("cid");
            String pid = data.get("pid");
            String type = data.get("type");
            String chude = data.get("chude");
            String source_name = data.get("source_name");
            String source_icon = data.get("source_icon");

            if (mid != null && !"".equals(mid)) newsModel.setId(Integer.parseInt(mid));
            if (cid != null && !"".equals(cid)) newsModel.setCid(Integer.parseInt(cid));
            if (pid != null && !"".equals(pid)) newsModel.setPid(Integer.parseInt(pid));
            if (type != null && !"".equals(type)) newsModel.setType(Integer.parseInt(type));
            if (chude != null && !"".equals(chude)) newsModel.setCategory(chude);
            if (source_name != null && !"".equals(source_name)) newsModel.setAuthor_name(source_name);
            if (source_icon != null && !"".equals(source_icon)) newsModel.setParent_Category(source_icon);

            return newsModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void showNotification(NewsModel newsModel) {
        Intent intent = new Intent(this, MainActivity.class);
        // SINGLE_TOP lets a MainActivity already at the top of its task receive this intent
        // through onNewIntent instead of starting a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // putExtra accepts the model as an extra only because NewsModel is Serializable or
        // Parcelable. A true flag is also sent under INTENT_CHECK_NOTI.
        intent.putExtra(Common.INTENT_ID_NOTI, newsModel);
        intent.putExtra(Common.INTENT_CHECK_NOTI,true);
        // The request code is the current time cut to an int, so successive notifications get
        // different PendingIntents. A repeated code would, with FLAG_UPDATE_CURRENT, overwrite the
        // earlier intent's extras instead.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                (int) System.currentTimeMillis() /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.setBigContentTitle(newsModel.getTitle());
        bigText.bigText(newsModel.getShapo());
        // The app name string doubles as the channel id and must match the channel created below
        // on Oreo and later.
        String channelId = getString(R.string.app_name);
        // Uses the default ringtone sound, not the default notification sound.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // PRIORITY_MAX only takes effect below Oreo. From Oreo on, the channel's
        // IMPORTANCE_DEFAULT decides how the notification behaves.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(newsModel.getTitle())
                        .setContentText(newsModel.getShapo())
                        .setAutoCancel(true)
                        .setStyle(bigText)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists leaves the existing channel in place, so
            // repeating this for every message changes nothing.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        if (notificationManager != null) {
            // The news id becomes the notification id, so a later message with the same mid
            // replaces the shown notification rather than adding another one.
            notificationManager.notify((int) newsModel.getId() /* ID of notification */, notificationBuilder.build());
        }
    }
}
