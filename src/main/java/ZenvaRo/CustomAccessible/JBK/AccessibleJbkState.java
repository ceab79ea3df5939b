package ZenvaRo.CustomAccessible.JBK;

import javax.accessibility.AccessibleState;

/**
 *
 * Holds the accessible states of JBK elements.
 *
 */
public class AccessibleJbkState extends AccessibleState {
    /** Marks every JBK element */
    public static final AccessibleJbkState JBK = new AccessibleJbkState("jbk");

    /** @see AccessibleState#AccessibleState(String) */
    protected AccessibleJbkState(String key) {
        // States compare by identity, so contains() finds only this JBK constant, not an equal
        // key.
        super(key);
    }
}
