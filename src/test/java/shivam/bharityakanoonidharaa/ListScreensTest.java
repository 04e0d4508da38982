/*
 * Robolectric tests of the two list screens and of the rows they open. Browsing finishes the
 * launcher and lists eleven titles: eight categories followed by three plain sections. A category
 * row opens its sub table under a header that cannot be clicked. A plain row opens its text with
 * prev and next hidden, while a sub row keeps next. On every list and text screen the failed
 * banner load hides the ad bar and moves the divider to the bottom, and back climbs one screen at
 * a time.
 */
package shivam.bharityakanoonidharaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    @Test
    public void browseCopiesTheDatabaseAndListsEveryTitle() throws Exception {
        HomeScreen home = Screens.tapHome(R.id.home_dhara);
        // The launcher finishes itself once the database task has started the index.
        assertTrue(home.isFinishing());
        IndexScreen index = Screens.next(home);
        List<String> expected = new ArrayList<>();
        // Titles follow table order, categories 1 to 8 and then sections 9 to 11, and an index
        // row's position matches its place in this list.
        for (int n = 1; n <= 8; n++) {
            expected.add("नमूना श्रेणी " + n);
        }
        for (int n = 9; n <= 11; n++) {
            expected.add("नमूना धारा " + n);
        }
        assertEquals(expected, Screens.titles(index));
        assertEquals(index.getString(R.string.title_kanuni_dara), Screens.text(index, R.id.txt_title));
    }

    @Test
    public void categoryListsItsSubTableUnderTheTappedTitle() throws Exception {
        // The index has no header, so position 6 is category 7. Its sub list repeats that title in
        // its header, above its three rows.
        SubIndexScreen sub = Screens.tapRow(Screens.next(Screens.tapHome(R.id.home_dhara)), 6);
        assertEquals("नमूना श्रेणी 7", Screens.text(sub, R.id.txt_lv_title));
        assertEquals(List.of("नमूना श्रेणी 7, धारा 1", "नमूना श्रेणी 7, धारा 2", "नमूना श्रेणी 7, धारा 3"),
                Screens.titles(sub));

        // The header above the rows is a title, and a finger on it opens nothing.
        View header = ((ListView) sub.findViewById(R.id.index_lv)).getChildAt(0);
        // A down and an up are dispatched to the root view at the header's centre, so the list's
        // own hit testing decides what the finger lands on.
        int[] at = new int[2];
        header.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            header.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    at[0] + header.getWidth() / 2f, at[1] + header.getHeight() / 2f, 0));
        }
        // Idling the looper for a second lets any delayed click handling run before the check that
        // no screen started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(sub).getNextStartedActivity());
    }

    @Test
    public void readShowsAnIndexRowOrASubListPosition() throws Exception {
        // Position 9 is section 10, which has no sub table, so it opens its text directly. With no
        // list to step through, prev and next are hidden.
        DescScreen desc = Screens.tapRow(Screens.next(Screens.tapHome(R.id.home_dhara)), 9);
        assertEquals("नमूना धारा 10", Screens.text(desc, R.id.txt_lv_title));
        assertEquals("यह धारा 10 का बनाया हुआ नमूना पाठ है, कोई असली कानून नहीं।", Screens.text(desc, R.id.desc_txt_text));
        assertEquals(View.GONE, desc.findViewById(R.id.prev).getVisibility());
        assertEquals(View.GONE, desc.findViewById(R.id.next).getVisibility());

        // A sub row is part of a list, so next shows. From row 1 of three, prev and next both have
        // a row to go to.
        desc = Screens.subEntry(1);
        assertEquals("नमूना श्रेणी 1, धारा 2", Screens.text(desc, R.id.txt_lv_title));
        assertEquals("यह श्रेणी 1 की धारा 2 का बनाया हुआ नमूना पाठ है, कोई असली कानून नहीं।",
                Screens.text(desc, R.id.desc_txt_text));
        assertEquals(View.VISIBLE, desc.findViewById(R.id.next).getVisibility());
    }

    @Test
    public void bannerFailsSoItHidesAndTheDividerDropsToTheBottom() throws Exception {
        IndexScreen index = Screens.next(Screens.tapHome(R.id.home_dhara));
        SubIndexScreen sub = Screens.tapRow(index, 0);
        DescScreen desc = Screens.tapRow(sub, 1);
        // The ad view reports a failed load. Each screen then hides its ad bar and pins the bottom
        // divider to the parent's bottom edge.
        for (Activity screen : new Activity[]{index, sub, desc}) {
            assertEquals(View.GONE, screen.findViewById(R.id.adsbar).getVisibility());
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) screen.findViewById(R.id.ll_divider_bottom).getLayoutParams();
            assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        }
    }

    @Test
    public void backFromTheListsGoesUpOneScreen() throws Exception {
        IndexScreen index = Screens.next(Screens.tapHome(R.id.home_dhara));
        SubIndexScreen sub = Screens.tapRow(index, 0);
        // Back from the sub list starts a full index again, with all eleven rows rather than a
        // filtered list. Back from the index starts the launcher.
        sub.onBackPressed();
        assertTrue(sub.isFinishing());
        index = Screens.next(sub);
        assertEquals(11, Screens.titles(index).size());
        index.onBackPressed();
        assertTrue(index.isFinishing());
        HomeScreen home = Screens.next(index);
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_dhara).getVisibility());
    }
}
