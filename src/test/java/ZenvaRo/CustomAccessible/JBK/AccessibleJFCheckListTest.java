/*
 * Checks AccessibleJFCheckList from two sides. One test covers items as children, with name,
 * check-box role and a CHECKED state taken from the list, and a selection tied to the list's
 * selected index. The other covers item bounds and visibility, derived from the top index, row
 * height and number of visible rows.
 */
package ZenvaRo.CustomAccessible.JBK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;

import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;

import jbk.JFCheckList;

import org.junit.Test;

public class AccessibleJFCheckListTest {
    @Test
    public void readsItemsStatesAndSelection() {
        // The list has a row height of 20, two visible rows and three items.
        JFCheckList list = new JFCheckList(20, 2, "one", "two", "three");
        list.setState(1, true);
        AccessibleJFCheckList accessible = new AccessibleJFCheckList(list);
        AccessibleContext second = accessible.getAccessibleChild(1).getAccessibleContext();
        AccessibleSelection selection = accessible.getAccessibleContext().getAccessibleSelection();

        assertEquals("two", second.getAccessibleName());
        assertEquals(AccessibleRole.CHECK_BOX, second.getAccessibleRole());
        assertTrue(second.getAccessibleStateSet().contains(AccessibleState.CHECKED));
        // Item 0 was never checked, so CHECKED must be absent.
        assertFalse(accessible.getAccessibleChild(0).getAccessibleContext().getAccessibleStateSet().contains(AccessibleState.CHECKED));

        // Selection is separate from the checked state; it drives the list's selected index.
        selection.addAccessibleSelection(2);
        assertTrue(selection.isAccessibleChildSelected(2));
        assertEquals("three", selection.getAccessibleSelection(0).getAccessibleContext().getAccessibleName());
        // Index 3 is past the three items. The list is expected to keep index 2 and not throw.
        selection.addAccessibleSelection(3);
        assertEquals(2, list.getSelectedIndex());
        selection.removeAccessibleSelection(2);
        // Removing the only selected child leaves nothing selected.
        assertEquals(0, selection.getAccessibleSelectionCount());
    }

    @Test
    public void placesItemsByTopIndexAndRowHeight() {
        JFCheckList list = new JFCheckList(20, 2, "one", "two", "three", "four");
        // A height of 40 fits exactly two rows of 20.
        list.setSize(100, 40);
        list.setTopIndex(1);
        AccessibleJFCheckList accessible = new AccessibleJFCheckList(list);
        AccessibleComponent third = accessible.getAccessibleChild(2).getAccessibleContext().getAccessibleComponent();

        // Item 2 is one row below top item 1, so y = (2 - 1) * 20 = 20. The width is the
        // component's 100 and the height is the row height of 20.
        assertEquals(new Rectangle(0, 20, 100, 20), third.getBounds());
        assertTrue(third.isVisible());
        // Item 0 is scrolled above the top index.
        assertFalse(accessible.getAccessibleChild(0).getAccessibleContext().getAccessibleComponent().isVisible());
        // With top 1 and two rows, only items 1 and 2 fit, so item 3 falls below them.
        assertFalse(accessible.getAccessibleChild(3).getAccessibleContext().getAccessibleComponent().isVisible());
        // The list is never shown on screen, so no screen location is expected.
        assertNull(third.getLocationOnScreen());
    }
}
