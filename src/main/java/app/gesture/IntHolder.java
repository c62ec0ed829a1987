/*
 * Wraps one mutable int so it can be shared by reference.
 */
package app.gesture;

public class IntHolder {
	
	public int value;
}
