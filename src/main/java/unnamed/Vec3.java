package unnamed;

/**
 * A 3-component vector of doubles.
 */
public class Vec3 {
    public double x;
    public double y;
    public double z;

    /**
     * Copies the components, not the reference.
     */
    public void set(Vec3 other) {
        x = other.x;
        y = other.y;
        z = other.z;
    }

    public void scale(double s) {
        x *= s;
        y *= s;
        z *= s;
    }

    public static double dot(Vec3 a, Vec3 b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    /**
     * result may be a or b, because each component is read before it is written.
     */
    public static void add(Vec3 a, Vec3 b, Vec3 result) {
        result.x = a.x + b.x;
        result.y = a.y + b.y;
        result.z = a.z + b.z;
    }
}
