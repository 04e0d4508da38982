/*
 * Shows the home menu of four image buttons and routes taps. The two list buttons need the
 * database, which a one-shot background task creates and opens on first use before it launches the
 * index screen. The rate and more-apps buttons open a store link only when the device is online.
 * The tap handler records the target screen in i and the mode in Constant.FROM, and the task's
 * completion step reads both, so the list button tapped last decides where it goes. Once the task
 * has finished, later taps navigate directly using the database it left in db.
 */
package shivam.bharityakanoonidharaa;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import utils.AESHelper;
import utils.CommanClass;
import utils.Constant;

public class HomeScreen extends BaseActivity {

	Animation anim;
	ImageView sanhita, book, rate, moreapp;
	DBHelper db;
	Intent i;
	/**
	 * Single task instance for the whole activity; an AsyncTask can be executed only once, which
	 * is why the click handler checks its status before calling execute.
	 */
	AsyncTaskRunner ATR;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen);

		sanhita = findViewById(R.id.home_dhara);
		book = findViewById(R.id.home_fav);
		rate = findViewById(R.id.home_rate);
		moreapp = findViewById(R.id.home_moreapp);

		// Fades a tapped button from fully opaque to transparent over 300 ms; without fillAfter
		// the view snaps back when the animation ends.
		anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(300);
		// Built after setContentView because its spinner field looks up the progress bar as soon
		// as the task is constructed.
		ATR = new AsyncTaskRunner();

		sanhita.setOnClickListener(click());
		rate.setOnClickListener(click());
		book.setOnClickListener(click());
		moreapp.setOnClickListener(click());

		AESHelper.data = DBHelper.process(getResources().getString(R.string.data));

	}

	public View.OnClickListener click() {

		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(anim);
				switch (v.getId()) {
				case R.id.home_dhara:
					i = new Intent(getActivity(), IndexScreen.class);
					Constant.FROM = "dhara";
					Constant.CAT_ID = -1;

					// Status is PENDING before the first tap, so that tap starts the task; while
					// it runs, further taps only update i and Constant.FROM.
					if (ATR.getStatus() != AsyncTask.Status.FINISHED) {
						// a running task opens the next screen itself when done
						if (ATR.getStatus() != AsyncTask.Status.RUNNING) {
							ATR.execute();
						}

					} else {
						startActivity(i);
						finish();
					}

					break;

				case R.id.home_fav:
					i = new Intent(getActivity(), IndexScreen.class);
					Constant.FROM = "fav";
					Constant.CAT_ID = -1;

					if (ATR.getStatus() != AsyncTask.Status.FINISHED) {
						// a running task opens the next screen itself when done
						if (ATR.getStatus() != AsyncTask.Status.RUNNING) {
							ATR.execute();
						}

					} else {
						// db is assigned only inside the background task, so this lookup is
						// reached only after the task has finished.
						if (db.checkFav(Constant.getTname(-1))) {
							startActivity(i);
							finish();
						} else {
							CommanClass.toastMsg(getActivity(), getResources().getString(R.string.no_bookmark));
						}

					}
					break;

				case R.id.home_rate:
					if (CommanClass.isOnline(getActivity()))
						CommanClass.rate_moreapp(getActivity(), "market://details?id=example.lawindex");
					else
						CommanClass.toastMsg(getActivity(), getResources().getString(R.string.no_internet));
					break;

				case R.id.home_moreapp:
					if (CommanClass.isOnline(getActivity()))
						CommanClass.rate_moreapp(getActivity(), "market://search?q=pub:Example+Publisher");
					else
						CommanClass.toastMsg(getActivity(), getResources().getString(R.string.no_internet));
					break;

				default:
					break;
				}
			}
		};
	}

	// exit on back press
	@Override
	public void onBackPressed() {
		finish();
	}

	class AsyncTaskRunner extends AsyncTask<String, String, String> {

		ProgressBar spinner = findViewById(R.id.progressBar1);

		@Override
		protected String doInBackground(String... Nop) {

			// Runs off the UI thread; the opened helper is then shared through both the activity's
			// db field and Constant.DB.
			db = new DBHelper(getActivity());
			db.createDB();
			db.openDB();
			Constant.DB = db;
			return "";
		}

		@Override
		protected void onPostExecute(String Nop) {

			if (Constant.FROM.equalsIgnoreCase("fav")) {
				if (db.checkFav(Constant.getTname(-1))) {
					getActivity().startActivity(i);
					getActivity().finish();
				} else {
					CommanClass.toastMsg(getActivity(), getResources().getString(R.string.no_bookmark));

				}
			} else {
				getActivity().startActivity(i);
				getActivity().finish();
			}
			spinner.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute() {
			spinner.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onProgressUpdate(String... text) {

		}

	}

}
