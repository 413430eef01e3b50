/*
 * Mutable holder pairing two strings with an on/off flag, all fields public.
 */
package unnamed;

public class StringPairFlag {
	public String first;
	public String second;
	public boolean enabled;

	public StringPairFlag(String first, String second, boolean enabled) {
		this.first = first;
		this.second = second;
		this.enabled = enabled;
	}
}
