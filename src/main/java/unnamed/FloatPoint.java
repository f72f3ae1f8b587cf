/*
 * Mutable pair of float coordinates that can be reset, compared exactly and printed; the
 * no-argument constructor starts at (1, 1).
 */
package unnamed;

public class FloatPoint {
    private float pointX;
    private float pointY;

    public FloatPoint(float x, float y) {
        this.pointX = x;
        this.pointY = y;
    }

    public float getX() {
        return this.pointX;
    }

    public void set(float x, float y) {
        this.pointX = x;
        this.pointY = y;
    }

    public float getY() {
        return this.pointY;
    }

    public boolean matches(float x, float y) {
        // Exact == comparison, so NaN never matches and -0.0 matches 0.0.
        return this.pointX == x && this.pointY == y;
    }

    @Override
    public String toString() {
        // No separator is placed between the values, so (1.0, 2.0) prints as "1.02.0".
        return getX() + "" + getY();
    }

    public FloatPoint() {
        this(1, 1);
    }
}
