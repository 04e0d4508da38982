package shivam.bharityakanoonidharaa;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks the app as a user does: taps on the real screens and opens whatever screen they start.
 */
class Screens {

    /** Starts the launcher, taps one of its buttons and waits for the database task to end. */
    static HomeScreen tapHome(int button) throws InterruptedException {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.findViewById(button).performClick();
        for (int n = 0; n < 2000 && home.ATR.getStatus() != AsyncTask.Status.FINISHED; n++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return home;
    }

    /** Opens the screen that the given one started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a row of a list screen and opens the screen it starts. */
    static <T extends Activity> T tapRow(Activity list, int position) throws ClassNotFoundException {
        ListView lv = list.findViewById(R.id.index_lv);
        lv.performItemClick(null, position, 0);
        return next(list);
    }

    /** Opens DescScreen at the given row of category 1's sub table. */
    static DescScreen subEntry(int row) throws Exception {
        return tapRow(tapRow(next(tapHome(R.id.home_dhara)), 0), row + 1);
    }

    /** The titles that a list screen shows, its header left out. */
    static List<String> titles(Activity screen) {
        ListAdapter adapter = ((ListView) screen.findViewById(R.id.index_lv)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof DataClass) {
                titles.add(((DataClass) item).getTitle());
            }
        }
        return titles;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static int drawableOf(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
