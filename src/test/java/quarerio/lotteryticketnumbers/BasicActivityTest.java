/*
 * Runs BasicActivity in Robolectric, with the country written to the default shared preferences
 * before each launch. The tests check that the lotto list's order depends on the country and that
 * the chosen lotto is saved. Generation is checked against each lotto's rules: count, range, bonus
 * section and repeats. Stored combinations must come back for the same date and lotto, and a
 * larger count keeps them and adds new ones. The rest covers the advanced and link buttons, the
 * settings country pick, the store menu and the back key.
 */
package quarerio.lotteryticketnumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BasicActivityTest {

  /**
   * The same preferences the activity reads, so values written here before or after launch are
   * what it sees.
   */
  private final SharedPreferences preferences =
      PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

  /**
   * commit() writes before returning, so onCreate in setup() already finds the country.
   */
  private BasicActivity launch(String country) {
    preferences.edit().putString("Country", country).commit();
    return Robolectric.buildActivity(BasicActivity.class).setup().get();
  }

  /**
   * Pressing the lotto button opens a list dialog; its rows are returned in display order.
   */
  private List<String> lottos(BasicActivity activity) {
    activity.findViewById(R.id.basic_button_lotto).performClick();
    return Ui.items(ShadowDialog.getLatestDialog());
  }

  @Test public void lottoListFollowsTheCountryAndThePickIsSaved() {
    BasicActivity activity = launch("United Kingdom");
    // For the United Kingdom its own draws come first, and Europe EuroJackpot is listed.
    assertEquals(Arrays.asList("United Kingdom Lotto", "United Kingdom Thunderball", "Europe EuroJackpot",
        "Europe EuroMillions", "United States Powerball", "United States Mega Millions", "Germany Spiel 77",
        "Poland Lotto"), lottos(activity));

    // Picking a row both saves it as "Lotto" and shows it on the button.
    Ui.pick("Europe EuroJackpot");
    assertEquals("Europe EuroJackpot", preferences.getString("Lotto", null));
    assertEquals("Europe EuroJackpot", ((Button) activity.findViewById(R.id.basic_button_lotto)).getText().toString());

    // Elsewhere EuroJackpot is left out and EuroMillions joins the US draws.
    assertEquals(Arrays.asList("United States Powerball", "United States Mega Millions", "Europe EuroMillions",
        "United Kingdom Lotto", "Germany Spiel 77", "Poland Lotto", "United Kingdom Thunderball"),
        lottos(launch("United States")));
  }

  @Test public void dateAndCombinationDialogsSetTheirButtons() {
    Ui.assertDateAndCombination(launch("Poland"), R.id.basic_button_date, R.id.basic_button_combination);
  }

  /**
   * No lotto has been picked or saved here, so generate only shows the toast.
   */
  @Test public void generateWithoutALottoAsksForOne() {
    BasicActivity activity = launch("Poland");

    activity.findViewById(R.id.basic_button_generate).performClick();

    assertEquals("Select a lotto first.", ShadowToast.getTextOfLatestToast());
  }

  /**
   * Powerball with two combinations gives 6 lines: the main header, 2 lines of 5 numbers in 1..69,
   * the "Powerball" header, and 2 single bonus numbers in 1..26.
   */
  @Test public void generateDrawsByTheLottoRulesStoresAndTopsUp() throws Exception {
    BasicActivity activity = launch("United States");
    lottos(activity);
    Ui.pick("United States Powerball");
    activity.findViewById(R.id.basic_button_combination).performClick();
    Ui.pick("2");

    List<String> lines = Arrays.asList(Ui.generate(activity, R.id.basic_button_generate).split("\n"));
    assertEquals(6, lines.size());
    assertEquals("Main numbers", lines.get(0));
    assertEquals("Powerball", lines.get(3));
    for (String main : lines.subList(1, 3)) Ui.assertNumbers(main, 5, 1, 69, false);
    for (String bonus : lines.subList(4, 6)) Ui.assertNumbers(bonus, 1, 1, 26, false);
    String date = ((Button) activity.findViewById(R.id.basic_button_date)).getText().toString();
    DatabaseHelper db = new DatabaseHelper(activity);
    db.initializeDataBase();
    // The stored keys match the shown main lines in the same order, one row per combination.
    List<String> stored = Ui.keys(db.getDatas(date, "United States Powerball"));
    assertEquals(lines.subList(1, 3), stored);

    // The same date and lotto show the stored combinations again.
    List<String> again = Arrays.asList(Ui.generate(activity, R.id.basic_button_generate).split("\n"));
    // Only membership is checked here; the order of the repeated lines is left open.
    assertEquals(6, again.size());
    assertTrue(again.containsAll(stored));

    // Asking for more keeps the stored ones and adds new ones.
    activity.findViewById(R.id.basic_button_combination).performClick();
    // Three combinations give 8 lines (header, 3 main, header, 3 bonus). The first two main lines
    // are the stored ones, and one new row is added.
    Ui.pick("3");
    List<String> more = Arrays.asList(Ui.generate(activity, R.id.basic_button_generate).split("\n"));
    assertEquals(stored, more.subList(1, 3));
    assertEquals(8, more.size());
    assertEquals(3, db.getDatas(date, "United States Powerball").size());
  }

  @Test public void digitGameRepeatsAndNoBonusLotteryDrawsMainNumbersOnly() throws Exception {
    // The lotto is saved only after launch, so generate must read it from the preferences when
    // pressed.
    BasicActivity activity = launch("Germany");
    preferences.edit().putString("Lotto", "Germany Spiel 77").commit();

    String[] lines = Ui.generate(activity, R.id.basic_button_generate).split("\n");

    // Without a bonus section only the header and one combination remain. Its 7 digits lie in
    // 0..9, and neighbours may be equal.
    assertEquals(2, lines.length);
    assertEquals("Main numbers", lines[0]);
    Ui.assertNumbers(lines[1], 7, 0, 9, true);
  }

  @Test public void flag3BonusNumbersStayOutOfTheirCombinationsMainNumbers() throws Exception {
    // Four UK Lotto combinations give 10 lines. Bonus line i+5 belongs to main line i, and each
    // bonus number must be absent from its own combination.
    BasicActivity activity = launch("United Kingdom");
    preferences.edit().putString("Lotto", "United Kingdom Lotto").commit();
    activity.findViewById(R.id.basic_button_combination).performClick();
    Ui.pick("4");

    List<String> lines = Arrays.asList(Ui.generate(activity, R.id.basic_button_generate).split("\n"));

    assertEquals(10, lines.size());
    assertEquals("Bonus Ball", lines.get(5));
    for (int i = 1; i <= 4; i++) {
      Ui.assertNumbers(lines.get(i), 6, 1, 59, false);
      Ui.assertNumbers(lines.get(i + 5), 1, 1, 59, false);
      assertFalse(Arrays.asList(lines.get(i).split("-")).contains(lines.get(i + 5)));
    }
  }

  @Test public void advancedAndLinkButtons() {
    BasicActivity activity = launch("Poland");
    // The advanced button starts AdvancedActivity and, unlike the back key, does not finish this
    // screen.
    activity.findViewById(R.id.basic_button_advanced).performClick();
    assertEquals(AdvancedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    Ui.assertLinks(activity, R.id.basic_button_results, "https://app-site.example/worldlottoresults.html",
        R.id.basic_button_ticket, "https://app-site.example/generator.html");
  }

  @Test public void settingsPickSavesTheCountryAndClearsTheLotto() {
    // A lotto saved before launch must be removed once a new country is picked from the settings
    // dialog.
    preferences.edit().putString("Lotto", "Poland Lotto").commit();
    BasicActivity activity = launch("Poland");

    shadowOf(activity).clickMenuItem(R.id.action_settings);
    Ui.pick("Germany");

    assertEquals("Germany", preferences.getString("Country", null));
    assertNull(preferences.getString("Lotto", null));
    // With the lotto cleared, the lotto button falls back to asking for a country.
    assertEquals("Select country", ((Button) activity.findViewById(R.id.basic_button_lotto)).getText().toString());
  }

  @Test public void menuStoreInformationAndRateUs() {
    BasicActivity activity = launch("Poland");
    Ui.assertStoreItems(activity);
  }

  @Test public void backLeavesForTheHomeScreen() {
    BasicActivity activity = launch("Poland");

    // Back does more than close: it finishes and also starts the home screen intent.
    activity.onBackPressed();

    assertTrue(activity.isFinishing());
    Intent home = shadowOf(activity).getNextStartedActivity();
    assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
  }
}
