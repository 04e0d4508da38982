/*
 * Robolectric tests that drive DescScreen through the Screens helpers, starting each time from the
 * launcher so that the database is copied in the way the app does it. They cover stepping with
 * prev and next inside a sub table or a bookmark list, toggling a row's fav mark and its effect on
 * the parent row, zoom bounds and the saved size, the share intent, and which screen back starts.
 * database() opens a second handle on the same database, so marks can be set before a screen reads
 * them.
 */
package shivam.bharityakanoonidharaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import utils.Constant;

@RunWith(RobolectricTestRunner.class)
public class DescScreenTest {

    static String title(DescScreen desc) {
        return Screens.text(desc, R.id.txt_lv_title);
    }

    /** The app's own database, copied from the assets as HomeScreen's task does. */
    static DBHelper database() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.createDB();
        db.openDB();
        return db;
    }

    @Test
    public void prevAndNextStepThroughTheSubTableAndStopAtItsEnds() throws Exception {
        // subEntry(0) is the first row of category 1's sub table. Two nexts reach its third row,
        // and a third next runs past the end: it shows the last toast, greys the next icon and
        // leaves the title unchanged.
        DescScreen desc = Screens.subEntry(0);
        Screens.tap(desc, R.id.next);
        Screens.tap(desc, R.id.next);
        assertEquals("नमूना श्रेणी 1, धारा 3", title(desc));
        Screens.tap(desc, R.id.next);
        assertEquals(desc.getString(R.string.last), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.v_next, Screens.drawableOf(desc, R.id.next));
        assertEquals("नमूना श्रेणी 1, धारा 3", title(desc));

        // The first prev away from the end restores the normal next icon. Two prevs in all lead
        // back to row one, and one more at the start shows the first toast and greys the prev
        // icon.
        Screens.tap(desc, R.id.prev);
        assertEquals(R.drawable.next, Screens.drawableOf(desc, R.id.next));
        Screens.tap(desc, R.id.prev);
        assertEquals("नमूना श्रेणी 1, धारा 1", title(desc));
        Screens.tap(desc, R.id.prev);
        assertEquals(desc.getString(R.string.first), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.v_prev, Screens.drawableOf(desc, R.id.prev));
    }

    @Test
    public void favTogglesTheRowAndBackMarksItsParent() throws Exception {
        // Row 1 of the sub table has id 2, as the fav ids show. Pressing back after marking it
        // also marks its parent, index row 1.
        DescScreen desc = Screens.subEntry(1);
        Screens.tap(desc, R.id.fav);
        assertEquals(desc.getString(R.string.set_bookmark), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.v_fav, Screens.drawableOf(desc, R.id.fav));
        assertEquals(List.of(2), desc.db.getFavIds("bhariy_table"));
        desc.onBackPressed();
        assertEquals(List.of(1), desc.db.getFavIds("Indian_Kanun"));

        // Back started SubIndexScreen, and list position 2 is the same row because the header sits
        // at position 0. Unmarking the only marked sub row clears the parent's mark on back.
        desc = Screens.tapRow(Screens.next(desc), 2);
        Screens.tap(desc, R.id.fav);
        assertEquals(desc.getString(R.string.remove_bookmark), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav, Screens.drawableOf(desc, R.id.fav));
        desc.onBackPressed();
        assertEquals(List.of(), desc.db.getFavIds("Indian_Kanun"));
    }

    @Test
    public void bookmarksListOnlyFavRowsAndStepThroughThem() throws Exception {
        // Three sub rows of category 1 are marked, along with index rows 1 and 10. The bookmark
        // index therefore lists just those two titles, and category 1 opens with three rows under
        // the fav title.
        DBHelper db = database();
        db.setFav(1, "bhariy_table");
        db.setFav(2, "bhariy_table");
        db.setFav(3, "bhariy_table");
        db.setFav(1, "Indian_Kanun");
        db.setFav(10, "Indian_Kanun");
        IndexScreen index = Screens.next(Screens.tapHome(R.id.home_fav));
        assertEquals(List.of("नमूना श्रेणी 1", "नमूना धारा 10"), Screens.titles(index));
        SubIndexScreen sub = Screens.tapRow(index, 0);
        assertEquals(index.getString(R.string.title_fav), Screens.text(sub, R.id.txt_title));
        assertEquals(3, Screens.titles(sub).size());

        // Unmarking the shown row and stepping on rereads the list and keeps the place in it.
        DescScreen desc = Screens.tapRow(sub, 2);
        // Position 2 is the row with id 2. After it is unmarked the reread list holds ids 1 and 3,
        // so next goes to 3, then reaches the end, and prev from 3 lands on 1 and skips the
        // removed row.
        Screens.tap(desc, R.id.fav);
        Screens.tap(desc, R.id.next);
        assertEquals("नमूना श्रेणी 1, धारा 3", title(desc));
        Screens.tap(desc, R.id.next);
        assertEquals(desc.getString(R.string.last), ShadowToast.getTextOfLatestToast());
        Screens.tap(desc, R.id.prev);
        assertEquals("नमूना श्रेणी 1, धारा 1", title(desc));

        // Stepping back after unmarking keeps it too, for the steps that follow.
        db.setFav(2, "bhariy_table");
        // Row 2 is marked again and reopened from the three-row list. After unmarking, prev goes
        // to 1 and next goes straight to 3.
        desc = Screens.tapRow(sub, 2);
        Screens.tap(desc, R.id.fav);
        Screens.tap(desc, R.id.prev);
        Screens.tap(desc, R.id.next);
        assertEquals("नमूना श्रेणी 1, धारा 3", title(desc));
        Screens.tap(desc, R.id.prev);
        assertEquals("नमूना श्रेणी 1, धारा 1", title(desc));
    }

    @Test
    public void zoomChangesTheTextByTwoWithinItsBoundsAndSavesIt() throws Exception {
        // TEXTSIZE is static and outlives a single screen, so it is set before the screen opens to
        // give a known starting size.
        Constant.TEXTSIZE = 21;
        DescScreen desc = Screens.subEntry(0);
        TextView text = desc.findViewById(R.id.desc_txt_text);
        for (int n = 0; n < 6; n++) {
            // Each tap adds 2: 21, 23, 25, 27, 29, 31. The sixth tap finds the size already at 31,
            // so it stays there and the zoom-in icon is greyed.
            Screens.tap(desc, R.id.zoomin);
        }
        assertEquals(31f, text.getTextSize(), 0f);
        assertEquals(R.drawable.v_zoomin, Screens.drawableOf(desc, R.id.zoomin));
        assertEquals(31, desc.getSharedPreferences(desc.getPackageName(), Context.MODE_PRIVATE)
                .getInt("textsize", 0));
        for (int n = 0; n < 7; n++) {
            // Each tap subtracts 2 from 31. The sixth tap reaches 19, the seventh stays at 19 and
            // greys zoom-out, and the first zoom-out already restored the normal zoom-in icon.
            Screens.tap(desc, R.id.zoomout);
        }
        assertEquals(19f, text.getTextSize(), 0f);
        assertEquals(R.drawable.v_zoomout, Screens.drawableOf(desc, R.id.zoomout));
        assertEquals(R.drawable.zoomin, Screens.drawableOf(desc, R.id.zoomin));
    }

    @Test
    public void shareSendsTheStoreLinkAsPlainText() throws Exception {
        DescScreen desc = Screens.subEntry(0);
        Screens.tap(desc, R.id.share);
        // The activity that starts is the chooser, and the SEND intent it wraps is carried in
        // EXTRA_INTENT.
        Intent send = shadowOf(desc).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=shivam.bharityakanoonidharaa",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backPicksIndexSubIndexOrHome() throws Exception {
        // Index position 8 is a plain section with no sub table. Its text screen therefore goes
        // back to IndexScreen.
        DescScreen desc = Screens.tapRow(Screens.next(Screens.tapHome(R.id.home_dhara)), 8);
        desc.onBackPressed();
        assertTrue(desc.isFinishing());
        assertTrue(Screens.next(desc) instanceof IndexScreen);

        desc = Screens.subEntry(0);
        desc.onBackPressed();
        assertTrue(Screens.next(desc) instanceof SubIndexScreen);

        // The last bookmark is removed, so nothing is left to list.
        DBHelper db = database();
        // Only one sub row and its parent are marked. Bookmark row 0 then leads to a sub list
        // whose position 1 (after the header) is that row, and unmarking it leaves nothing to
        // list.
        db.setFav(2, "bhariy_table");
        db.setFav(1, "Indian_Kanun");
        desc = Screens.tapRow(Screens.tapRow(Screens.next(Screens.tapHome(R.id.home_fav)), 0), 1);
        Screens.tap(desc, R.id.fav);
        desc.onBackPressed();
        assertTrue(Screens.next(desc) instanceof HomeScreen);
    }
}
