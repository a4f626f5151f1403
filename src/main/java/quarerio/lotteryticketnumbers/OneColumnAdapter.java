/*
 * Adapts a list of strings to rows with a single text view, for the picker dialog. Given rows are
 * reused and new ones are inflated only when none is passed in. The light font is reloaded from
 * assets on each getView call.
 */
package quarerio.lotteryticketnumbers;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class OneColumnAdapter extends BaseAdapter {

  private Activity activity;
  private List<String> arrayList;

  public OneColumnAdapter(Activity activity, List<String> arrayList) {
    this.activity = activity;
    this.arrayList = arrayList;
  }

  @Override public int getCount() {
    return arrayList.size();
  }

  @Override public Object getItem(int i) {
    return arrayList.get(i);
  }

  /**
   * Every row reports id 0, so callers must identify the item by position.
   */
  @Override public long getItemId(int i) {
    return 0;
  }

  /**
   * Position indexes the list directly. The list is held by reference, so changes made after
   * construction show up in the dialog.
   */
  @Override public View getView(int position, View view, ViewGroup viewGroup) {
    LayoutInflater inflater = activity.getLayoutInflater();
    if (view == null) {
      view = inflater.inflate(R.layout.listview_one_column_row_activity, null);
    }

    Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/OpenSans-Light.ttf");

    TextView txtHeader = (TextView) view.findViewById(R.id.LayoutListViewOneColumnHeader);
    txtHeader.setText(arrayList.get(position));
    txtHeader.setTypeface(tf, Typeface.NORMAL);
    return view;
  }
}
