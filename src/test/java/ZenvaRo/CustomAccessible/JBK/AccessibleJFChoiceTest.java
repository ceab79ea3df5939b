/*
 * Checks that selecting through AccessibleJFChoice moves the JFChoice's selected index and fires
 * an item event. It also checks that out-of-range indices are ignored and that removing or
 * clearing the selection empties it.
 */
package ZenvaRo.CustomAccessible.JBK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.accessibility.AccessibleSelection;

import jbk.JFChoice;

import org.junit.Test;

public class AccessibleJFChoiceTest {
    @Test
    public void selectsItemsAndNotifiesListeners() {
        JFChoice choice = new JFChoice("red", "green", "blue");
        final List<ItemEvent> events = new ArrayList<ItemEvent>();
        choice.addItemListener(e -> events.add(e));
        AccessibleJFChoice accessible = new AccessibleJFChoice(choice);
        AccessibleSelection selection = accessible.getAccessibleContext().getAccessibleSelection();

        assertEquals("green", accessible.getAccessibleChild(1).getAccessibleContext().getAccessibleName());

        // One SELECTED event is expected, carrying the index 1 as its item.
        selection.addAccessibleSelection(1);
        assertEquals(1, choice.getSelectedIndex());
        assertEquals("green", selection.getAccessibleSelection(0).getAccessibleContext().getAccessibleName());
        assertEquals(1, events.size());
        assertEquals(ItemEvent.SELECTED, events.get(0).getStateChange());
        assertEquals(1, events.get(0).getItem());

        // Index 3 is past the three items, so the selection stays at 1.
        selection.addAccessibleSelection(3);
        assertEquals(1, choice.getSelectedIndex());

        selection.removeAccessibleSelection(1);
        assertEquals(0, selection.getAccessibleSelectionCount());
        selection.addAccessibleSelection(2);
        // After clearing, nothing is selected.
        selection.clearAccessibleSelection();
        assertFalse(selection.isAccessibleChildSelected(2));
        // With no selection, the first selected child is null.
        assertNull(selection.getAccessibleSelection(0));
    }
}
