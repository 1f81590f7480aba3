package app.network.util;

public class LabelPair {
	public String label;
	public String text;
	
	public LabelPair() {}

	/**
	 * The third argument is ignored; only label and text are stored.
	 */
	public LabelPair(String string, String string2, String string3) {
		this.label = string;
		this.text = string2;
	}
	
}
