package quarerio.lotteryticketnumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test public void launchCopiesTheDatabaseAndShowsTheButtons() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    DatabaseHelper db = new DatabaseHelper(activity);
    db.initializeDataBase();
    assertEquals(Arrays.asList("Europe", "Germany", "Poland", "United Kingdom", "United States"), db.getCountries());
    for (int id : new int[] {R.id.main_button_country, R.id.main_button_advanced_generator, R.id.main_button_results,
        R.id.main_button_ticket}) {
      assertTrue(activity.findViewById(id) instanceof MyButton);
      assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
    }
  }
}
