/*
 * Prefetches one element ahead so that hasNext can answer exactly. Subclasses implement
 * computeNext to set hasNextValue and nextValue, and the prepared flag records whether that
 * lookahead has already run. hasNext calls computeNext only while prepared is false. next returns
 * the cached value and immediately computes the following one, leaving prepared true.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * 抽象预取迭代器类，提供了提前计算下一个元素的基本实现
 * 这使得hasNext()方法能够准确地知道迭代器是否有下一个元素
 * 
 * @param <T> 迭代器中元素的类型
 */
public abstract class AbstractPrefetchIterator<T> implements Iterator<T> {

    /**
     * 下一个元素是否已经准备好
     */
    protected boolean prepared;
    
    /**
     * 是否还有下一个元素
     */
    protected boolean hasNextValue;
    
    /**
     * 下一个元素的值
     */
    protected T nextValue;

    /**
     * 抽象方法，子类需要实现该方法来计算下一个元素
     */
    protected abstract void computeNext();

    /**
     * 判断是否还有下一个元素
     * @return 如果存在下一个元素返回true，否则返回false
     */
    public boolean hasNext() {
        // The prepared guard stops repeated hasNext calls from running computeNext again, which
        // would silently skip an element.
        if (!prepared) {
            // 如果下一个元素还未准备好，则计算下一个元素
            computeNext();
            prepared = true;
        }
        return hasNextValue;
    }

    /**
     * 获取下一个元素
     * @return 下一个元素
     * @throws NoSuchElementException 如果不存在下一个元素则抛出异常
     */
    public T next() {
        if (!prepared) {
            // 如果下一个元素还未准备好，则先调用hasNext()方法准备下一个元素
            hasNext();
        }
        if (!hasNextValue) {
            // 如果不存在下一个元素，则抛出NoSuchElementException异常
            throw new NoSuchElementException();
        }
        // Keep the current value before computeNext overwrites nextValue with the following
        // lookahead.
        T result = nextValue;
        // 预取再下一个元素
        computeNext();
        if (!hasNextValue) {
            // 如果计算后发现已经没有更多元素，清空nextValue引用
            nextValue = null;
        }
        return result;
    }

    /**
     * 移除元素操作，该迭代器不支持此操作
     */
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }
}
