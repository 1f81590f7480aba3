/*
 * Holds one mutable pair of strings, a key and a value, as public fields.
 */
package app.network.util;

public class KeyValue {
	public String key;
	public String value;
	public KeyValue() {}
	public KeyValue(String key, String value) {
		this.value = value;
		this.key = key;
	}

	
}
