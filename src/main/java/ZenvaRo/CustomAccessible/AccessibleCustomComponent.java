/*
 * Presents an arbitrary source object to assistive tools by answering each AccessibleContext and
 * AccessibleComponent query with a same-named call on the source through ReflectionHelpers. The
 * instance serves as its own Accessible, context and component, so one object carries all three
 * views. The state set is rebuilt on every call from the reflective isEnabled, isVisible and
 * isShowing. Selection and action are exposed only when a subclass implements those interfaces.
 * Here there are no children, the index in parent is -1 and the role is UNKNOWN, which subclasses
 * replace. A failed reflective call yields null, so getters return null and boolean queries return
 * false.
 */
package ZenvaRo.CustomAccessible;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

/**
 *
 * Base of the accessible wrappers: an accessible context and component for a source component
 * that is only known at run time and reached through reflection.
 *
 */
public class AccessibleCustomComponent extends AccessibleContext implements Accessible, AccessibleComponent {
    /** The wrapped component */
    protected Object source;

    /**
     * Constructor.
     *
     * @param source The wrapped component
     */
    public AccessibleCustomComponent(Object source) {
        // The source is not checked. The helper test shows a call on a null target yields null, so
        // a null source gives null getters and false booleans.
        this.source = source;
    }

    /**
     * Gets the wrapped component.
     *
     * @return Source
     */
    public Object getSource() {
        return source;
    }

    // --------------------------------------------------------------------------------------------
    /** @see javax.accessibility.Accessible#getAccessibleContext() */
    public AccessibleContext getAccessibleContext() {
        // Returning this means a subclass's own overrides, such as the selection methods, are what
        // tools reach through the context.
        return this;
    }

    /** @see javax.accessibility.AccessibleContext#getAccessibleName() */
    public String getAccessibleName() {
        // Subclasses may override this. The component test expects "button" for a source named
        // "button12".
        return (String)ReflectionHelpers.callMethod(source, "getName");
    }

    /** @see javax.accessibility.AccessibleContext#getAccessibleRole() */
    public AccessibleRole getAccessibleRole() {
        // Subclasses override this with a specific role, for example JBK_COMPONENT.
        return AccessibleRole.UNKNOWN;
    }

    /** @see javax.accessibility.AccessibleContext#getAccessibleStateSet() */
    public AccessibleStateSet getAccessibleStateSet() {
        // A new set on every call, so that callers may add their own states to it.
        AccessibleStateSet result = new AccessibleStateSet();

        // Each check below is its own reflective call. A plain AWT Container with no parent is
        // enabled and visible but not showing.
        if (isEnabled()) {
            result.add(AccessibleState.ENABLED);
        }

        if (isVisible()) {
            result.add(AccessibleState.VISIBLE);
        }

        if (isShowing()) {
            result.add(AccessibleState.SHOWING);
        }

        return result;
    }

    /** @see javax.accessibility.AccessibleContext#getAccessibleIndexInParent() */
    public int getAccessibleIndexInParent() {
        // -1 is the AccessibleContext value for an object whose index in a parent is unknown.
        return -1;
    }

    /** @see javax.accessibility.AccessibleContext#getAccessibleChildrenCount() */
    public int getAccessibleChildrenCount() {
        // Subclasses that expose items override both this and getAccessibleChild, which must agree
        // on the count.
        return 0;
    }

    /** @see javax.accessibility.AccessibleContext#getAccessibleChild(int) */
    public Accessible getAccessibleChild(int i) {
        return null;
    }

    /** @see javax.accessibility.AccessibleContext#getLocale() */
    public Locale getLocale() {
        // The cast gives null if the reflective call yields null.
        return (Locale)ReflectionHelpers.callMethod(source, "getLocale");
    }

    /** @see javax.accessibility.AccessibleContext#getAccessibleComponent() */
    public AccessibleComponent getAccessibleComponent() {
        return this;
    }

    /** @see javax.accessibility.AccessibleContext#getAccessibleSelection() */
    public AccessibleSelection getAccessibleSelection() {
        // Subclasses that implement AccessibleSelection are handed on to the assistive tools.
        if (this instanceof AccessibleSelection) {
            // This lets a subclass become a selection source just by implementing the interface,
            // with no further override.
            return (AccessibleSelection)this;
        }

        return null;
    }

    /** @see javax.accessibility.AccessibleContext#getAccessibleAction() */
    public AccessibleAction getAccessibleAction() {
        // Follows the same pattern as getAccessibleSelection, for actions.
        if (this instanceof AccessibleAction) {
            return (AccessibleAction)this;
        }

        return null;
    }

    // --------------------------------------------------------------------------------------------
    /** @see javax.accessibility.AccessibleComponent#getBackground() */
    public Color getBackground() {
        return (Color)ReflectionHelpers.callMethod(source, "getBackground");
    }

    /** @see javax.accessibility.AccessibleComponent#setBackground(Color) */
    public void setBackground(Color c) {
        // Each setter wraps its argument in a one-element array for the reflective lookup and
        // ignores the result.
        ReflectionHelpers.callMethod(source, "setBackground", new Object[]{c});
    }

    /** @see javax.accessibility.AccessibleComponent#getForeground() */
    public Color getForeground() {
        return (Color)ReflectionHelpers.callMethod(source, "getForeground");
    }

    /** @see javax.accessibility.AccessibleComponent#setForeground(Color) */
    public void setForeground(Color c) {
        ReflectionHelpers.callMethod(source, "setForeground", new Object[]{c});
    }

