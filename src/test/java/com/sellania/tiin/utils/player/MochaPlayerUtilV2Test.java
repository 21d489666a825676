/*
 * Checks that MochaPlayerUtilV2 keeps one player per key. providePlayerBy returns the same player
 * for a key until removerPlayerBy stops and releases it; after that, the key gets a new player.
 */
package com.sellania.tiin.utils.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MochaPlayerUtilV2Test {

    @Test
    public void providePlayerBy_givesOnePlayerPerKey() {
        MochaPlayerUtilV2 util = new MochaPlayerUtilV2();
        MochaPlayerV2 news = util.providePlayerBy("news");
        assertSame(news, util.providePlayerBy("news"));
        assertNotSame(news, util.providePlayerBy("video"));
    }

    @Test
    public void removerPlayerBy_stopsAndReleases_thenTheKeyGetsANewPlayer() {
        MochaPlayerUtilV2 util = new MochaPlayerUtilV2();
        MochaPlayerV2 old = util.providePlayerBy("news");
        old.setPlayWhenReady(true);

        util.removerPlayerBy("news");

        // Removal releases the old player and stops it: play-when-ready turns false and its state
        // is STATE_IDLE even though play had been requested.
        assertTrue(old.isRelease());
        assertFalse(old.getPlayer().getPlayWhenReady());
        assertEquals(Player.STATE_IDLE, old.getPlayer().getPlaybackState());
        MochaPlayerV2 fresh = util.providePlayerBy("news");
        assertNotSame(old, fresh);
        assertFalse(fresh.isRelease());
    }
}
