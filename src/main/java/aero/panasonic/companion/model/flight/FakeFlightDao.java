/*
 * Stands in for a flight server with an in-memory list that all instances share. Three sample
 * flights are loaded when the class loads, getFlights returns that list, and addFlight appends
 * flights whose codes and city names come from random strings.
 */
package aero.panasonic.companion.model.flight;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * This class emulates a receipt of flights from the server
 */
public class FakeFlightDao implements FlightDao {

    /**
     * Must stay above the static block, because populateFlights reads this field and would find it
     * still null if the block came first.
     */
    private static List<Flight> allFlights = new ArrayList<>();

    /**
     * Adds a flight with the given flight number and departure time; airports and city names are random.
     * The default flights are populated first if the list is empty.
     */
    public static void addFlight(String flightNumber, String departureTime)
    {
        // Only true if a caller has cleared the list returned by getFlights, so the samples come
        // back before the new flight is added.
        if(allFlights.size() <= 0)
            populateFlights();
        allFlights.add(new Flight(
                flightNumber,
                RandomString.generate(3).toUpperCase(Locale.getDefault()),
                RandomString.generate(3).toUpperCase(Locale.getDefault()),
                RandomString.generate(8),
                RandomString.generate(9),
                departureTime, "AAAA", "BBBB", 20));
    }

    @Override
    public List<Flight> getFlights()
    {
        // Returns the shared list itself, so any change a caller makes reaches every instance.
        return allFlights;
    }

    static {
        populateFlights();
    }

    private static void populateFlights()
    {
        allFlights.add(new Flight("1256", "BNA", "SFO", "Nashville", "San Francisco", "Thu, Jan 15 2015, 5:00 PM CST", "AAAA", "BBBB", 6));
        allFlights.add(new Flight("123L", "BNA", "LAX", "Nashville", "Los Angeles", "Fri, Jan 16 2015, 5:00 PM CST", "AAAA", "BBBB", 0));
        allFlights.add(new Flight("LA154", "SFO", "LAX", "San Francisco", "Los Angeles", "Sat, Jan 17 2015, 5:00 PM CST", "AAAA", "BBBB", 80));
    }

    private static class RandomString {
        private static final char[] symbols;

        static {
            // Yields 36 symbols, '0' to '9' then 'a' to 'z'. generate(3) might give "k4z", which
            // addFlight upper-cases to "K4Z".
            StringBuilder tmp = new StringBuilder();
            for (char ch = '0'; ch <= '9'; ++ch)
                tmp.append(ch);
            for (char ch = 'a'; ch <= 'z'; ++ch)
                tmp.append(ch);
            symbols = tmp.toString().toCharArray();
        }

        private final Random random = new Random();

        private final char[] buf;

        public static String generate(int length)
        {
            RandomString randomString = new RandomString(length);
            return randomString.nextString();
        }

        private RandomString(int length) {
            // Lengths below 1 are refused, so generate(0) throws instead of returning an empty
            // string.
            if (length < 1)
                throw new IllegalArgumentException("length < 1: " + length);
            buf = new char[length];
        }

        private String nextString() {
            for (int idx = 0; idx < buf.length; ++idx)
                buf[idx] = symbols[random.nextInt(symbols.length)];
            return new String(buf);
        }
    }
}
