package ZenvaRo.CustomAccessible.JBK;

import javax.accessibility.AccessibleRole;

/**
 *
 * Holds the accessible roles of JBK elements.
 *
 */
public class AccessibleJbkRole extends AccessibleRole {
    /** The role of a JBK component */
    public static final AccessibleJbkRole JBK_COMPONENT = new AccessibleJbkRole("jbk component");
    /** The role of a JBK container */
    public static final AccessibleJbkRole JBK_CONTAINER = new AccessibleJbkRole("jbk container");

    /** @see AccessibleRole#AccessibleRole(String) */
    protected AccessibleJbkRole(String key) {
        // AccessibleBundle looks this key up for display and shows the key itself when it is
        // missing.
        super(key);
    }
}
