package app.timing;

/**
 * A span with start, end and step; withBounds gives an Interval for new limits.
 */
public interface Interval {
    long getStart();


    long getEnd();

    Interval withBounds(long start, long end);

    long getStep();

    abstract class IntervalHelper {

        public static long durationOf(Interval interval) {
            return interval.getStart() - interval.getEnd();
        }
    }
}
