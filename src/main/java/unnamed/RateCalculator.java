/*
 * Interface mapping a long time value to a double rate.
 */
package unnamed;

public interface RateCalculator {

    double getRate(long time);

}
