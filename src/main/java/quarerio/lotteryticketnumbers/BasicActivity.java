/*
 * Builds the main lottery screen, where the user picks a country, a lotto, a date and a
 * combination count, then generates number lines. Picks are kept in default shared preferences
 * ("Country", "Lotto") or in button text, and all of them feed the generate handler. That handler
 * reads stored rows from DatabaseHelper on a worker thread. When too few rows exist for the date,
 * it makes new random lines and saves them. It hands the result text back to the UI thread through
 * a Handler, which shows it in a dialog. The options menu resets the country and clears the lotto,
 * so a new lotto pick is needed.
 */
package quarerio.lotteryticketnumbers;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class BasicActivity extends Activity {
    private List<Integer> generated_list;
    private List<List<Integer>> generated_main;
    private List<List<Integer>> generated_bonus;
    /**
     * Result text built by the worker thread and read later by the runnable posted to the UI
     * thread; it is reset to empty on each generate run.
     */
    private String generated;
    /**
     * tf is the regular typeface, used for buttons and headers; tf1 is the light typeface, used
     * for labels and dialog body text.
     */
    private Typeface tf;
    private Typeface tf1;
    /**
     * Shared by every handler here, including the worker thread, for lotteries, countries and
     * stored number rows.
     */
    private DatabaseHelper db;
    /**
     * Locale.US keeps the digits and pattern fixed whatever the device locale is. The date
     * button's text in this format is passed as the date to getDatas and addData.
     */
    private SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Created while the activity is constructed, so it is bound to that thread's looper (the main
     * thread), and posted runnables run there.
     */
    private Handler handler = new Handler();

    /**
     * Loads fonts, initialises the database, styles the views and wires every button; the generate
     * handler depends on the lotto, date and combination buttons set up before it.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic);

        // Fonts
        tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        tf1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSans-Light.ttf");

        // Looks up the platform action bar title view by resource name; when it is not found the
        // lookup gives no view, and the null check skips styling.
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView title = (TextView) findViewById(titleId);
        if (title != null) {
            title.setTypeface(tf, Typeface.NORMAL);
            title.setTextColor(getResources().getColor(android.R.color.white));
        }

        // Database
        db = new DatabaseHelper(this);
        // Any exception from database setup or wiring ends up in the catch below, and buttons
        // after the failing step are left without listeners.
        try {
            db.initializeDataBase();
            // TextView
            TextView basicTextViewLotto = (TextView) findViewById(R.id.basic_textview_lotto);
            basicTextViewLotto.setTypeface(tf1, Typeface.NORMAL);
            TextView basicTextViewDate = (TextView) findViewById(R.id.basic_textview_date);
            basicTextViewDate.setTypeface(tf1, Typeface.NORMAL);
            TextView basicTextViewCombination = (TextView) findViewById(R.id.basic_textview_combination);
            basicTextViewCombination.setTypeface(tf1, Typeface.NORMAL);
            // Button
            final MyButton buttonLotto = (MyButton) findViewById(R.id.basic_button_lotto);
            buttonLotto.setTypeface(tf, Typeface.NORMAL);
            buttonLotto.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Lists the lotteries of the saved country, using an empty country name when
                    // none has been picked yet.
                    List<Lottery> lotteries = db.getLotteriesByCountry(PreferenceManager.getDefaultSharedPreferences(BasicActivity.this).getString("Country", ""));
                    List<String> list = new ArrayList<String>();
                    for (int i=0;i<lotteries.size();i++) list.add(lotteries.get(i).getLotto());

                    // Each click builds a new untitled dialog, so no dialog state carries over
                    // between opens.
                    final Dialog custom = new Dialog(BasicActivity.this);
                    custom.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    custom.setContentView(R.layout.listview_one_column_activity);
                    TextView tx = (TextView)custom.findViewById(R.id.layoutListViewOneColumntextView1);
                    tx.setTypeface(tf, Typeface.NORMAL);
                    tx.setText(getText(R.string.select_your_lotto));
                    OneColumnAdapter adapter = new OneColumnAdapter(BasicActivity.this, list);
                    final ListView listView = (ListView) custom.findViewById(R.id.LayoutListViewOneColumnListView1);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            String lotto = listView.getAdapter().getItem(position).toString();
                            buttonLotto.setText(lotto);
                            // Saving "Lotto" is what lets the generate button pass its null check;
                            // onResume reads this value back into the button text.
                            PreferenceManager.getDefaultSharedPreferences(BasicActivity.this).edit().putString("Lotto", lotto).commit();
                            Toast.makeText(BasicActivity.this, lotto, Toast.LENGTH_SHORT).show(); custom.dismiss();
                        }});
                    custom.show();
                }
            });

            final MyButton buttonDate = (MyButton) findViewById(R.id.basic_button_date);
            buttonDate.setTypeface(tf, Typeface.NORMAL);
            // Starts on today's date, so a generate run without a date pick uses the current day.
            buttonDate.setText(shortDateFormat.format(new Date()));
            buttonDate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    final Dialog custom = new Dialog(BasicActivity.this);
                    custom.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    custom.setContentView(R.layout.activity_date_dialog);
                    TextView tx = (TextView)custom.findViewById(R.id.datedialog_textview_header);
                    tx.setTypeface(tf, Typeface.NORMAL);
                    tx.setText(getText(R.string.set_date));
                    MyButton ok = (MyButton)custom.findViewById(R.id.datedialog_button_ok);
                    ok.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            DatePicker date = (DatePicker)custom.findViewById(R.id.datePicker);
                            // DatePicker months are zero-based, as GregorianCalendar expects, so
                            // no shift is needed; for example, a pick of the 5th of March gives
                            // month 2 and formats as 2024-03-05 for that year.
                            GregorianCalendar cal = new GregorianCalendar(date.getYear(), date.getMonth(), date.getDayOfMonth());
                            buttonDate.setText(shortDateFormat.format(cal.getTime()));
                            custom.dismiss();
                        }});
                    custom.show();
                }
            });

            final MyButton buttonCombination = (MyButton) findViewById(R.id.basic_button_combination);
            buttonCombination.setTypeface(tf, Typeface.NORMAL);
            buttonCombination.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The four choices 1 to 4 become the button text, which the generate handler
                    // parses as the number of lines wanted.
                    List<String> list = new ArrayList<String>();
                    list.add("1");
                    list.add("2");
                    list.add("3");
                    list.add("4");

                    final Dialog custom = new Dialog(BasicActivity.this);
                    custom.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    custom.setContentView(R.layout.listview_one_column_activity);
                    TextView tx = (TextView)custom.findViewById(R.id.layoutListViewOneColumntextView1);
                    tx.setTypeface(tf, Typeface.NORMAL);
                    tx.setText(getText(R.string.set_combination));
                    OneColumnAdapter adapter = new OneColumnAdapter(BasicActivity.this, list);
                    final ListView listView = (ListView) custom.findViewById(R.id.LayoutListViewOneColumnListView1);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            String selectedSize = listView.getAdapter().getItem(position).toString();
                            buttonCombination.setText(selectedSize);
                            custom.dismiss();
                        }});
                    custom.show();
                }
            });

            final MyButton buttonGenerate = (MyButton) findViewById(R.id.basic_button_generate);
            buttonGenerate.setTypeface(tf, Typeface.NORMAL);
            buttonGenerate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // A null "Lotto" means none picked, or one cleared by a country change in the
                    // options menu, so nothing is generated.
                    if (PreferenceManager.getDefaultSharedPreferences(BasicActivity.this).getString("Lotto", null) == null) Toast.makeText(BasicActivity.this, getText(R.string.lotto_empty), Toast.LENGTH_LONG).show();
                    else {
                        final ProgressDialog ringDialog = new ProgressDialog(BasicActivity.this);
                        ringDialog.setTitle(getText(R.string.working));
                        ringDialog.setMessage(Html.fromHtml(getString(R.string.working_wait)));
                        ringDialog.setCancelable(true);
                        ringDialog.show();
                        // The lists are replaced on every click before the worker starts, so lines
                        // from an earlier run never mix into this one.
                        generated_main = new ArrayList<List<Integer>>();
                        generated_bonus = new ArrayList<List<Integer>>();
                        new Thread(new Runnable() {
                            public void run() {
                                // Runs off the UI thread; it fetches stored rows for the date
                                // shown on the date button and for the saved lotto.
                                List<Data> list = db.getDatas(buttonDate.getText().toString(), PreferenceManager.getDefaultSharedPreferences(BasicActivity.this).getString("Lotto", null));
                                String combination = buttonCombination.getText().toString();
                                generated = "";
                                // Picks the branch by count. With enough stored rows for the date,
                                // it draws from them; otherwise it shows all stored rows and
                                // generates the rest. Example: combination 3 with 5 stored rows
                                // takes this branch; with 1 stored row it takes the else branch.
                                if (list.size() >= Integer.parseInt(combination)) {
                                    List<Integer> generatedList = new ArrayList<Integer>();
                                    generated = "Main numbers";
                                    String bonusName = "";
                                    // The bonus header comes from the first row and is skipped
                                    // when it is null, the literal text "null", or empty.
                                    if (list.get(0).getBonusName() != null && !list.get(0).getBonusName().equals("null") && !list.get(0).getBonusName().equals(""))
                                        bonusName = "\n" + list.get(0).getBonusName();
                                    // generatedList holds distinct row indices. When the count
                                    // reaches the combination, the same index is added once more,
                                    // which pushes the size past the limit and ends the loop.
                                    // Example: combination 2 over 5 rows might draw 3, 3 (skipped
                                    // as already present), 1, then add 1 again and stop, having
                                    // shown rows 3 and 1.
                                    while (generatedList.size() <= Integer.parseInt(combination)) {
                                        Random rn = new Random();
                                        // Indexes run from 0 to list.size()-1, so each draw names
                                        // a stored row.
                                        int number = rn.nextInt(list.size());
                                        if (!generatedList.contains(number)) {
                                            Data obj = list.get(number);
                                            generated = generated + "\n" + obj.getKey();
                                            if (obj.getBonus() != null && !obj.getBonus().equals(""))
                                                bonusName = bonusName + "\n" + obj.getBonus();
                                            generatedList.add(number);
                                        }
                                        if (generatedList.size() == Integer.parseInt(combination))
                                            generatedList.add(number);
                                    }
                                    // Bonus values, joined in draw order, go after all main lines
                                    // under the header built above.
                                    generated = generated + bonusName;
                                } else {
                                    // Lottery rules for the saved lotto; index 0 supplies the
                                    // main-number length, range, repeat rule and bonus name for
                                    // the generated lines.
                                    List<Lottery> lottery = db.getLottery(PreferenceManager.getDefaultSharedPreferences(BasicActivity.this).getString("Lotto", null));
                                    for (int i = 0; i < list.size(); i++) {
                                        Data obj = list.get(i);
                                        // Stored keys and bonuses are dash-joined strings, and
                                        // splitting them on "-" gives the number lists shown in
                                        // the result.
                                        String[] separated = TextUtils.split(obj.getKey(), "-");
                                        String[] separated_bonus = TextUtils.split(obj.getBonus(), "-");
                                        generated_main.add(new ArrayList(Arrays.asList(separated)));
                                        // A lotto without bonus numbers stores an empty bonus,
                                        // which adds no bonus line.
                                        if (separated_bonus.length > 0)
                                            generated_bonus.add(new ArrayList(Arrays.asList(separated_bonus)));
                                    }
                                    // Generate random combinations for the rest
                                    for (int a = list.size(); a < Integer.parseInt(combination); a++) {
                                        // The loop runs only for the shortfall. Example: 1 stored
                                        // row and combination 3 gives a = 1 and a = 2, so two new
                                        // lines.
                                        List<Integer> generatedList = new ArrayList<Integer>();
                                        List<Integer> generatedListBonus = new ArrayList<Integer>();
                                        // Draws until the main list reaches the lotto's length;
                                        // with repeats off, a duplicate draw adds nothing and the
                                        // loop draws again.
                                        while (generatedList.size() < Integer.parseInt(lottery.get(0).getLength())) {
                                            Random rn = new Random();
                                            int range = Integer.parseInt(lottery.get(0).getEndsWith());
                                            int startsWith = Integer.parseInt(lottery.get(0).getStartsWith());
                                            // nextInt(range) gives 0 to range-1, so numbers run
                                            // from startsWith to startsWith+range-1. Example:
                                            // startsWith 1 and endsWith 49 give 1 to 49, while
                                            // startsWith 0 and endsWith 49 give 0 to 48.
                                            int number = rn.nextInt(range) + startsWith;
                                            // A repeat value of 1 allows duplicates among the main
                                            // numbers; any other value keeps them distinct.
                                            if (Integer.parseInt(lottery.get(0).getRepeatMainNumbers()) == 1)
                                                generatedList.add(number);
                                            else if (!generatedList.contains(number))
                                                generatedList.add(number);
                                        }
                                        Collections.sort(generatedList);
                                        generated_main.add(generatedList);
                                        // Bonus numbers are drawn only when the first rule row
                                        // names a bonus; otherwise the bonus list stays empty and
                                        // is saved as an empty string.
                                        if (lottery.get(0).getBonusName() != null && lottery.get(0).getBonusName().length() > 0) {
                                            for (int b = 0; b < lottery.size(); b++) {
                                                // The bonus list is shared across the rule rows, so
                                                // each row only adds numbers until the list reaches
                                                // that row's bonus length.
                                                while (generatedListBonus.size() < Integer.parseInt(lottery.get(b).getBonusLength())) {
                                                    int range = Integer.parseInt(lottery.get(b).getBonusEndsWith());
                                                    int startsWith = Integer.parseInt(lottery.get(b).getBonusStartsWith());
                                                    Random bb = new Random();
                                                    int number = bb.nextInt(range) + startsWith;
                                                    // A missing flag becomes "0" so the parse below
                                                    // succeeds, and the switch then uses its default
                                                    // branch.
                                                    if (lottery.get(b).getFlag() == null || lottery.get(b).getFlag().equals(""))
                                                        lottery.get(b).setFlag("0");
                                                    // Flag 1 allows repeated bonus numbers. Flag 2 and
                                                    // the default keep bonus numbers distinct within
                                                    // this list. Flag 3 only adds numbers not found in
                                                    // this combination's main numbers.
                                                    switch (Integer.parseInt(lottery.get(b).getFlag())) {
                                                        case 1:
                                                            generatedListBonus.add(number);
                                                            break;
                                                        case 2:
                                                            if (!generatedListBonus.contains(number))
                                                                generatedListBonus.add(number);
                                                            break;
                                                        case 3:
                                                            if (!generatedList.contains(number))
                                                                generatedListBonus.add(number);
                                                            break;
                                                        default:
                                                            if (!generatedListBonus.contains(number))
                                                                generatedListBonus.add(number);
                                                    }
                                                }
                                                // Sorted ascending before it is stored, joined and
                                                // shown, the same as the main numbers.
                                                Collections.sort(generatedListBonus);
                                                generated_bonus.add(generatedListBonus);
                                            }
                                        }
                                        // Lines are saved dash-joined, the same format the
                                        // stored-row branch splits on "-".
                                        String main_numbers = TextUtils.join("-", generatedList);
                                        String bonus_numbers = TextUtils.join("-", generatedListBonus);
                                        String bonus_name = "";
                                        // A null bonus name is saved as an empty string.
                                        if (lottery.get(0).getBonusName() != null) bonus_name = lottery.get(0).getBonusName();
                                        String lotto = PreferenceManager.getDefaultSharedPreferences(BasicActivity.this).getString("Lotto", null);
                                        // Each new line is stored under the shown date and saved
                                        // lotto, so a later run for the same date finds it as a
                                        // stored row.
                                        db.addData(buttonDate.getText().toString(), main_numbers, bonus_numbers, bonus_name, lotto);
                                    }
                                    // The result text is rebuilt from scratch: one line per main
                                    // list, then the bonus name and one line per bonus list when
                                    // any bonus lists exist.
                                    generated = "Main numbers";
                                    for (int i = 0; i < generated_main.size(); i++) {
                                        generated = generated + "\n" + TextUtils.join("-", generated_main.get(i));
                                    }
                                    if (generated_bonus.size() > 0) {
                                        generated = generated + "\n" + lottery.get(0).getBonusName();
                                        for (int i = 0; i < generated_bonus.size(); i++) {
                                            generated = generated + "\n" + TextUtils.join("-", generated_bonus.get(i));
                                        }
                                    }
                                }
                                // Keeps the progress dialog up for at least one second after the
                                // work is done.
                                try {
                                    Thread.sleep(1000);
                                } catch (Exception ex) {
                                }
                                // Dialogs must be built on the UI thread, so the result dialog is
                                // posted through the handler instead of being shown from the
                                // worker.
                                handler.post(new Runnable() {
                                    public void run() {
                                        // A screen left during the wait has no window for the dialog.
                                        if (isFinishing()) return;
                                        final Dialog custom = new Dialog(BasicActivity.this);
                                        custom.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        custom.setContentView(R.layout.activity_alert_dialog);
                                        final Display display = getWindow().getWindowManager().getDefaultDisplay();
                                        // The width is half plus a third of the display, about
                                        // five sixths; for example, a 1080-pixel-wide display
                                        // gives 540 + 360 = 900 pixels.
                                        custom.getWindow().setLayout( (display.getWidth()/2) + (display.getWidth()/3), custom.getWindow().getAttributes().height);
                                        TextView tx1 = (TextView) custom.findViewById(R.id.alertdialog_textview_header);
                                        tx1.setTypeface(tf, Typeface.NORMAL);
                                        tx1.setText(getText(R.string.result));
                                        TextView tx2 = (TextView) custom.findViewById(R.id.alertdialog_textview_content);
                                        tx2.setTypeface(tf1, Typeface.NORMAL);
                                        tx2.setText(generated);
                                        MyButton ok = (MyButton)custom.findViewById(R.id.alertdialog_button_ok);
                                        ok.setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View v) {
                                                custom.dismiss();
                                            }});
                                        custom.show();
                                    }
                                });
                                // Called right after posting, so the progress dialog closes while
                                // the result dialog is queued to show.
                                ringDialog.dismiss();
                            }
                        }).start();
                    }
                }
            });

            // Advanced
            MyButton buttonAdvanced = (MyButton) findViewById(R.id.basic_button_advanced);
            buttonAdvanced.setTypeface(tf, Typeface.NORMAL);
            buttonAdvanced.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // FLAG_ACTIVITY_NO_ANIMATION opens the advanced screen without a transition.
                    Intent myIntent = new Intent(getApplicationContext(), AdvancedActivity.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(myIntent);
                }
            });
            // Results
            MyButton buttonResults = (MyButton) findViewById(R.id.basic_button_results);
            buttonResults.setTypeface(tf, Typeface.NORMAL);
            buttonResults.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // If no app can handle the web link, startActivity throws
                    // ActivityNotFoundException, and the user gets an error toast instead.
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/worldlottoresults.html"));
                        startActivity(browserIntent);
                    }
                    catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(BasicActivity.this, getText(R.string.application_request_error), Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Ticket
            MyButton buttonTicket = (MyButton) findViewById(R.id.basic_button_ticket);
            buttonTicket.setTypeface(tf, Typeface.NORMAL);
            // Same pattern as the results button: it opens a web page and shows a toast when no
            // app can view it.
            buttonTicket.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/generator.html"));
                        startActivity(browserIntent);
                    }
                    catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(BasicActivity.this, getText(R.string.application_request_error), Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception ex) {
            // Shows the exception's own message; the screen stays open with whatever was set up
            // before the failure.
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs on every return to the screen, so the lotto button shows the current saved lotto, or
     * the select-country prompt after a country change cleared it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        final MyButton buttonLotto = (MyButton) findViewById(R.id.basic_button_lotto);
        buttonLotto.setText(((PreferenceManager.getDefaultSharedPreferences(this).getString("Lotto", null) == null) ? getText(R.string.select_country) : PreferenceManager.getDefaultSharedPreferences(this).getString("Lotto", null)));
        // A new controller is created and started with this activity on each resume.
        LotteryController lotteryController = new LotteryController();
        lotteryController.start(this);
    }

    /**
     * After the default back handling, the activity finishes and sends the user to the home
     * screen; FLAG_ACTIVITY_NEW_TASK lets the home intent start its own task.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    /**
     * Inflates the main menu, whose settings, store info and rate items are handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Copies s into a builder and attaches the regular typeface as a span across all of its
     * characters.
     */
    private CharSequence wrapInSpan(CharSequence s) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(s);
        ssb.setSpan(this.tf, 0, s.length(), 0);
        return ssb;
    }

    /**
     * Each recognised item returns true to mark the event consumed; other items fall through to
     * the platform handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            List<String> countries = db.getCountries();
            // An extra other-country entry goes at the end of the list from the database.
            countries.add(getText(R.string.other_country).toString());
            final Dialog custom = new Dialog(BasicActivity.this);
            custom.requestWindowFeature(Window.FEATURE_NO_TITLE);
            custom.setContentView(R.layout.listview_one_column_activity);
            TextView tx = (TextView)custom.findViewById(R.id.layoutListViewOneColumntextView1);
            tx.setTypeface(tf, Typeface.NORMAL);
            tx.setText(getText(R.string.select_country));
            OneColumnAdapter adapter = new OneColumnAdapter(BasicActivity.this, countries);
            final ListView listView = (ListView) custom.findViewById(R.id.LayoutListViewOneColumnListView1);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    String country = listView.getAdapter().getItem(position).toString();
                    PreferenceManager.getDefaultSharedPreferences(BasicActivity.this).edit().putString("Country", country).commit();
                    // Putting null removes the "Lotto" key, so later reads return their null
                    // default; generate then refuses to run until a lotto from the new country is
                    // picked.
                    PreferenceManager.getDefaultSharedPreferences(BasicActivity.this).edit().putString("Lotto", null).commit();
                    final MyButton buttonLotto = (MyButton) findViewById(R.id.basic_button_lotto);
                    buttonLotto.setTypeface(tf, Typeface.NORMAL);
                    buttonLotto.setText(getText(R.string.select_country));
                    Toast.makeText(BasicActivity.this, country, Toast.LENGTH_SHORT).show(); custom.dismiss();
                }});
            custom.show();
            return true;
        }

        // Shows a fixed information dialog built from string resources, with only an OK button
        // that dismisses it.
        if (id == R.id.action_google_play) {
            final Dialog custom = new Dialog(BasicActivity.this);
            custom.requestWindowFeature(Window.FEATURE_NO_TITLE);
            custom.setContentView(R.layout.activity_alert_dialog);
            TextView tx1 = (TextView)custom.findViewById(R.id.alertdialog_textview_header);
            tx1.setTypeface(tf, Typeface.NORMAL);
            tx1.setText(getText(R.string.action_google_play));
            TextView tx2 = (TextView)custom.findViewById(R.id.alertdialog_textview_content);
            tx2.setTypeface(tf1, Typeface.NORMAL);
            tx2.setText(getText(R.string.action_google_play_desc));
            MyButton ok = (MyButton)custom.findViewById(R.id.alertdialog_button_ok);
            ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    custom.dismiss();
                }});
            custom.show();
            return true;
        }

        // Opens the app's store listing; a missing handler app gives an error toast instead of an
        // exception.
        if (id == R.id.action_rate_us) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=quarerio.lotteryticketnumbers"));
                startActivity(browserIntent);
            }
            catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(this, getText(R.string.application_request_error), Toast.LENGTH_LONG).show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
