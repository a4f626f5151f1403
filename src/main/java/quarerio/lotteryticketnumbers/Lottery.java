/*
 * Plain data holder for one lottery definition, with every field a String. DatabaseHelper fills it
 * from LOTTERYEXCEL columns by position, and the @SerializedName keys are the JSON names Gson uses
 * when reading or writing it.
 */
package quarerio.lotteryticketnumbers;

import com.google.gson.annotations.SerializedName;

public class Lottery {

    /**
     * Holds the NO column when filled by DatabaseHelper.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("country")
    private String country;

    @SerializedName("priority")
    private String priority;

    @SerializedName("lotto")
    private String lotto;

    /**
     * Filled from the column spelled LENGHT; bonusLength comes from BONUSLENGHT the same way.
     */
    @SerializedName("length")
    private String length;

    @SerializedName("startsWith")
    private String startsWith;

    @SerializedName("endsWith")
    private String endsWith;

    @SerializedName("bonusLength")
    private String bonusLength;

    @SerializedName("bonusName")
    private String bonusName;

    @SerializedName("bonusStartsWith")
    private String bonusStartsWith;

    @SerializedName("bonusEndsWith")
    private String bonusEndsWith;

    @SerializedName("flag")
    private String flag;

    @SerializedName("repeatMainNumbers")
    private String repeatMainNumbers;

    /**
     * No DatabaseHelper query reads a column for this field, so it is set only from JSON or
     * through setUpdate.
     */
    @SerializedName("update")
    private String update;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getLotto() {
        return lotto;
    }

    public void setLotto(String lotto) {
        this.lotto = lotto;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getStartsWith() {
        return startsWith;
    }

    public void setStartsWith(String startsWith) {
        this.startsWith = startsWith;
    }

    public String getEndsWith() {
        return endsWith;
    }

    public void setEndsWith(String endsWith) {
        this.endsWith = endsWith;
    }

    public String getBonusLength() {
        return bonusLength;
    }

    public void setBonusLength(String bonusLength) {
        this.bonusLength = bonusLength;
    }

    /**
     * The only getter that substitutes a value: null becomes "", so callers can use the bonus name
     * without a null check.
     */
    public String getBonusName() {
        return (bonusName == null ? "" : bonusName);
    }

    public void setBonusName(String bonusName) {
        this.bonusName = bonusName;
    }

    public String getBonusStartsWith() {
        return bonusStartsWith;
    }

    public void setBonusStartsWith(String bonusStartsWith) {
        this.bonusStartsWith = bonusStartsWith;
    }

    public String getBonusEndsWith() {
        return bonusEndsWith;
    }

    public void setBonusEndsWith(String bonusEndsWith) {
        this.bonusEndsWith = bonusEndsWith;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getRepeatMainNumbers() {
        return repeatMainNumbers;
    }

    public void setRepeatMainNumbers(String repeatMainNumbers) {
        this.repeatMainNumbers = repeatMainNumbers;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }
}
