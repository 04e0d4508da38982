/*
 * Static helpers that the screens call: a short toast, sharing plain text through a chooser, a
 * connectivity check and opening a URI in a viewer. No state is kept between calls.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

public class CommanClass {

    public static void toastMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Offers text to any app that takes plain text.
     */
    public static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title still shows the system picker, so the user chooses the receiving
        // app on every share.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the && short-circuits
        // so isConnected is only called on a non-null value.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens a market link, for rating this app or listing the maker's others.
     */
    public static void rate_moreapp(Activity activity, String uri) {
        // The string is parsed as-is, so a malformed URI reaches the activity start unchanged.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
