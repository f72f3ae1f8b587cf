package unnamed;

/**
 * A 3x3 matrix of doubles, stored row by row.
 */
public class Mat3 {
    private final double[] data = new double[9];

    public void set(int row, int col, double value) {
        // Row-major index: row 1, column 2 lands at 3 * 1 + 2 = 5.
        data[3 * row + col] = value;
    }
}
