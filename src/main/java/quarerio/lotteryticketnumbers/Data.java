package quarerio.lotteryticketnumbers;

/**
 * One row of DATA: a stored combination, its bonus numbers and bonus name, under a date and a
 * lotto name (or, for the advanced generator, the options' key).
 */
public class Data {

    private String date;

    private String key;

    private String bonus;

    private String bonusName;

    private String lotto;


    public void setDate(String date) {
        this.date = date;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getBonusName() {
        return bonusName;
    }

    public void setBonusName(String bonusName) {
        this.bonusName = bonusName;
    }

    public void setLotto(String lotto) {
        this.lotto = lotto;
    }
}
