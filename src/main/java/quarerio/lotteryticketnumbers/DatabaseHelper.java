/*
 * Keeps the app's lottery SQLite database, which ships as an asset and is copied into the app's
 * database directory, and runs reads and writes on its LOTTERYEXCEL and DATA tables. Opening goes
 * through SQLiteOpenHelper, whose onCreate and onUpgrade callbacks only set flags. After
 * getWritableDatabase returns, initializeDataBase reads those flags and copies the asset over the
 * database file. Every query and write uses the myDatabase handle that initializeDataBase sets, so
 * it must be called first. LOTTERYEXCEL rows become Lottery objects by reading cursor columns by
 * position, and DATA rows become Data objects.
 */
package quarerio.lotteryticketnumbers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final int DB_VERSION = 1;
    /**
     * Fixed directory used only to build OLD_DB_PATH when the class loads; the constructor's later
     * change to DB_PATH leaves OLD_DB_PATH as it was.
     */
    private static String DB_DIR = "/data/data/quarerio.lotteryticketnumbers/databases/";
    private static String DB_NAME = "lottery_database.db";
    /**
     * Static, so it is shared by all instances, and every constructor call replaces it with the
     * context's database path.
     */
    private static String DB_PATH = DB_DIR + DB_NAME;
    private static String OLD_DB_PATH = DB_DIR + "old_" + DB_NAME;

    /**
     * Set only by initializeDataBase and copyDataBase and null until then, so the query and write
     * methods need initializeDataBase to have run.
     */
    private SQLiteDatabase myDatabase;
    private final Context myContext;
    /**
     * Both flags are set by the SQLiteOpenHelper callbacks during getWritableDatabase and read
     * right after it returns; no code in this class clears them.
     */
    private boolean createDatabase = false;
    private boolean upgradeDatabase = false;

    /**
     * Constructor Takes and keeps a reference of the passed context in order
     * to access to the application assets and resources.
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.myContext = context;
        // Points the copy target at the same file that SQLiteOpenHelper opens by DB_NAME for this
        // context.
        DB_PATH = context.getDatabasePath(DB_NAME).getAbsolutePath();
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void initializeDataBase() {
        // This open calls onCreate when no database file exists yet, or onUpgrade when its stored
        // version is below DB_VERSION. Those callbacks only set flags, so the file replacement
        // happens here, after the open has finished.
        myDatabase = getWritableDatabase();
        if (createDatabase) {
            try {
                copyDataBase();
            } catch (IOException e) {
                // The IOException is rethrown as an unchecked Error, so callers see no checked
                // exception.
                throw new Error("Error copying database");
            }
        } else if (upgradeDatabase) {
            try {
                // The current file is copied to OLD_DB_PATH before copyDataBase overwrites DB_PATH
                // with the asset. The String overload ends in FileHelper's channel copy.
                FileHelper.copyFile(DB_PATH, OLD_DB_PATH);
                copyDataBase();
                // Both files are then opened read-write directly, bypassing the helper's version
                // handling, and closed at once; no rows move from the old copy here.
                SQLiteDatabase.openDatabase(OLD_DB_PATH, null, SQLiteDatabase.OPEN_READWRITE).close();
                SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE).close();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    private void copyDataBase() throws IOException {
        // Closing the helper releases its open database before the file under it is overwritten.
        this.close();
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        OutputStream myOutput = new FileOutputStream(DB_PATH);
        // The static types InputStream and OutputStream select the 1024-byte buffer overload,
        // which closes both streams when it finishes.
        FileHelper.copyFile(myInput, myOutput);
        // Reopening through the helper runs its open steps on the copied file; the first handle is
        // closed and a fresh one is kept in myDatabase for the query methods.
        getWritableDatabase().close();
        myDatabase = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only records that the asset must be copied; the copy itself runs in initializeDataBase
        // once the open completes.
        createDatabase = true;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both version numbers are ignored, so any version change replaces the file with the
        // asset.
        upgradeDatabase = true;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * Returns every LOTTERYEXCEL row whose LOTTO equals the argument exactly, bound as a
     * parameter, or an empty list when none match.
     */
    public List<Lottery> getLottery(String lotto) {
        List<Lottery> LotteryArray = new ArrayList<>();

        String selectQuery = "SELECT NO,COUNTRY,PRIORITY,LOTTO,LENGHT,STARTSWITH,ENDSWITH,BONUSLENGHT,BONUSNAME,BONUSSTARTSWITH,BONUSENDSWITH,FLAG,REPEATMAINNUMBERS " +
                             "FROM LOTTERYEXCEL WHERE LOTTO = ?";

        // The indexes 0 to 12 read below follow the order of the SELECT list, so changing that
        // list means changing every index.
        Cursor cursor = myDatabase.rawQuery(selectQuery, new String[]{lotto});
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Lottery item = new Lottery();
                item.setId(cursor.getString(0));
                item.setCountry(cursor.getString(1));
                item.setPriority(cursor.getString(2));
                item.setLotto(cursor.getString(3));
                item.setLength(cursor.getString(4));
                item.setStartsWith(cursor.getString(5));
                item.setEndsWith(cursor.getString(6));
                item.setBonusLength(cursor.getString(7));
                item.setBonusName(cursor.getString(8));
                item.setBonusStartsWith(cursor.getString(9));
                item.setBonusEndsWith(cursor.getString(10));
                item.setFlag(cursor.getString(11));
                item.setRepeatMainNumbers(cursor.getString(12));

              LotteryArray.add(item);
            }
        }
        cursor.close();

        return LotteryArray;
    }

    /**
     * Matches on NO instead of LOTTO and maps columns the same way; every matching row is
     * returned.
     */
    public List<Lottery> getLotteryById(String id) {
        List<Lottery> LotteryArray = new ArrayList<>();

        String selectQuery = "SELECT NO,COUNTRY,PRIORITY,LOTTO,LENGHT,STARTSWITH,ENDSWITH,BONUSLENGHT,BONUSNAME,BONUSSTARTSWITH,BONUSENDSWITH,FLAG,REPEATMAINNUMBERS " +
                "FROM LOTTERYEXCEL WHERE NO = ?";

        Cursor cursor = myDatabase.rawQuery(selectQuery, new String[]{id});
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Lottery item = new Lottery();
                item.setId(cursor.getString(0));
                item.setCountry(cursor.getString(1));
                item.setPriority(cursor.getString(2));
                item.setLotto(cursor.getString(3));
                item.setLength(cursor.getString(4));
                item.setStartsWith(cursor.getString(5));
                item.setEndsWith(cursor.getString(6));
                item.setBonusLength(cursor.getString(7));
                item.setBonusName(cursor.getString(8));
                item.setBonusStartsWith(cursor.getString(9));
                item.setBonusEndsWith(cursor.getString(10));
                item.setFlag(cursor.getString(11));
                item.setRepeatMainNumbers(cursor.getString(12));

                LotteryArray.add(item);
            }
        }
        cursor.close();

        return LotteryArray;
    }

    /**
     * Overwrites every column except NO in the rows whose NO matches; if none match, nothing
     * changes.
     */
    public void updateLottery(String no, String country, String priority, String lotto, String length, String startsWith,
                              String endsWith, String bonusLength, String bonusName, String bonusStartsWith, String bonusEndsWith,
                              String flag, String repeatMainNumbers) {
        String updateQuery = "UPDATE LOTTERYEXCEL SET COUNTRY = ?, PRIORITY = ?" +
                ", LOTTO = ?, LENGHT = ?, STARTSWITH = ?, ENDSWITH = ?" +
                ", BONUSLENGHT = ?, BONUSNAME = ?" +
                ", BONUSSTARTSWITH = ?, BONUSENDSWITH = ?" +
                ", FLAG = ?, REPEATMAINNUMBERS = ?" +
                " WHERE NO = ?";

        // Values bind in the order of the SET list, with no last for the WHERE clause. An empty
        // bonusLength, bonusStartsWith, bonusEndsWith or flag is stored as NULL, so bonusLength ""
        // becomes NULL while "2" stays "2"; empty strings in the other fields are stored as they
        // are. A null in any of those four throws NullPointerException from equals.
        myDatabase.execSQL(updateQuery, new Object[]{country, priority, lotto, length, startsWith, endsWith,
                (bonusLength.equals("") ? null : bonusLength), bonusName,
                (bonusStartsWith.equals("") ? null : bonusStartsWith), (bonusEndsWith.equals("") ? null : bonusEndsWith),
                (flag.equals("") ? null : flag), repeatMainNumbers, no});
    }

    /**
     * Adds one row with the given NO, using the same empty-to-NULL rule as updateLottery for the
     * same four fields.
     */
    public void insertLottery(String no, String country, String priority, String lotto, String length, String startsWith,
                              String endsWith, String bonusLength, String bonusName, String bonusStartsWith, String bonusEndsWith,
                              String flag, String repeatMainNumbers) {

        String insertQuery = "INSERT INTO LOTTERYEXCEL ("+
                "NO,COUNTRY,PRIORITY,LOTTO,LENGHT,STARTSWITH,ENDSWITH,BONUSLENGHT,BONUSNAME,BONUSSTARTSWITH,BONUSENDSWITH,FLAG,REPEATMAINNUMBERS)" +
                " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // Values follow the column list order, starting with no.
        myDatabase.execSQL(insertQuery, new Object[]{no, country, priority, lotto, length, startsWith, endsWith,
                (bonusLength.equals("") ? null : bonusLength), bonusName,
                (bonusStartsWith.equals("") ? null : bonusStartsWith),
                (bonusEndsWith.equals("") ? null : bonusEndsWith),
                (flag.equals("") ? null : flag),
                repeatMainNumbers});
    }


    /**
     * Builds the ordered list of lotteries to show for a country from four queries, keeping only
     * the first row seen for each LOTTO name.
     */
    public List<Lottery> getLotteriesByCountry(String country) {
        List<Lottery> LotteryArray = new ArrayList<>();
        // Holds the LOTTO names already added; each pass skips rows whose name is here, so a
        // lottery found by an earlier pass keeps its earlier place.
        List<String> lottos = new ArrayList<>();
        String selectQuery = "SELECT NO,COUNTRY,PRIORITY,LOTTO,LENGHT,STARTSWITH,ENDSWITH,BONUSLENGHT,BONUSNAME,BONUSSTARTSWITH,BONUSENDSWITH,FLAG,REPEATMAINNUMBERS " +
                             "FROM LOTTERYEXCEL WHERE COUNTRY = ? ORDER BY PRIORITY DESC,LOTTO";

        try {
            // Pass one: the country's own lotteries, highest PRIORITY first, then by LOTTO.
            Cursor cursor = myDatabase.rawQuery(selectQuery, new String[]{country});
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    if(!lottos.contains(cursor.getString(3))) {
                        Lottery item = new Lottery();
                        item.setId(cursor.getString(0));
                        item.setCountry(cursor.getString(1));
                        item.setPriority(cursor.getString(2));
                        item.setLotto(cursor.getString(3));
                        item.setLength(cursor.getString(4));
                        item.setStartsWith(cursor.getString(5));
                        item.setEndsWith(cursor.getString(6));
                        item.setBonusLength(cursor.getString(7));
                        item.setBonusName(cursor.getString(8));
                        item.setBonusStartsWith(cursor.getString(9));
                        item.setBonusEndsWith(cursor.getString(10));
                        item.setFlag(cursor.getString(11));
                        item.setRepeatMainNumbers(cursor.getString(12));

                        LotteryArray.add(item);
                        lottos.add(cursor.getString(3));
                    }
                }
            }
            cursor.close();

            // Seven countries for which the two European multi-country lotteries come next.
            List<String> europeCountries = new ArrayList<String>();
            europeCountries.add("Austria");
            europeCountries.add("Belgium");
            europeCountries.add("France");
            europeCountries.add("Ireland");
            europeCountries.add("Spain");
            europeCountries.add("Switzerland");
            europeCountries.add("United Kingdom");

            // For those countries, the EuroJackpot and EuroMillions rows follow the country's own
            // lotteries unless already added. For "Spain", Spain's rows come first, then these
            // two.
            if(europeCountries.contains(country)) {
                cursor = myDatabase.rawQuery("SELECT NO,COUNTRY,PRIORITY,LOTTO,LENGHT,STARTSWITH,ENDSWITH,BONUSLENGHT,BONUSNAME,BONUSSTARTSWITH,BONUSENDSWITH,FLAG,REPEATMAINNUMBERS FROM LOTTERYEXCEL WHERE LOTTO IN ('Europe EuroJackpot','Europe EuroMillions')", null);
                if (cursor.getCount() != 0) {
                    while (cursor.moveToNext()) {
                        if(!lottos.contains(cursor.getString(3))) {
                            Lottery item = new Lottery();
                            item.setId(cursor.getString(0));
                            item.setCountry(cursor.getString(1));
                            item.setPriority(cursor.getString(2));
                            item.setLotto(cursor.getString(3));
                            item.setLength(cursor.getString(4));
                            item.setStartsWith(cursor.getString(5));
                            item.setEndsWith(cursor.getString(6));
                            item.setBonusLength(cursor.getString(7));
                            item.setBonusName(cursor.getString(8));
                            item.setBonusStartsWith(cursor.getString(9));
                            item.setBonusEndsWith(cursor.getString(10));
                            item.setFlag(cursor.getString(11));
                            item.setRepeatMainNumbers(cursor.getString(12));

                            LotteryArray.add(item);
                            lottos.add(cursor.getString(3));
                        }
                    }
                }
                cursor.close();
            }

            // Pass three: the three named lotteries, ordered by PRIORITY DESC and then LOTTO DESC.
            // EuroMillions is skipped here when pass two already added it.
            cursor = myDatabase.rawQuery("SELECT NO,COUNTRY,PRIORITY,LOTTO,LENGHT,STARTSWITH,ENDSWITH,BONUSLENGHT,BONUSNAME,BONUSSTARTSWITH,BONUSENDSWITH,FLAG,REPEATMAINNUMBERS FROM LOTTERYEXCEL WHERE LOTTO IN ('United States Powerball','Europe EuroMillions','United States Mega Millions') ORDER BY PRIORITY DESC,LOTTO DESC", null);
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    if(!lottos.contains(cursor.getString(3))) {
                        Lottery item = new Lottery();
                        item.setId(cursor.getString(0));
                        item.setCountry(cursor.getString(1));
                        item.setPriority(cursor.getString(2));
                        item.setLotto(cursor.getString(3));
                        item.setLength(cursor.getString(4));
                        item.setStartsWith(cursor.getString(5));
                        item.setEndsWith(cursor.getString(6));
                        item.setBonusLength(cursor.getString(7));
                        item.setBonusName(cursor.getString(8));
                        item.setBonusStartsWith(cursor.getString(9));
                        item.setBonusEndsWith(cursor.getString(10));
                        item.setFlag(cursor.getString(11));
                        item.setRepeatMainNumbers(cursor.getString(12));

                        LotteryArray.add(item);
                        lottos.add(cursor.getString(3));
                    }
                }
            }
            cursor.close();

            // Pass four: every other country's lotteries except the two European ones. Outside the
            // seven listed countries, EuroJackpot therefore appears only when its COUNTRY equals
            // the argument. For an unlisted country the order is: its own lotteries, then
            // whichever of the three named lotteries are new, then the rest.
            selectQuery = "SELECT NO,COUNTRY,PRIORITY,LOTTO,LENGHT,STARTSWITH,ENDSWITH,BONUSLENGHT,BONUSNAME,BONUSSTARTSWITH,BONUSENDSWITH,FLAG,REPEATMAINNUMBERS " +
                    "FROM LOTTERYEXCEL WHERE COUNTRY != ? AND LOTTO NOT IN ('Europe EuroJackpot','Europe EuroMillions') ORDER BY PRIORITY DESC,LOTTO";
            cursor = myDatabase.rawQuery(selectQuery, new String[]{country});
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    if(!lottos.contains(cursor.getString(3))) {
                        Lottery item = new Lottery();
                        item.setId(cursor.getString(0));
                        item.setCountry(cursor.getString(1));
                        item.setPriority(cursor.getString(2));
                        item.setLotto(cursor.getString(3));
                        item.setLength(cursor.getString(4));
                        item.setStartsWith(cursor.getString(5));
                        item.setEndsWith(cursor.getString(6));
                        item.setBonusLength(cursor.getString(7));
                        item.setBonusName(cursor.getString(8));
                        item.setBonusStartsWith(cursor.getString(9));
                        item.setBonusEndsWith(cursor.getString(10));
                        item.setFlag(cursor.getString(11));
                        item.setRepeatMainNumbers(cursor.getString(12));

                        LotteryArray.add(item);
                        lottos.add(cursor.getString(3));
                    }
                }
            }
            cursor.close();

        }catch (Exception ex){

        }
        // An exception in any query stops the passes, and the lotteries collected up to that point
        // are returned.
        return LotteryArray;
    }

    /**
     * Each distinct COUNTRY value appears once, ordered by COUNTRY.
     */
    public List<String> getCountries() {
        List<String> countriesArray = new ArrayList<>();
        String selectQuery = "SELECT DISTINCT COUNTRY " +
                             "FROM LOTTERYEXCEL " +
                             "ORDER BY COUNTRY";
        Cursor cursor = myDatabase.rawQuery(selectQuery, null);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                countriesArray.add(cursor.getString(0));
            }
        }
        cursor.close();

        return countriesArray;
    }

    /**
     * Returns DATA rows whose DATE and LOTTO both equal the arguments as given. If a query throws,
     * the rows read so far are returned.
     */
    public List<Data> getDatas(String date, String lotto){
        List<Data> datas = new ArrayList<>();
        String selectQuery = "SELECT DATE,KEY,BONUS,BONUS_NAME,LOTTO FROM DATA WHERE DATE = ? AND LOTTO = ?";
        try {
            Cursor cursor = myDatabase.rawQuery(selectQuery, new String[]{date, lotto});
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                            Data d = new Data();
                            d.setDate(cursor.getString(0));
                            d.setKey(cursor.getString(1));
                            d.setBonus(cursor.getString(2));
                            d.setBonusName(cursor.getString(3));
                            d.setLotto(cursor.getString(4));
                            datas.add(d);
                }
            }
            cursor.close();
        }catch (Exception ex){
        }
        return datas;
    }

    /**
     * Inserts one DATA row with the values as given; unlike the LOTTERYEXCEL writes, empty strings
     * are not turned into NULL.
     */
    public void addData(String date, String key,String bonus,String bonusName,String lotto){
        String insertQuery = "INSERT INTO DATA(DATE,KEY,BONUS,BONUS_NAME,LOTTO) VALUES(?,?, ?, ?,?)";
        myDatabase.execSQL(insertQuery, new Object[]{date, key, bonus, bonusName, lotto});
    }
}
