/*
 * Robolectric tests of what MochaPlayerV2 hands to its ExoPlayer. They check the MIME type of the
 * media item prepared for a URL, the release that comes 15 seconds after its video view is
 * detached, and that prepare and setPlayWhenReady change nothing once it is released. JUnit builds
 * a fresh test instance per test, so each test gets its own player, and tearDown releases it.
 */
package com.sellania.tiin.utils.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.util.MimeTypes;
import com.sellania.tiin.ui.TiinApplication;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MochaPlayerV2Test {

    // Nothing listens there; these tests only look at what the player was handed.
    static final String BASE = "http://127.0.0.1:9/media/";

    MochaPlayerV2 mocha = new MochaPlayerV2(TiinApplication.self());

    @After
    public void tearDown() {
        // afterRelease_prepareAndPlayAreIgnored has already released its player when this runs, so
        // release must accept a second call; an exception here would fail that test.
        mocha.release();
    }

    // The MIME type each source factory stamps on the item tells the source kind apart.
    String preparedMimeType(String url) {
        mocha.prepare(url);
        MediaItem item = mocha.getPlayer().getCurrentMediaItem();
        // Proves the item read back came from this prepare call before its MIME type is used; a
        // missing item would fail here with a NullPointerException.
        assertEquals(url, item.playbackProperties.uri.toString());
        return item.playbackProperties.mimeType;
    }

    @Test
    public void prepare_handsThePlayerASourceOfTheKindTheUrlNames() {
        // All three prepares run on one player, so getCurrentMediaItem must show the newest URL
        // each time for the URI check inside preparedMimeType to pass.
        assertNull(preparedMimeType(BASE + "clip.mp4"));
        assertEquals(MimeTypes.APPLICATION_M3U8, preparedMimeType(BASE + "live/index.m3u8"));
        assertEquals(MimeTypes.APPLICATION_MPD, preparedMimeType(BASE + "vod/manifest.mpd"));
    }

    @Test
    public void aDetachedViewReleasesThePlayerAfter15SecondsEvenAfterAGarbageCollection() {
        // Forces a collection before the detach, so the release checked below must come from state
        // that survives garbage collection.
        System.gc();
        mocha.onViewDetachedFromWindow(mocha.getTiinVideoView());
        // Advances the paused main looper's clock by 14,999 ms, running only tasks due by then. At
        // 1 ms short of 15 s the player must still be live, and the final 1 ms brings the release.
        ShadowLooper.idleMainLooper(14999, TimeUnit.MILLISECONDS);
        assertFalse(mocha.isRelease());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(mocha.isRelease());
    }

    @Test
    public void afterRelease_prepareAndPlayAreIgnored() {
        // Confirms that the flag does reach the player before release, so the false read
        // afterwards comes from the release and not from a call that never worked.
        mocha.setPlayWhenReady(true);
        assertTrue(mocha.getPlayer().getPlayWhenReady());

        mocha.release();
        mocha.prepare(BASE + "clip.mp4");
        mocha.setPlayWhenReady(true);

        assertEquals(0, mocha.getPlayer().getMediaItemCount());
        assertFalse(mocha.getPlayer().getPlayWhenReady());
    }
}
