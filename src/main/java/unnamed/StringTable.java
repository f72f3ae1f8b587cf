/*
 * Holds ninety public string constants, each produced by passing two byte arrays to
 * StringDecoder.decode while the class is being initialized. The values are computed once, in
 * declaration order, the first time any field here is read. They are then shared by every caller
 * as read-only references. The class has no methods and no instance state, so all of its work and
 * any failure happen during static initialization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * The class is public and has an implicit public constructor, but an instance adds nothing because
 * every member is static. These fields are assigned from a method call rather than from literals,
 * so they are not compile-time constants. Callers therefore read them at run time instead of
 * having the values copied into their own compiled code. Editing an entry here does not require
 * recompiling the code that uses it.
 */
public class StringTable {
    /**
     * Field initializers run from top to bottom, so this decode call runs first. If decode throws
     * here or in any later entry, initialization of the whole class fails with an
     * ExceptionInInitializerError and the remaining fields are never assigned. Later attempts to
     * use the class then raise NoClassDefFoundError instead of retrying.
     */
    public static final String decryptedString01 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    /**
     * Each entry passes two freshly allocated arrays, and this class stores only the String that
     * decode returns. The arguments are positional, so swapping the two arrays in an entry changes
     * what decode receives.
     */
    public static final String decryptedString02 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString03 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString04 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString05 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString06 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString07 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString08 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString09 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString10 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    /**
     * The two-digit suffix exists only in the field name. The class has no array or lookup by
     * number, so callers must name each field directly. Inserting a new entry between two others
     * does not shift or renumber any existing field.
     */
    public static final String decryptedString11 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString12 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString13 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString14 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString15 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString16 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString17 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString18 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString19 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString20 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString21 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    /**
     * Every field is final, so it is assigned exactly once. Code on the same thread that reads one
     * of these fields before class initialization finishes would see null rather than a decoded
     * value. One example is a nested call made from inside decode back into this class.
     */
    public static final String decryptedString22 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString23 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString24 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString25 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString26 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString27 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString28 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString29 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString30 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString31 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString32 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString33 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString34 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString35 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString36 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString37 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString38 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString39 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString40 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString41 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString42 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString43 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString44 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    /**
     * Decoding happens at load time, so the cost of all ninety decode calls is paid on the first
     * access to any single field. This holds even when a caller needs only one of them.
     */
    public static final String decryptedString45 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString46 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString47 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString48 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString49 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    /**
     * The JVM runs these initializers while holding the class-initialization lock. If several
     * threads touch the class at the same moment, one thread performs every decode call and the
     * others wait. The waiting threads then see the assigned values without any extra
     * synchronization in this file.
     */
    public static final String decryptedString50 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString51 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString52 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString53 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString54 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString55 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString56 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString57 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString58 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString59 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString60 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString61 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString62 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString63 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString64 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString65 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString66 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString67 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString68 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString69 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    /**
     * Because all entries share one initializer, a failure in a late entry such as this one also
     * makes every earlier, already decoded field unreachable. Once initialization fails, the class
     * cannot be used at all, not just the failing field.
     */
    public static final String decryptedString70 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString71 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString72 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString73 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString74 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString75 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString76 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString77 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString78 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString79 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString80 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString81 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString82 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString83 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString84 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString85 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString86 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString87 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString88 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    public static final String decryptedString89 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
    /**
     * This is the last initializer. Once it returns, initialization completes and each field keeps
     * its decoded value for as long as the class stays loaded in its class loader. An entry
     * appended below this one would be decoded after it, and its failure would block access to
     * every field here.
     */
    public static final String decryptedString90 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
        );
}
