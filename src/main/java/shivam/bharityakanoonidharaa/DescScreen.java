/*
 * Shows one entry's title and text, with bookmarking, text zoom, sharing and prev/next stepping.
 * Shared Constant fields choose the source. With CAT_ID -1, the entry is Indian_Kanun's row
 * Constant.ID. Otherwise an id list for the category's table is built, holding all rows or only
 * bookmarked ones when FROM is "fav", and Constant.ID indexes into it. onCreate opens the
 * database, getList fills al and getView shows the entry; clicks move position and call getView
 * again, and back picks the next screen and hands it to the ad helper.
 */
package shivam.bharityakanoonidharaa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import utils.AdClass;
import utils.CommanClass;
import utils.Constant;
import utils.Debug;
import utils.PrefSetting;

public class DescScreen extends BaseActivity {

    /**
     * Entry currently shown; its fav value decides the bookmark icon and which way the next
     * bookmark click toggles.
     */
    DataClass dc;
    int position;
    int which = 0;
    /**
     * Row ids of the category's table, in query order; position indexes this list.
     */
    ArrayList<Integer> al;
    DBHelper db;
    TextView txt_title, txt_desc_title, txt_text;
    ImageView book, prev, next, zoomin, zoomout, share, img_title;
    LinearLayout ll;
    /**
     * Row id of the entry shown; the bookmark click writes fav to this row.
     */
    int id;
    /**
     * Size of al when last recorded; next compares it with a reread list to see whether a bookmark
     * vanished.
     */
    int al_size;
    AdView adView;
    AdClass adClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desc_screen);

        // createDB must precede openDB so the file exists before it is opened; onDestroy closes
        // it.
        db = new DBHelper(this);
        db.createDB();
        db.openDB();

        dc = new DataClass();
        al = new ArrayList<>();
        // position indexes al and is not a row id. Constant.ID is used directly as the row id only
        // when CAT_ID is -1.
        position = Constant.ID;
        getComponents();
        img_title.setVisibility(View.VISIBLE);
        if (Constant.FROM.equalsIgnoreCase("fav")) {
            txt_title.setText(getResources().getString(R.string.title_fav));
        } else {
            txt_title.setText(getResources().getString(R.string.title_kanuni_dara));
        }
        book.setOnClickListener(click());
        prev.setOnClickListener(click());
        next.setOnClickListener(click());
        zoomin.setOnClickListener(click());
        zoomout.setOnClickListener(click());
        share.setOnClickListener(click());
        // getList must run before getView, because getView reads al at position when CAT_ID is not
        // -1.
        getList();
        al_size = al.size();
        setTextsize();
        // With CAT_ID -1 the entry is fixed by Constant.ID and there is no list to step through,
        // so prev and next are hidden and their listeners removed.
        if (Constant.CAT_ID == -1) {
            prev.setOnClickListener(null);
            next.setOnClickListener(null);
            prev.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
        }
        getView();

        // The interstitial is loaded now because onBackPressed shows it on leaving.
        adClass = new AdClass(getActivity(), adView, ll);
        adClass.displayBannerAd();
        adClass.loadInterstitialAd();

    }

    void getComponents() {
        txt_title = findViewById(R.id.txt_title);
        txt_desc_title = findViewById(R.id.txt_lv_title);
        txt_text = findViewById(R.id.desc_txt_text);
        img_title = findViewById(R.id.img_title);
        prev = findViewById(R.id.prev);
        next = findViewById(R.id.next);
        zoomin = findViewById(R.id.zoomin);
        zoomout = findViewById(R.id.zoomout);
        share = findViewById(R.id.share);
        book = findViewById(R.id.fav);
        adView = findViewById(R.id.adsbar);
        ll = findViewById(R.id.ll_divider_bottom);
    }

    /**
     * Loads the entry for the current mode, shows its title and text, and sets the bookmark icon
     * from its fav value.
     */
    void getView() {
        if (Constant.CAT_ID == -1) {
            id = Constant.ID;
            dc = db.getText(id);
        } else {
            getId();
            dc = db.getText(id, Constant.getTname(Constant.CAT_ID));
        }
        txt_desc_title.setText(dc.getTitle());
        txt_text.setText(dc.getText());
        if (dc.getFav() == 1) {
            setFavOn();
        } else {
            setFavOff();
        }
    }

    /**
     * One listener serves all six buttons, dispatched by view id.
     */
    View.OnClickListener click() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.prev:
                        Debug.e("prev  >>>  position", "" + position);
                        // At index 0 there is nothing earlier, so the prev icon switches and a
                        // toast says so.
                        if (position > 0) {
                            position--;
                            which = 1;
                            getView();
                            setNextOn();
                            if (Constant.FROM.equalsIgnoreCase("fav")) {
                                // Bookmarks can change while viewing, so in fav mode the id list
                                // is read again after moving, and its size noted for next.
                                getList();
                                al_size = al.size();
                            }
                        } else {
                            setPrevOff();
                            CommanClass.toastMsg(getActivity(), getResources().getString(R.string.first));
                        }
                        break;
                    case R.id.zoomout:
                        // Steps down by 2 while the size is above 19, so 21 goes to 19 and the
                        // next press only switches the icon; an even size such as 20 stops at 18.
                        // The new size is saved under "textsize".
                        if (Constant.TEXTSIZE > 19) {
                            Constant.TEXTSIZE -= 2;
                            setTextsize();
                            PrefSetting.setPref(getActivity(), "textsize", Constant.TEXTSIZE);
                            setZoominOn();
                        } else {
                            setZoomoutOff();
                        }
                        break;
                    case R.id.fav:
                        // Toggles the bookmark of row id in the category's table and updates dc
                        // too, so a second press reverses it without a reload.
                        if (dc.getFav() == 1) {
                            dc.setFav(0);
                            CommanClass.toastMsg(getActivity(), getResources().getString(R.string.remove_bookmark));
                            db.removeFav(id, Constant.getTname(Constant.CAT_ID));
                            setFavOff();
                        } else {
                            dc.setFav(1);
                            CommanClass.toastMsg(getActivity(), getResources().getString(R.string.set_bookmark));
                            db.setFav(id, Constant.getTname(Constant.CAT_ID));
                            setFavOn();
                        }
                        break;
                    case R.id.share:
                        CommanClass.share(getActivity(), "https://play.google.com/store/apps/details?id=shivam.bharityakanoonidharaa");
                        break;
                    case R.id.zoomin:
                        // Steps up by 2 while below 31: 29 goes to 31, while 30 goes to 32 before
                        // the limit is hit.
                        if (Constant.TEXTSIZE < 31) {
                            Constant.TEXTSIZE += 2;
                            setTextsize();
                            PrefSetting.setPref(getActivity(), "textsize", Constant.TEXTSIZE);
                            setZoomoutOn();
                        } else {
                            setZoominOff();
                        }
                        break;
                    case R.id.next:
                        Debug.e("next  >>>  position", "" + position);
                        // Keeps the new position a valid index into al for getId.
                        if (position + 1 < al.size()) {
                            position++;
                            which = 2;
                            getView();
                            setPrevOn();
                            if (Constant.FROM.equalsIgnoreCase("fav")) {
                                getList();
                            }
                            // If the reread fav list shrank, the step is taken back. With [a,b,c],
                            // b at 1 removed and next pressed, c is shown at 2; the new list is
                            // [a,c], so position drops to 1, which is c.
                            if (al_size > al.size()) {
                                al_size = al.size();
                                position--;
                            }
                        } else {
                            setNextOff();
                            CommanClass.toastMsg(getActivity(), getResources().getString(R.string.last));
                        }
                        break;
                }
            }
        };
    }

    /**
     * position must be a valid index in al.
     */
    void getId() {
        id = al.get(position);
    }

    /**
     * Rereads ids from the category's table. In fav mode only bookmarked rows come back, so al can
     * shrink after a bookmark is removed on this screen.
     */
    void getList() {
        if (Constant.FROM.equalsIgnoreCase("fav")) {
            al = db.getFavIds(Constant.getTname(Constant.CAT_ID));
        } else {
            al = db.getIds(Constant.getTname(Constant.CAT_ID));
        }
    }

    /**
     * Applies the shared size to both title and text, so zoom changes them together.
     */
    void setTextsize() {
        txt_text.setTextSize(Constant.TEXTSIZE);
        txt_desc_title.setTextSize(Constant.TEXTSIZE);
    }

    @Override
    public void onBackPressed() {
        Intent i = null;
        // For a category, copies whether any of its rows are still bookmarked onto the row with id
        // CAT_ID in the table getTname(-1) names. This runs first so that the checkFav on that
        // table below sees the updated flag.
        if (Constant.CAT_ID != -1) {
            if (db.checkFav(Constant.getTname(Constant.CAT_ID))) {
                db.setFav(Constant.CAT_ID, Constant.getTname(-1));
            } else {
                db.removeFav(Constant.CAT_ID, Constant.getTname(-1));
            }
        }
        // In fav mode, goes back to the deepest list that still has bookmarks and falls back to
        // HomeScreen. Otherwise it returns to the list the entry was opened from.
        if (Constant.FROM.equalsIgnoreCase("fav")) {
            if (Constant.CAT_ID == -1) {
                if (db.checkFav(Constant.getTname(-1))) {
                    i = new Intent(getActivity(), IndexScreen.class);
                } else {
                    i = new Intent(getActivity(), HomeScreen.class);
                }
            } else {
                if (db.checkFav(Constant.getTname(Constant.CAT_ID))) {
                    i = new Intent(getActivity(), SubIndexScreen.class);
                } else if (db.checkFav(Constant.getTname(-1))) {
                    i = new Intent(getActivity(), IndexScreen.class);
                } else {
                    i = new Intent(getActivity(), HomeScreen.class);
                }
            }
        } else {
            if (Constant.CAT_ID == -1) {
                i = new Intent(getActivity(), IndexScreen.class);
            } else {
                i = new Intent(getActivity(), SubIndexScreen.class);
            }
        }
        // The intent is passed to the ad helper, not started here.
        adClass.displayInterstitial(i);
    }

    /**
     * Shows the entry as not bookmarked; setFavOn shows it as bookmarked (see getView).
     */
    void setFavOff() {
        book.setImageDrawable(getResources().getDrawable(R.drawable.fav));
    }

    void setFavOn() {
        book.setImageDrawable(getResources().getDrawable(R.drawable.v_fav));
    }

    void setPrevOn() {
        prev.setImageDrawable(getResources().getDrawable(R.drawable.prev));
    }

    /**
     * Shown when prev is pressed at position 0; setNextOff is shown when no later position exists.
     */
    void setPrevOff() {
        prev.setImageDrawable(getResources().getDrawable(R.drawable.v_prev));
    }

    void setNextOn() {
        next.setImageDrawable(getResources().getDrawable(R.drawable.next));
    }

    void setNextOff() {
        next.setImageDrawable(getResources().getDrawable(R.drawable.v_next));
    }

    /**
     * Zoom icons: the v_ drawables are set when a size limit is reached, and the plain ones are
     * set once a step is taken away from that limit.
     */
    void setZoominOn() {
        zoomin.setImageDrawable(getResources().getDrawable(R.drawable.zoomin));
    }

    void setZoominOff() {
        zoomin.setImageDrawable(getResources().getDrawable(R.drawable.v_zoomin));
    }

    void setZoomoutOn() {
        zoomout.setImageDrawable(getResources().getDrawable(R.drawable.zoomout));
    }

    void setZoomoutOff() {
        zoomout.setImageDrawable(getResources().getDrawable(R.drawable.v_zoomout));
    }

    @Override
    protected void onPause() {
        super.onPause();
        adClass.onPauseBanner();
        adClass.onPauseInterstitial();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adClass.onResumeBanner();
        adClass.onResumeInterstitial();
    }

    /**
     * Releases the ads first, then closes the database handle opened in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        adClass.onDestroyBanner();
        adClass.onDestroyInterstitial();
        db.closeDB();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        adClass.onDetachedFromWindow();
    }
}
