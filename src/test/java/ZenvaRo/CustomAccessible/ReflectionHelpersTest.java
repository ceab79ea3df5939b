/*
 * Exercises ReflectionHelpers: calling public and private methods, reading instance and static
 * private fields, choosing among overloads by argument type, and returning null when a call cannot
 * be made.
 */
package ZenvaRo.CustomAccessible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ReflectionHelpersTest {
    /**
     * The private members are reachable only through the "declared" helpers.
     */
    static class Target {
        private static int count = 7;
        private String label = "secret";

        public int twice(int value) {
            return value * 2;
        }

        private String hidden() {
            return "hidden";
        }

        /**
         * Both overloads accept an ArrayList. The more specific AbstractList one is expected to
         * win.
         */
        public String m(java.util.AbstractList l) {
            return "list";
        }

        public String m(Object o) {
            return "object";
        }

        /**
         * An Integer or a BigDecimal matches both of these. The Number overload is expected to be
         * chosen.
         */
        public String boxed(Object o) {
            return "object";
        }

        public String boxed(Number n) {
            return "number " + n;
        }
    }

    @Test
    public void callsMethodsAndReadsFields() {
        Target target = new Target();

        // An Integer argument reaches the int parameter: 4 * 2 = 8.
        assertEquals(8, ReflectionHelpers.callMethod(target, "twice", new Object[]{Integer.valueOf(4)}));
        assertEquals("hidden", ReflectionHelpers.callDeclaredMethod(target, "hidden"));
        assertEquals("secret", ReflectionHelpers.getDeclaredField(target, "label"));
        // Passing the Class object reads a static field.
        assertEquals(7, ReflectionHelpers.getDeclaredField(Target.class, "count"));
    }

    @Test
    public void picksTheCloserOverload() {
        assertEquals("list", ReflectionHelpers.callMethod(new Target(), "m", new Object[]{new java.util.ArrayList()}));
    }

    @Test
    public void passesNumbersToReferenceParameters() {
        assertEquals("number 4", ReflectionHelpers.callMethod(new Target(), "boxed", new Object[]{Integer.valueOf(4)}));
        assertEquals("number 1.5", ReflectionHelpers.callMethod(new Target(), "boxed", new Object[]{new java.math.BigDecimal("1.5")}));
    }

    @Test
    public void failuresGiveNull() {
        // A method that does not exist yields null rather than an exception.
        assertNull(ReflectionHelpers.callMethod(new Target(), "missing"));
        assertNull(ReflectionHelpers.callMethod(null, "twice"));
    }

    /**
     * Unlike callMethod, getDeclaredField is expected to throw on a null source.
     */
    @Test(expected = NullPointerException.class)
    public void nullFieldSourceThrows() {
        ReflectionHelpers.getDeclaredField((Object)null, "label");
    }
}
