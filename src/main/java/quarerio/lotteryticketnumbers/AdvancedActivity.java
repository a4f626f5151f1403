/*
 * Builds a lottery number generator screen. Its seek bars and switches set the highest main
 * number, how many main numbers to draw, whether repeats are allowed and the optional bonus
 * numbers, and two buttons set a draw date and a number of combinations. Pressing generate reads
 * every setting on a worker thread, builds a lookup key from them and asks the database helper for
 * rows already stored under the chosen date and key. Those rows are either sampled directly or
 * topped up with newly drawn rows that are saved back. The resulting text goes into a shared
 * field, and a handler posts a result dialog to the UI thread.
 */
package quarerio.lotteryticketnumbers;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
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

public class AdvancedActivity extends Activity {

    /**
     * Formats dates as year-month-day. The same text is shown on the date button and later read
     * back from it as the database date filter, so every write to that button must use this one
     * format.
     */
    private SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Regular weight face, applied to headers and buttons; the light face in the next field is
     * applied to labels and dialog content.
     */
    private Typeface tf;
    private Typeface tf1;
    /**
     * Created in onCreate and used from the generate worker thread both to read stored rows and to
     * save new ones.
     */
    private DatabaseHelper db;
    /**
     * Created along with the activity on the UI thread, so runnables that the worker thread posts
     * here run on the UI thread, where dialogs and toasts can be shown.
     */
    private Handler handler = new Handler();

    /**
     * Result text for the dialog. The worker thread writes it and the posted runnable reads it,
     * and it is reset to empty at the start of each generation.
     */
    private String generated;
    /**
     * Main number rows for one press. Stored rows are added first, then newly drawn ones, and the
     * result text is joined from this list.
     */
    private List<List<Integer>> generated_main;
    /**
     * Bonus rows for one press. A row is added only when there are bonus parts, so its indexes
     * need not line up with the main rows.
     */
    private List<List<Integer>> generated_bonus;
    private List<Integer> generated_list;

