package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * A general low pass filter, suitable for sensor samples with arbitrary timestamps.
 */
public final class LowPassFilter
{
    private static final double SECONDS_PER_NANOSECOND = 1.0 / TimeUnit.NANOSECONDS.convert(1, TimeUnit.SECONDS);

    private final double timeConstant;

    private final Vec3 state = new Vec3();
    private final Vec3 output = new Vec3();

    private long lastTimestamp;
    private int sampleCount;

    /**
     * Creates a filter with a specified cutoff frequency (in hertz).
     */
    public LowPassFilter(double cutoffFrequency)
    {
        timeConstant = 1 / (2 * Math.PI * cutoffFrequency);
    }

    public final int getSampleCount()
    {
        return sampleCount;
    }

    public final void update(Vec3 sample, long timestamp, double coefficient)
    {
        sampleCount++;
        if (sampleCount == 1)
        {
            // The first sample is just pass-through.
            output.set(sample);
        }
        else
        {
            // Compute ∆T in seconds since the previous timestamp, scaled by the coefficient.
            final double dt = coefficient * (timestamp - lastTimestamp) * SECONDS_PER_NANOSECOND;

            // Compute α, the low-pass coefficient.
            final double alpha = dt / (timeConstant + dt);

            // Blend the new sample into the output.
            output.scale(1 - alpha);
            state.set(sample);
            state.scale(alpha);
            Vec3.add(state, output, output);
        }
        lastTimestamp = timestamp;
    }

    public final void updateUnitGain(Vec3 sample, long timestamp)
    {
        update(sample, timestamp, 1.0);
    }

    /**
     * Returns the low-pass filtered version of the samples that have been pushed into this filter.
     * This data should not be modified.
     */
    public final Vec3 getOutput()
    {
        return output;
    }
}
