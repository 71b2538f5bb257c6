/*
 * Reads the title and artist tags once, at construction, so the getters never touch the file
 * again.
 */
package com.ln.model;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.IOException;

/** A song file with the name and artist from its tags; the file's name stands in for a missing title. */
public class SongInfo {

    private final String path;
    private final String name;
    private final String artist;

    public SongInfo(File file) {
        path = file.getPath();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        String title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        // An untagged b.mp3 is named "b.mp3". The artist, by contrast, stays null when its tag is
        // absent.
        name = title != null ? title : file.getName();
        artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        // A failing release only prints the error; the fields are already set by then.
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getArtist() {
        return artist;
    }
}
