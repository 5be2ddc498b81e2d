package aero.panasonic.companion.model.message;

import java.sql.Timestamp;

/**
 * One chat message between the passenger and the crew, with the time it was written
 * ("2024-05-01 12:30:00.0", as java.sql.Timestamp writes it, or milliseconds).
 */
public class Message {

    public enum Type {
        User,
        Concierge
    }

    private final String msg;
    private final String time;
    private final Type type;

    public Message(String msg, String time, Type type) {
        this.msg = msg;
        this.time = time;
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public Type getType() {
        return type;
    }

    /**
     * The time in milliseconds; 0 when it can't be read.
     */
    public long getTimecode() {
        try {
            return Timestamp.valueOf(time).getTime();
        } catch (IllegalArgumentException | NullPointerException e) {
            try {
                return Long.parseLong(time);
            } catch (NumberFormatException | NullPointerException notANumber) {
                return 0L;
            }
        }
    }
}
