/*
 * Lists the entries of one category, reusing the index layout. The table name comes from
 * Constant.getTname(Constant.CAT_ID), and Constant.FROM picks bookmarked or all entries of that
 * table. The category title saved by the index screen is shown as a non-clickable list header
 * above the rows. A tap stores the row's index as Constant.ID and replaces this screen with the
 * detail screen. Back relaunches the index screen, which reads Constant.FROM again and so reopens
 * the same kind of list.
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

public class SubIndexScreen extends BaseActivity {

	ListView lv;
	TextView txt_title, txt_lv_title;
	ArrayList<DataClass> al_title;
	AdapterForLv afl;
	View lv_title;
	ImageView img_title;
	DBHelper db;
	LinearLayout ll;
	AdView adView;
	AdClass adClass;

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
			txt_title.setText(getResources().getString(R.string.title_fav));
			al_title = db.getFavTitle(Constant.getTname(Constant.CAT_ID));
		} else {
			txt_title.setText(getResources().getString(R.string.title_kanuni_dara));
			al_title = db.getTitle(Constant.getTname(Constant.CAT_ID));
		}

		Constant.AL_INDEX = al_title;
		img_title.setVisibility(View.VISIBLE);

		// Inflated with a null parent, so the header uses default layout params rather than ones
		// resolved against the list.
		lv_title = getLayoutInflater().inflate(R.layout.view_for_lv_title, null);
		txt_lv_title = lv_title.findViewById(R.id.txt_lv_title);
		txt_lv_title.setText(Constant.SUB_INDEX_TITLE);
		// The header takes list position 0 and is not selectable, so tapping it opens nothing. It
		// is added before setAdapter, which older Android versions require.
		lv.addHeaderView(lv_title, null, false);

		afl = new AdapterForLv(getActivity(), al_title);
		lv.setAdapter(afl);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions count the header as 0, so the first data row arrives as 1 and gives ID
				// 0; the value is the row's index in al_title, not its getId().
				Constant.ID = position - 1;
				Intent i = new Intent(getActivity(), DescScreen.class);
				startActivity(i);
				finish();
			}
		});

		adClass = new AdClass(getActivity(), adView, ll);
		adClass.displayBannerAd();
		
	}

	void getComponents() {
		txt_title = findViewById(R.id.txt_title);
		img_title = findViewById(R.id.img_title);
		lv = findViewById(R.id.index_lv);
		adView = findViewById(R.id.adsbar);
		ll = findViewById(R.id.ll_divider_bottom);
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(getActivity(), IndexScreen.class);
		startActivity(i);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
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
