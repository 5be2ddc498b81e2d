/*
 * Plain value holder for a display's type, subtype, ip and label, with equals and hashCode both
 * computed from all four fields so equal contents give equal hashes.
 */
package aero.panasonic.inflight.services.data.iicore.datasource;

import android.text.TextUtils;

public class SeatDisplayLru {
    public int type;
    public int subtype;
    public String ip;
    public String label;

    @Override
    public String toString() {
        return new StringBuilder().append(SeatDisplayLru.class.getSimpleName()).append(
                "{type:").append(type).append(", subtype:").append(subtype).append(", ip:")
                                  .append(ip).append(", label:").append(label).append("}")
                                  .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof SeatDisplayLru)) {
            return false;
        }

        SeatDisplayLru lru = (SeatDisplayLru) o;
        // TextUtils.equals treats two null strings as equal, so objects with a null ip or label on
        // both sides still match.
        return type == lru.type
                && subtype == lru.subtype
                && TextUtils.equals(ip, lru.ip)
                && TextUtils.equals(label, lru.label);
    }

    @Override
    public int hashCode() {
        // Folds fields with multiplier 17 and null counted as 0; e.g. type 1, subtype 2, both
        // strings null: 1*17+2=19, 19*17=323, 323*17=5491.
        int result = type * 17 + subtype;
        result *= 17;
        result += (ip != null) ? ip.hashCode() : 0;
        result *= 17;
        result += (label != null) ? label.hashCode() : 0;
        return result;
    }
}
