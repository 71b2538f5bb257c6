/*
 * Keeps the notification list in a static field, shared by all code in the app's process.
 */
package com.ln.lockscreen;

import android.app.Application;

import com.ln.model.NotificationItem;

import java.util.ArrayList;

public class UILApplication extends Application {

    /** The active notifications, replaced by NotificationListener before it answers "list". */
    public static ArrayList<NotificationItem> notifications = new ArrayList<>();
}
