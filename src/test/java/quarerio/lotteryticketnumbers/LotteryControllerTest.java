/*
 * Serves the lottery update file from a MockWebServer and points the sync at it through the
 * "lottery.url" system property. Launching MainActivity must request the update file on resume.
 * The tests then check which entries change the lottery table, the toast that counts them, and the
 * stored update date. Each entry's date is compared with the date saved under "Update" before each
 * test, and a failed download must leave both table and date as they were.
 */
package quarerio.lotteryticketnumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LotteryControllerTest {

  private final MockWebServer server = new MockWebServer();
  private final SharedPreferences preferences =
      PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
  private String savedUrl;

  @Before public void pointTheSyncAtTheServer() throws Exception {
    server.start();
    // setProperty returns the previous value, which is kept so the test can put it back
    // afterwards.
    savedUrl = System.setProperty("lottery.url", server.url("/").toString());
    // This date is the baseline each entry's "update" field is compared with.
    preferences.edit().putString("Update", "02-06-2026").commit();
  }

  @After public void stopTheServer() throws Exception {
    System.setProperty("lottery.url", savedUrl);
    server.shutdown();
  }

  /**
   * Builds one Ireland entry with empty bonus fields; only the id, name, priority and date vary.
   */
  private static String entry(String id, String lotto, String priority, String update) {
    return "{\"id\":\"" + id + "\",\"country\":\"Ireland\",\"priority\":\"" + priority + "\",\"lotto\":\"" + lotto
        + "\",\"length\":\"6\",\"startsWith\":\"1\",\"endsWith\":\"47\",\"bonusLength\":\"\",\"bonusName\":\"\","
        + "\"bonusStartsWith\":\"\",\"bonusEndsWith\":\"\",\"flag\":\"\",\"repeatMainNumbers\":\"0\",\"update\":\""
        + update + "\"}";
  }

  /** Resumes a screen, checks its request and lets the main looper handle the answer. */
  private DatabaseHelper resumeAndSync() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Blocks up to 10 s for the request sent on resume, then checks its path.
    assertEquals("/upd/updatelotteryfile.json", server.takeRequest(10, TimeUnit.SECONDS).getPath());
    // The answer is handled on the main looper, so it is idled about 1 s (40 × 25 ms) or until a
    // toast appears.
    Ui.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 40);
    DatabaseHelper db = new DatabaseHelper(activity);
    db.initializeDataBase();
    return db;
  }

  @Test public void newerEntriesAreInsertedOrUpdatedAndOlderOnesSkipped() throws Exception {
    // Entry 7 has the same date as the baseline and entry 9 a later one, so both are applied.
    // Entry 10 has an earlier date and is skipped.
    server.enqueue(new MockResponse().setBody("[" + entry("7", "Poland Lotto", "5", "02-06-2026") + ","
        + entry("9", "Ireland Lotto", "1", "15-11-2026") + "," + entry("10", "Ireland Daily", "1", "01-06-2026") + "]"));

    DatabaseHelper db = resumeAndSync();

    assertEquals("2 lotteries updated", ShadowToast.getTextOfLatestToast());
    assertEquals("5", db.getLotteryById("7").get(0).getPriority());
    assertEquals("Ireland", db.getLotteryById("7").get(0).getCountry());
    // The empty bonusLength in the JSON is stored as null.
    assertNull(db.getLotteryById("7").get(0).getBonusLength());
    assertEquals("Ireland Lotto", db.getLotteryById("9").get(0).getLotto());
    assertTrue(db.getLotteryById("10").isEmpty());
    // After a successful sync the stored date becomes today's, in dd-MM-yyyy.
    assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), preferences.getString("Update", null));
  }

  @Test public void aFailedDownloadChangesNothing() throws Exception {
    // An HTTP 500 answer leaves no toast, no date change and no row change.
    server.enqueue(new MockResponse().setResponseCode(500));

    DatabaseHelper db = resumeAndSync();

    assertNull(ShadowToast.getTextOfLatestToast());
    assertEquals("02-06-2026", preferences.getString("Update", null));
    assertEquals("Poland", db.getLotteryById("7").get(0).getCountry());
    assertTrue(db.getLotteryById("9").isEmpty());
  }
}
