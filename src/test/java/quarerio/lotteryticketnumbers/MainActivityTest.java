/*
 * Launches MainActivity in Robolectric. It checks that the bundled lottery database is copied and
 * that the screen shows its buttons and a white action bar title, including under a theme without
 * an action bar. A country chosen in the dialog is saved and opens BasicActivity. A country saved
 * earlier opens it straight away and clears the saved lotto. The remaining tests cover the
 * advanced generator, the link buttons and the menu.
 */
package quarerio.lotteryticketnumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private final SharedPreferences preferences =
      PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

  @Test public void launchCopiesTheDatabaseAndShowsTheButtons() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    DatabaseHelper db = new DatabaseHelper(activity);
    db.initializeDataBase();
    // Countries come back as distinct names in alphabetical order.
    assertEquals(Arrays.asList("Europe", "Germany", "Poland", "United Kingdom", "United States"), db.getCountries());
    for (int id : new int[] {R.id.main_button_country, R.id.main_button_advanced_generator, R.id.main_button_results,
        R.id.main_button_ticket}) {
      assertTrue(activity.findViewById(id) instanceof MyButton);
      assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
    }
    // With no saved country the screen stays open and starts nothing.
    assertNull(shadowOf(activity).getNextStartedActivity());
    // The title is looked up through the platform's own "action_bar_title" id, since the layout
    // does not declare it.
    TextView title = (TextView) activity.findViewById(activity.getResources().getIdentifier("action_bar_title", "id", "android"));
    assertEquals("Lottery Ticket Numbers", title.getText().toString());
    assertEquals(Color.WHITE, title.getCurrentTextColor());

    // With no action bar there is no title to colour; the screen still opens.
    ActivityController<MainActivity> bare = Robolectric.buildActivity(MainActivity.class);
    // The theme is set before setup(), so onCreate runs without an action bar; the test only needs
    // setup() not to throw.
    bare.get().setTheme(android.R.style.Theme_Holo_NoActionBar);
    bare.setup();
  }

  @Test public void countryPickIsSavedAndOpensTheBasicGenerator() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    activity.findViewById(R.id.main_button_country).performClick();
    // The dialog lists the database countries with an extra "Other country" row at the end.
    assertEquals(Arrays.asList("Europe", "Germany", "Poland", "United Kingdom", "United States", "Other country"),
        Ui.items(ShadowDialog.getLatestDialog()));
    Ui.pick("United Kingdom");

    assertEquals("United Kingdom", preferences.getString("Country", null));
    assertEquals(BasicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void savedCountryOpensTheBasicGeneratorWithTheLottoCleared() {
    // A country already saved sends the launch straight to BasicActivity, and the saved lotto is
    // removed on the way.
    preferences.edit().putString("Country", "Poland").putString("Lotto", "Poland Lotto").commit();

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    assertNull(preferences.getString("Lotto", null));
    assertEquals(BasicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void advancedButtonOpensTheAdvancedGenerator() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    activity.findViewById(R.id.main_button_advanced_generator).performClick();

    assertEquals(AdvancedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void linksOpenInABrowserOrShowAnErrorWithoutOne() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // assertLinks also turns on activity checking, so the last press finds no browser and shows
    // the error toast.
    Ui.assertLinks(activity, R.id.main_button_results, "https://draw-site.example/worldlottoresults.html",
        R.id.main_button_ticket, "https://draw-site.example/lotterynumbersgenerator.html");
  }

  @Test public void menuShowsStoreInformationRatesAndConsumesSettings() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowActivity shadow = shadowOf(activity);

    // Settings is consumed here (returns true) but opens no dialog and starts no activity.
    assertTrue(shadow.clickMenuItem(R.id.action_settings));
    assertNull(ShadowDialog.getLatestDialog());
    assertNull(shadow.getNextStartedActivity());

    Ui.assertStoreItems(activity);
  }
}
