/*
 * Plain holder of eight public string fields with no behavior.
 */
package unnamed;

public class StringFields {
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;
    public String sixth;
    public String seventh;
    public String eighth;
}
