package unnamed;

import android.text.TextUtils;

/**
 * 带开关状态的标记值封装类。
 */
class FlaggedValue {
    /** 是否启用，为 null 表示未设置 */
    Boolean enabled;
    /** 配置项的实际值 */
    String value;

    /**
     * 获取该配置项是否已启用。
     *
     * @return 若已启用返回 {@code true}，否则(未设置或禁用)返回 {@code false}
     */
    boolean getEnabled() {
        if (enabled != null) {
            return enabled;
        }
        return false;
    }

    /**
     * 判断该配置项是否已设置开关状态。
     *
     * @return 若已设置了开关状态返回 {@code true}
     */
    boolean hasEnabled() {
        return enabled != null;
    }

    /**
     * 设置该配置项的值。
     *
     * @param value 要设置的值
     */
    void setValue(String value) {
        this.value = value;
    }

    /**
     * 判断当前值是否与指定值相等。
     *
     * @param value 要比较的值
     * @return 若参数非空且与当前值相等返回 {@code true}
     */
    boolean matchesValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return TextUtils.equals(this.value, value);
    }

    /**
     * 设置该配置项的开关状态。
     *
     * @param enabled 是否启用
     */
    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
