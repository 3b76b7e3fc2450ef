package com.lanrobex.sdk.view.excel.loader2;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Theme colors reader to extract colors from a theme file. To use this class
 * instantiate with a theme file path and parse. You can find colors indexed by
 * position or by name.
 */
public class ThemeColorsReader extends BaseXmlHandler {

	// The transitional namespace for drawingML.
	protected static final String NSDRAWINGML = "http://schemas.openxmlformats.org/drawingml/2006/main";
	 
	// States for theme reading state machine.
	 
	// Inside a theme element, waiting for the theme elements.
	private static final int STATE_THEME = 1;

	// Inside the theme elements, waiting for the color scheme.
	private static final int STATE_THEME_ELEMENTS = 2;

	// Inside the color scheme, reading colors.
	private static final int STATE_CLR_SCHEME = 3;

	// Current state.
	private int state;

	// Name of the theme part to open.
	private String themeName;

	// Current color name.
	private String colorName;

	// Stores the color array.
	private ArrayList colors;

	/**
	 * Default reader constructor
	 * 
	 * @param themeName
	 *            Location of the theme file.
	 */
	public ThemeColorsReader(String themeName) {
		super();
		this.themeName = themeName;
	}

	/**
	 * Reads an SRGB color element and adds it to the color array.
	 * 
	 * @param attrs
	 *            Element attributes
	 */
	private void readSrgbColor(Attributes attrs) {
		int index = attrs.getIndex("val");

		int color = 0x00FFFFFF;
		// The value is parsed as hex through a long so eight-digit values with the top bit set
		// still fit; the cast keeps the low 32 bits. A non-hex value throws NumberFormatException.
		if (-1 != index)
			color = (int) Long.parseLong(attrs.getValue(index), 16);

		// The color takes the name of the enclosing element saved by startClrChild, then the name
		// is cleared so a second color in the same element gets no name.
		addColor(color, colorName);
		colorName = null;
	}

	/**
	 * Check for the end of a theme element.
	 * 
	 * @param nameSpaceURI
	 *            Element namespace. Unused.
	 * @param localName
	 *            Element name.
	 */
	private void endTheme(String nameSpaceURI, String localName) {
		if ("theme".equals(localName))
			state = 0;
	}

	/**
	 * Starts a color child element. We register the child element name and wait
	 * for color elements.
	 * 
	 * @param nameSpaceURI
	 *            Not used.
	 * @param localName
	 *            Element name.
	 * @param attrs
	 *            Element attributes.
	 */
	private void startClrChild(String nameSpaceURI, String localName,
			Attributes attrs) {
		// System colors hold their values in the 'lastClr' attribute.
		if ("sysClr".equals(localName))
			readSysColor(attrs);
		// Standard colors hold an RGB value in the 'val' attribute.
		else if ("srgbClr".equals(localName))
			readSrgbColor(attrs);
		// Any other element
		else
			// Save the element name as color name. It is used
			// to search for needed theme colors.
			colorName = new String(localName);

	}

	/**
	 * Reads an system color element and adds it to the color array.
	 * 
	 * @param attrs
	 *            Element attributes
	 */
	private void readSysColor(Attributes attrs) {
		int index = attrs.getIndex("lastClr");

		int color = 0x00FFFFFF;
		if (-1 != index)
			color = (int) Long.parseLong(attrs.getValue(index), 16);

		addColor(color, colorName);
		colorName = null;
	}

	/**
	 * Ends the theme elements object.
	 * 
	 * @param nameSpaceURI
	 *            Element namespace. Unused.
	 * @param localName
	 *            Element name.
	 */
	private void endThemeElements(String nameSpaceURI, String localName) {
		if ("themeElements".equals(localName))
			state = STATE_THEME;
	}

	/**
	 * Start we need to recognize is the start of theme elements. We wait for it
	 * to start a theme colors read loop.
	 * 
	 * @param nameSpaceURI
	 *            Element namespace. Unused.
	 * @param localName
	 *            Element name.
	 * @param attrs
	 *            Element attributes. Unused.
	 */
	private void startThemeElements(String nameSpaceURI, String localName,
			Attributes attrs) {
		if ("themeElements".equals(localName))
			state = STATE_THEME_ELEMENTS;
	}

	/**
	 * Elements are packed in a color element.
	 * 
	 * @param nameSpaceURI
	 *            Element namespace. Unused.
	 * @param localName
	 *            Element name.
	 */
	private void endClrScheme(String nameSpaceURI, String localName) {
		if ("clrScheme".equals(localName))
			state = STATE_THEME_ELEMENTS;
	}