    /**
     * Sets up every control with its mapping from seek bar progress to a shown value, then wires
     * the buttons. Everything after the font and title setup sits in one try block, so an
     * exception from database initialization or any later step shows its message in a toast and
     * skips the rest of the setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced);

        // set fonts
        tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        tf1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSans-Light.ttf");
        // The action bar title is looked up by its framework id name. When no such view exists the
        // lookup returns null, hence the check before styling it.
        TextView title = (TextView) findViewById(getResources().getIdentifier("action_bar_title", "id", "android"));
        if (title != null) {
            title.setTypeface(tf, Typeface.NORMAL);
            title.setTextColor(getResources().getColor(android.R.color.white));
        }

        db = new DatabaseHelper(this);

        try {

            // Runs before any control is wired, so a database failure leaves the screen without
            // listeners rather than half set up.
            db.initializeDataBase();

            final TextView optionsTextView = (TextView)findViewById(R.id.advanced_label_options);
            optionsTextView.setTypeface(tf, Typeface.NORMAL);

            final TextView highestNumberLabelTextView = (TextView)findViewById(R.id.advanced_label_highest_number);
            highestNumberLabelTextView.setTypeface(tf1, Typeface.NORMAL);

            final TextView highestNumberTextView = (TextView)findViewById(R.id.advanced_textview_highest_number);
            highestNumberTextView.setTypeface(tf1, Typeface.NORMAL);
            // The listener is attached after setProgress, so the starting value never reaches it
            // and this text is set by hand: progress 44 plus the offset of 9 gives 53.
            highestNumberTextView.setText("53");

            final SeekBar highestNumberSeekBar = (SeekBar)findViewById(R.id.advanced_seekbar_highest_number);
            // Progress 0 to 90 maps to a highest main number of 9 to 99.
            highestNumberSeekBar.setMax(90);
            highestNumberSeekBar.setProgress(44);
            highestNumberSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                int progress = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                    progress = progressValue;
                    progress++;
                    // Adds one and then eight, so the shown value is progress plus 9. Generation
                    // uses the same offset, so the label and the drawn range agree; for example
                    // progress 44 shows 53.
                    highestNumberTextView.setText(String.valueOf(progress + 8));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            final TextView howManyNumbersLabelTextView = (TextView)findViewById(R.id.advanced_label_how_many_numbers);
            howManyNumbersLabelTextView.setTypeface(tf1, Typeface.NORMAL);

            final TextView howManyNumbersTextView1 = (TextView)findViewById(R.id.advanced_textview_how_many_numbers);
            howManyNumbersTextView1.setTypeface(tf1, Typeface.NORMAL);
            // Matches the starting progress of 3 plus the offset of 3.
            howManyNumbersTextView1.setText("6");

            final SeekBar howManyNumbersSeekBar = (SeekBar)findViewById(R.id.advanced_seekbar_how_many_numbers);
            // Progress 0 to 6 maps to 3 to 9 numbers. Because the highest number is never below 9,
            // a draw without repeats can always find enough distinct values.
            howManyNumbersSeekBar.setMax(6);
            howManyNumbersSeekBar.setProgress(3);
            howManyNumbersSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                int progress = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                    progress = progressValue;
                    progress++;
                    // Adds one and then two, so the shown count is progress plus 3, the same
                    // offset the worker uses.
                    howManyNumbersTextView1.setText(String.valueOf(progress + 2));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            final Switch repeatNumbersSwitch = (Switch)findViewById(R.id.advanced_switch_repeat_numbers);
            repeatNumbersSwitch.setTypeface(tf1, Typeface.NORMAL);

            final Switch includeZero = (Switch)findViewById(R.id.advanced_switch_include_zero);
            includeZero.setTypeface(tf1, Typeface.NORMAL);
            // The include-zero switch and both bonus seek bars start disabled; only the bonus
            // switch listener enables them.
            includeZero.setEnabled(false);

            final TextView howManyNumbersBonusLabelTextView = (TextView)findViewById(R.id.advanced_label_how_many_bonus_numbers);
            howManyNumbersBonusLabelTextView.setTypeface(tf1, Typeface.NORMAL);

            final TextView howManyNumbersBonusTextView = (TextView)findViewById(R.id.advanced_textview_how_many_bonus_numbers);
            howManyNumbersBonusTextView.setTypeface(tf1, Typeface.NORMAL);
            howManyNumbersBonusTextView.setText("1");

            final SeekBar howManyNumbersBonusSeekBar = (SeekBar)findViewById(R.id.advanced_seekbar_how_many_bonus_numbers);

            howManyNumbersBonusSeekBar.setEnabled(false);
            // Progress 0 to 3 maps to 1 to 4 bonus numbers; the starting progress 0 matches the
            // text "1".
            howManyNumbersBonusSeekBar.setMax(3);
            howManyNumbersBonusSeekBar.setProgress(0);
            howManyNumbersBonusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                int progress = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                    progress = progressValue;
                    progress++;
                    // The shown bonus count is progress plus 1, for example 2 shows 3.
                    howManyNumbersBonusTextView.setText(String.valueOf(progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            final TextView highestNumberBonusLabelTextView = (TextView)findViewById(R.id.advanced_label_highest_bonus_number);
            highestNumberBonusLabelTextView.setTypeface(tf1, Typeface.NORMAL);

            final TextView highestNumberBonusTextView = (TextView)findViewById(R.id.advanced_textview_highest_bonus_number);
            highestNumberBonusTextView.setTypeface(tf1, Typeface.NORMAL);
            // Matches the starting progress of 16 plus the offset of 4.
            highestNumberBonusTextView.setText("20");

            final SeekBar highestBonusNumberSeekBar = (SeekBar)findViewById(R.id.advanced_seekbar_highest_bonus_number);

            highestBonusNumberSeekBar.setEnabled(false);
            // Progress 0 to 95 maps to a highest bonus number of 4 to 99.
            highestBonusNumberSeekBar.setMax(95);
            highestBonusNumberSeekBar.setProgress(16);
            highestBonusNumberSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                int progress = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                    progress = progressValue;
                    progress++;
                    // Adds one and then three, so the shown value is progress plus 4, the same
                    // offset used when drawing bonus numbers.
                    highestNumberBonusTextView.setText(String.valueOf(progress + 3));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            final Switch includeBonusSwitch = (Switch)findViewById(R.id.advanced_switch_bonus_number);
            includeBonusSwitch.setTypeface(tf1, Typeface.NORMAL);

            // Only enables or disables the bonus controls. Their values are still read at
            // generation and go into the lookup key, but bonus numbers are drawn only while this
            // switch is on.
            includeBonusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // the bonus options are only editable while the bonus switch is on
                    includeZero.setEnabled(isChecked);
                    highestBonusNumberSeekBar.setEnabled(isChecked);
                    howManyNumbersBonusSeekBar.setEnabled(isChecked);

                }
            });

            final MyButton buttonDate = (MyButton) findViewById(R.id.advanced_button_date);
            buttonDate.setTypeface(tf, Typeface.NORMAL);
            // Starts at today's date in the shared format, so a press before any date is picked
            // filters on today.
            buttonDate.setText(shortDateFormat.format(new Date()));

            buttonDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // custom dialog
                    final Dialog custom = new Dialog(AdvancedActivity.this);
                    custom.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    custom.setContentView(R.layout.activity_date_dialog);

                    final TextView textView = (TextView) custom.findViewById(R.id.datedialog_textview_header);
                    textView.setTypeface(tf, Typeface.NORMAL);
                    textView.setText(AdvancedActivity.this.getText(R.string.set_date));

                    final MyButton okButton = (MyButton)custom.findViewById(R.id.datedialog_button_ok);

                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DatePicker datePicker = (DatePicker) custom.findViewById(R.id.datePicker);
                            // DatePicker and GregorianCalendar both count months from zero, so the
                            // month passes straight through; picking March gives 2 in both.
                            GregorianCalendar calendar = new GregorianCalendar(datePicker.getYear(),
                                    datePicker.getMonth(),
                                    datePicker.getDayOfMonth());
                            // The new text becomes the date filter for the next generation and the
                            // date under which new rows are saved.
                            buttonDate.setText(shortDateFormat.format(calendar.getTime()));
                            custom.dismiss();
                        }
                    });

                    custom.show();
                }
            });


            final MyButton buttonCombination = (MyButton) findViewById(R.id.advanced_button_combination);
            buttonCombination.setTypeface(tf, Typeface.NORMAL);

            buttonCombination.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // custom dialog
                    List<String> list = new ArrayList<String>();
                    list.add("1");
                    list.add("2");
                    list.add("3");
                    list.add("4");

                    final Dialog custom = new Dialog(AdvancedActivity.this);
                    custom.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    custom.setContentView(R.layout.listview_one_column_activity);

                    final TextView textView = (TextView) custom.findViewById(R.id.layoutListViewOneColumntextView1);
                    textView.setTypeface(tf, Typeface.NORMAL);
                    textView.setText(AdvancedActivity.this.getText(R.string.set_combination));

                    OneColumnAdapter itemsAdapter =
                            new OneColumnAdapter(AdvancedActivity.this, list);

                    final ListView listView = (ListView)custom.findViewById(R.id.LayoutListViewOneColumnListView1);

                    listView.setAdapter(itemsAdapter);

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Takes the tapped entry's text from the adapter and puts it on the
                            // button, then closes the list dialog.
                            String selectedSize = listView.getAdapter().getItem(position).toString();
                            buttonCombination.setText(selectedSize);
                            custom.dismiss();
                        }
                    });

                    custom.show();
                }
            });

            final MyButton buttonGenerate = (MyButton) findViewById(R.id.advanced_button_generate);
            buttonGenerate.setTypeface(tf, Typeface.NORMAL);


            buttonGenerate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Cancelable lets the user close the progress dialog. The worker thread keeps
                    // running and still shows the result while the screen is open.
                    final ProgressDialog ringProgressDialog = ProgressDialog.show(AdvancedActivity.this, AdvancedActivity.this.getText(R.string.working), AdvancedActivity.this.getText(R.string.working_wait), true);
                    ringProgressDialog.setCancelable(true);
                    // New lists for each press, so rows from an earlier press are not shown again.
                    // The worker thread then fills these shared fields.
                    generated_main = new ArrayList<>();
                    generated_bonus = new ArrayList<>();

                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            // Offsets match the label mappings: the highest number is progress
                            // plus 9 and the count is progress plus 3.
                            int highestNumberValue = highestNumberSeekBar.getProgress() + 9;
                            int howManyNumbersValue = howManyNumbersSeekBar.getProgress() + 3;

                            boolean repeatValue = repeatNumbersSwitch.isChecked();
                            boolean bonusValue = includeBonusSwitch.isChecked();
                            boolean bonusIncludeZeroValue = includeZero.isChecked();
                            // The bonus count is progress plus 1 and the highest bonus number is
                            // progress plus 4, matching their labels.
                            int bonusHowManyNumbersValue = howManyNumbersBonusSeekBar.getProgress() + 1;
                            int bonusHighestNumberValue = highestBonusNumberSeekBar.getProgress() + 4;

                            // Encodes every setting, so stored rows come back only for the same
                            // configuration. For example, highest 53, six numbers, all switches
                            // off and one bonus number up to 20 give
                            // "A-53-6-false-false-false-1-20-G".
                            String key = "A-" +
                                        String.valueOf(highestNumberValue) + "-" +
                                        String.valueOf(howManyNumbersValue) + "-" +
                                        String.valueOf(repeatValue) + "-" +
                                        String.valueOf(bonusValue) + "-" +
                                        String.valueOf(bonusIncludeZeroValue) + "-" +
                                        String.valueOf(bonusHowManyNumbersValue) + "-" +
                                        String.valueOf(bonusHighestNumberValue) + "-" +
                                        "G";

                            generated = "";

                            // Rows saved earlier for the date on the button and this exact
                            // settings key.
                            List<Data> dbDatas = db.getDatas(buttonDate.getText().toString(), key);

                            String combinationText = buttonCombination.getText().toString();

                            // When at least the requested number of rows is already stored, that
                            // many are picked at random and nothing new is drawn or saved;
                            // otherwise every stored row is kept and the shortfall is drawn.
                            if ((dbDatas != null) && (dbDatas.size() >= Integer.parseInt(combinationText))) {

                                List<Integer> pickedIndexes = new ArrayList<Integer>();

                                generated = "Main numbers";
                                String bonus_header = "";

                                // A bonus header is added only when the first stored row has a
                                // bonus that is not null, not the text "null" and not empty. The
                                // header is then that row's bonus name, and each picked row's
                                // bonus follows it.
                                if ((dbDatas.get(0).getBonus() != null) && (!dbDatas.get(0).getBonus().equals("null")) && (!dbDatas.get(0).getBonus().equals(""))) {
                                    bonus_header = "\n" + dbDatas.get(0).getBonusName();
                                }

                                // Runs while the picked count is at most the requested count. Each
                                // new distinct index adds one row, and once the count reaches the
                                // target the last index is appended a second time so the size
                                // passes the target and the loop stops. With 2 requested and 5
                                // stored, two distinct picks make the size 2, the extra entry
                                // makes it 3 and the loop exits after showing two rows.
                                while (pickedIndexes.size() <= Integer.parseInt(combinationText)) {

                                    // Index from 0 to size minus 1; an index picked before is
                                    // simply drawn again.
                                    int rnd = new Random().nextInt(dbDatas.size());

                                    if (!pickedIndexes.contains(rnd)) {
                                        Data data = dbDatas.get(rnd);
                                        generated += "\n" + data.getKey();

                                        if (data.getBonus() != null && !data.getBonus().equals("")) {
                                            bonus_header +=  "\n" + data.getBonus();
                                        }

                                        pickedIndexes.add(rnd);
                                    }

                                    if (pickedIndexes.size() == Integer.parseInt(combinationText)) {
                                        pickedIndexes.add(rnd);
                                    }

                                }

                                generated += bonus_header;

                                // The toast has to appear on the UI thread, so it is posted
                                // through the handler instead of being shown from the worker.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(AdvancedActivity.this, AdvancedActivity.this.getText(R.string.advanced_generator_again), Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                            else {

                                // Not enough stored rows, so each one is split at dashes and kept
                                // ahead of the new rows.
                                for (int i = 0; i < dbDatas.size(); i++) {
                                    Data data = dbDatas.get(i);
                                    String[] keys = TextUtils.split(data.getKey(), "-");
                                    String[] bonus = TextUtils.split(data.getBonus(), "-");

                                    generated_main.add(new ArrayList(Arrays.asList(keys)));

                                    // A bonus text that splits into no parts adds no bonus row, so
                                    // the bonus block can be shorter than the main block.
                                    if (bonus.length > 0) {
                                        generated_bonus.add(new ArrayList(Arrays.asList(bonus)));
                                    }
                                }

                                // Draws only the shortfall. With 3 requested and 1 stored row, i
                                // takes the values 1 and 2, giving two new rows.
                                for (int i = dbDatas.size(); i < Integer.parseInt(combinationText); i++) {
                                    List<Integer> list = new ArrayList<Integer>();
                                    List<Integer> list_bonus = new ArrayList<Integer>();

                                    while (list.size() < howManyNumbersValue) {

                                        // Draws a number from 1 to the highest main number
                                        // inclusive.
                                        int rnd = new Random().nextInt(highestNumberValue) + 1;

                                        // With repeats on, every draw is kept. Otherwise a
                                        // duplicate is dropped and drawn again, which always
                                        // finishes because the highest number (at least 9) is
                                        // never below the count (at most 9).
                                        if (repeatValue) {
                                            list.add(rnd);
                                        } else {
                                            if (!list.contains(rnd)) {
                                                list.add(rnd);
                                            }
                                        }
                                    }

                                    // Sorted ascending before it is stored or shown, so rows read
                                    // back later keep the same order.
                                    Collections.sort(list);
                                    generated_main.add(list);

                                    if (bonusValue) {
                                        while (list_bonus.size() < bonusHowManyNumbersValue) {
                                            // Bonus draws allow repeats. With zero included the
                                            // range is 0 to the highest minus 1, otherwise 1 to
                                            // the highest; a highest of 20 gives 0 to 19 or 1 to
                                            // 20.
                                            list_bonus.add(new Random().nextInt(bonusHighestNumberValue) + (bonusIncludeZeroValue ? 0 : 1));
                                        }

                                        Collections.sort(list_bonus);
                                        generated_bonus.add(list_bonus);
                                    }

                                    // Rows are saved as dash-joined text, the form that is split
                                    // at dashes when they are read back later. With bonus off the
                                    // bonus list stays empty, so the saved bonus text is empty.
                                    String main_numbers = TextUtils.join("-", list);
                                    String bonus_numbers = TextUtils.join("-", list_bonus);

                                    // Saved under the date and settings key, so a later press with
                                    // the same date and settings finds this row among the stored
                                    // rows.
                                    db.addData(buttonDate.getText().toString(), main_numbers, bonus_numbers, "Bonus", key);
                                }

                                // Rebuilds the text: a header, one dash-joined line per main row,
                                // then a "Bonus" block only when at least one bonus row exists.
                                generated = "Main numbers";

                                for (int i = 0; i < generated_main.size(); i++) {
                                    generated += "\n" + TextUtils.join("-", generated_main.get(i));
                                }

                                if (generated_bonus.size() > 0) {
                                    generated += "\n" + "Bonus";
                                    for (int i = 0; i < generated_bonus.size(); i++) {
                                        generated += "\n" + TextUtils.join("-", generated_bonus.get(i));
                                    }
                                }

                            }

                            try {
                                // Holds the result for one second before posting it; an
                                // interruption just ends the wait early.
                                Thread.sleep(1000);
                            } catch (Exception ex) {}

                            // in UI thread
                            handler.post(new Runnable() {

                                @Override
                                public void run() {
                                    // A screen left during the wait has no window for the dialog.
                                    if (AdvancedActivity.this.isFinishing()) return;
                                    final Dialog custom = new Dialog(AdvancedActivity.this);
                                    custom.requestWindowFeature(Window.FEATURE_NO_TITLE);

                                    custom.setContentView(R.layout.activity_alert_dialog);

                                    // The dialog width is half plus a third of the screen width,
                                    // about five sixths. On a 1080 pixel wide screen that is 540
                                    // plus 360, which gives 900, and the dialog keeps its own
                                    // height.
                                    Display display = AdvancedActivity.this.getWindow().getWindowManager().getDefaultDisplay();

                                    custom.getWindow().setLayout(display.getWidth()/2 + display.getWidth()/3, custom.getWindow().getAttributes().height);

                                    final TextView textView = (TextView) custom.findViewById(R.id.alertdialog_textview_header);
                                    textView.setTypeface(tf, Typeface.NORMAL);
                                    textView.setText(AdvancedActivity.this.getText(R.string.result));

                                    final TextView textView1 = (TextView) custom.findViewById(R.id.alertdialog_textview_content);
                                    textView1.setTypeface(tf1, Typeface.NORMAL);
                                    // Reads the shared text the worker finished before posting
                                    // this runnable.
                                    textView1.setText(generated);

                                    final MyButton okButton = (MyButton)custom.findViewById(R.id.alertdialog_button_ok);

                                    okButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            custom.dismiss();

                                        }
                                    });

                                    custom.show();
                                }
                            });


                            // Closes the progress dialog once the result runnable has been queued.
                            ringProgressDialog.dismiss();
                        }
                    }).start();

                }
            });

            // Opens the results page through any app that handles viewing a link; with no such
            // app, a toast reports the error.
            final MyButton buttonResults = (MyButton) findViewById(R.id.advanced_button_results);
            buttonResults.setTypeface(tf, Typeface.NORMAL);

            buttonResults.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://www.draw-app.example/worldlottoresults.html"));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(AdvancedActivity.this, AdvancedActivity.this.getText(R.string.application_request_error), Toast.LENGTH_LONG).show();
                    }
                }
            });

            // Opens the generator page in the same way, with the same toast when no app can open
            // it.
            final MyButton buttonTicket = (MyButton) findViewById(R.id.advanced_button_ticket);
            buttonTicket.setTypeface(tf, Typeface.NORMAL);

            buttonTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://www.draw-app.example/lotterynumbersgenerator.html"));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(AdvancedActivity.this, AdvancedActivity.this.getText(R.string.application_request_error), Toast.LENGTH_LONG).show();
                    }
                }
            });

        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts a new LotteryController each time the screen comes to the foreground, passing this
     * activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new LotteryController().start(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_short, menu);
        return true;
    }

    /**
     * Handles the three menu items and passes any other item to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // Shows a dialog built from the shared alert layout with a header and a description; its
        // button only closes it.
        if (id == R.id.action_google_play) {

            // custom dialog
            final Dialog custom = new Dialog(this);
            custom.requestWindowFeature(Window.FEATURE_NO_TITLE);

            custom.setContentView(R.layout.activity_alert_dialog);

            final TextView textView = (TextView) custom.findViewById(R.id.alertdialog_textview_header);
            textView.setTypeface(tf, Typeface.NORMAL);
            textView.setText(this.getText(R.string.action_google_play));

            final TextView textView1 = (TextView) custom.findViewById(R.id.alertdialog_textview_content);
            textView1.setTypeface(tf1, Typeface.NORMAL);
            textView1.setText(this.getText(R.string.action_google_play_desc));

            final MyButton okButton = (MyButton)custom.findViewById(R.id.alertdialog_button_ok);

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    custom.dismiss();
                }
            });

            custom.show();

            return true;
        } else if (id == R.id.action_basic_generator) {
            // Closes this screen, so the user goes back to the screen below it in the back stack.
            this.finish();
            return true;
        } else if (id == R.id.action_rate_us) {

            try {
                // Opens the listing for this package id; if no app can handle the link, a toast
                // reports the error.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=quarerio.lotteryticketnumbers"));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, getText(R.string.application_request_error), Toast.LENGTH_LONG).show();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
