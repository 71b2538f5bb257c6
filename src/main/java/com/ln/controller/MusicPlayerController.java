/*
 * Scans the Music folder once, at construction, into songList, then drives one shared MediaPlayer
 * over that list by index. current picks the song. loaded records whether any play has succeeded,
 * and togglePlayPause uses it to choose between resuming and starting afresh.
 */
package com.ln.controller;

import android.media.MediaPlayer;
import android.os.Environment;

import com.ln.model.SongInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/** Plays the songs found in the device's Music folder when it is created, in name order. */
public class MusicPlayerController {

    public MediaPlayer mediaPlayer = new MediaPlayer();
    public ArrayList<SongInfo> songList = new ArrayList<>();

    private int current;
    private boolean loaded;

    public MusicPlayerController() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                .listFiles();
        // listFiles gives null when the folder is missing or unreadable, which leaves songList
        // empty.
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    songList.add(new SongInfo(file));
                }
            }
        }
    }

    public SongInfo getCurrentSong() {
        return songList.get(current);
    }

    public void togglePlayPause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else if (loaded) {
            mediaPlayer.start();
        } else {
            play();
        }
    }

    public void next() {
        // Wraps at the end: with 2 songs, index 1 goes to 0. This needs at least one song, because
        // with an empty list the % throws ArithmeticException.
        current = (current + 1) % songList.size();
        play();
    }

    public void previous() {
        // Adding size before subtracting keeps the result non-negative: from 0 with 2 songs, (0 +
        // 2 - 1) % 2 is 1.
        current = (current + songList.size() - 1) % songList.size();
        play();
    }

    public void onSongCompleted() {
        next();
    }

    public void release() {
        mediaPlayer.release();
    }

    private void play() {
        try {
            // reset returns the player to idle so that setDataSource is allowed even while a song
            // is loaded or playing. On IOException, loaded keeps its old value.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(getCurrentSong().getPath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            loaded = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
