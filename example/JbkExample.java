/*
 * Builds a three-item JFChoice and a four-item JFCheckList, wraps each in its accessible wrapper
 * and prints what an assistive tool would read through the AccessibleContext interface. For the
 * choice it prints the role, name and children, then selects an item through AccessibleSelection
 * and reads the selection back. For the check list it prints each item's checked state, bounds and
 * visibility.
 */
import ZenvaRo.CustomAccessible.JBK.AccessibleJFCheckList;
import ZenvaRo.CustomAccessible.JBK.AccessibleJFChoice;

import java.awt.Rectangle;
import java.awt.event.ItemEvent;

import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;

import jbk.JFCheckList;
import jbk.JFChoice;

/**
 *
 * Wraps a JFChoice and a JFCheckList (the stand-ins from stubs/) and prints what an assistive
 * tool reads from them.
 *
 */
public class JbkExample {
    public static void main(String[] args) {
        JFChoice choice = new JFChoice("red", "green", "blue");
        choice.setName("choice1");
        // The choice test expects addAccessibleSelection to fire one SELECTED event whose item is
        // the index, so this line prints the index, not the label.
        choice.addItemListener(e -> System.out.println("  item event: " + e.getItem() + (e.getStateChange() == ItemEvent.SELECTED ? " SELECTED" : " DESELECTED")));
        AccessibleContext choiceContext = new AccessibleJFChoice(choice).getAccessibleContext();
        printChildren(choiceContext);

        AccessibleSelection selection = choiceContext.getAccessibleSelection();
        // A new JFChoice starts with selected index -1, so this count is expected to be 0.
        System.out.println("  selected before: " + selection.getAccessibleSelectionCount());
        selection.addAccessibleSelection(1);
        // Index 0 here means the first selected child, not the choice's first item. After
        // selecting item 1 it names "green".
        System.out.println("  selected after addAccessibleSelection(1): "
                + selection.getAccessibleSelection(0).getAccessibleContext().getAccessibleName());

        // The arguments are a row height of 20 pixels, 2 visible rows, and the items.
        JFCheckList checkList = new JFCheckList(20, 2, "apples", "pears", "plums", "figs");
        checkList.setName("checkList2");
        checkList.setSize(120, 40);
        // Checks item 2, "plums". Setting top index 1 then scrolls so that "pears" sits in the
        // first row.
        checkList.setState(2, true);
        checkList.setTopIndex(1);
        AccessibleContext listContext = new AccessibleJFCheckList(checkList).getAccessibleContext();
        printChildren(listContext);

        // The check-list test expects items before the top index or beyond the visible rows to
        // report themselves as not visible.
        for (int i = 0; i < listContext.getAccessibleChildrenCount(); i++) {
            AccessibleContext item = listContext.getAccessibleChild(i).getAccessibleContext();
            AccessibleComponent component = item.getAccessibleComponent();
            Rectangle bounds = component.getBounds();
            System.out.println("  " + item.getAccessibleName()
                    + ": checked " + item.getAccessibleStateSet().contains(AccessibleState.CHECKED)
                    + ", bounds " + bounds.x + "," + bounds.y + " " + bounds.width + "x" + bounds.height
                    + ", visible " + component.isVisible());
        }
    }

    /**
     * Prints the context's role and name, then one line per child. A name that comes back null
     * prints as "null".
     */
    private static void printChildren(AccessibleContext context) {
        System.out.println(context.getAccessibleRole() + " \"" + context.getAccessibleName() + "\"");

        for (int i = 0; i < context.getAccessibleChildrenCount(); i++) {
            AccessibleContext child = context.getAccessibleChild(i).getAccessibleContext();
            System.out.println("  child " + i + ": " + child.getAccessibleRole() + " \"" + child.getAccessibleName() + "\"");
        }
    }
}