	/**
	 * Start the color scheme element.
	 * 
	 * @param nameSpaceURI
	 *            Element namespace. Unused.
	 * @param localName
	 *            Element name.
	 * @param attrs
	 *            Element attributes. Unused.
	 */
	private void startClrScheme(String nameSpaceURI, String localName,
			Attributes attrs) {
		// Only a clrScheme directly under themeElements enters color reading.
		if (0 == localName.compareTo("clrScheme"))
			state = STATE_CLR_SCHEME;
	}

	/**
	 * Saves a color to list.
	 * 
	 * @param color
	 *            Color to save.
	 * @param name
	 *            Color name.
	 */
	protected void addColor(int color, String name) {
		if (colors == null)
			colors = new ArrayList();

		ThemeColor entry = new ThemeColor(color);
		entry.setName(name);
		colors.add(entry);
	}

	/**
	 * Passes the end element event to the handler of the current state.
	 * 
	 * @param nsURI
	 *            Namespace uri.
	 * @param localName
	 *            Element name.
	 * @return True.
	 */
	@Override
	protected boolean validateEndElement(String nsURI, String localName) {
		if (STATE_CLR_SCHEME == state)
			endClrScheme(nsURI, localName);
		else if (STATE_THEME_ELEMENTS == state)
			endThemeElements(nsURI, localName);
		else if (STATE_THEME == state)
			endTheme(nsURI, localName);

		return true;
	}

	/**
	 * Passes the start element event to the handler of the current state.
	 * Without a state, a drawingML theme element starts the reading.
	 * 
	 * @param nameSpaceURI
	 *            Element namespace.
	 * @param localName
	 *            Element name.
	 * @param attrs
	 *            Element attributes. Mostly unused.
	 * @return True.
	 */
	@Override
	protected boolean validateStartElement(String nameSpaceURI,
			String localName, Attributes attrs) {
		if (STATE_THEME == state)
			startThemeElements(nameSpaceURI, localName, attrs);
		else if (STATE_THEME_ELEMENTS == state)
			startClrScheme(nameSpaceURI, localName, attrs);
		else if (STATE_CLR_SCHEME == state)
			startClrChild(nameSpaceURI, localName, attrs);
		else if (nameSpaceURI != null && NSDRAWINGML.equals(nameSpaceURI)
				&& "theme".equals(localName))
			state = STATE_THEME;

		return true;
	}

	/**
	 * Returns a color value by name. The names tx1 and bg1 (or bgl) are looked
	 * up as lt1 and dk1.
	 * 
	 * @param name
	 *            Color name. Ex.: bg1, dk2, accent1, hlink etc.
	 * @return Returns the color with the given name. If no such color is
	 *         found, the method returns pure white.
	 */
	public int getColorByName(String name) {
		int retVal = 0x00FFFFFF;

		if (colors != null) {
			String colorToCompare;

			// tx1 is mapped to lt1, and bg1 or bgl to dk1, before the search.
			if (0 == name.compareTo("tx1")) {
				colorToCompare = new String("lt1");
			} else if (0 == name.compareTo("bgl") || 0 == name.compareTo("bg1")) {
				colorToCompare = new String("dk1");
			} else
				colorToCompare = name;

			int index = 0;
			ThemeColor color;
			int size = colors.size();
			// Linear search; the first color with the matching name wins, and colors with no name
			// are skipped.
			while (index < size) {
				color = (ThemeColor) colors.get(index);
				if (null != color.name
						&& 0 == color.name.compareTo(colorToCompare)) {
					retVal = color.color;
					break;
				}
				index++;
			}
		}

		return retVal;
	}

	/**
	 * Returns a color value by index.
	 * 
	 * @param index
	 *            Zero based color index.
	 * @return Returns the color at the required position. If no color is
	 *         found, or an invalid index argument is passed, the method returns
	 *         pure white.
	 */
	public int getColor(int index) {
		int retVal = 0x00FFFFFF;

		// No colors read yet, or an index out of range, yields white.
		if (colors != null && index >= 0 && index < colors.size()) {
			retVal = ((ThemeColor) colors.get(index)).color;
		}

		return retVal;
	}


	@Override
	protected boolean shouldParse() {
		return input != null && themeName != null && input.openEntry(themeName);
	}

}
