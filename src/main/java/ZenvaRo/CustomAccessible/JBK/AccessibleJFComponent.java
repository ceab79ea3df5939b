/*
 * The base accessible context for the JBK wrappers reports the JBK_COMPONENT role, adds the JBK
 * state to the inherited state set and trims trailing digits from the inherited name.
 */
package ZenvaRo.CustomAccessible.JBK;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;

import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;

/**
 *
 * Represents the accessible JBK element.
 *
 */
public class AccessibleJFComponent extends AccessibleCustomComponent {

	// --------------------------------------------------------------------------------------------
	/** @see AccessibleCustomComponent#AccessibleCustomComponent(Object) */
	public AccessibleJFComponent( Object source ){
		super( source );
	}

	// --------------------------------------------------------------------------------------------
	/** @see javax.accessibility.AccessibleContext#getAccessibleRole() */
	public AccessibleRole getAccessibleRole(){
		return AccessibleJbkRole.JBK_COMPONENT;
	}

	/** @see javax.accessibility.AccessibleContext#getAccessibleStateSet() */
	public AccessibleStateSet getAccessibleStateSet(){
		AccessibleStateSet result = super.getAccessibleStateSet();
 
		result.add( AccessibleJbkState.JBK );

		return result;
	}

	public String getAccessibleName() {
	    String result = super.getAccessibleName();

	    // Only a trailing run of digits is removed, so "saveButton12" becomes "saveButton" and a
	    // name made only of digits becomes empty.
	    if (result != null)
		return result.replaceAll("\\d*$","");
	    else
		return null;
	}
}
