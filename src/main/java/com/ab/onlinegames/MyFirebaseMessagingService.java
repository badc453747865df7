/*
 * Turns incoming push data messages into Android notifications of three kinds: a call-style one
 * with accept and reject buttons, a generic tappable one, and a live match-score one built from
 * custom layouts. onMessageReceived reads the message's data map and routes it to one of them. The
 * call-style and generic kinds share the fixed channel and notification id 1, so each replaces the
 * last. Live-score notifications use the match id as both channel and notification id. A match id
 * that NotificationDismissReceiver stored in the NOTIF_ID list stops further score notifications
 * for that match, and onNewToken stores the token that the refresh action later carries.
 */
package com.ab.onlinegames;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.c;
import com.google.common.reflect.g;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import x.k_2;
import x.l_2;
import x.n_2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private BroadcastReceiver notificationUpdateReceiver;
    /**
     * Channel shared by the call-style and generic notifications; showCustomNotification shadows
     * this name with a per-match channel id instead.
     */
    private static final String CHANNEL_ID = "default_channel";
    private String deviceToken = "";

    /**
     * Fetches and decodes the image synchronously on the calling thread; any failure, including an
     * unreachable URL, is printed and yields null, which the callers pass to the notification as
     * is.
     */
    private Bitmap downloadImage(String url) {
        try {
            URL imageUrl = new URL(url);
            URLConnection connection = imageUrl.openConnection();
            try (InputStream input = connection.getInputStream()) {
                // The try-with-resources closes the stream whether or not decoding succeeds, and
                // decodeStream itself returns null for data it cannot decode.
                return BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the match ids the user has dismissed, stored as JSON under NOTIF_ID by
     * NotificationDismissReceiver; with nothing stored it returns a new empty list, otherwise the
     * list parsed by gson.b with List<Integer> as the target type.
     */
    public static List<Integer> getList(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("NOTIFICATION_SHARED_PRED", Context.MODE_PRIVATE);
        ud.h_2 gson = new ud.h_2();
        String json = prefs.getString("NOTIF_ID", null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            return (List<Integer>) gson.b(json, new g<List<Integer>>(){}.getType());
        }
    }

    /**
     * Returns the token saved by onNewToken, or null when none has been stored yet in MyPrefs.
     */
    public static String getTokenFromPrefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MyPrefs", MODE_PRIVATE);
        String deviceToken = prefs.getString("fcm_token", null);

        return deviceToken;
    }

    /**
     * Posts a call-style notification whose two buttons both open MainActivity and differ only in
     * their action extra.
     */
    private void showCallingNotification(String title, String messageBody, String imageUrl, String callingRingtone) {
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                "Default Channel",
                NotificationManager.IMPORTANCE_HIGH
        );

        // Set notification settings
        channel.setDescription("Channel for heads-up notifications");
        // Creating the channel on every call is allowed, because creating an id that already
        // exists does not make a second channel.
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }

        // Create the answer action PendingIntent
        Intent answerIntent = new Intent(this, MainActivity.class);
        answerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        answerIntent.putExtra("action", "answer");
        // Request codes 0 and 1 keep the answer and decline PendingIntents apart; extras are
        // ignored when PendingIntents are matched, so with one shared code FLAG_UPDATE_CURRENT
        // would leave both carrying the last action extra.
        PendingIntent answerPendingIntent = PendingIntent.getActivity(
                this, 0, answerIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Create the decline action PendingIntent
        Intent declineIntent = new Intent(this, MainActivity.class);
        declineIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        declineIntent.putExtra("action", "decline");
        PendingIntent declinePendingIntent = PendingIntent.getActivity(
                this, 1, declineIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Play sound from URL if available
        if (callingRingtone != null && !callingRingtone.isEmpty()) {
            // The ringtone starts before the notification is posted and plays independently of it.
            playSoundFromUrl(callingRingtone);
        }

        // Create the notification with actions
        n_2 builder = new n_2(this, CHANNEL_ID);
        builder.A.icon = R.drawable.default_notif_icon;
        builder.e = n_2.b(title);
        builder.f = n_2.b(messageBody);
        // High priority
        builder.j = 1;
        // Auto-cancel on tap
        builder.c(16, true);
        builder.b.add(new k_2(R.drawable.ic_call_accpet, Html.fromHtml("<font color='#228b22'>Accept Call</font>"), answerPendingIntent)); // Answer action
        builder.b.add(new k_2(R.drawable.ic_call_reject, Html.fromHtml("<font color='#B90E0A'>Reject Call</font>"), declinePendingIntent)); // Decline action

        if (imageUrl != null && !imageUrl.isEmpty()) {
            // The same bitmap serves as the collapsed large icon and the expanded picture, so the
            // image is fetched only once.
            Bitmap largeIcon = downloadImage(imageUrl);
            builder.d(largeIcon);
            l_2 bigPictureStyle = new l_2();
            bigPictureStyle.d(largeIcon);
            // Hide the large icon in the expanded view
            bigPictureStyle.e = null;
            bigPictureStyle.f = true;
            builder.f(bigPictureStyle);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Notification id 1 is shared with showNotification, so any new call or generic
            // notification replaces the one currently shown.
            notificationManager.notify(1, builder.a());
        }
    }

    /**
     * Posts a generic notification whose tap opens MainActivity with an action extra chosen from
     * the chat flag, type and subtype.
     */
    private void showNotification(String title, String messageBody, String imageUrl, String callingRingtone, Boolean isCalling,String type, String subType, String notificationId) {
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                "Default Channel",
                NotificationManager.IMPORTANCE_HIGH
        );

        // Set notification settings
        channel.setDescription("Channel for heads-up notifications");
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }

        // Create the notification intent
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Set the action based on the conditions
        if (isCalling) {
            intent.putExtra("action", "notification_clicked");
        } else if ((subType != null && !subType.isEmpty()) || (type != null && !type.isEmpty())) {
            String action = (subType != null && !subType.isEmpty()) ? subType : type;
            intent.putExtra("action", action);
            // clickId is added only inside the type branch and only for a non-empty id;
            // onMessageReceived passes an empty string when notification_id is absent.
            if(!notificationId.isEmpty()){
                intent.putExtra("clickId", notificationId);
            }
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Play sound from URL if available
        if (callingRingtone != null && !callingRingtone.isEmpty()) {
            playSoundFromUrl(callingRingtone);
        }

        // Create the notification
        n_2 builder = new n_2(this, CHANNEL_ID);
        builder.A.icon = R.drawable.default_notif_icon;
        builder.e = n_2.b(title);
        builder.f = n_2.b(messageBody);
        // High priority
        builder.j = 1;
        // Auto-cancel on tap
        builder.c(16, true);
        builder.g = pendingIntent;

        if (imageUrl != null && !imageUrl.isEmpty()) {
            Bitmap largeIcon = downloadImage(imageUrl);
            builder.d(largeIcon);
            l_2 bigPictureStyle = new l_2();
            bigPictureStyle.d(largeIcon);
            // Hide the large icon in the expanded view
            bigPictureStyle.e = null;
            bigPictureStyle.f = true;
            builder.f(bigPictureStyle);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(1, builder.a());
        }
    }

    /**
     * Routing: calling_notification true with chat_notification not true gives the call
     * notification; otherwise a type of Live Match gives the score notification; anything else
     * gives the generic one. A message with an empty data map is ignored.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        if (message.p().size() > 0){
            // Get data from the push notification
            String title = message.p().get("title");
            String messageBody = message.p().get("body");
            String imageUrl = message.p().get("image");
            String callingRingtone = message.p().get("sound");
            String type = message.p().get("type");
            String subType = message.p().get("subtype");
            // parseBoolean returns false for a missing key, so an absent flag counts as false;
            // this value later selects the notification_clicked action in showNotification.
            Boolean isCalling =  Boolean.parseBoolean(message.p().get("chat_notification"));
            String topic = message.p().get("topic");

            if (Boolean.parseBoolean(message.p().get("calling_notification")) && !Boolean.parseBoolean(message.p().get("chat_notification"))) {
                showCallingNotification(title, messageBody, imageUrl, callingRingtone);
            }else if(Objects.equals(type, "Live Match")){

                String notificationId = message.p().get("notification_id");
                // The whole data map becomes a JSONObject so showCustomNotification can read the
                // nested matchinfo string from it.
                JSONObject jsonObject = new JSONObject(message.p());
                showCustomNotification(jsonObject, topic, notificationId);
            }else {

                if(message.p().containsKey("notification_id")){
                    String notificationId = message.p().get("notification_id");
                    showNotification(title, messageBody, imageUrl, callingRingtone, isCalling, type, subType, notificationId);
                }else {
                    showNotification(title, messageBody, imageUrl, callingRingtone, isCalling, type, subType ,"");
                }

            }
        }
    }

    /**
     * Stores each new token under fcm_token in MyPrefs, where getTokenFromPrefs reads it for the
     * live-score refresh intent; apply saves it asynchronously.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // Save the new token in shared preferences
        SharedPreferences sharedPrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("fcm_token", token);
        editor.apply();
    }


    /**
     * Streams and plays the sound at the URL with a fresh MediaPlayer for each call. The player
     * releases itself on completion or error, and it is released at once if the data source cannot
     * be set.
     */
    public void playSoundFromUrl(String soundUrl) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            // Set the URL of the audio source
            mediaPlayer.setDataSource(soundUrl);
            // Prepare the MediaPlayer asynchronously
            mediaPlayer.prepareAsync();
            // Set a listener to play the sound when ready
            mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
            mediaPlayer.setOnCompletionListener(mp -> mp.release());
            // Swallow playback errors
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mp.release();
                // Returning true marks the error as handled, so the completion listener is not
                // also called to release the player a second time.
                return true;
            });
        } catch (IOException e) {
            mediaPlayer.release();
            Log.d("Error: ", e.getMessage());
        }
    }


    /**
     * Builds and posts a live match-score notification from the matchinfo JSON string. A missing
     * field or malformed JSON, including a non-numeric match_id, ends in the outer catch with only
     * a log entry and no notification.
     */
    public void showCustomNotification(JSONObject jsonObject, String topic, String notificationId) {
        try {
           String matchInfoString =  jsonObject.getString("matchinfo");
            JSONObject matchInfo = new JSONObject(matchInfoString);
            // batsman and last6ball arrive as JSON array strings inside matchinfo and are parsed a
            // second time here.
            JSONArray batsmanArray = new JSONArray(matchInfo.getString("batsman"));
            JSONArray oversArray = new JSONArray(matchInfo.getString("last6ball"));
            String resultView = matchInfo.getString("result");
            boolean startMatch = Boolean.parseBoolean(matchInfo.getString("is_start_match"));

                RemoteViews customNotificationLayout = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification_layout);
                RemoteViews customSmallNotificationLayout = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification_small);
                // The container is emptied before the ball items are added, so the expanded layout
                // holds exactly one item per entry of last6ball.
                customNotificationLayout.removeAllViews(R.id_2.itemContainer);
                String currentMatchId = matchInfo.getString("match_id");
                // The dismissed-id list is filled by NotificationDismissReceiver when the user
                // closes a match notification.
                List<Integer> list = getList(getApplicationContext());
                int id = Integer.parseInt(currentMatchId);
                // Skip matches the user has dismissed
                if (list.contains(id)) {
                    return;
                }
                // Example: a last6ball of 1, 4 and W adds three item_number views showing 1, 4 and
                // W in that order.
                for (int i = 0; i < oversArray.length(); i++) {
                    String overValue = oversArray.optString(i);

                    // Create a new RemoteViews for each TextView
                    RemoteViews textViewItem = new RemoteViews(getApplicationContext().getPackageName(), R.layout.item_number);
                    textViewItem.setTextViewText(R.id_2.textNumber, overValue);

                    // Add the TextView to the container
                    customNotificationLayout.addView(R.id_2.itemContainer, textViewItem);
                }
                customNotificationLayout.setTextViewText(R.id_2.matchName, matchInfo.getString("series"));
                customNotificationLayout.setTextViewText(R.id_2.teamA, matchInfo.getString("teamA"));
                customNotificationLayout.setTextViewText(R.id_2.teamB, matchInfo.getString("teamB"));

                customSmallNotificationLayout.setTextViewText(R.id_2.matchName, matchInfo.getString("series"));
                customSmallNotificationLayout.setTextViewText(R.id_2.teamA, matchInfo.getString("teamA"));
                customSmallNotificationLayout.setTextViewText(R.id_2.teamB, matchInfo.getString("teamB"));

                // Scores and overs are filled in only once the match has started. An empty over
                // string leaves that view with its layout text; otherwise an over value of 12.3
                // shows as Over (12.3).
                if (startMatch) {
                    customNotificationLayout.setTextViewText(R.id_2.scoreA, matchInfo.getString("scroreTeamA"));
                    customSmallNotificationLayout.setTextViewText(R.id_2.scoreA, matchInfo.getString("scroreTeamA"));

                    customNotificationLayout.setTextViewText(R.id_2.scoreB, matchInfo.getString("scroreTeamB"));
                    customSmallNotificationLayout.setTextViewText(R.id_2.scoreB, matchInfo.getString("scroreTeamB"));

                    if (!matchInfo.getString("overTeamA").isEmpty()) {
                        customNotificationLayout.setTextViewText(R.id_2.overA, "Over (" + matchInfo.getString("overTeamA") + ")");
                        customSmallNotificationLayout.setTextViewText(R.id_2.overA, "Over (" + matchInfo.getString("overTeamA") + ")");
                    }

                    if (!matchInfo.getString("overTeamB").isEmpty()) {
                        customNotificationLayout.setTextViewText(R.id_2.overB, "Over (" + matchInfo.getString("overTeamB") + ")");
                        customSmallNotificationLayout.setTextViewText(R.id_2.overB, "Over (" + matchInfo.getString("overTeamB") + ")");
                    }

                }


                // The batsman and run-rate section is filled only for a started match with no
                // result. batsmanArray must then hold at least two entries, or getJSONObject(1)
                // throws and nothing is posted.
                if (resultView.isEmpty() && startMatch) {
                    // A name of - hides that batsman's row. A strike_status of 1 shows the strike
                    // marker on this batsman and hides it on the other.
                    if (batsmanArray.getJSONObject(0).getString("name").equals("-")) {
                        customNotificationLayout.setViewVisibility(R.id_2.player1, View.GONE);
                    } else {
                        customNotificationLayout.setTextViewText(R.id_2.playerName, batsmanArray.getJSONObject(0).getString("name"));
                        customNotificationLayout.setTextViewText(R.id_2.PlayerRun, batsmanArray.getJSONObject(0).getString("run") + "(" + batsmanArray.getJSONObject(0).getString("ball") + ")");

                        if (Integer.parseInt(batsmanArray.getJSONObject(0).getString("strike_status")) == 1) {
                            customNotificationLayout.setViewVisibility(R.id_2.activePlayerA, View.VISIBLE);
                            customNotificationLayout.setViewVisibility(R.id_2.activePlayerB, View.GONE);
                        }

                    }
                    if (batsmanArray.getJSONObject(1).getString("name").equals("-")) {
                        customNotificationLayout.setViewVisibility(R.id_2.player2, View.GONE);
                    } else {
                        customNotificationLayout.setTextViewText(R.id_2.playerName1, batsmanArray.getJSONObject(1).getString("name"));
                        customNotificationLayout.setTextViewText(R.id_2.PlayerRun1, batsmanArray.getJSONObject(1).getString("run") + "(" + batsmanArray.getJSONObject(1).getString("ball") + ")");

                        if (Integer.parseInt(batsmanArray.getJSONObject(1).getString("strike_status")) == 1) {
                            customNotificationLayout.setViewVisibility(R.id_2.activePlayerB, View.VISIBLE);
                            customNotificationLayout.setViewVisibility(R.id_2.activePlayerA, View.GONE);
                        }
                    }

                    // With curr_rate 7.5 and rr_rate 8.2, the text first becomes CRR: 7.5 and is
                    // then replaced by CRR: 7.5 | RRR:8.2; an empty rr_rate leaves only the
                    // current rate.
                    if (!matchInfo.getString("curr_rate").isEmpty()) {
                        customNotificationLayout.setTextViewText(R.id_2.currRunRate, "CRR: " + matchInfo.getString("curr_rate"));
                    }

                    if (!matchInfo.getString("curr_rate").isEmpty() && !matchInfo.getString("rr_rate").isEmpty()) {
                        customNotificationLayout.setTextViewText(R.id_2.currRunRate, "CRR: " + matchInfo.getString("curr_rate") + " | RRR:" + matchInfo.getString("rr_rate"));
                    }
                } else {

                    // This branch covers a match not yet started or one that has a result. Scores
                    // are set only when present, and the refresh icon, player section and ball row
                    // are hidden. The result view shows the toss text before the start and the
                    // result after it.
                    if(matchInfo.has("scroreTeamA")) {
                        customSmallNotificationLayout.setTextViewText(R.id_2.scoreA, matchInfo.getString("scroreTeamA"));
                        customNotificationLayout.setTextViewText(R.id_2.scoreA, matchInfo.getString("scroreTeamA"));
                    }
                    if (matchInfo.has("scroreTeamB")) {
                        customSmallNotificationLayout.setTextViewText(R.id_2.scoreB, matchInfo.getString("scroreTeamB"));
                        customNotificationLayout.setTextViewText(R.id_2.scoreB, matchInfo.getString("scroreTeamB"));
                    }
                    customNotificationLayout.setViewVisibility(R.id_2.refreshIcon, View.GONE);
                    customSmallNotificationLayout.setViewVisibility(R.id_2.refreshIcon, View.GONE);
                    customNotificationLayout.setViewVisibility(R.id_2.player_section, View.GONE);
                    customNotificationLayout.setViewVisibility(R.id_2.resultView, View.VISIBLE);
                    customNotificationLayout.setTextViewText(R.id_2.resultView, !startMatch ? matchInfo.getString("toss") : resultView);
                    customNotificationLayout.setViewVisibility(R.id_2.itemContainer, View.GONE);
                }

                // The match id serves as channel id, notification id and request code, so each
                // match gets its own quiet channel and a single notification that later updates
                // replace.
                String CHANNEL_ID = currentMatchId;
                NotificationChannel channel = channel = new NotificationChannel(
                    CHANNEL_ID,
                    "Default Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
                NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

                channel.setDescription("Channel for heads-up notifications");
                // Sound and vibration are turned off so repeated score updates arrive quietly;
                // these channel settings take effect only when the channel is first created.
                channel.setSound(null, null);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0});
                if (manager != null) {
                    manager.createNotificationChannel(channel);
                }

                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                intent.putExtra("action", "open_exchange");
                intent.putExtra("clickId", notificationId);

                // The content, dismiss and refresh PendingIntents all use the match id as request
                // code. They stay distinct because one targets an activity and the two broadcasts
                // carry different actions.
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        this, Integer.parseInt(CHANNEL_ID), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                customNotificationLayout.setOnClickPendingIntent(R.id_2.notification_root, pendingIntent);
                customSmallNotificationLayout.setOnClickPendingIntent(R.id_2.notification_root, pendingIntent);

                // Create PendingIntent for dismiss action
                Intent dismissIntent = new Intent(this, NotificationDismissReceiver.class);
                dismissIntent.setAction("DISMISS_NOTIFICATION");
                // NotificationDismissReceiver parses this string back into the int used in notify,
                // cancels that notification and records the id so that later pushes for this match
                // are skipped.
                dismissIntent.putExtra("notification_id", CHANNEL_ID);

                PendingIntent dismissPendingIntent = PendingIntent.getBroadcast(
                        this, Integer.parseInt(CHANNEL_ID), dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

                customNotificationLayout.setOnClickPendingIntent(R.id_2.closeBtn, dismissPendingIntent);


            // Create PendingIntent for update action
            Intent updateIntent = new Intent(this, NotificationDismissReceiver.class);
            updateIntent.setAction("UPDATE_NOTIFICATION");
            updateIntent.putExtra("notification_id", CHANNEL_ID);
            updateIntent.putExtra("type", "manual");
            updateIntent.putExtra("topic", topic);
            // This token is null when onNewToken has never stored one; the receiver forwards it to
            // its work request as it is.
            updateIntent.putExtra("token", getTokenFromPrefs(getApplicationContext()));

            PendingIntent updatePendingIntent = PendingIntent.getBroadcast(
                    this, Integer.parseInt(CHANNEL_ID), updateIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            customNotificationLayout.setOnClickPendingIntent(R.id_2.refreshIcon, updatePendingIntent);


                // Loading the logos and posting the notification happen on a new thread. If either
                // logo load or a matchinfo read throws here, the inner catch logs it and this
                // update is not posted.
                new Thread(() -> {
                    try {
                        Bitmap teamALogo = (Bitmap) c.h(getApplicationContext())
                                .asBitmap()
                                .load_5(matchInfo.getString("teamAImg"))
                                .submit(100, 100)
                                .get();
                        Bitmap teamBLogo = (Bitmap) c.h(je.h_2.a)
                                .asBitmap()
                                .load_5(matchInfo.getString("teamBImg"))
                                .submit(100, 100)
                                .get();


                        customNotificationLayout.setImageViewBitmap(R.id_2.teamALogo, teamALogo);
                        customNotificationLayout.setImageViewBitmap(R.id_2.teamBLogo, teamBLogo);

                        customSmallNotificationLayout.setImageViewBitmap(R.id_2.teamALogo, teamALogo);
                        customSmallNotificationLayout.setImageViewBitmap(R.id_2.teamBLogo, teamBLogo);


                        n_2 builder = new n_2(this, CHANNEL_ID);
                        builder.A.icon = R.drawable.default_notif_icon;
                        // Collapsed and expanded custom layouts
                        builder.v = customSmallNotificationLayout;
                        builder.w = customNotificationLayout;
                        // High priority, public visibility
                        builder.j = 1;
                        builder.u = 1;
                        builder.g = pendingIntent;
                        builder.c(16, false);
                        builder.e(null);
                        // Unique group, not a group summary
                        builder.n = UUID.randomUUID().toString();
                        builder.o = false;
                        // Ongoing
                        builder.c(2, true);

                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                        if (notificationManager != null) {
                            // Posting under the match id replaces the earlier notification for
                            // this match instead of adding another one.
                            notificationManager.notify(Integer.parseInt(CHANNEL_ID), builder.a());
                        }
                    } catch (Exception e) {
                        Log.d("Error:::", e.getMessage());
                    }
                }).start();
        } catch (Exception exception) {
            Log.d("remoteMessage", exception.getMessage());
        }
    }

}
