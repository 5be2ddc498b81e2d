/*
 * Holds the search criteria for a catalog search (language, title, free text, price range and
 * currency) and turns them into a CatalogFilterParcelable for the request. Setters store values
 * exactly as given, null included. toParcelable copies only the non-empty text fields and the
 * prices that differ from Integer.MIN_VALUE. clear resets every field.
 */
package aero.panasonic.inflight.services.catalog;

import aero.panasonic.inflight.services.ifedataservice.aidl.CatalogFilterParcelable;

public class FilterCatalogSearch implements FilterBase {
	/**
	 * language, e.g. en
	 */
	private String lang;
	private String title;
	private String text;
	private int lowPrice;
	private int highPrice;
	private String currency;

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getLowPrice() {
		return lowPrice;
	}

	public void setLowPrice(int lowPrice) {
		this.lowPrice = lowPrice;
	}

	public int getHighPrice() {
		return highPrice;
	}

	public void setHighPrice(int highPrice) {
		this.highPrice = highPrice;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	@Override
	public CatalogFilterParcelable toParcelable() {

		CatalogFilterParcelable parcelable = new CatalogFilterParcelable();
		// Null and empty strings are both skipped, so fields never set and fields reset by clear
		// leave the parcelable's value untouched.
		if (text != null && !text.isEmpty()) {
			parcelable.setText(text);
		}
		if (title != null && !title.isEmpty()) {
			parcelable.setTitle(title);
		}
		if (lang != null && !lang.isEmpty()) {
			parcelable.setLanguage(lang);
		}
		if (currency != null && !currency.isEmpty()) {
			parcelable.setCurrency(currency);
		}
		// Any price other than Integer.MIN_VALUE is copied, including the default 0 and the -1 set
		// by clear.
		if (lowPrice > Integer.MIN_VALUE) {
			parcelable.setLowPrice(lowPrice);
		}
		if (highPrice > Integer.MIN_VALUE) {
			parcelable.setHighPrice(highPrice);
		}
		return parcelable;
	}

	public void clear() {
		lang = "";
		text = "";
		lowPrice = -1;
		highPrice = -1;
		title = "";
		currency = "";
	}

}
