package unnamed;

public class HashCodeNameGenerator implements NameGenerator {
    @Override
    public String generate(String str) {
        return String.valueOf(str.hashCode());
    }
}
