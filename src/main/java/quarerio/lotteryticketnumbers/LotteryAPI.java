/*
 * Retrofit GET of upd/updatelotteryfile.json, returning a list of Lottery objects.
 */
package quarerio.lotteryticketnumbers;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface LotteryAPI {
    @GET("upd/updatelotteryfile.json")
    Call<List<Lottery>> loadLotteries();
}
