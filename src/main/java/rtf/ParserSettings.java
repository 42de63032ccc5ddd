/*
 * Mutable RTF parser settings. The no-arg constructor starts disabled, with charset Cp1252 and
 * level 1, and the copy constructor copies all five fields.
 */
package rtf;

public class ParserSettings {
	public boolean enabled;
	
	public String label;
	public int count;
	public String charset ;
	
	public int level;

	public ParserSettings() {
		enabled = false;
		charset = "Cp1252";
		level = 1;
	}

	public ParserSettings(ParserSettings p) {
		enabled = p.enabled;
		count = p.count;
		charset = p.charset;
		label = p.label;
		level = p.level;
	}

}
