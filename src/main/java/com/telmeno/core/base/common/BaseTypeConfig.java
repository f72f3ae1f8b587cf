package com.telmeno.core.base.common;

/**
 * 带类型码和数据的事件/配置基类，EventBus 事件以它为载体
 */
public class BaseTypeConfig<T> {
    private int what;
    private T data;

    /**
     * what is 0 and data null unless given.
     */
    public BaseTypeConfig() {
    }

    public BaseTypeConfig(int what) {
        this.what = what;
    }

    public BaseTypeConfig(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public T getData() {
        return data;
    }
}
