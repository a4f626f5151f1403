package quarerio.lotteryticketnumbers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Test helpers that drive the app's dialogs as a user would. */
final class Ui {
  private Ui() {}

  static List<String> items(Dialog dialog) {
    ListView listView = (ListView) dialog.findViewById(R.id.LayoutListViewOneColumnListView1);
    List<String> items = new ArrayList<>();
    for (int i = 0; i < listView.getAdapter().getCount(); i++) items.add(listView.getAdapter().getItem(i).toString());
    return items;
  }

  /** Picks the row with this text in the latest list dialog. */
  static void pick(String text) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    int position = items(dialog).indexOf(text);
    assertTrue(text, position >= 0);
    ListView listView = (ListView) dialog.findViewById(R.id.LayoutListViewOneColumnListView1);
    listView.performItemClick(null, position, 0);
    shadowOf(Looper.getMainLooper()).idle();
  }

  static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  /**
   * Lets the generator's worker thread and the main looper run until the result dialog shows, then
   * closes it with its button and returns its content.
   */
  static String awaitResult() throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Dialog dialog = ShadowDialog.getLatestDialog();
      if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.alertdialog_textview_header) != null
          && text(dialog, R.id.alertdialog_textview_header).equals("Result")) {
        String content = text(dialog, R.id.alertdialog_textview_content);
        dialog.findViewById(R.id.alertdialog_button_ok).performClick();
        return content;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no result dialog");
  }
}
