/*
 * Gathers stateless helpers: a dialog that shows and copies a source link, relative and absolute
 * time labels, a network check that warns by snackbar, and media timer math. It also reads assets,
 * sizes views to 16:9, runs slide animations and logs analytics events. The millisecond constants
 * at the top are the only shared values, read by caculateTime and check7Date.
 */
package com.sellania.tiin.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellania.tiin.R;
import com.sellania.tiin.ui.TiinApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/*UtilityTools*/
public class Utils {
    /**
     * Each constant builds on the one above at class load, so a week is 1000*60*60*24*7 =
     * 604,800,000 ms. They are not final, and changing one later does not recompute the others.
     */
    public static long millisPerSecond = 1000;
    public static long millisPerMinute = millisPerSecond * 60;
    public static long millisPerHour = millisPerMinute * 60;
    public static long millisPerDay = millisPerHour * 24;
    public static long millisPerWeek = millisPerDay * 7;

    /**
     * Only a positive button is set; pressing it copies the url and dismisses. Title and button
     * text are literal strings, not resources.
     */
    public static void DialogSource(final Context context, final String url) {
        android.app.AlertDialog.Builder diaBuilder = new android.app.AlertDialog.Builder(context);
        diaBuilder.setTitle("Link báo gốc");
        diaBuilder.setMessage(url);
        diaBuilder.setPositiveButton("Sao chép link", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Utils.copyToClipboard(context, url);
                dialogInterface.dismiss();
            }
        });

        diaBuilder.show();
    }

    /**
     * Formats a number with at least two digits
     */
    public static String twoDigits(int value) {
        // "#00" pads but never cuts: 5 gives "05", 123 gives "123", -5 gives "-05".
        DecimalFormat df = new DecimalFormat("#00");
        return df.format(value);
    }

    @SuppressLint("SimpleDateFormat")
    public static String caculateTime(Context context, long timeLong) {
        SimpleDateFormat df = new SimpleDateFormat("dd/MM");
        String datetime = context.getString(R.string.feed_time_long)
                + " " + df.format(timeLong);

        long timediff = System.currentTimeMillis() - timeLong;

        if (timediff > 0 && timediff < millisPerWeek) {
            // The comparisons are strict, so exactly 24 hours falls to the hour branch and reads
            // as 24 hours.
            if (timediff > millisPerDay) {
                int count = (int) (timediff / millisPerDay);
                if (count == 1) {
                    return context.getString(R.string.last_day, count);
                } else {
                    return context.getString(R.string.last_days, count);
                }
            } else if (timediff > millisPerHour) {
                int count = (int) (timediff / millisPerHour);
                if (count == 1) {
                    return context.getString(R.string.last_hour, count);
                } else {
                    return context.getString(R.string.last_hours, count);
                }
            } else if (timediff > millisPerMinute) {
                int count = (int) (timediff / millisPerMinute);
                if (count == 1) {
                    return context.getString(R.string.last_minute, count);
                } else {
                    return context.getString(R.string.last_minutes, count);
                }
            }
            // Reached for differences of one minute or less, so anything under a minute shows as 1
            // minute.
            return context.getString(R.string.last_minute, 1);
        } else if (timediff < 0) {
            return context.getString(R.string.last_minute, 1);
        }
        return datetime;
    }

    @SuppressLint("SimpleDateFormat")
    public static String calculateDate(String timeLong) {
        long timeLongValue;
        try {
            timeLongValue = Long.valueOf(timeLong) * 1000;

        } catch (Exception e) {
            timeLongValue = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy | HH:mm");
        return sdf.format(new Date(timeLongValue));
    }

    public static Long check7Date() {
        return System.currentTimeMillis() - millisPerWeek;
    }

    /**
     * show snackbar bottom Return False when no internet connection
     */
    public static boolean checkHasNetWork(Context context, View view) {
        // Returns true when mobile or Wi-Fi is connected or connecting. Only that negative answer
        // shows the snackbar; a missing service or an exception returns false silently.
        try {
            ConnectivityManager conMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr == null) {
                return false;
            }
            // both network types are always queried; a device without one of them has no info
            NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean hasNetwork = (mobile != null && mobile.isConnectedOrConnecting())
                    | (wifi != null && wifi.isConnectedOrConnecting());
            if (!hasNetwork) {
                Snackbar.make(view,
                        context.getResources().getString(R.string.checknetwork),
                        2000).show();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copy text to clipboard
     */
    public static void copyToClipboard(Context context, String address) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copy", address);
        clipboard.setPrimaryClip(clip);
    }

    public static boolean equals(Object a, String b) {
        // Two nulls compare equal. A null a with a non-null b is false.
        return (a == b) || (a != null && a.equals(b));

    }

    public static int getProgressPercentage(long currentDuration, long totalDuration) {
        Double percentage = (double) 0;
        // Both are cut to whole seconds first: 4,500 of 10,000 ms is 4 of 10, giving 40. A total
        // under one second divides by zero, giving NaN and so 0, or Infinity and so
        // Integer.MAX_VALUE.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);
        // calculating percentage
        percentage = (((double) currentSeconds / totalSeconds) * 100);
        return percentage.intValue();
    }

    /**
     * 3,725,000 ms splits into 1 hour, 2 minutes, 5 seconds and gives "01:02:05"; 65,000 ms has no
     * hour part and gives "01:05".
     */
    public static String milliSecondsToTimer(long milliseconds) {
        // Convert total duration into time
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        StringBuilder timeBuilder = new StringBuilder();
        // Hours are shown only when non-zero
        if (hours > 0) {
            timeBuilder.append(twoDigits(hours) + ":");
        }
        timeBuilder.append(twoDigits(minutes) + ":");
        timeBuilder.append(twoDigits(seconds));
        return timeBuilder.toString();
    }

    /**
     * Minutes are not folded into hours here: 3,725,000 ms is 3,725 seconds, so 62 minutes 5
     * seconds, "62:05".
     */
    public static String msToClockTime(long ms) {
        int sec = (int) (ms / 1000);
        int min = sec / 60;
        sec = sec % 60;
        return twoDigits(min) + ":" + twoDigits(sec);
    }

    public static float numberView(int userNumber) {
        // Math.round on a float returns an int, so the result is a whole number of thousands:
        // 1,499 gives 1.0 and 1,500 gives 2.0.
        return Math.round(userNumber / 1000f);
    }

    /**
     * Works as the inverse of getProgressPercentage, also truncated to whole seconds: progress 50
     * of 10,500 ms uses 10 seconds, so 5 seconds, returned as 5000.
     */
    public static int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double) progress) / 100) * totalDuration);
        return currentDuration * 1000;
    }

    /**
     * Function read file from assets
     */
    public static String readFileAsset(Context c, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                c.getAssets().open(fileName)))) {
            String line;
            // readLine drops line endings and none are added back, so a multi-line asset comes
            // back as one line. On IOException whatever was read so far is returned.
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * Function set screen width and 16:9 height for a layout
     */
    public static void setWidthHeight(Activity context, ViewGroup layout) {

        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        // The layout must already have layout params. Height is width*9/16 in integer math, so a
        // 1080-pixel screen gives 607.
        ViewGroup.LayoutParams params = layout.getLayoutParams();

        params.width = width;
        params.height = width * 9 / 16;
        layout.setLayoutParams(params);

    }

    /**
     * Function set screen width and 16:9 height for an imageview
     */
    public static void setWidthHeightImage(Activity context, ImageView img) {

        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        ViewGroup.LayoutParams params = img.getLayoutParams();

        params.width = width;
        params.height = width * 9 / 16;
        img.setLayoutParams(params);

    }

    public static void slideClose(View view) {
        // Slides left by its own width over 500 ms; a view not yet laid out has width 0 and does
        // not move. Visibility changes at once, not when the animation ends.
        TranslateAnimation anim = new TranslateAnimation(0, -view.getWidth(), 0, 0);
        anim.setDuration(500);
        view.startAnimation(anim);
        view.setVisibility(View.INVISIBLE);
    }

    public static void slideCloseFragment(View view) {
        // Mirrors slideClose, sliding right instead of left.
        TranslateAnimation anim = new TranslateAnimation(0, view.getWidth(), 0, 0);
        anim.setDuration(500);
        view.startAnimation(anim);
        view.setVisibility(View.INVISIBLE);
    }

    public static void slideDown(View view) {
        // Shown first so it is visible while it drops in from one height above, over 300 ms.
        view.setVisibility(View.VISIBLE);
        TranslateAnimation anim = new TranslateAnimation(0, 0, -view.getHeight(), 0);
        anim.setDuration(300);
        view.startAnimation(anim);
    }

    public static void slideOpen(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation anim = new TranslateAnimation(-view.getWidth(), 0, 0, 0);
        anim.setDuration(500);
        view.startAnimation(anim);
    }

    public static void slideOpenFragment(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation anim = new TranslateAnimation(view.getWidth(), 0, 0, 0);
        anim.setDuration(500);
        view.startAnimation(anim);
    }

    public static void slideUp(View view) {
        // Exits upward by its own height over 300 ms, the reverse of slideDown.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -view.getHeight());
        anim.setDuration(300);
        view.startAnimation(anim);
        view.setVisibility(View.INVISIBLE);
    }

    public static void trackingEvent(String category, String itemName, String label) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        params.putString("label", label);
        // Logs a select-content event with category, name and a custom label parameter. It takes
        // the analytics instance from the application object rather than from a caller's Context.
        FirebaseAnalytics.getInstance(TiinApplication.self()).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

    }
}
