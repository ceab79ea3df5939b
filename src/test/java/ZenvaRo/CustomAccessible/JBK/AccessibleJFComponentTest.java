/*
 * Checks that the JBK component wrapper reports its own role, the JBK state, the source's enabled
 * state and a name derived from the source's name, and that the container wrapper reports the
 * container role.
 */
package ZenvaRo.CustomAccessible.JBK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;

import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import org.junit.Test;

public class AccessibleJFComponentTest {
    @Test
    public void wrapsComponentAndContainer() {
        // A bare AWT Container is enabled by default, which the ENABLED check relies on.
        Container source = new Container();
        source.setName("button12");
        AccessibleJFComponent component = new AccessibleJFComponent(source);
        AccessibleStateSet states = component.getAccessibleContext().getAccessibleStateSet();

        assertEquals(AccessibleJbkRole.JBK_COMPONENT, component.getAccessibleRole());
        assertTrue(states.contains(AccessibleJbkState.JBK));
        assertTrue(states.contains(AccessibleState.ENABLED));
        // The expected name is "button", not the raw "button12".
        assertEquals("button", component.getAccessibleName());
        assertEquals(AccessibleJbkRole.JBK_CONTAINER, new AccessibleJFContainer(source).getAccessibleRole());
    }
}
