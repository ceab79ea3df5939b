/*
 * Stand-in for the JBK toolkit's JFChoice, which no registry serves: a lightweight AWT component
 * holding a list of items and one selected index, with only the members that
 * AccessibleJFChoice calls by name and those the tests and the example use to build it.
 */
package jbk;

import java.awt.Component;
import java.awt.ItemSelectable;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JFChoice extends Component implements ItemSelectable {
    private final List<String> items;
    private final List<ItemListener> itemListeners = new ArrayList<ItemListener>();
    private int selectedIndex = -1;

    public JFChoice(String... items) {
        this.items = Arrays.asList(items);
    }

    public int getItemCount() {
        return items.size();
    }

    public String getItem(int index) {
        return items.get(index);
    }

    /** Selects the item at the index, -1 for none; the listeners are not notified. */
    public void select(int index) {
        selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Object[] getSelectedObjects() {
        return selectedIndex < 0 ? null : new Object[]{items.get(selectedIndex)};
    }

    public void addItemListener(ItemListener l) {
        itemListeners.add(l);
    }

    public void removeItemListener(ItemListener l) {
        itemListeners.remove(l);
    }

    public ItemListener[] getItemListeners() {
        return itemListeners.toArray(new ItemListener[0]);
    }
}
