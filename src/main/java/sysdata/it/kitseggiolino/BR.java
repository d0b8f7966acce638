/*
 * Integer ids of bindable variables; the detail bindings compare setVariable ids against model.
 */
package sysdata.it.kitseggiolino;

public class BR {

	public static final int _all = 0;
	public static final int all = 0;
	public static final int brandModel = 3;
	public static final int model = 11;

}
