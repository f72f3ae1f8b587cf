package unnamed;

public class SwitchFlag {
    public volatile boolean enabled;
}
