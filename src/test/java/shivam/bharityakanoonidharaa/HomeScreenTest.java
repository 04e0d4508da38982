/*
 * Robolectric tests of the launcher screen. They check that the four buttons show and the progress
 * bar is hidden, that rate and more-apps start a view intent only when a network is active and
 * otherwise show a toast, that bookmarks with nothing marked shows a toast and starts no screen,
 * and that back finishes the screen.
 */
package shivam.bharityakanoonidharaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void startShowsFourButtons() {
        // setup() takes the activity through create, start and resume, so the layout is inflated
        // before it is checked.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        for (int id : new int[]{R.id.home_dhara, R.id.home_fav, R.id.home_rate, R.id.home_moreapp}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, home.findViewById(R.id.progressBar1).getVisibility());
    }

    @Test
    public void rateAndMoreAppsOpenTheMarketOnline() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        Screens.tap(home, R.id.home_rate);
        // Each tap starts a view intent whose data is a market URI: the app's details page for
        // rate, and a publisher search for more-apps.
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=example.lawindex", rate.getDataString());
        Screens.tap(home, R.id.home_moreapp);
        assertEquals("market://search?q=pub:Example+Publisher",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateAndMoreAppsToastOffline() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // With no active network info, isOnline returns false, so neither button may start
        // anything.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        for (int id : new int[]{R.id.home_rate, R.id.home_moreapp}) {
            // The toast is reset before each tap, so each check sees only the toast that tap
            // produced.
            ShadowToast.reset();
            Screens.tap(home, id);
            assertEquals(home.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void bookmarksWithNoneToastsAndStays() throws Exception {
        // A fresh database has no marks. tapHome waits for the task to end, after which the screen
        // shows no_bookmark, starts nothing and hides its progress bar again.
        HomeScreen home = Screens.tapHome(R.id.home_fav);
        assertEquals(home.getString(R.string.no_bookmark), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(View.GONE, home.findViewById(R.id.progressBar1).getVisibility());
        // A second tap finds the finished task and asks the database again.
        ShadowToast.reset();
        Screens.tap(home, R.id.home_fav);
        assertEquals(home.getString(R.string.no_bookmark), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesTheApp() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // Back on the launcher finishes it rather than starting another screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
