package aero.panasonic.inflight.services.extv;

import aero.panasonic.inflight.services.ifedataservice.aidl.EPGFilterParcelable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A filter of an EPG request; it travels to the data service as its parcelable.
 */
abstract class FilterBase {

	protected abstract EPGFilterParcelable toParcelable();

	/**
	 * A date in the ISO 8601 form the EPG server reads (and RequestBase.getDateFromISO parses),
	 * in UTC; null when no date is given.
	 */
	protected static String convertDateToString(Date date) {
		if (date == null) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}
}
