package quarerio.lotteryticketnumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers that drive the screens and dialogs as a user would, and check what they show. */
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

  static void assertDateAndCombination(Activity activity, int dateButton, int combinationButton) {
    activity.findViewById(dateButton).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(2026, 0, 15);
    dialog.findViewById(R.id.datedialog_button_ok).performClick();
    assertEquals("2026-01-15", ((Button) activity.findViewById(dateButton)).getText().toString());

    activity.findViewById(combinationButton).performClick();
    assertEquals(Arrays.asList("1", "2", "3", "4"), items(ShadowDialog.getLatestDialog()));
    pick("3");
    assertEquals("3", ((Button) activity.findViewById(combinationButton)).getText().toString());
  }

  /** Runs the main looper, 25 ms apart, until done holds or tries runs are over. */
  static void idleUntil(BooleanSupplier done, int tries) throws InterruptedException {
    for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** Presses the screen's Generate button and returns the result dialog's content. */
  static String generate(Activity activity, int generateButton) throws InterruptedException {
    activity.findViewById(generateButton).performClick();
    return awaitResult();
  }

  static List<String> keys(List<Data> datas) {
    List<String> keys = new ArrayList<>();
    for (Data data : datas) keys.add(data.getKey());
    return keys;
  }

  /** A "-" joined, ascending combination of count numbers within low..high, distinct unless repeats may. */
  static void assertNumbers(String combination, int count, int low, int high, boolean repeats) {
    String[] parts = combination.split("-");
    assertEquals(combination, count, parts.length);
    for (int i = 0; i < parts.length; i++) {
      int number = Integer.parseInt(parts[i]);
      assertTrue(combination, number >= low && number <= high);
      if (i > 0) {
        int previous = Integer.parseInt(parts[i - 1]);
        assertTrue(combination, repeats ? previous <= number : previous < number);
      }
    }
  }

  /** Both buttons start ACTION_VIEW with their address; with no browser, the second shows the error toast. */
  static void assertLinks(Activity activity, int results, String resultsUrl, int ticket, String ticketUrl) {
    ShadowActivity shadow = shadowOf(activity);
    activity.findViewById(results).performClick();
    Intent intent = shadow.getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals(resultsUrl, intent.getDataString());
    activity.findViewById(ticket).performClick();
    assertEquals(ticketUrl, shadow.getNextStartedActivity().getDataString());

    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    activity.findViewById(ticket).performClick();
    assertEquals("No application can open this link.", ShadowToast.getTextOfLatestToast());
  }

  /**
   * The store information item shows its dialog, which its button closes; "Rate us" opens this app's
   * store page.
   */
  static void assertStoreItems(Activity activity) {
    shadowOf(activity).clickMenuItem(R.id.action_google_play);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("Store information", text(dialog, R.id.alertdialog_textview_header));
    assertEquals(activity.getString(R.string.action_google_play_desc), text(dialog, R.id.alertdialog_textview_content));
    dialog.findViewById(R.id.alertdialog_button_ok).performClick();
    assertTrue(!dialog.isShowing());

    shadowOf(activity).clickMenuItem(R.id.action_rate_us);
    assertEquals("https://play.google.com/store/apps/details?id=quarerio.lotteryticketnumbers",
        shadowOf(activity).getNextStartedActivity().getDataString());
  }
}
