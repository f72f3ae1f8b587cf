/*
 * Generic holder pairing an int position with a value of type T. Both fields are protected, so
 * subclasses can read them directly, and either can be changed after construction.
 */
package unnamed;

/**
 * 基础码
 */
public class BaseCode<T> {
    /**
     * 位置
     */
    protected int position;

    /**
     * 内容
     */
    protected T value;

    public BaseCode() {
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    /**
     * Leaves value null until setValue is called.
     */
    public BaseCode(int position) {
        this(position, null);
    }

    public BaseCode(int position, T value) {
        this.position = position;
        this.value = value;
    }

}
