/*
 * Holds one mutable pair of strings, a label and a text.
 */
package app.network.util;

public class LabelPair {
	public String label;
	public String text;
	
	public LabelPair() {}

	/**
	 * The third argument is not stored.
	 */
	public LabelPair(String label, String text, String ignored) {
		this.label = label;
		this.text = text;
	}
	
}
