/*
 * Tests the video controls of a MochaPlayerV2 under Robolectric. setUp serves a generated silent
 * WAV from an in-process HTTP server on a free port, builds an activity and shows the player's
 * video view in it. The tests then send synthetic touches and button clicks, and advance the
 * paused main looper's clock with idle so the controller's timed show, hide and seek behaviour can
 * run. The player works on its own threads, so waitUntil alternates looper idling with real
 * sleeps. tearDown releases the player before stopping the server.
 */
package com.evbenex.player;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evbenex.player.view.DefaultTimeBar;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.sellania.tiin.ui.TiinApplication;
import com.sellania.tiin.utils.player.MochaPlayerV2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the controls of a MochaPlayerV2 shown in an activity, with a 30 s silent WAV served from
 * 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoControllerViewTest {

    HttpServer server;
    MochaPlayerV2 mocha;
    SimpleExoPlayer player;
    VideoControllerView controller;
    View root;

    @Before
    public void setUp() throws Exception {
        // At 8000 samples a second, one channel and 2 bytes a sample, 30 s gives 480000 data bytes
        // after the 44-byte header.
        final byte[] wav = silentWav(30);
        // Port 0 lets the OS choose a free port; prepareReadyAndPaused reads it back through
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context covers every path, so the "/clip.wav" name in the URL needs no context of
        // its own; the length is sent in the headers before the body is written.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, wav.length);
            exchange.getResponseBody().write(wav);
            exchange.close();
        });
        server.start();
        // setup() runs the activity through create, start and resume, so the content view set
        // below is attached and can be laid out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mocha = new MochaPlayerV2(TiinApplication.self());
        player = mocha.getPlayer();
        controller = mocha.getVideoControllerView();
        root = mocha.getTiinVideoView();
        activity.setContentView(root);
        // Runs the tasks already due on the main looper, such as layout, without moving its clock;
        // tap needs root's width and height.
        idle(0);
    }

    @After
    public void tearDown() {
        mocha.release();
        server.stop(0);
    }

    /**
     * The header fields are, in order: the RIFF chunk size (36 plus the data size), the fmt chunk
     * size 16, PCM format 1, one channel, the sample rate, the byte rate rate * 2, block align 2,
     * 16 bits a sample, and the data size. ByteBuffer.allocate leaves the samples at zero, which
     * is silence.
     */
    static byte[] silentWav(int seconds) {
        int rate = 8000;
        int bytes = rate * seconds * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + bytes).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + bytes).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(bytes);
        return b.array();
    }

    void prepareReadyAndPaused() {
        // prepare only starts the load; the player reports READY later from its own threads.
        mocha.prepare("http://127.0.0.1:" + server.getAddress().getPort() + "/clip.wav");
        waitUntil(() -> player.getPlaybackState() == Player.STATE_READY);
    }

    static void idle(long ms) {
        // Advances the looper clock by ms and runs every task that falls due within that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // The player loads on its own threads; the main looper is idled until they have reported.
    static void waitUntil(BooleanSupplier condition) {
        // This is at most 1000 rounds of 10 ms looper time plus a 10 ms real sleep, about 10 s of
        // each, before the check below gives up.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idle(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Checks once more, so a wait that runs out fails the test instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event whose down time and event time are both now, with no meta state;
        // dispatchTouchEvent sends it through the view's full touch path.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    // Taps the video at a fraction of its width, a third of the way down (clear of the buttons).
    // Quick taps come with no idling between them: Robolectric's Choreographer moves the clock on
    // through the controller's 300 ms animations whenever the looper idles.
    void tap(float fractionOfWidth) {
        // A fraction of 0.25 lands in the left half and 0.75 in the right half, the two sides the
        // seek test tells apart.
        float x = root.getWidth() * fractionOfWidth;
        float y = root.getHeight() / 3f;
        touch(root, MotionEvent.ACTION_DOWN, x, y);
        touch(root, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void tapOnVideo_showsTheController_andItHidesAgainWhilePlaying() {
        // playWhenReady is set without a prepared clip; the controller's auto-hide is expected to
        // go by that flag alone.
        player.setPlayWhenReady(true);
        assertFalse(controller.isShowController());

        tap(0.25f);
        // 300 ms covers the controller's show animation.
        idle(300);
        assertTrue(controller.isShowController());
        assertTrue(mocha.getTiinVideoView().getIvReport().isClickable());

        // Another 2000 ms with playWhenReady true lets the controller hide again, and the report
        // icon stops taking clicks.
        idle(2000);
        assertFalse(controller.isShowController());
        assertFalse(mocha.getTiinVideoView().getIvReport().isClickable());
    }

    @Test
    public void withoutAPlayer_aTapShowsTheController_andQuickTapsEndQuietly() {
        // With no player the controller must still show, and a double tap must not need a player
        // to seek.
        controller.setPlayer(null);
        tap(0.25f);
        idle(300);
        assertTrue(controller.isShowController());

        tap(0.75f);
        tap(0.75f);
        idle(500);
        // After 500 ms the right ripple is enabled again, so the double tap finished its effect
        // with no player.
        assertTrue(controller.rippleRight.isEnabled());
    }

    @Test
    public void playPause_pausesAndResumes_andAfterTheEndStartsFromZero() {
        prepareReadyAndPaused();
        tap(0.25f);
        idle(300);

        // The clip is prepared but not playing, so the controller offers play.
        assertEquals(View.VISIBLE, controller.btnPlay.getVisibility());
        // Each click flips playWhenReady at once, and the visible button changes between play and
        // pause.
        controller.btnPlay.performClick();
        assertTrue(player.getPlayWhenReady());
        assertEquals(View.VISIBLE, controller.btnPause.getVisibility());
        controller.btnPause.performClick();
        assertFalse(player.getPlayWhenReady());
        controller.btnPlay.performClick();
        assertTrue(player.getPlayWhenReady());

        // Robolectric's AudioTrack takes the samples at once, so the clip runs to its end.
        waitUntil(() -> !player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY);
        // Once the clip has ended, the test expects the player paused, still READY and rewound to
        // 0, with the play button showing.
        assertEquals(0, player.getCurrentPosition());
        assertEquals(View.VISIBLE, controller.btnPlay.getVisibility());

        controller.btnPlay.performClick();
        assertTrue(player.getPlayWhenReady());
        // This is checked right after the click, with no idling, so the restart from 0 must not
        // wait for the looper.
        assertEquals(0, player.getCurrentPosition());
    }

    @Test
    public void quickTaps_seekTenSecondsEach_forwardOnTheRight_backOnTheLeft() {
        prepareReadyAndPaused();

        // The second quick tap makes a double tap and seeks 10 s forward from 0 to 10000.
        tap(0.75f);
        tap(0.75f);
        assertEquals(10000, player.getCurrentPosition());
        // A third tap in the same quick run counts as one more seek: 10000 + 10000 = 20000.
        tap(0.75f);
        assertEquals(20000, player.getCurrentPosition());
        // Idling 500 ms ends the run, so the left taps below start a new double tap.
        idle(500);
        assertTrue(controller.rippleRight.isEnabled());

        tap(0.25f);
        // Two quick taps on the left seek back 10 s, from 20000 to 10000.
        tap(0.25f);
        assertEquals(10000, player.getCurrentPosition());
    }

    @Test
    public void draggingTheTimeBar_seeksThePlayer() {
        prepareReadyAndPaused();
        tap(0.25f);
        idle(300);
        final DefaultTimeBar bar = controller.progressCenterTimeBar;
        // The bar learns the clip length from the player only after the player reports it; the 30
        // s WAV gives 30000 ms.
        waitUntil(() -> bar.duration == 30000);

        // The drag goes down at the bar's left end, moves to middle / 2 and is released at the
        // bar's midpoint. The midpoint of a 30000 ms bar is 15000 ms, checked to within 100 ms.
        float y = bar.getHeight() / 2f;
        float middle = (bar.barLeft() + bar.barRight()) / 2;
        touch(bar, MotionEvent.ACTION_DOWN, bar.barLeft(), y);
        touch(bar, MotionEvent.ACTION_MOVE, middle / 2, y);
        touch(bar, MotionEvent.ACTION_UP, middle, y);

        assertEquals(15000, player.getCurrentPosition(), 100);
    }
}
