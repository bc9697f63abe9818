/*
 * Checks that InsightManager.init uploads the JSON track files in the TrackCache directory only
 * while a network is active, posting each file's exact contents once, and then deletes each
 * uploaded file. An empty file is neither posted nor deleted, and while offline every file stays
 * in place.
 */
package com.zalmelia.insight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.zalmelia.insight.cache.TrackCache;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.nio.file.Files;

import stub.StubServer;
import testutil.Hits;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InsightUploadTest {
    @BeforeClass
    public static void startStub() throws Exception {
        StubServer.start();
    }

    @Test
    public void cachedTracksUploadWhenOnlineAndLeaveTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = TrackCache.get(app).cacheDir;
        // Files follow the name pattern "track_<n>_<n>.json" in the cache directory.
        File first = new File(dir, "track_1_1.json");
        File second = new File(dir, "track_2_2.json");
        File empty = new File(dir, "track_3_3.json");
        Files.writeString(first.toPath(), "{\"cached\":\"first\"}");
        Files.writeString(second.toPath(), "{\"cached\":\"second\"}");
        Files.writeString(empty.toPath(), "");

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the default active network can be restored after the offline pass.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network means offline, so init must not upload.
        shadowOf(cm).setActiveNetworkInfo(null);
        InsightManager.getInstance().init(app);
        // A fixed wait gives any background upload time to run before asserting that none
        // happened.
        Thread.sleep(500);
        assertEquals(0, Hits.count("\"cached\""));
        assertTrue(first.exists() && second.exists());

        shadowOf(cm).setActiveNetworkInfo(online);
        // init is called again once online, and that call starts the upload.
        InsightManager.getInstance().init(app);
        Hits.await("\"cached\"", 2);
        assertEquals(1, Hits.count("POST config.tracker.example/ggza {\"cached\":\"first\"}"));
        assertEquals(1, Hits.count("POST config.tracker.example/ggza {\"cached\":\"second\"}"));
        // Deletion follows the upload on a background thread, so this polls for up to 5 s.
        for (int i = 0; i < 50 && (first.exists() || second.exists()); i++) {
            Thread.sleep(100);
        }
        assertFalse(first.exists() || second.exists());
        // The empty file is left in place.
        assertTrue(empty.exists());
    }
}
