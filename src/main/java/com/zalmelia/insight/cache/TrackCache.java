/*
 * The folder of track records not yet uploaded, one file each.
 */
package com.zalmelia.insight.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps one instance per process, and get replaces it whenever the stored folder no longer lies
 * under the current context's files directory.
 */
public class TrackCache {
    static final String PREFIX = "track_";
    static final String SUFFIX = ".json";
    private static TrackCache instance;
    /**
     * Keeps names unique within the process, so two saves in the same millisecond differ only by
     * this counter, as in track_<millis>_1.json and track_<millis>_2.json.
     */
    private final AtomicInteger sequence = new AtomicInteger();
    public final File cacheDir;

    public static class CachedTrack {
        public String name;
        public String content;
    }

    private TrackCache(Context context) {
        cacheDir = new File(context.getFilesDir(), "insight_tracks");
        // A failure to create the folder is ignored here, because save calls mkdirs again before
        // each write.
        cacheDir.mkdirs();
    }

    public static synchronized TrackCache get(Context context) {
        // Compares paths by prefix, so a context whose files directory is a different root gets a
        // fresh instance and folder.
        if (instance == null || !instance.cacheDir.getPath().startsWith(context.getFilesDir().getPath())) {
            instance = new TrackCache(context);
        }
        return instance;
    }

    /**
     * Writes the record into a new file; null when it can't be written.
     */
    public CachedTrack save(String content) {
        CachedTrack track = new CachedTrack();
        track.name = PREFIX + System.currentTimeMillis() + "_" + sequence.incrementAndGet() + SUFFIX;
        track.content = content;
        cacheDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, track.name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return track;
        } catch (Exception e) {
            // A failed write returns null, and UploadCallback treats a null track as having no
            // file to delete.
            return null;
        }
    }

    public boolean delete(CachedTrack track) {
        // Returns false when the file is already gone or couldn't be removed.
        return new File(cacheDir, track.name).delete();
    }
}
