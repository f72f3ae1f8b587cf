package com.syvetor.basis.utils.date;

/**
 * 日期格式
 */
public enum DateStyle {
    /**
     * Pattern string handed to SimpleDateFormat.
     */
    YYYY_MM_DD("yyyy-MM-dd");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
