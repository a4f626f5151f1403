/*
 * Runs AdvancedActivity in Robolectric and drives it through the Ui helpers. The tests cover how
 * the seek bars map to their labels, how the bonus switch gates the bonus controls, and the date
 * and combination dialogs. Generation is checked end to end: the result dialog's text is compared
 * with the rows stored in the database under the options' key and the button's date. A second
 * press must show the same result with a toast, and a screen finished mid-wait must show nothing.
 * The last test covers the menu and link buttons.
 */
package quarerio.lotteryticketnumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdvancedActivityTest {

  /**
   * JUnit makes a new instance per test, so each test gets its own activity, already created,
   * started and resumed by setup().
   */
  private final AdvancedActivity activity = Robolectric.buildActivity(AdvancedActivity.class).setup().get();

  /**
   * Reads the current text of a label; the cast assumes the id belongs to a TextView.
   */
  private String text(int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /**
   * Each label is its seek bar's progress plus a fixed offset. Progress 10 shows 19 (+9), progress
   * 0 shows 3 (+3), bonus-count progress 3 shows 4 (+1), and highest-bonus progress 0 shows 4
   * (+4).
   */
  @Test public void seekBarLabelsFollowProgressAndBonusSwitchEnablesBonusControls() {
    assertEquals("53", text(R.id.advanced_textview_highest_number));
    ((SeekBar) activity.findViewById(R.id.advanced_seekbar_highest_number)).setProgress(10);
    assertEquals("19", text(R.id.advanced_textview_highest_number));
    ((SeekBar) activity.findViewById(R.id.advanced_seekbar_how_many_numbers)).setProgress(0);
    assertEquals("3", text(R.id.advanced_textview_how_many_numbers));

    // These three stay disabled until the bonus switch is checked, and are enabled as soon as it
    // is.
    int[] bonusControls = {R.id.advanced_switch_include_zero, R.id.advanced_seekbar_how_many_bonus_numbers,
        R.id.advanced_seekbar_highest_bonus_number};
    for (int id : bonusControls) assertFalse(activity.findViewById(id).isEnabled());
    ((Switch) activity.findViewById(R.id.advanced_switch_bonus_number)).setChecked(true);
    for (int id : bonusControls) assertTrue(activity.findViewById(id).isEnabled());
    ((SeekBar) activity.findViewById(R.id.advanced_seekbar_how_many_bonus_numbers)).setProgress(3);
    assertEquals("4", text(R.id.advanced_textview_how_many_bonus_numbers));
    ((SeekBar) activity.findViewById(R.id.advanced_seekbar_highest_bonus_number)).setProgress(0);
    assertEquals("4", text(R.id.advanced_textview_highest_bonus_number));
  }

  @Test public void dateAndCombinationDialogsSetTheirButtons() {
    Ui.assertDateAndCombination(activity, R.id.advanced_button_date, R.id.advanced_button_combination);
  }

  /**
   * With the default options one combination is drawn: six distinct ascending numbers within
   * 1..53, under a "Main numbers" header, with no bonus section.
   */
  @Test public void generateFromTheDefaultOptionsStoresUnderTheirKeyAndShowsThemAgain() throws Exception {
    String first = Ui.generate(activity, R.id.advanced_button_generate);

    List<String> lines = Arrays.asList(first.split("\n"));
    assertEquals("Main numbers", lines.get(0));
    assertEquals(2, lines.size());
    Ui.assertNumbers(lines.get(1), 6, 1, 53, false);
    // A second helper opens the same database the activity wrote to; it is initialized before it
    // is queried.
    DatabaseHelper db = new DatabaseHelper(activity);
    db.initializeDataBase();
    String date = ((Button) activity.findViewById(R.id.advanced_button_date)).getText().toString();
    // The key string identifies the default options; the one stored row's key must equal the shown
    // combination.
    assertEquals(lines.subList(1, 2), Ui.keys(db.getDatas(date, "A-53-6-false-false-false-1-20-G")));

    // The same date and options give back the stored combination instead of a new draw, and the
    // screen says so in a toast.
    assertEquals(first, Ui.generate(activity, R.id.advanced_button_generate));
    assertEquals(activity.getString(R.string.advanced_generator_again), ShadowToast.getTextOfLatestToast());

    // A screen left during the wait shows no result.
    activity.findViewById(R.id.advanced_button_generate).performClick();
    // The screen is finished right after the press, before the main looper has run the worker's
    // answer.
    activity.finish();
    // Waits up to 200 × 25 ms; the assert fails if the latest dialog is still showing, which a
    // result dialog opened after finish would be.
    Ui.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 200);
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  /**
   * With zero included and the bar progress set as in the first test, four bonus numbers are
   * checked against 0..3, with neighbours allowed to be equal.
   */
  @Test public void bonusOptionsDrawBonusNumbersFromZero() throws Exception {
    ((Switch) activity.findViewById(R.id.advanced_switch_bonus_number)).setChecked(true);
    ((Switch) activity.findViewById(R.id.advanced_switch_include_zero)).setChecked(true);
    ((SeekBar) activity.findViewById(R.id.advanced_seekbar_how_many_bonus_numbers)).setProgress(3);
    ((SeekBar) activity.findViewById(R.id.advanced_seekbar_highest_bonus_number)).setProgress(0);

    String[] lines = Ui.generate(activity, R.id.advanced_button_generate).split("\n");

    assertEquals("Bonus", lines[2]);
    Ui.assertNumbers(lines[3], 4, 0, 3, true);
  }

  @Test public void linksAndMenu() {
    Ui.assertStoreItems(activity);
    // The basic-generator menu item finishes this screen rather than asserting a new activity.
    shadowOf(activity).clickMenuItem(R.id.action_basic_generator);
    assertTrue(activity.isFinishing());

    Ui.assertLinks(activity, R.id.advanced_button_results,
        "https://www.draw-app.example/worldlottoresults.html", R.id.advanced_button_ticket,
        "https://www.draw-app.example/lotterynumbersgenerator.html");
  }
}
