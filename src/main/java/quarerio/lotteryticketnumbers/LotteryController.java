package quarerio.lotteryticketnumbers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Downloads the lottery list and writes to the local database only the entries whose update date
 * is on or after the date saved under the "Update" preference.
 */
public class LotteryController implements Callback<List<Lottery>> {

  private static final String BASE_URL = "https://draw-site.example";
  private Context context;
  private DatabaseHelper db;

  public void start(Context context) {
    this.context = context;

    this.db = new DatabaseHelper(context);
    this.db.initializeDataBase();

    // Lenient parsing accepts slightly malformed JSON that strict Gson parsing would reject.
    Gson gson = new GsonBuilder().setLenient().create();
    // The "lottery.url" system property, read at each start, points the sync at another server.
    String baseUrl = System.getProperty("lottery.url", BASE_URL);
    Retrofit retrofit =
        new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(gson)).build();

    LotteryAPI lotteryAPI = retrofit.create(LotteryAPI.class);
    Call<List<Lottery>> call = lotteryAPI.loadLotteries();
    // The request runs asynchronously. Retrofit on Android delivers onResponse and onFailure on
    // the main thread, which is why onResponse can show a Toast.
    call.enqueue(this);
  }

  @Override public void onResponse(Call<List<Lottery>> call, Response<List<Lottery>> response) {
    if (response.isSuccessful()) {
      List<Lottery> lotteries = response.body();

      SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

      String updateDate = PreferenceManager.getDefaultSharedPreferences(context).getString("Update", "");
      // With no saved date (first run), 01-01-2000 is used, so every entry dated later than that
      // counts as new.
      if (updateDate.equals("")) {
        updateDate = "01-01-2000";
      }
      Date d;
      try {
        d = df.parse(updateDate);
      } catch (Exception e) {
        d = new Date();
      }

      List<String> message = new ArrayList<>();
      for (int i = 0; i < lotteries.size(); i++) {
        Lottery lottery = lotteries.get(i);
        // Dates parse to midnight, so an entry dated the same day as the cutoff is not before it
        // and is written again, in case it was published after that day's sync. A parse or
        // database failure is logged and skips only this entry.
        try {
          if (!df.parse(lottery.getUpdate()).before(d)) {

            // An id already in the database is updated, not inserted, so repeated ids never create
            // duplicate rows.
            if (db.getLotteryById(lottery.getId()).size() > 0) {
              db.updateLottery(lottery.getId(), lottery.getCountry(), lottery.getPriority(), lottery.getLotto(),
                  lottery.getLength(), lottery.getStartsWith(), lottery.getEndsWith(), lottery.getBonusLength(),
                  lottery.getBonusName(), lottery.getBonusStartsWith(), lottery.getBonusEndsWith(),
                  lottery.getFlag(), lottery.getRepeatMainNumbers());
            } else {
              db.insertLottery(lottery.getId(), lottery.getCountry(), lottery.getPriority(), lottery.getLotto(),
                  lottery.getLength(), lottery.getStartsWith(), lottery.getEndsWith(), lottery.getBonusLength(),
                  lottery.getBonusName(), lottery.getBonusStartsWith(), lottery.getBonusEndsWith(),
                  lottery.getFlag(), lottery.getRepeatMainNumbers());
            }
            message.add(lottery.getLotto());
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // The date is saved only when at least one entry changed. Because it is today's date, the
      // next run skips entries dated before today.
      if (message.size() > 0) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Update", df.format(new Date())).commit();

        Toast.makeText(context, message.size() + " " + context.getString(R.string.updated_lotteries), Toast.LENGTH_SHORT)
            .show();
      }
    } else {
      System.out.println(response.errorBody());
    }
  }

  @Override public void onFailure(Call<List<Lottery>> call, Throwable t) {
    t.printStackTrace();
  }
}
