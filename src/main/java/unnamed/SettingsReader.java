package unnamed;

/** 按名读取一项设置：整数值，或带上该值作上限的命名值 */
public interface SettingsReader {
    int readInt(String name);

    /**
     * Returns the named value with the setting applied as its limit.
     */
    StringValue readValue(String name);
}
