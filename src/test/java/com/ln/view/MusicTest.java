/*
 * Robolectric tests of the music panel with two fake songs. They cover opening and closing the
 * panel, and play and pause with the matching icon and track animation. They also cover wrapping
 * next and previous, moving on when a song completes, and the clear button closing the panel
 * instead of clearing notifications.
 */
package com.ln.view;

import static com.ln.lockscreen.LockScreenPreview.launch;
import static com.ln.view.QuickSettingsTest.icon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.lockscreen.christmas.iphonelock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    @Test
    public void musicIconOpensThePanelAndPlayPausesTheFirstSong() throws Exception {
        UnlockLayout lock = launchWithSongs();
        lock.musicIcon.performClick();
        assertEquals(View.VISIBLE, lock.musicLayout.getVisibility());
        // a.mp3 sorts first, so the panel opens on its tags.
        assertEquals("Alpha", lock.songNameView.getText().toString());
        assertEquals("Ann", lock.artistView.getText().toString());
        // The first click starts the not-yet-loaded song and the second pauses it. Idling the main
        // looper lets queued main-thread work run before the checks.
        for (boolean playing : new boolean[] {true, false}) {
            lock.playButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(playing, lock.musicPlayer.mediaPlayer.isPlaying());
            assertEquals(playing, ((AnimationDrawable) lock.musicTrack.getDrawable()).isRunning());
            assertEquals(playing ? R.drawable.ic_pause_music : R.drawable.ic_play_music, icon(lock.playButton));
        }
        lock.musicIcon.performClick();
        assertEquals(View.GONE, lock.musicLayout.getVisibility());
        assertEquals(View.VISIBLE, lock.notificationCard.getVisibility());
    }

    @Test
    public void nextAndPreviousWrapAndAFinishedSongMovesOn() throws Exception {
        UnlockLayout lock = launchWithSongs();
        // The second song has no title tag: its file name stands in.
        String[] expected = {"b.mp3", "Alpha", "b.mp3"};
        View[] buttons = {lock.nextButton, lock.nextButton, lock.previousButton};
        for (int i = 0; i < 3; i++) {
            buttons[i].performClick();
            assertEquals(expected[i], lock.songNameView.getText().toString());
        }
        // Firing the shadow player's completion listener moves to the next song, here wrapping
        // from b.mp3 to Alpha, and keeps playing.
        shadowOf(lock.musicPlayer.mediaPlayer).invokeCompletionListener();
        assertEquals("Alpha", lock.songNameView.getText().toString());
        assertTrue(lock.musicPlayer.mediaPlayer.isPlaying());
    }

    @Test
    public void clearButtonClosesTheOpenPanelAndClearsNothing() throws Exception {
        // With the notification setting on, the list would normally show; opening the panel hides
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharepreference", Context.MODE_PRIVATE).edit()
                .putBoolean("notification", true).commit();
        UnlockLayout lock = launchWithSongs();
        lock.musicIcon.performClick();
        assertEquals(View.GONE, lock.notificationList.getVisibility());
        lock.clearNotificationButton.performClick();
        assertEquals(View.GONE, lock.musicLayout.getVisibility());
        assertEquals(View.VISIBLE, lock.notificationList.getVisibility());
        assertEquals(View.VISIBLE, lock.notificationCard.getVisibility());
        // No broadcast carried the "clearall" command, so notifications were left alone.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .noneMatch(intent -> "clearall".equals(intent.getStringExtra("command"))));
    }

    /**
     * Fills the Music folder before launch, since MusicPlayerController scans it and SongInfo
     * reads tags when they are constructed.
     */
    private static UnlockLayout launchWithSongs() throws Exception {
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        for (String[] song : new String[][] {{"a.mp3", "Alpha", "Ann"}, {"b.mp3", null, "Ben"}}) {
            File file = new File(music, song[0]);
            file.createNewFile();
            // Each path gets playback info so the shadow MediaPlayer can prepare it; the files
            // themselves stay empty.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo());
            // b.mp3 gets no title tag, so its file name becomes its name.
            if (song[1] != null) {
                ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_TITLE, song[1]);
            }
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_ARTIST, song[2]);
        }
        return launch();
    }
}
