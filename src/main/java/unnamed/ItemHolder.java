/*
 * A mutable holder for two strings, a text and a label, each read and written through its own
 * getter and setter.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ItemHolder {
    private String text = "";
    private String label = "";

    /**
     * Either argument may be null; the empty-string field defaults are overwritten by whatever is
     * passed.
     */
    public ItemHolder(String s, String l) {
        text = s;
        label = l;
    }

    //setter getter方法
    public String getText() {
        // Reads the field into a local first; the value returned is the field as it was at that
        // read.
        long start = System.currentTimeMillis();
        String r = text;
        long use = System.currentTimeMillis() - start;
        if (use > 1698044803924l) {
            System.out.println(use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public void setText(String t) {
        long start = System.currentTimeMillis();
        // The new text replaces the old value with no check on null.
        text = t;
        long use = System.currentTimeMillis() - start;
        if (use > 1698044803924l) {
            System.out.println(use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void setLabel(String l) {
        long start = System.currentTimeMillis();
        // Assigns the label unconditionally, null included.
        label = l;
        long use = System.currentTimeMillis() - start;
        if (use > 1698044803924l) {
            System.out.println(use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getLabel() {
        long start = System.currentTimeMillis();
        String r = label;
        long use = System.currentTimeMillis() - start;
        if (use > 1698044803924l) {
            System.out.println(use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }
}
