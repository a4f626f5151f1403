package quarerio.lotteryticketnumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.ArrayList;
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

  private final SharedPreferences preferences =
      PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

  private BasicActivity launch(String country) {
    preferences.edit().putString("Country", country).commit();
    return Robolectric.buildActivity(BasicActivity.class).setup().get();
  }

  private List<String> lottos(BasicActivity activity) {
    activity.findViewById(R.id.basic_button_lotto).performClick();
    return Ui.items(ShadowDialog.getLatestDialog());
  }

  @Test public void lottoListFollowsTheCountryAndThePickIsSaved() {
    BasicActivity activity = launch("United Kingdom");
    assertEquals(Arrays.asList("United Kingdom Lotto", "United Kingdom Thunderball", "Europe EuroJackpot",
        "Europe EuroMillions", "United States Powerball", "United States Mega Millions", "Germany Spiel 77",
        "Poland Lotto"), lottos(activity));

    Ui.pick("Europe EuroJackpot");
    assertEquals("Europe EuroJackpot", preferences.getString("Lotto", null));
    assertEquals("Europe EuroJackpot", ((Button) activity.findViewById(R.id.basic_button_lotto)).getText().toString());

    // Outside the listed European countries EuroJackpot is left out and EuroMillions joins the US draws.
    assertEquals(Arrays.asList("United States Powerball", "United States Mega Millions", "Europe EuroMillions",
        "United Kingdom Lotto", "Germany Spiel 77", "Poland Lotto", "United Kingdom Thunderball"),
        lottos(launch("United States")));
  }

  @Test public void dateAndCombinationDialogsSetTheirButtons() {
    assertDateAndCombination(launch("Poland"), R.id.basic_button_date, R.id.basic_button_combination);
  }

  static void assertDateAndCombination(android.app.Activity activity, int dateButton, int combinationButton) {
    activity.findViewById(dateButton).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(2026, 0, 15);
    dialog.findViewById(R.id.datedialog_button_ok).performClick();
    assertEquals("2026-01-15", ((Button) activity.findViewById(dateButton)).getText().toString());

    activity.findViewById(combinationButton).performClick();
    assertEquals(Arrays.asList("1", "2", "3", "4"), Ui.items(ShadowDialog.getLatestDialog()));
    Ui.pick("3");
    assertEquals("3", ((Button) activity.findViewById(combinationButton)).getText().toString());
  }

  @Test public void generateWithoutALottoAsksForOne() {
    BasicActivity activity = launch("Poland");

    activity.findViewById(R.id.basic_button_generate).performClick();

    assertEquals("Select a lotto first.", ShadowToast.getTextOfLatestToast());
  }

  @Test public void generateDrawsByTheLottoRulesStoresAndTopsUp() throws Exception {
    BasicActivity activity = launch("United States");
    lottos(activity);
    Ui.pick("United States Powerball");
    activity.findViewById(R.id.basic_button_combination).performClick();
    Ui.pick("2");

    List<String> lines = Arrays.asList(generate(activity).split("\n"));
    assertEquals(6, lines.size());
    assertEquals("Main numbers", lines.get(0));
    assertEquals("Powerball", lines.get(3));
    for (String main : lines.subList(1, 3)) assertNumbers(main, 5, 1, 69, false);
    for (String bonus : lines.subList(4, 6)) assertNumbers(bonus, 1, 1, 26, false);
    String date = ((Button) activity.findViewById(R.id.basic_button_date)).getText().toString();
    DatabaseHelper db = new DatabaseHelper(activity);
    db.initializeDataBase();
    List<String> stored = keys(db.getDatas(date, "United States Powerball"));
    assertEquals(lines.subList(1, 3), stored);

    // The same date and lotto show the stored combinations again.
    List<String> again = Arrays.asList(generate(activity).split("\n"));
    assertEquals(6, again.size());
    assertTrue(again.containsAll(stored));

    // Asking for more keeps the stored ones and adds new ones.
    activity.findViewById(R.id.basic_button_combination).performClick();
    Ui.pick("3");
    List<String> more = Arrays.asList(generate(activity).split("\n"));
    assertEquals(stored, more.subList(1, 3));
    assertEquals(8, more.size());
    assertEquals(3, db.getDatas(date, "United States Powerball").size());
  }

  @Test public void digitGameRepeatsAndNoBonusLotteryDrawsMainNumbersOnly() throws Exception {
    BasicActivity activity = launch("Germany");
    preferences.edit().putString("Lotto", "Germany Spiel 77").commit();

    String[] lines = generate(activity).split("\n");

    assertEquals(2, lines.length);
    assertEquals("Main numbers", lines[0]);
    assertNumbers(lines[1], 7, 0, 9, true);
  }

  @Test public void flag3BonusNumbersStayOutOfTheirCombinationsMainNumbers() throws Exception {
    BasicActivity activity = launch("United Kingdom");
    preferences.edit().putString("Lotto", "United Kingdom Lotto").commit();
    activity.findViewById(R.id.basic_button_combination).performClick();
    Ui.pick("4");

    List<String> lines = Arrays.asList(generate(activity).split("\n"));

    assertEquals(10, lines.size());
    assertEquals("Bonus Ball", lines.get(5));
    for (int i = 1; i <= 4; i++) {
      assertNumbers(lines.get(i), 6, 1, 59, false);
      assertNumbers(lines.get(i + 5), 1, 1, 59, false);
      assertFalse(Arrays.asList(lines.get(i).split("-")).contains(lines.get(i + 5)));
    }
    String date = ((Button) activity.findViewById(R.id.basic_button_date)).getText().toString();
    DatabaseHelper db = new DatabaseHelper(activity);
    db.initializeDataBase();
    assertEquals(lines.subList(1, 5), keys(db.getDatas(date, "United Kingdom Lotto")));
  }

  static String generate(android.app.Activity activity) throws InterruptedException {
    activity.findViewById(activity instanceof BasicActivity ? R.id.basic_button_generate : R.id.advanced_button_generate)
        .performClick();
    return Ui.awaitResult();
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

  @Test public void advancedAndLinkButtons() {
    BasicActivity activity = launch("Poland");
    activity.findViewById(R.id.basic_button_advanced).performClick();
    assertEquals(AdvancedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    MainActivityTest.assertLinks(activity, R.id.basic_button_results, "https://app-site.example/worldlottoresults.html",
        R.id.basic_button_ticket, "https://app-site.example/generator.html");
  }

  @Test public void settingsPickSavesTheCountryAndClearsTheLotto() {
    preferences.edit().putString("Lotto", "Poland Lotto").commit();
    BasicActivity activity = launch("Poland");

    shadowOf(activity).clickMenuItem(R.id.action_settings);
    Ui.pick("Germany");

    assertEquals("Germany", preferences.getString("Country", null));
    assertNull(preferences.getString("Lotto", null));
    assertEquals("Select country", ((Button) activity.findViewById(R.id.basic_button_lotto)).getText().toString());
  }

  @Test public void menuStoreInformationAndRateUs() {
    BasicActivity activity = launch("Poland");
    MainActivityTest.assertStoreDialog(activity);
    shadowOf(activity).clickMenuItem(R.id.action_rate_us);
    assertEquals("https://play.google.com/store/apps/details?id=quarerio.lotteryticketnumbers",
        shadowOf(activity).getNextStartedActivity().getDataString());
  }

  @Test public void backLeavesForTheHomeScreen() {
    BasicActivity activity = launch("Poland");

    activity.onBackPressed();

    assertTrue(activity.isFinishing());
    Intent home = shadowOf(activity).getNextStartedActivity();
    assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
  }
}
