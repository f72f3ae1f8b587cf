/*
 * Parses dotted version strings into major, minor and patch numbers and orders versions
 * numerically, part by part. Missing or malformed parts keep the defaults of 1, 0 and 0.
 */
package unnamed;

public final class Version implements Comparable {
    private int major = 1;
    private int minor = 0;
    public int patch = 0;

    private Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /**
     * Never throws on bad input. For "2", reading numbers[1] throws, the catch swallows it, and
     * the result is 2.0.0. A null string keeps 1.0.0.
     */
    public Version(String version_string) {
        try {
            String[] numbers = version_string.split("\\.");

            // Parsing stops at the first missing or malformed part;
            // the remaining parts keep their defaults.
            this.major = Integer.parseInt(numbers[0]);
            this.minor = Integer.parseInt(numbers[1]);
            this.patch = Integer.parseInt(numbers[2]);
        } catch (Exception e) {}
    }

    /**
     * True only when major and minor both match; patch is ignored, and null gives false.
     */
    private boolean isSameMajorMinor(Version version) {
        if (version == null) {
            return false;
        }

        if(this.major == version.major &&
                this.minor == version.minor) {
            return true;
        } else {
            return false;
        }
    }



    @Override
    public final int compareTo(Object version) {
        // An argument that is not a Version throws ClassCastException from this cast.
        return compareVersions((Version)version);
    }

    /**
     * Returns the difference of the first unequal part: 1.2.3 against 1.4.0 gives 2 - 4 = -2. A
     * null argument counts as smaller and gives 1.
     */
    public final int compareVersions(Version version) {
        if (version == null) {
            return 1;
        }

        if(this.major != version.major) {
            return this.major - version.major;
        }

        if(this.minor != version.minor) {
            return this.minor - version.minor;
        }

        return this.patch - version.patch;
    }

    public final String toString() {
        return major + "." + minor + "." + patch;
    }

}
