/*
 * Holds the attributes of one search field as plain values: language, title, text, a low and high
 * price, and a currency. Nothing is checked when a value is set, and every field can be changed
 * independently.
 */
package aero.panasonic.inflight.services.catalog;

public class SearchFieldAttrs {
    private String lang;
    private String title;
    private String text;
    /**
     * Both prices start at Integer.MIN_VALUE instead of 0, so comparing against it tells a price
     * that was never set apart from a price of zero.
     */
    private int lowPrice = Integer.MIN_VALUE;
    private int highPrice = Integer.MIN_VALUE;
    private String currency;

    public String getLang() {
        return lang;
    }

    public void setLang(String value) {
        this.lang = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

    public int getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(int value) {
        this.lowPrice = value;
    }

    public int getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(int value) {
        this.highPrice = value;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String value) {
        this.currency = value;
    }

}
