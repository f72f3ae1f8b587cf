package unnamed;

/**
 * Converts axis-angle rotations to rotation matrices.
 */
public final class RotationMatrices {

    private static Vec3 TMP_AXIS = new Vec3();
    private static Vec3 TMP_VEC = new Vec3();
    private static Vec3 TMP_VEC2 = new Vec3();
    private static Vec3 TMP_VEC3 = new Vec3();
    private static Vec3 TMP_VEC4 = new Vec3();
    private static Mat3 TMP_MAT = new Mat3();
    private static Mat3 TMP_MAT2 = new Mat3();
    private static Vec3 TMP_VEC5 = new Vec3();
    private static Vec3 TMP_VEC6 = new Vec3();

    /**
     * Axis-angle representation of a rotation. The length of the vector is the angle
     * in radians.
     */
    public static void toRotationMatrix(Vec3 axis, Mat3 result) {
        double theta2 = Vec3.dot(axis, axis);
        double theta = Math.sqrt(theta2);
        final double k, kp;
        if (theta2 < 1e-8) {
            // 1st order approximation for a small angle.
            k = 1.0 - theta2 * (1 / 6f);
            // k prime (k') is taken as a constant.
            kp = 0.5;
        } else if (theta2 < 1e-6) {
            // 2nd order approximation for larger angles.
            double theta2Sixth = theta2 * (1 / 6f);
            k = 1.0 - theta2Sixth * (1.0 - theta2Sixth);
            kp = 0.5 - (1 / 24f) * theta2;
        } else {
            // Exact values.
            double invTheta = 1.0 / theta;
            double invTheta2 = invTheta * invTheta;
            k = Math.sin(theta) * invTheta;
            kp = invTheta2 * (1 - Math.cos(theta));
        }
        fillRotationMatrix(axis, k, kp, result);
    }

    private static void fillRotationMatrix(Vec3 axis, double k, double kp, Mat3 result) {
        double xx = axis.x * axis.x;
        double yy = axis.y * axis.y;
        double zz = axis.z * axis.z;

        // kp is k-prime (k').
        result.set(0, 0, 1.0 - kp * (yy + zz));
        result.set(1, 1, 1.0 - kp * (xx + zz));
        result.set(2, 2, 1.0 - kp * (xx + yy));

        double k_z = k * axis.z;
        double kp_xy = axis.x * axis.y * kp;
        result.set(0, 1, kp_xy - k_z);
        result.set(1, 0, kp_xy + k_z);

        double k_y = k * axis.y;
        double kp_xz = axis.x * axis.z * kp;
        result.set(0, 2, kp_xz + k_y);
        result.set(2, 0, kp_xz - k_y);

        double k_x = k * axis.x;
        double kp_yz = axis.y * axis.z * kp;
        result.set(1, 2, kp_yz - k_x);
        result.set(2, 1, kp_yz + k_x);
    }
}
