/*
 * Base screen whose getActivity returns the activity itself, so anonymous listeners can pass the
 * screen as context.
 */
package shivam.bharityakanoonidharaa;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public Activity getActivity() {
        return this;
    }
}
