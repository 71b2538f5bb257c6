/*
 * Robolectric helpers for the lock screen. launch builds LockScreenActivity and waits for its
 * clock to settle, and the other tests reuse launch and awaitClock. start renders the launched
 * window with native graphics into a bitmap and writes it out as a PNG.
 */
package com.ln.lockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.lockscreen.christmas.iphonelock.R;
import com.ln.view.UnlockLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The start: launches the lock screen as the launcher would and saves what it shows to target/lockscreen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenPreview {

    @Test
    public void start() throws Exception {
        View screen = launch().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist. PNG is lossless, so the quality value 100 is
        // ignored.
        try (FileOutputStream out = new FileOutputStream("target/lockscreen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Starts LockScreenActivity from the launcher's intent; returns its lock screen once the clock shows. */
    public static UnlockLayout launch() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs create, start, postCreate, resume and visible in that order.
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class, launcher)
                .setup().get();
        awaitClock();
        // Assumes the view with id slu_layout_unlock is a direct child of the UnlockLayout.
        return (UnlockLayout) activity.findViewById(R.id.slu_layout_unlock).getParent();
    }

    /** The clock's AsyncTask runs on a real thread: waits for it, then runs what it posted. */
    public static void awaitClock() throws InterruptedException {
        // First runs any pending main-thread work, so the marker task below queues behind
        // background work already submitted.
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch clockDone = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in submission order, so this countdown fires
        // only after the clock's task finishes. After 10 seconds the wait gives up and the method
        // goes on.
        AsyncTask.SERIAL_EXECUTOR.execute(clockDone::countDown);
        clockDone.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
