/*
 * Exposes a check list object through the Java Accessibility API as a single-selection LIST whose
 * children are CHECK_BOX items. Each query goes through ReflectionHelpers to the wrapped source,
 * which calls its item, selection and state methods and reads its rowHeight and visibleRows
 * fields. A failed lookup falls back to 0, -1, false or null. Items are built on demand by
 * getAccessibleChild and hold only the parent and an index, so names, checked state, bounds and
 * visibility are asked back from the parent each time. Selection holds at most one child, taken
 * from the source's selected index.
 */
package ZenvaRo.CustomAccessible.JBK;

import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

/**
 *
 * Represents the accessible element for a JFCheckList.
 *
 */
public class AccessibleJFCheckList extends AccessibleJFContainer implements AccessibleSelection {
    /**
     * @see AccessibleCustomComponent#AccessibleCustomComponent(Object)
     */
    public AccessibleJFCheckList(Object source) {
        super(source);
    }

    // --------------------------------------------------------------------------------------------
    /**
     * @see AccessibleCustomComponent#getAccessibleRole()
     */
    public AccessibleRole getAccessibleRole() {
        return AccessibleRole.LIST;
    }

    // --------------------------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * 
     * @see javax.accessibility.AccessibleSelection#addAccessibleSelection(int)
     */
    public void addAccessibleSelection(int i) {
        // Indexes outside 0 to count minus 1 are ignored, so the source's select is only reached
        // with an existing row index.
        if ((i >= 0) && (i < getAccessibleChildrenCount())) {
            select(i);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.accessibility.AccessibleSelection#clearAccessibleSelection()
     */
    public void clearAccessibleSelection() {
        // Clearing goes straight to the source's deselectAll and, unlike the choice wrapper, fires
        // no item event here.
        deselectAll();
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.accessibility.AccessibleSelection#getAccessibleSelection(int)
     */
    public Accessible getAccessibleSelection(int i) {
        // At most one child is selected, so only index 0 can return something; with no selection
        // getSelectedIndex gives -1, and getAccessibleChild turns that into null.
        if (i == 0) {
            return getAccessibleChild(getSelectedIndex());
        }

        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.accessibility.AccessibleSelection#getAccessibleSelectionCount()
     */
    public int getAccessibleSelectionCount() {
        if (getSelectedIndex() >= 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.accessibility.AccessibleSelection#isAccessibleChildSelected(int)
     */
    public boolean isAccessibleChildSelected(int i) {
        // The i >= 0 test keeps -1, the value for no selection, from counting as a selected child.
        return (getSelectedIndex() == i) && (i >= 0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.accessibility.AccessibleSelection#removeAccessibleSelection(int)
     */
    public void removeAccessibleSelection(int i) {
        // Only the selected child can be removed, and removing it clears the single selection.
        if (isAccessibleChildSelected(i)) {
            deselectAll();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.accessibility.AccessibleSelection#selectAllAccessibleSelection()
     */
    public void selectAllAccessibleSelection() {
    }

    // --------------------------------------------------------------------------------------------
    /** @see javax.accessibility.AccessibleContext#getAccessibleChild(int) */
    public Accessible getAccessibleChild(int i) {
        if ((i >= 0) && (i < getAccessibleChildrenCount())) {
            // Each call builds a new item object, so two lookups of the same index give different
            // objects that share only the parent and the index.
            return new AccessibleJFCheckListItem(this, i);
        }

        return null;
    }

    /** @see javax.accessibility.AccessibleContext#getAccessibleChildrenCount() */
    public int getAccessibleChildrenCount() {
        // The child count is the source's item count, and it drives the range checks in
        // addAccessibleSelection and getAccessibleChild.
        return getItemCount();
    }

    private int getItemCount() {
        // A null result, from a null source, a missing method or a failed call, counts as zero
        // items.
        Number result = (Number)ReflectionHelpers.callMethod(source, "getItemCount");

        if (result != null) {
            return result.intValue();
        } else {
            return 0;
        }
    }

    private String getItem(int index) {
        // Returns null when the reflective call fails; a non-String result would throw
        // ClassCastException on the cast.
        return (String)ReflectionHelpers.callMethod(source, "getItem", new Object[]{Integer.valueOf(index)});
    }

    private void select(int index) {
        // ReflectionHelpers matches the Integer argument as int, so this finds either a
        // select(int) or a select(Integer) method on the source.
        ReflectionHelpers.callMethod(source, "select", new Object[]{Integer.valueOf(index)});
    }

    private void deselectAll() {
        ReflectionHelpers.callMethod(source, "deselectAll");
    }

    private int getSelectedIndex() {
        // -1 stands for no selection and is also the result when the call fails, so selection
        // queries then report none rather than row 0.
        Number result = (Number)ReflectionHelpers.callMethod(source, "getSelectedIndex");

        if (result != null) {
            return result.intValue();
        } else {
            return -1;
        }
    }
    private int getTopIndex() {
        // The index of the first visible row; a failure gives 0, so positions are then counted
        // from the first item.
        Number result = (Number)ReflectionHelpers.callMethod(source, "getTopIndex");

        if (result != null) {
            return result.intValue();
        } else {
            return 0;
        }
    }

    private int getRowHeight() {
        // Read from a field declared on the source's own class rather than through a getter; a
        // failure gives 0, which puts every item at y 0 with zero height.
        Number result = (Number)ReflectionHelpers.getDeclaredField(source, "rowHeight");

        if (result != null) {
            return result.intValue();
        } else {
            return 0;
        }
    }

    private int getVisibleRows(){
        // The number of rows shown at once, also read from a declared field; 0 makes isVisible
        // report every item as hidden.
        Number result = (Number)ReflectionHelpers.getDeclaredField(source, "visibleRows");

        if (result != null) {
            return result.intValue();
        } else {
            return 0;
        }
    }

    private Rectangle getViewportRect() {
        return (Rectangle)ReflectionHelpers.callMethod(source, "getViewportRect");
    }

    private boolean getState(int index) {
        // The checked state of one row; a failed lookup reads as unchecked.
        Boolean result = (Boolean)ReflectionHelpers.callMethod(source, "getState", new Object[]{Integer.valueOf(index)});

        if (result != null) {
            return result.booleanValue();
        } else {
            return false;
        }
    }

    // --------------------------------------------------------------------------------------------
    /**
     *
     *
     * Represents an item in the multi-select.
     *
     */
    protected static class AccessibleJFCheckListItem extends AccessibleJFComponent {
        /** The index in parent */
        int indexInParent;
        /** The parent */
        private final AccessibleJFCheckList checkList;

        // ----------------------------------------------------------------------------------------
        /**
         * Constructor.
         *
         * @param jfList The parent list
         * @param index Index in parent
         */
        public AccessibleJFCheckListItem(AccessibleJFCheckList jfList, int index) {
            // The item has no source of its own, so every query goes through checkList, and
            // indexInParent is never checked again against the item count.
            super(null);
            checkList = jfList;
            indexInParent = index;
        }

        // ----------------------------------------------------------------------------------------
        /**
         * @see
         * javax.accessibility.AccessibleContext#getAccessibleName()
         */
        public String getAccessibleName() {
            // This override reads the text straight from the parent, so the trailing-digit
            // trimming in AccessibleJFComponent.getAccessibleName does not apply to items.
            return checkList.getItem(indexInParent);
        }

        /** @see javax.accessibility.AccessibleContext#getAccessibleParent() */
        public Accessible getAccessibleParent() {
            return checkList;
        }

        /** @see javax.accessibility.AccessibleContext#getAccessibleChild(int) */
        public Accessible getAccessibleChild(int i) {
            return null;
        }

        /** @see javax.accessibility.AccessibleContext#getAccessibleChildrenCount() */
        public int getAccessibleChildrenCount() {
            return 0;
        }

        /**
         * @see javax.accessibility.AccessibleContext#getAccessibleIndexInParent()
         */
        public int getAccessibleIndexInParent() {
            return indexInParent;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * javax.accessibility.AccessibleContext#getAccessibleRole()
         */
        public AccessibleRole getAccessibleRole() {
            return AccessibleRole.CHECK_BOX;
        }

        public AccessibleStateSet getAccessibleStateSet() {
            // Starts from the parent's state set, so the item carries its states, such as the JBK
            // marker, and then adds CHECKED when the source reports this row as checked.
            AccessibleStateSet s = checkList.getAccessibleStateSet();

            if (checkList.getState(indexInParent)) {
                s.add(AccessibleState.CHECKED);
            }

            return s;
        }

        // ----------------------------------------------------------------------------------------
        /*
         * (non-Javadoc)
         * 
         * @see javax.accessibility.AccessibleComponent#getBounds()
         */
        public Rectangle getBounds() {
            // x and width come from the source's viewport rectangle, while y and height are
            // replaced by this row's slot.
            Rectangle bounds = checkList.getViewportRect();

            if (bounds != null) {
                // Rows are measured from the top visible row: index 7, top index 5 and row height
                // 16 give y 32 and height 16, and rows scrolled above the top get a negative y.
                bounds.y = (indexInParent - checkList.getTopIndex()) * checkList.getRowHeight();
                bounds.height = checkList.getRowHeight();
                return bounds;
            }
            else
                return null;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * javax.accessibility.AccessibleComponent#getLocation()
         */
        public Point getLocation() {
            // The position is relative to the parent and taken from getBounds, so it is null
            // whenever the viewport rectangle is unavailable.
            Rectangle bounds = getBounds();

            if (bounds != null) {
                return bounds.getLocation();
            } else {
                return null;
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * javax.accessibility.AccessibleComponent#getLocationOnScreen()
         */
        public Point getLocationOnScreen() {
            // Without a showing parent there is no screen position to offset from.
            if ((checkList == null) || !checkList.isShowing()) {
                return null;
            }

            Point location = checkList.getLocationOnScreen();
            Point thisLocation = getLocation();

            if ((location != null) && (thisLocation != null)) {
                // The parent's screen point is shifted by the item's offset: a list at (100, 200)
                // and an item at (0, 32) give (100, 232).
                location.translate(thisLocation.x, thisLocation.y);

                return location;
            } else {
                return null;
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see javax.accessibility.AccessibleComponent#getSize()
         */
        public Dimension getSize() {
            Rectangle bounds = getBounds();

            if (bounds != null) {
                // The width is the viewport's and the height is one row.
                return new Dimension(bounds.width, bounds.height);
            } else {
                return null;
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * javax.accessibility.AccessibleComponent#isShowing()
         */
        public boolean isShowing() {
            // Showing and enabled follow the parent list, because an item has no component of its
            // own.
            return checkList.isShowing();
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * javax.accessibility.AccessibleComponent#isEnabled()
         */
        public boolean isEnabled() {
            return checkList.isEnabled();
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * javax.accessibility.AccessibleComponent#isVisible()
         */
        public boolean isVisible() {
            int top = checkList.getTopIndex();
            int visible = checkList.getVisibleRows();

            // An item counts as visible when its index falls between the top row and the top row
            // plus the visible row count; top 5 with 10 visible rows covers indexes 5 through 14.
            return (indexInParent >= top) && (indexInParent < (top + visible));
        }
    }
}
