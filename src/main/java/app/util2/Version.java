/*
 * Immutable three-part version whose parts are range-checked and packed into one int that drives
 * ordering, equality and hashing.
 */
package app.util2;

public final class Version implements Comparable<Version> {
    public static final Version BASELINE = new Version(1, 9, 10);

    public final int code;

    public final int major, minor, patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;

        // Each part must be 0 to 255 to fit its byte in code.
        if (!(0 <= major && 255 >= major)
                || !(0 <= minor && 255 >= minor)
                || !(0 <= patch && 255 >= patch)) {
            throw new IllegalArgumentException(("Version components are out of range: " + major + '.' + minor + '.' + patch).toString());
        }

        // Each part takes 8 bits, so 1.9.10 packs to 65536 + 2304 + 10 = 67850.
        this.code = (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(Version version) {
        // Codes are at most 0xFFFFFF, so the subtraction cannot overflow and its sign orders the
        // versions.
        return code - version.code;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Version)) return false;

        Version version = (Version) obj;
        if (code != version.code) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
