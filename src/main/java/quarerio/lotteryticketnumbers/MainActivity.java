/*
 * Builds the home screen: a country picker, a button to the advanced generator, two buttons that
 * open web pages in a browser, and an options menu. The "Country" preference decides the flow:
 * when one is already saved, creation forwards straight to BasicActivity, and choosing one in the
 * picker dialog saves it and opens the same screen. The database helper opened in onCreate
 * supplies the country list. Each resume starts a LotteryController download that refreshes the
 * local lottery table.
 */
package quarerio.lotteryticketnumbers;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class MainActivity extends Activity {

  /**
   * Regular font, used for button and header text.
   */
  private Typeface tf;
  /**
   * Light font, used for the country label and the dialog body text.
   */
  private Typeface tf1;
  private DatabaseHelper db;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSans-Regular.ttf");
    tf1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSans-Light.ttf");

    //Set action bar title color to white
    int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
    TextView title = (TextView) findViewById(titleId);
    if (title != null) title.setTextColor(getResources().getColor(android.R.color.white));

    db = new DatabaseHelper(this);

    try {
      // The database must be ready before db.getCountries is called in the picker. An exception
      // here skips all of the view setup below and goes to the toast at the end.
      db.initializeDataBase();

      String country = PreferenceManager.getDefaultSharedPreferences(this).getString("Country", null);

      // A saved country means the user already chose one. The activity still finishes its own
      // setup after starting BasicActivity, so the back button returns to a working home screen.
      if (country != null) {
        // Clears any previously chosen lotto so that BasicActivity starts without a selection for
        // this country.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("Lotto", null).apply();
        Intent basicIntent = new Intent(getApplicationContext(), BasicActivity.class);
        basicIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(basicIntent);
      }

      TextView countryTextView = (TextView) findViewById(R.id.main_textview_country);
      countryTextView.setTypeface(tf1, Typeface.NORMAL);

      MyButton buttonCountry = (MyButton) findViewById(R.id.main_button_country);
      buttonCountry.setTypeface(tf, Typeface.NORMAL);
      buttonCountry.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {

          List<String> countries = db.getCountries();
          // The "other country" label is appended after the database countries. It is always the
          // last row of the picker.
          countries.add(getText(R.string.other_country).toString());

          //This will create popup window
          final Dialog dialog = new Dialog(MainActivity.this);
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog.setContentView(R.layout.listview_one_column_activity);

          TextView textView = (TextView) dialog.findViewById(R.id.layoutListViewOneColumntextView1);
          textView.setTypeface(tf, Typeface.NORMAL);
          textView.setText(getText(R.string.select_country));

          OneColumnAdapter adapter = new OneColumnAdapter(MainActivity.this, countries);
          final ListView listView = (ListView) dialog.findViewById(R.id.LayoutListViewOneColumnListView1);
          listView.setAdapter(adapter);
          listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                int position, long id) {
              // The row text is read by position because OneColumnAdapter returns 0 as every item
              // id. Choosing the "other country" row saves that label itself as the country.
              String country = listView.getAdapter().getItem(position).toString();

              // commit writes the preference synchronously, so BasicActivity, started on the next
              // line, already sees the new country.
              PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit()
                  .putString("Country", country).commit();

              Intent basicIntent = new Intent(getApplicationContext(), BasicActivity.class);
              basicIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
              startActivity(basicIntent);
              dialog.dismiss();
            }
          });
          dialog.show();
        }
      });

      MyButton buttonAdvancedGenerator = (MyButton) findViewById(R.id.main_button_advanced_generator);
      buttonAdvancedGenerator.setTypeface(tf, Typeface.NORMAL);
      buttonAdvancedGenerator.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Intent advancedIntent = new Intent(getApplicationContext(), AdvancedActivity.class);
          advancedIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
          startActivity(advancedIntent);
        }
      });

      MyButton buttonResults = (MyButton) findViewById(R.id.main_button_results);
      buttonResults.setTypeface(tf, Typeface.NORMAL);
      buttonResults.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          try {
            Intent browserIntent =
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://draw-site.example/worldlottoresults.html"));
            startActivity(browserIntent);
          } catch (ActivityNotFoundException e) {
            Toast.makeText(MainActivity.this, getText(R.string.application_request_error), Toast.LENGTH_LONG).show();
          }
        }
      });

      MyButton buttonTicket = (MyButton) findViewById(R.id.main_button_ticket);
      buttonTicket.setTypeface(tf, Typeface.NORMAL);
      buttonTicket.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          try {
            Intent browserIntent =
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://draw-site.example/lotterynumbersgenerator.html"));
            startActivity(browserIntent);
          } catch (ActivityNotFoundException e) {
            Toast.makeText(MainActivity.this, getText(R.string.application_request_error), Toast.LENGTH_LONG).show();
          }
        }
      });
    } catch (Exception e) {
      // Any failure during setup, including database initialisation, is shown only as a toast with
      // the exception message. Buttons not yet wired stay inert.
      Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // A new controller is created on every resume, so returning to this screen always triggers
    // another download. The controller writes only entries dated on or after its saved cutoff.
    LotteryController controller = new LotteryController();
    controller.start(this);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_home, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(final MenuItem item) {
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == R.id.action_settings) {
      // The settings item is consumed here, but no action is taken.
      return true;
    } else if (id == R.id.action_google_play) {
      //This will create popup window
      final Dialog dialog = new Dialog(this);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.activity_alert_dialog);

      TextView textView = (TextView) dialog.findViewById(R.id.alertdialog_textview_header);
      textView.setTypeface(tf, Typeface.NORMAL);
      textView.setText(getText(R.string.action_google_play));

      TextView textViewDesc = (TextView) dialog.findViewById(R.id.alertdialog_textview_content);
      textViewDesc.setTypeface(tf1, Typeface.NORMAL);
      textViewDesc.setText(getText(R.string.action_google_play_desc));

      MyButton buttonYes = (MyButton) dialog.findViewById(R.id.alertdialog_button_ok);
      buttonYes.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          dialog.dismiss();
        }
      });
      dialog.show();
      return true;
    } else if (id == R.id.action_rate_us) {
      try {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=quarerio.lotteryticketnumbers"));
        startActivity(intent);
      } catch (ActivityNotFoundException e) {
        Toast.makeText(MainActivity.this, getText(R.string.application_request_error), Toast.LENGTH_LONG).show();
      }
      return true;
    }

    // Unhandled items are passed to the platform default.
    return super.onOptionsItemSelected(item);
  }
}
