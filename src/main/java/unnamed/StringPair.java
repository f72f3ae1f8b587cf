/*
 * Immutable pair of strings with value-based equality, usable as a map or set key; either element
 * may be null.
 */
package unnamed;

public class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Two pairs are equal when both elements match position by position, with null equal only to
     * null; order matters, so (a, b) differs from (b, a).
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == this){
            return true;
        }
        if(!(obj instanceof StringPair)){
            return false;
        }
        StringPair other = (StringPair)obj;
        return (this.first!=null?(this.first.equals(other.first)):(other.first == null))
                && ((this.second !=null?(this.second.equals(other.second)):(other.second == null)));
    }

    @Override
    public int hashCode(){
        // Combines as 31 * hash(first) + hash(second), with null counting as 0; for example,
        // (null, null) hashes to 0, which agrees with equals.
        int hashCode = (this.first==null)?0:(this.first.hashCode());
        hashCode = hashCode * 31 + ((this.second==null)?0:this.second.hashCode());
        return hashCode;
    }
}
