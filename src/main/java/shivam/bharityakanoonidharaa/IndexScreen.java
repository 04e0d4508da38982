/*
 * Lists the top-level index, either bookmarked titles or all titles depending on Constant.FROM,
 * from a database helper this screen opens itself and closes in onDestroy. A tap stores the row
 * title, then either passes the row's sub value as Constant.CAT_ID to the sub-index screen or, for
 * rows whose sub is 0, passes the row id to the detail screen. Each move finishes this activity,
 * so back is handled by relaunching the home screen. Banner ad calls follow the activity
 * lifecycle.
 */
package shivam.bharityakanoonidharaa;

import adapters.AdapterForLv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import utils.AdClass;
import utils.Constant;

public class IndexScreen extends BaseActivity {

	ListView lv;
	TextView txt_title;
	ArrayList<DataClass> al_title;
	AdapterForLv afl;
	ImageView img_title;
	AdClass adClass;
	DBHelper db;
	LinearLayout ll;
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_screen);

		db = new DBHelper(this);
		db.createDB();
		db.openDB();

		getComponents();

		al_title = new ArrayList<DataClass>();
		if (Constant.FROM.equalsIgnoreCase("fav")) {
			al_title = db.getFavTitle();
			txt_title.setText(getResources().getString(R.string.title_fav));
		} else {
			al_title = db.getTitle();
			txt_title.setText(getResources().getString(R.string.title_kanuni_dara));
		}

		// Publishes the loaded list in Constant.AL_INDEX, replacing whatever an earlier screen
		// left there.
		Constant.AL_INDEX = al_title;
		img_title.setVisibility(View.VISIBLE);
		afl = new AdapterForLv(getActivity(), al_title);
		lv.setAdapter(afl);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Constant.SUB_INDEX_TITLE = al_title.get(position).getTitle();
				Intent i;

				if (al_title.get(position).getSub() != 0) {
					Constant.CAT_ID = al_title.get(position).getSub();
					i = new Intent(getActivity(), SubIndexScreen.class);
				} else {
					Constant.CAT_ID = -1;
					Constant.ID = al_title.get(position).getId();
					i = new Intent(getActivity(), DescScreen.class);
				}
				startActivity(i);
				finish();
			}
		});

		adClass = new AdClass(getActivity(), adView, ll);
		adClass.displayBannerAd();

	}

	/**
	 * Must run after setContentView, since every lookup searches the inflated index_screen layout.
	 */
	void getComponents() {
		txt_title = findViewById(R.id.txt_title);
		img_title = findViewById(R.id.img_title);
		lv = findViewById(R.id.index_lv);
		adView = findViewById(R.id.adsbar);
		ll = findViewById(R.id.ll_divider_bottom);
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(getActivity(), HomeScreen.class);
		startActivity(i);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// adClass is set at the end of onCreate, which always runs before onResume, so it is
		// non-null here.
		adClass.onResumeBanner();
	}

	@Override
	public void onPause() {
		super.onPause();
		adClass.onPauseBanner();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		adClass.onDestroyBanner();
		db.closeDB();
	}

}
