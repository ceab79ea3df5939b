/*
 * Stand-in for the JBK toolkit's JFCheckList, which no registry serves: a lightweight AWT
 * component holding items with a checked state each, one selected index and a scroll position,
 * with only the members that AccessibleJFCheckList calls by name and those the tests and the
 * example use to build it.
 */
package jbk;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.List;

public class JFCheckList extends Component {
    private final List<String> items;
    private final boolean[] states;
    private int rowHeight;
    private int visibleRows;
    private int selectedIndex = -1;
    private int topIndex;

    public JFCheckList(int rowHeight, int visibleRows, String... items) {
        this.rowHeight = rowHeight;
        this.visibleRows = visibleRows;
        this.items = Arrays.asList(items);
        states = new boolean[items.length];
    }

    public int getItemCount() {
        return items.size();
    }

    public String getItem(int index) {
        return items.get(index);
    }

    public void select(int index) {
        selectedIndex = index;
    }

    public void deselectAll() {
        selectedIndex = -1;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean getState(int index) {
        return states[index];
    }

    public void setState(int index, boolean checked) {
        states[index] = checked;
    }

    public int getTopIndex() {
        return topIndex;
    }

    public void setTopIndex(int index) {
        topIndex = index;
    }

    /** Gets the area that shows the rows, in the component's own coordinates. */
    public Rectangle getViewportRect() {
        return new Rectangle(getSize());
    }
}