    /** @see javax.accessibility.AccessibleComponent#getCursor() */
    public Cursor getCursor() {
        return (Cursor)ReflectionHelpers.callMethod(source, "getCursor");
    }

    /** @see javax.accessibility.AccessibleComponent#setCursor(Cursor) */
    public void setCursor(Cursor cursor) {
        ReflectionHelpers.callMethod(source, "setCursor", new Object[]{cursor});
    }

    /** @see javax.accessibility.AccessibleComponent#getFont() */
    public Font getFont() {
        return (Font)ReflectionHelpers.callMethod(source, "getFont");
    }

    /** @see javax.accessibility.AccessibleComponent#setFont(Font) */
    public void setFont(Font f) {
        ReflectionHelpers.callMethod(source, "setFont", new Object[]{f});
    }

    /** @see javax.accessibility.AccessibleComponent#getFontMetrics(Font) */
    public FontMetrics getFontMetrics(Font f) {
        // The font is passed through so the source can measure it.
        return (FontMetrics)ReflectionHelpers.callMethod(source, "getFontMetrics", new Object[]{f});
    }

    /** @see javax.accessibility.AccessibleComponent#isEnabled() */
    public boolean isEnabled() {
        // A failed call gives null, which counts as false.
        return Boolean.TRUE.equals(ReflectionHelpers.callMethod(source, "isEnabled"));
    }

    /** @see javax.accessibility.AccessibleComponent#setEnabled(boolean) */
    public void setEnabled(boolean b) {
        // The boxed Boolean still reaches a primitive boolean parameter. The helper test shows an
        // Integer reaching an int parameter.
        ReflectionHelpers.callMethod(source, "setEnabled", new Object[]{Boolean.valueOf(b)});
    }

    /** @see javax.accessibility.AccessibleComponent#isVisible() */
    public boolean isVisible() {
        // Like isEnabled, a failed call counts as false.
        return Boolean.TRUE.equals(ReflectionHelpers.callMethod(source, "isVisible"));
    }

    /** @see javax.accessibility.AccessibleComponent#setVisible(boolean) */
    public void setVisible(boolean b) {
        ReflectionHelpers.callMethod(source, "setVisible", new Object[]{Boolean.valueOf(b)});
    }

    /** @see javax.accessibility.AccessibleComponent#isShowing() */
    public boolean isShowing() {
        return Boolean.TRUE.equals(ReflectionHelpers.callMethod(source, "isShowing"));
    }

    /** @see javax.accessibility.AccessibleComponent#contains(Point) */
    public boolean contains(Point p) {
        // A failed call reports that the point is outside the source.
        return Boolean.TRUE.equals(ReflectionHelpers.callMethod(source, "contains", new Object[]{p}));
    }

    /** @see javax.accessibility.AccessibleComponent#getLocationOnScreen() */
    public Point getLocationOnScreen() {
        return (Point)ReflectionHelpers.callMethod(source, "getLocationOnScreen");
    }

    /** @see javax.accessibility.AccessibleComponent#getLocation() */
    public Point getLocation() {
        return (Point)ReflectionHelpers.callMethod(source, "getLocation");
    }

    /** @see javax.accessibility.AccessibleComponent#setLocation(Point) */
    public void setLocation(Point p) {
        ReflectionHelpers.callMethod(source, "setLocation", new Object[]{p});
    }

    /** @see javax.accessibility.AccessibleComponent#getBounds() */
    public Rectangle getBounds() {
        // The source's bounds are in its parent's coordinates, as AWT's getBounds gives them.
        return (Rectangle)ReflectionHelpers.callMethod(source, "getBounds");
    }

    /** @see javax.accessibility.AccessibleComponent#setBounds(Rectangle) */
    public void setBounds(Rectangle r) {
        ReflectionHelpers.callMethod(source, "setBounds", new Object[]{r});
    }

    /** @see javax.accessibility.AccessibleComponent#getSize() */
    public Dimension getSize() {
        return (Dimension)ReflectionHelpers.callMethod(source, "getSize");
    }

    /** @see javax.accessibility.AccessibleComponent#setSize(Dimension) */
    public void setSize(Dimension d) {
        ReflectionHelpers.callMethod(source, "setSize", new Object[]{d});
    }

    /** @see javax.accessibility.AccessibleComponent#getAccessibleAt(Point) */
    public Accessible getAccessibleAt(Point p) {
        // There are no accessible children here.
        return null;
    }

    /** @see javax.accessibility.AccessibleComponent#isFocusTraversable() */
    public boolean isFocusTraversable() {
        // A failed call counts as not focus-traversable.
        return Boolean.TRUE.equals(ReflectionHelpers.callMethod(source, "isFocusTraversable"));
    }

    /** @see javax.accessibility.AccessibleComponent#requestFocus() */
    public void requestFocus() {
        // Any result from the source is discarded.
        ReflectionHelpers.callMethod(source, "requestFocus");
    }

    /** @see javax.accessibility.AccessibleComponent#addFocusListener(FocusListener) */
    public void addFocusListener(FocusListener l) {
        ReflectionHelpers.callMethod(source, "addFocusListener", new Object[]{l});
    }

    /** @see javax.accessibility.AccessibleComponent#removeFocusListener(FocusListener) */
    public void removeFocusListener(FocusListener l) {
        ReflectionHelpers.callMethod(source, "removeFocusListener", new Object[]{l});
    }
}
