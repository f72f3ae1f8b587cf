package com.syvetor.basis.statistics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注埋点属性名，{@link ReflectiveJsonBean#toJson()} 按此名输出字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AutoSensorsField {
    /**
     * Output JSON key; fields holding null are left out.
     */
    String value();
}
