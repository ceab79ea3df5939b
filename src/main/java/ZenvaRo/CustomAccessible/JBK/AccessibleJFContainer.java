/*
 * Narrows AccessibleJFComponent to report the JBK_CONTAINER role and keeps its JBK state and name
 * trimming; AccessibleJFCheckList builds on it.
 */
package ZenvaRo.CustomAccessible.JBK;

import javax.accessibility.AccessibleRole;

/**
 *
 * Represents the accessible element for JBK containers.
 *
 */
public class AccessibleJFContainer extends AccessibleJFComponent {

	// --------------------------------------------------------------------------------------------
	/** @see AccessibleCustomComponent#AccessibleCustomComponent(Object) */
	public AccessibleJFContainer( Object source ){
		super( source );
	}

	/** @see javax.accessibility.AccessibleContext#getAccessibleRole() */
	public AccessibleRole getAccessibleRole(){
		return AccessibleJbkRole.JBK_CONTAINER;
	}

}
