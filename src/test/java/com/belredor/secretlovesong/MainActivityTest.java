/*
 * Drives MainActivity under Robolectric and checks what it does from the outside. It covers the
 * list of Play All plus six titles, the video and title each row picks, looping versus play-all
 * advance, an interstitial on every third list tap, the banner's lifecycle, the share and
 * more-apps buttons, and the exit dialog on back. Each test starts from the fresh activity built
 * in start() and acts through the helpers, which reach into Robolectric shadows. Video never
 * really plays: prepare and the player's completion listener drive it, and idle runs what the ad
 * stubs post.
 */
package com.belredor.secretlovesong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Text the share intent must carry, checked by assertShareChooser.
     */
    private static final String LINK = "https://play.google.com/store/apps/details?id=com.example.secretlovesong";
    // Titles 1-6 in list order, each with its raw video's id.
    private static final String[] TITLES = {"Remix", "Violin", "Piano", "Electric guitar", "Flute", "Fingerstyle"};
    /**
     * Kept in step with TITLES, so VIDEOS[i] and TITLES[i] belong to list row i + 1.
     */
    private static final int[] VIDEOS = {R.raw.remix, R.raw.violin, R.raw.piano, R.raw.electric_guitar, R.raw.flute, R.raw.fingerstyle};

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ListView list;
    private VideoView video;

    @Before
    public void start() {
        // setup() runs create, start and resume, so each test begins on a resumed activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.listView1);
        video = activity.findViewById(R.id.video_view1);
    }

    /**
     * Takes a 1-based title, as list rows number them; title 3 checks VIDEOS[2] in the URI and
     * "Piano" in the message.
     */
    private void assertPlaying(int title) {
        assertEquals("android.resource://com.belredor.secretlovesong/" + VIDEOS[title - 1],
                shadowOf(video).getVideoURIString());
        assertEquals("Title : Secret love song - " + TITLES[title - 1],
                ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
    }

    /**
     * Calls the OnPreparedListener the activity gave the VideoView with a new player, so the test
     * can read what it set, such as looping.
     */
    private MediaPlayer prepare() {
        MediaPlayer player = new MediaPlayer();
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        return player;
    }

    /**
     * Rows are list positions: 0 is Play All, 1 to 6 the titles.
     */
    private void tap(int... rows) {
        for (int row : rows) {
            shadowOf(list).performItemClick(row);
        }
    }

    /**
     * Clicks the first view whose text matches word; with no match, get(0) throws.
     */
    private void click(String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Runs tasks queued on the main looper, such as the onAdClosed the interstitial stub posts;
     * until then the ad has not closed.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends a whole back press, down then up, and returns the newest dialog, or null when none was
     * shown.
     */
    private AlertDialog back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * getNextStartedActivity consumes the intent, so each call checks the next one started.
     */
    private Intent started(String action) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        return intent;
    }

    private void assertShareChooser() {
        Intent send = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(LINK, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void startShowsPlayAllOnTitleOne() {
        assertEquals(7, list.getCount());
        assertEquals("Play All", list.getItemAtPosition(0));
        assertEquals(0, list.getCheckedItemPosition());
        assertPlaying(1);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void titleRowPlaysItsVideoInALoop() {
        for (int row = 1; row <= 6; row++) {
            tap(row);
            assertEquals(row, list.getCheckedItemPosition());
            assertPlaying(row);
        }
        // Only the last tap's video is prepared; a title row must set looping.
        MediaPlayer player = prepare();
        assertTrue(player.isLooping());
        assertTrue(video.isPlaying());
    }

    @Test
    public void playAllPlaysEachTitleAfterTheLastAndSixGoesBackToOne() {
        // Play-all starts on title 1 and each completion moves on one, so the order is 2 to 6,
        // then wraps to 1.
        for (int next : new int[] {2, 3, 4, 5, 6, 1}) {
            MediaPlayer player = prepare();
            assertFalse(player.isLooping());
            assertTrue(video.isPlaying());
            shadowOf(player).invokeCompletionListener();
            assertPlaying(next);
        }
    }

    @Test
    public void playAllRowRestartsAtTitleOne() {
        // Row 0 after row 3 goes back to title 1 in play-all mode, as the completion moving to
        // title 2 shows.
        tap(3, 0);
        assertEquals(0, list.getCheckedItemPosition());
        assertPlaying(1);
        shadowOf(prepare()).invokeCompletionListener();
        assertPlaying(2);
    }

    @Test
    public void interstitialShowsOnThirdTapAndNextLoadsOnClose() {
        // Read by field name, so renaming mInterstitialAd breaks this test.
        InterstitialAd ad = ReflectionHelpers.getField(activity, "mInterstitialAd");
        tap(1, 2);
        assertTrue(ad.isLoaded());
        // The stub's show() clears loaded at once and posts the close; the reload seen after idle
        // comes from the activity's close listener.
        tap(3);
        assertFalse(ad.isLoaded());
        idle();
        assertTrue(ad.isLoaded());
        // Closed after a list tap: no exit dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void thirdTapWithNoInterstitialLoadedStillResetsTheCount() {
        InterstitialAd ad = ReflectionHelpers.getField(activity, "mInterstitialAd");
        // Tap 3 shows the ad and, with no idle, tap 6 finds it unloaded; tap 3 of the next round
        // shows it again, so the count restarted at tap 6.
        tap(1, 2, 3, 4, 5, 6);
        idle();
        tap(1, 2);
        assertTrue(ad.isLoaded());
        tap(3);
        assertFalse(ad.isLoaded());
    }

    @Test
    public void interstitialClosedAfterBackKeyOpensExitDialog() {
        tap(1, 2, 3);
        // The back press opens a dialog before the posted close runs; the close then opens a
        // second one.
        AlertDialog first = back();
        idle();
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, latest);
        assertTrue(latest.isShowing());
    }

    @Test
    public void bannerFollowsTheActivity() {
        View banner = activity.findViewById(R.id.ad_view);
        // Rests on the AdView stub: loadAd sets a background, pause disables, resume enables,
        // destroy hides.
        assertNotNull(banner.getBackground());
        controller.pause();
        assertFalse(banner.isEnabled());
        controller.resume();
        assertTrue(banner.isEnabled());
        controller.pause().stop().destroy();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void shareButtonOpensChooser() {
        click("SHARE");
        assertShareChooser();
    }

    @Test
    public void otherAppsButtonOpensMarketSearch() {
        click("MORE APPS");
        assertEquals("market://search?q=com.example", started(Intent.ACTION_VIEW).getDataString());
        // Makes startActivity fail when no activity resolves the intent, so the second click takes
        // the no-store path.
        shadowOf(activity.getApplication()).checkActivities(true);
        click("MORE APPS");
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyAsksExitOrShare() {
        AlertDialog dialog = back();
        assertTrue(dialog.isShowing());
        // Positive shares: the dialog closes, the chooser starts and the activity stays; negative
        // on a new dialog finishes it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertShareChooser();
        assertFalse(activity.isFinishing());
        back().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellingExitDialogKeepsActivity() {
        AlertDialog dialog = back();
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void pixelsFromDPsTruncate() {
        // hdpi density is 1.5, so 3 dp is 4.5 px, cut to 4.
        assertEquals(4, MainActivity.getPixelsFromDPs(activity, 3));
    }
}
