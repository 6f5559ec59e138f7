package ad1222ac9b71e4ef992eae2a6d88078bb;

/**
 * A length of time, counted in server ticks at 20 ticks a second.
 */
public class Duration {

    private final long ticks;

    private Duration(long ticks) {
        this.ticks = ticks;
    }

    public static Duration fromSeconds(long seconds) {
        return new Duration(seconds * 20);
    }

    public static Duration fromDays(long days) {
        return fromSeconds(days * 24 * 60 * 60);
    }

    public long getTicks() {
        return ticks;
    }
}
