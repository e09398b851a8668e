/*
 * Receives Firebase Cloud Messaging messages and turns each one that carries a notification
 * payload into a system notification; data-only messages produce nothing. onMessageReceived passes
 * the title, body, tag, channel id and icon URL to sendNotification. That method builds the
 * notification with a large icon downloaded from the URL or drawn from the app icon. Tapping the
 * notification opens ScreenMirroring with the extra "from" set to "fcm".
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.R
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.ScreenMirroring
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.net.HttpURLConnection
import java.net.URL
import java.util.Objects

class FirebaseMessagingMira : FirebaseMessagingService() {

    /**
     * New registration tokens are only logged; nothing here stores or sends them.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.e("TAG-Token", token)
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val notification = remoteMessage.notification


        // The channel id falls back to "1" when the message names none. On Android 8.0 and later
        // it is replaced by the app-name channel set below.
        val notificationChannelId = notification?.channelId ?: "1"

        val icon = notification?.icon

        if (notification != null) {
            // A missing body, title or tag is passed on as null; the notification shows what is given.
            sendNotification(
                applicationContext,
                notification.body,
                notificationChannelId, notification.title, notification.tag, icon
            )
        }
    }


    private fun sendNotification(
        context: Context,
        messageBody: String?,
        notificationChannelId: String,
        title: String?,
        tag: String?,
        icon: String?
    ) {
        Log.e("TAG-Notif", "Into notification")
        val intent = Intent(context, ScreenMirroring::class.java)

        intent.putExtra("from", "fcm")

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification
        // and updates its extras each time.
        val pendingIntent = PendingIntent.getActivity(
            context, 0 /* request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT
        )

        /*
               USE THE APP ICON IF NO ICON IS GIVEN, OTHERWISE LOAD THE ICON FROM ITS URL
             */
        val largeIcon = if (icon != null) {
            // onMessageReceived runs off the main thread, so this blocking download is allowed
            // here. If the download fails, largeIcon is null and the notification has no large
            // icon.
            getLargeIconBitmap(icon)
        } else {
            drawableToBitmap(
                ContextCompat.getDrawable(
                    context,
                    R.mipmap.appicon
                )
            )
        }

        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, notificationChannelId)


        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)


        // The second setDefaults replaces the first, so only the default sound and lights apply,
        // not the default vibration.
        notificationBuilder.setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setWhen(System.currentTimeMillis())
            .setTicker("FCM - Tester")
            .setContentTitle(title)
            .setContentText(messageBody)
            .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
            .setContentIntent(pendingIntent)
            .setLargeIcon(largeIcon)

        val notificationManager =
            Objects.requireNonNull(
                context.getSystemService(NOTIFICATION_SERVICE)
            ) as NotificationManager

        // On Android 8.0 and later, the notification always goes to a high-importance channel
        // whose id and name are the app name, and that channel is created on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel =
                NotificationChannel(
                    context.getString(R.string.app_name),
                    context.getString(R.string.app_name),
                    importance
                )
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            // The pattern alternates waiting and vibrating times in milliseconds: it starts with a
            // 100 ms wait, then 200 ms of vibration, and so on.
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationBuilder.setChannelId(context.getString(R.string.app_name))
            notificationManager.createNotificationChannel(notificationChannel)
        }
        Log.e("TAG-Notify", "Notifyin now...")
        // A fixed id means each new message replaces the previous notification instead of adding
        // another.
        val notifyId = 1
        notificationManager.notify(notifyId, notificationBuilder.build())
    }

    /*
 DOWNLOADS THE ICON AT THE GIVEN URL; RETURNS NULL IF THAT FAILS
  */
    private fun getLargeIconBitmap(iconPath: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val iconUrl = URL(iconPath)
            // A malformed URL, or a URL whose connection is not HTTP, throws; the catch below logs
            // it and the method returns null.
            val connection = iconUrl.openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                connection.connect()
                val inputStream = connection.inputStream
                // use closes the stream, and the finally block disconnects. decodeStream returns
                // null when the data is not a decodable image.
                bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            Log.e("TAG", e.message.toString())
        }
        return bitmap
    }

    /**
     * Returns a BitmapDrawable's own bitmap. Any other drawable is drawn stretched onto a new 400
     * by 300 bitmap, and a null drawable leaves that bitmap blank.
     */
    private fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }
        val bitmap = Bitmap.createBitmap(
            400,
            300,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable?.setBounds(0, 0, canvas.width, canvas.height)
        drawable?.draw(canvas)
        return bitmap
    }


}
