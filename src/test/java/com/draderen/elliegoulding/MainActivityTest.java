/*
 * Robolectric tests that drive MainActivity as a user would, through list taps, navigation menu
 * actions and back presses. Each test checks the intents the activity starts and the state of its
 * drawer. The @Before method launches a fresh activity and caches its drawer and navigation menu.
 * Drawer tests open the drawer without animation, act, then call settle() before asserting,
 * because closing only completes once frames are drawn and the looper advances.
 */
package com.draderen.elliegoulding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The rate test and the share text both compare against this exact string.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.draderen.elliegoulding";
    private MainActivity activity;
    private DrawerLayout drawer;
    private Menu menu;

    @Before
    public void launch() {
        // setupActivity runs the activity through create, start and resume, so its views exist
        // before any lookup.
        activity = Robolectric.setupActivity(MainActivity.class);
        drawer = activity.findViewById(R.id.drawer_layout);
        menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    /** Robolectric draws no frames: draw some so that the drawer's animation settles. */
    private void settle() {
        final View decor = activity.getWindow().getDecorView();
        // The bitmap is sized to the decor view, so every draw covers the whole window.
        final Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Ten rounds of 100 ms advance one second of main-looper time, enough for the drawer
        // animation to finish.
        for (int i = 0; i < 10; i++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private Intent nextStarted() {
        // Each call removes the intent it returns and yields null once the queue is empty, so two
        // calls see two separate starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchShowsToolbarAndAllSongs() {
        final Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Ellie Goulding", toolbar.getTitle());
        assertNotNull(toolbar.getNavigationIcon());
        final ListView list = activity.findViewById(R.id.list);
        // 40 rows are expected, one per song title.
        assertEquals(40, list.getAdapter().getCount());
        final View row = list.getAdapter().getView(0, null, list);
        assertEquals("1 - Anything Could Happen ♫", ((TextView) row.findViewById(R.id.item)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
        assertNotNull(((ImageView) row.findViewById(R.id.icon1)).getDrawable());
    }

    @Test
    public void tappingSongOpensItAlsoAfterTheInterstitialCloses() {
        final ListView list = activity.findViewById(R.id.list);
        // Position 2 is the third row, which is why the song screen below must show "3 - Beating
        // Heart".
        list.performItemClick(null, 2, 2);
        final Intent intent = nextStarted();
        assertEquals(Main3Activity.class.getName(), intent.getComponent().getClassName());
        // The song screen is built from the captured intent, but its title comes from
        // MainActivity's static selected position.
        final Main3Activity song = Robolectric.buildActivity(Main3Activity.class, intent).setup().get();
        assertEquals("3 - Beating Heart ♫", ((TextView) song.findViewById(R.id.song)).getText().toString());
        // Calling the listener directly simulates the interstitial closing; the earlier intent was
        // already consumed, so the next assertion sees a new start.
        activity.interstitialAd.getAdListener().onAdClosed();
        assertEquals(Main3Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void moreSingersAsksThenOpensUrl() {
        assertTrue(menu.findItem(R.id.diger).isVisible());
        menu.performIdentifierAction(R.id.diger, 0);
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work posted by the dialog click before the started
        // intent is checked.
        shadowOf(Looper.getMainLooper()).idle();
        final Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The target URL comes from the url string resource, not from a literal.
        assertEquals(activity.getString(R.string.url), intent.getDataString());
    }

    @Test
    public void rateOpensStorePage() {
        menu.performIdentifierAction(R.id.oyver, 0);
        final Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE_LINK, intent.getDataString());
    }

    @Test
    public void shareOpensChooserAndLeavesDrawerOpen() {
        // With animation off, the drawer is fully open at once, so nothing has to settle before
        // the action.
        drawer.openDrawer(GravityCompat.START, false);
        menu.performIdentifierAction(R.id.share, 0);
        settle();
        final Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("App Share....", chooser.getStringExtra(Intent.EXTRA_TITLE));
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Very Nice\n" + STORE_LINK, send.getStringExtra(Intent.EXTRA_TEXT));
        // Share must not close the drawer, unlike the about item.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void aboutClosesDrawer() {
        drawer.openDrawer(GravityCompat.START, false);
        menu.performIdentifierAction(R.id.kim, 0);
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // About only closes the drawer and starts no activity.
        assertNull(nextStarted());
    }

    @Test
    public void backClosesOpenDrawerThenLeaves() {
        drawer.openDrawer(GravityCompat.START, false);
        // While the drawer is open, back closes it and the activity keeps running.
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // With the drawer closed, a second back finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
