/*
 * Lets the lock screen query notifications by broadcast. A command sent on the service action is
 * answered by rebuilding the shared list in UILApplication and broadcasting a "list" event back. A
 * command other than "clearall", or no command at all, still gets the list.
 */
package com.ln.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.ln.lockscreen.UILApplication;
import com.ln.model.NotificationItem;

import java.util.ArrayList;

/** Answers the lock screen's "list" command with the active notifications; "clearall" cancels them first. */
public class NotificationListener extends NotificationListenerService {

    private final BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Cancels before reading, so the answer to "clearall" lists only what is still active.
            if ("clearall".equals(intent.getStringExtra("command"))) {
                cancelAllNotifications();
            }
            // A new list, so the adapter on screen keeps the one it was given until it is replaced.
            ArrayList<NotificationItem> items = new ArrayList<>();
            for (StatusBarNotification sbn : getActiveNotifications()) {
                Bundle extras = sbn.getNotification().extras;
                items.add(new NotificationItem(extras.getCharSequence(Notification.EXTRA_TITLE),
                        extras.getCharSequence(Notification.EXTRA_TEXT)));
            }
            // Stored before the broadcast goes out, so the receiver that handles the answer reads
            // the new list.
            UILApplication.notifications = items;
            Intent answer = new Intent("com.ln.NOTIFICATION_LISTENER_EXAMPLE");
            // setPackage limits delivery to this app's own receivers.
            answer.setPackage(getPackageName());
            answer.putExtra("notification_event", "list");
            sendBroadcast(answer);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered for the service's whole life; onDestroy unregisters it before the base class
        // tears the service down.
        registerReceiver(commandReceiver, new IntentFilter("com.ln.NOTIFICATION_LISTENER_SERVICE_EXAMPLE"));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(commandReceiver);
        super.onDestroy();
    }
}
