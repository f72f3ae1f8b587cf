package unnamed;

// Supply 2 boolean flags
public interface DualFlagCallback {
    void onFlags(boolean flag1, boolean flag2);
}
