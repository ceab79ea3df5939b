/*
 * Exposes a choice object to the Java Accessibility API as a COMBO_BOX with LABEL children, and
 * reads the item count and selected index from the wrapped source by reflection. Selection is
 * single and mirrors the source's selected index. Every change goes through select, which first
 * calls the source and then hands an ItemEvent to each of the source's item listeners. Items are
 * created per request from the parent and an index, and they look up their text through the
 * parent's source.
 */
package ZenvaRo.CustomAccessible.JBK;

import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;

/**
 *
 * Represents the accessible element for a JFChoice.
 *
 */
public class AccessibleJFChoice extends AccessibleJFComponent implements AccessibleAction, AccessibleSelection {
    /** @see AccessibleCustomComponent#AccessibleCustomComponent(Object) */
    public AccessibleJFChoice(Object source) {
        super(source);
    }

    // --------------------------------------------------------------------------------------------
    /** @see AccessibleCustomComponent#getAccessibleRole() */
    public AccessibleRole getAccessibleRole() {
        return AccessibleRole.COMBO_BOX;
    }

    // --------------------------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * 
     * @see javax.accessibility.AccessibleSelection#addAccessibleSelection(int)
     */
    public void addAccessibleSelection(int i) {
        int childrenCount = getAccessibleChildrenCount();

        // Out-of-range indexes are ignored; a valid one goes through select, which also notifies
        // the listeners.
        if ((i >= 0) && (i < childrenCount)) {
            select(i);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.accessibility.AccessibleSelection#clearAccessibleSelection()
     */
    public void clearAccessibleSelection() {
        // Clearing passes -1 to the source's select and, through select, still fires an ItemEvent
        // marked SELECTED with item -1.
        select(-1);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.accessibility.AccessibleSelection#getAccessibleSelection(int)
     */
    public Accessible getAccessibleSelection(int i) {
        int selectionCount = getAccessibleSelectionCount();

        // The selection count is 0 or 1, so only i equal to 0 with a selection returns the
        // selected item.
        if ((i >= 0) && (i < selectionCount)) {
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
        // -1 means nothing is selected, so the i >= 0 test stops -1 from matching it.
        return (getSelectedIndex() == i) && (i >= 0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.accessibility.AccessibleSelection#removeAccessibleSelection(int)
     */
    public void removeAccessibleSelection(int i) {
        // Only the selected child can be removed, and removing it clears the whole selection.
        if (isAccessibleChildSelected(i)) {
            clearAccessibleSelection();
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
    /*
     * (non-Javadoc)
     * 
     * @see javax.accessibility.AccessibleAction#doAccessibleAction(int)
     */
    public boolean doAccessibleAction(int i) {
        // No actions are offered: the count is 0, and doAccessibleAction reports false for every
        // index.
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.accessibility.AccessibleAction#getAccessibleActionCount()
     */
    public int getAccessibleActionCount() {
        return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.accessibility.AccessibleAction#getAccessibleActionDescription(int)
     */
    public String getAccessibleActionDescription(int i) {
        return null;
    }

    // --------------------------------------------------------------------------------------------
    /** @see javax.accessibility.AccessibleContext#getAccessibleChild(int) */
    public Accessible getAccessibleChild(int i) {
        // Only a negative index gives null; any other index gets a new item object, with no check
        // against the item count.
        if (i >= 0) {
            return new AccessibleJFChoiceItem(this, i);
        } else {
            return null;
        }
    }

    /** @see javax.accessibility.AccessibleContext#getAccessibleChildrenCount() */
    public int getAccessibleChildrenCount() {
        // A null result from a failed reflective call counts as zero items, and
        // addAccessibleSelection then accepts no index.
        Number result = (Number)ReflectionHelpers.callMethod(source, "getItemCount");

        if (result != null) {
            return result.intValue();
        } else {
            return 0;
        }
    }

    private int getSelectedIndex() {
        // -1 means no selection and is also the fallback when the call fails.
        Number result = (Number)ReflectionHelpers.callMethod(source, "getSelectedIndex");

        if (result != null) {
            return result.intValue();
        } else {
            return -1;
        }
    }

    /** Selects the item on the source and notifies its item listeners. */
    private void select(int index) {
        // The source is updated first and each listener is called after, so listeners see the new
        // selection when they run.
        ReflectionHelpers.callMethod(source, "select", new Object[]{Integer.valueOf(index)});
        // The cast needs the source to implement ItemSelectable, or it throws ClassCastException;
        // the event item is the index as an Integer, not the item text, and the state is always
        // SELECTED.
        ItemEvent itemEvent = new ItemEvent((ItemSelectable)source, ItemEvent.ITEM_STATE_CHANGED, Integer.valueOf(index), ItemEvent.SELECTED);

        ItemListener[] il = getItemListeners();

        for (int i = 0; i < il.length; i++) {
            il[i].itemStateChanged(itemEvent);
        }
    }

    private ItemListener[] getItemListeners() {
        // The listener array is whatever the source's getItemListeners returns, fetched by
        // reflection.
        return (ItemListener[])ReflectionHelpers.callMethod(source, "getItemListeners");
    }

    // --------------------------------------------------------------------------------------------
    /**
     *
     *
     * Represents an accessible choice item.
     *
     */
    protected static class AccessibleJFChoiceItem extends AccessibleJFComponent {
        /** The index in the parent */
        int indexInParent;
        /** The source */
        private final AccessibleJFChoice choice;

        // ----------------------------------------------------------------------------------------
        /**
         * Constructor.
         *
         * @param choice Choice
         * @param i Index in parent
         */
        public AccessibleJFChoiceItem(AccessibleJFChoice choice, int i) {
            // The item holds no source, and its text is fetched through choice.getSource() at the
            // stored index.
            super(null);
            this.choice = choice;
            indexInParent = i;
        }

        // ----------------------------------------------------------------------------------------
        /*
         * (non-Javadoc)
         * 
         * @see
         * javax.accessibility.AccessibleContext#getAccessibleName()
         */
        public String getAccessibleName() {
            // The name is the source's getItem text for this index, or null if the call fails;
            // this override skips the trailing-digit trimming of AccessibleJFComponent.
            return (String)ReflectionHelpers.callMethod(choice.getSource(), "getItem", new Object[]{Integer.valueOf(indexInParent)});
        }

        /** @see javax.accessibility.AccessibleContext#getAccessibleParent() */
        public Accessible getAccessibleParent() {
            return choice;
        }

        /** @see javax.accessibility.AccessibleContext#getAccessibleChild(int) */
        public Accessible getAccessibleChild(int i) {
            return null;
        }

        /**
         * @see
         * javax.accessibility.AccessibleContext#getAccessibleChildrenCount()
         */
        public int getAccessibleChildrenCount() {
            return 0;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * javax.accessibility.AccessibleContext#getAccessibleIndexInParent()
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
            return AccessibleRole.LABEL;
        }
    }
}
