/*
 * Selects the pending track files of one cache folder, so that a directory listing skips
 * subfolders and any file without the track prefix and suffix.
 */
package com.zalmelia.insight.cache;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the track files of the cache's own folder.
 */
public class TrackCacheFilter implements FileFilter {
    private final TrackCache trackCache;

    public TrackCacheFilter(TrackCache trackCache) {
        this.trackCache = trackCache;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName();
        // File.equals compares path names, so the parent must be written exactly like cacheDir for
        // a file to match.
        return file.isFile() && trackCache.cacheDir.equals(file.getParentFile())
                && name.startsWith(TrackCache.PREFIX) && name.endsWith(TrackCache.SUFFIX);
    }
}
