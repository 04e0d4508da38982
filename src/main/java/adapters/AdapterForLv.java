/*
 * Backs a list view with a list of DataClass rows. Each row inflates view_for_lv and puts its
 * entry's title into index_txt_1. Count and items come straight from the list given to the
 * constructor, which is held by reference, so later changes to that list show up on the next
 * refresh.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import shivam.bharityakanoonidharaa.DataClass;
import shivam.bharityakanoonidharaa.R;

public class AdapterForLv extends BaseAdapter {

    DataClass dc;
    Activity activity;
    ArrayList<DataClass> al_data;
    ImageView book;

    public AdapterForLv(Activity ct, ArrayList<DataClass> al) {
        activity=ct;
        al_data=al;
    }

    @Override
    public int getCount() {
        return al_data.size();
    }

    @Override
    public DataClass getItem(int position) {
        return al_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = activity.getLayoutInflater().inflate(R.layout.view_for_lv, null);
        TextView txt_1 = v.findViewById(R.id.index_txt_1);

        // dc is reset for each row, so after a layout pass it holds the last row drawn.
        dc = al_data.get(position);
        txt_1.setText(dc.getTitle());

        return v;
    }
}
