/*
 * Declares no members; instances carry only the Serializable and Cloneable marker interfaces.
 */
package app.signin.web.ui.data;

import java.io.Serializable;

public class Extras implements Serializable, Cloneable {

}
