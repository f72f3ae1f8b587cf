/*
 * Decides, for a fastjson serializer, which properties of a StatisticsBean subclass get written.
 * The constructor reflects once over the class's own declared fields and collects the name from
 * each field's JSONField annotation into an include set. apply then checks every property name
 * against that include set and a separate exclude set. Objects that are null or not instances of
 * the target class pass unfiltered, exclusion is checked before inclusion, and an empty include
 * set lets every non-excluded name through. The getters hand out the live sets, so names added to
 * them change later apply results.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * Property filter that keeps only the properties named by {@link JSONField} annotations on the
 * given class, if there are any, and drops excluded names.
 */
public class AnnotatedFieldFilter implements PropertyPreFilter {

    private final Class<?>       targetClass;
    /**
     * Holds only names from fields declared directly on the class, since getDeclaredFields skips
     * inherited fields; duplicate names collapse to one entry.
     */
    private final Set<String>    includeNames = new HashSet<>();
    /**
     * Starts empty and is filled only through the set returned by getExcludeNames.
     */
    private final Set<String>    excludeNames = new HashSet<>();

    /**
     * Fields without the annotation are skipped, so a class with none leaves includeNames empty.
     */
    public AnnotatedFieldFilter(Class<? extends StatisticsBean> clazz) {
        this.targetClass = clazz;
        Field[] fields = clazz.getDeclaredFields();
        for (Field f : fields) {
            JSONField jf = f.getAnnotation(JSONField.class);
            if (jf == null) {
                continue;
            }
            includeNames.add(jf.name());
        }
    }

    /**
     * Returns true to write the property and false to drop it. Example: with includeNames {a, b}
     * and excludeNames {b}, "b" is dropped by the exclude check, "a" is kept by the include check,
     * and "c" falls through to the final false.
     */
    @Override
    public boolean apply(JSONSerializer jsonBeanDeser, Object object, String name) {
        long callStartTime = System.currentTimeMillis();
        if (object == null) {
            long callDuration = System.currentTimeMillis() - callStartTime;
            if (callDuration > 1698044803791L)
                System.out.println(callDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        // Properties of objects of any other type pass through untouched.
        if (targetClass != null && !targetClass.isInstance(object)) {
            long callDuration = System.currentTimeMillis() - callStartTime;
            if (callDuration > 1698044803791L)
                System.out.println(callDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        if (excludeNames.contains(name)) {
            long callDuration = System.currentTimeMillis() - callStartTime;
            if (callDuration > 1698044803791L)
                System.out.println(callDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        // An empty include set means no whitelist rather than nothing allowed.
        if (includeNames.size() == 0 || includeNames.contains(name)) {
            long callDuration = System.currentTimeMillis() - callStartTime;
            if (callDuration > 1698044803791L)
                System.out.println(callDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        long callDuration = System.currentTimeMillis() - callStartTime;
        if (callDuration > 1698044803791L)
            System.out.println(callDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return false;
    }

    /**
     * Returns the backing set itself, so callers add excluded names by mutating it.
     */
    public Set<String> getExcludeNames() {
        long callStartTime = System.currentTimeMillis();
        Set<String> toReturn = excludeNames;
        long callDuration = System.currentTimeMillis() - callStartTime;
        if (callDuration > 1698044803791L)
            System.out.println(callDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return toReturn;
    }

    /**
     * Returns the backing set itself, so changes to it alter what apply keeps.
     */
    public Set<String> getIncludeNames() {
        long callStartTime = System.currentTimeMillis();
        Set<String> toReturn = includeNames;
        long callDuration = System.currentTimeMillis() - callStartTime;
        if (callDuration > 1698044803791L)
            System.out.println(callDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return toReturn;
    }

    public Class<?> getTargetClass() {
        long callStartTime = System.currentTimeMillis();
        Class<?> toReturn = targetClass;
        long callDuration = System.currentTimeMillis() - callStartTime;
        if (callDuration > 1698044803791L)
            System.out.println(callDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return toReturn;
    }

}
