// Stand-in for an obfuscated APM AppLog event base class (referenced as ca.da.ca.ia.li1llI1ll): an event with a
// timestamp, cloneable.
package ca.da.ca.ia;

public class li1llI1ll implements Cloneable {
    /** Event time in milliseconds. */
    public long I1lI;

    public void l11i(long timeMillis) {
        this.I1lI = timeMillis;
    }

    @Override
    public li1llI1ll clone() {
        try {
            return (li1llI1ll) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
