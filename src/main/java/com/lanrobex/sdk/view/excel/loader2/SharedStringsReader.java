package com.lanrobex.sdk.view.excel.loader2;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Reads the shared strings file and stores strings in an array. Can be used by
 * external objects to retrieve a specific string substitute.
 */

public class SharedStringsReader extends BaseXmlHandler {

	// This class is a state machine. These are the possible states:
	private static final int
	// Inside an 'si' element.
	STATE_SI = 1,
	// Inside a formatted text run ('r' element).
	STATE_R = 2,
	// Asian phonetic guide information.
	STATE_RPH = 3;

	// The current state of the state machine.
	private int state;

	// Name of the shared strings part to open.
	private String lookupName;

	// All collected strings, in reading order.
	private ArrayList strings;

	/**
	 * Creates a shared strings reader.
	 * 
	 * @param lookupName
	 *            Name of the shared strings part.
	 */
	public SharedStringsReader(String lookupName) {
		this.lookupName = lookupName;
		strings = new ArrayList();
	}

	/**
	 * Saves a string to array.
	 * 
	 * @param aString
	 *            String to save.
	 */
	private void addString(String aString) {
		if (strings == null)
			strings = new ArrayList();

		strings.add(aString);
	}

	/**
	 * Handles end of si element.
	 * 
	 * @param nameSpaceURI
	 *            Element namespace. Unused.
	 * @param localName
	 *            Element name.
	 */
	private void endSi(String nameSpaceURI, String localName) {
		// End of string substitute.
		if ("si".equals(localName)) {
			// Waiting for the next 'si' element.
			state = 0;

			// text holds whatever the t children collected; a string with no t text is
			// stored as the current value of text, so indexes stay aligned with si order.
			addString(text);
			// Clearing after the add keeps one si's text from running into the next.
			clearText();
		}
		// End of a formatting expression.
		else if ("t".equals(localName)) {
			collectingText = false;
		}
	}

	/**
	 * Handles start of si element.
	 * 
	 * @param nameSpaceURI
	 *            Element namespace. Unused.
	 * @param localName
	 *            Element name.
	 * @param attrs
	 *            Element attributes. Unused.
	 */
	private void startSi(String nameSpaceURI, String localName, Attributes attrs) {
		// Start of plain text part.
		if ("t".equals(localName))
			collectingText = true;

		// Start of a formatted text expression.
		else if ("r".equals(localName))
			state = STATE_R;

		// Start of phonetic guide information.
		else if ("rPh".equals(localName))
			state = STATE_RPH;
	}

	/**
	 * Ends a formatted text expression.
	 * 
	 * @param nameSpaceURI
	 *            Element namespace. Unused.
	 * @param localName
	 *            Element name.
	 */
	private void endR(String nameSpaceURI, String localName) {
		// Found the end of the r expression.
		if ("r".equals(localName)) {
			// Back to STATE_SI so a following r, t or rPh child of the same si is recognised.
			state = STATE_SI;
		}
		// This is the end of a text part.
		else if ("t".equals(localName)) {
			collectingText = false;
		}
	}

	/**
	 * Handles start of a formatted text expression, that is, 'r' element.
	 * 
	 * @param nameSpaceURI
	 *            Element namespace. Unused.
	 * @param localName
	 *            Element name.
	 * @param attrs
	 *            Element attributes. Unused.
	 */
	private void startR(String nameSpaceURI, String localName, Attributes attrs) {
		// This is a text part.
		if ("t".equals(localName))
			collectingText = true;
	}

	/**
	 * Handles end of rPh.
	 * 
	 * @param nameSpaceURI
	 *            Not used.
	 * @param localName
	 *            Element name.
	 */
	private void endRPh(String nameSpaceURI, String localName) {
		// This is the end of the phonetic guide information.
		if ("rPh".equals(localName)) {
			// The state stays STATE_RPH until the rPh end; the si end is then handled by endSi,
			// which adds the string.
			state = STATE_SI;
		}
	}

	/**
	 * Handles start of rPh. No rPh characters are text.
	 * 
	 * @param nameSpaceURI
	 *            Not used.
	 * @param localName
	 *            Element name.
	 * @param attrs
	 *            Element attributes. Unused.
	 */
	private void startRPh(String nameSpaceURI, String localName,
			Attributes attrs) {
		// Every element start inside rPh turns text collection off, so phonetic text is not
		// gathered with the string text.
		collectingText = false;
	}

	@Override
	protected boolean validateEndElement(String ns, String elmName) {
		// The dispatch is by the state alone; an element end in state 0 is ignored.
		if (STATE_SI == state)
			endSi(ns, elmName);
		else if (STATE_R == state)
			endR(ns, elmName);
		else if (STATE_RPH == state)
			endRPh(ns, elmName);

		return true;
	}

	@Override
	protected boolean validateStartElement(String ns, String elmName,
			Attributes attrs) {
		// In state 0 any element start, including the root, moves to STATE_SI; a following si
		// start is then handled by startSi and matches no branch.
		if (STATE_SI == state)
			startSi(ns, elmName, attrs);
		else if (STATE_R == state)
			startR(ns, elmName, attrs);
		else if (STATE_RPH == state)
			startRPh(ns, elmName, attrs);
		else
			state = STATE_SI;

		return true;
	}

	/**
	 * Retrieves a string by index. The index is the order in which a string is
	 * read from the shared strings part.
	 * 
	 * @param index
	 *            Index of requested string.
	 * @return String on the given index in the string part. An empty string if
	 *         no strings are found or an invalid index is requested.
	 */
	public String getString(int index) {
		// Out of range or negative indexes give "" rather than an exception.
		String retVal = "";

		if (strings != null)
			if (index < strings.size() && index >= 0)
				retVal = (String) strings.get(index);

		return retVal;
	}

	@Override
	protected boolean shouldParse() {
		// Parsing runs only when the part name is set and the entry opens.
		return input != null && lookupName != null && input.openEntry(lookupName);
	}

	@Override
	protected void clearText() {
		text = null;
	}
}
