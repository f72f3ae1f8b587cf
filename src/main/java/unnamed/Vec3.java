package unnamed;

/**
 * 三维向量（传感器采样）
 */
public final class Vec3 {
    public double x;
    public double y;
    public double z;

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

    public static void add(Vec3 a, Vec3 b, Vec3 out) {
        out.x = a.x + b.x;
        out.y = a.y + b.y;
        out.z = a.z + b.z;
    }
}
