package com.lanrobex.sdk.view.excel.loader2;

import com.lanrobex.sdk.view.excel.util.TempFilesManager;
import com.lanrobex.sdk.view.poi.HssfAdapters;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import org.xml.sax.Attributes;

/**
 * Workbook reader.
 */

public class WorkbookReader extends BaseXmlHandler {

	// States in workbook state machine.
	protected static final int
	// Initial state. Wait for workbook start.
	STATE_INITIAL = 0,
	// Inside the workbook element.
	STATE_WORKBOOK = 1,
	// This is the sheet state. We wait for sheets item elements.
	STATE_SHEETS = 2,
	// Ignore next items.
	STATE_IGNORE = 3,
	// Processing defined names.
	STATE_DEFINE_NAMES = 4;

	// Holds current state.
	protected int state = 0;

	// Represents this workbook.
	protected HSSFWorkbook workbook = null;

	// Name of the workbook part.
	protected String partName;

	// Name array.
	protected SortedTable names;

	// Defined name counter.
	protected int counter;

	// Shared data passed to the workbook object.
	private TempFilesManager tempFiles;

	/**
	 * Builds a new workbook reader.
	 * 
	 * @param partName
	 *            Name of the workbook part in the OOXML package.
	 * @param names
	 *            Table receiving the defined names.
	 * @param tempFiles
	 *            Shared data passed to the workbook object.
	 */
	public WorkbookReader(String partName, SortedTable names,
			TempFilesManager tempFiles) {
		this.tempFiles = tempFiles;
		this.names = names;
		// new String copies the name; a null partName throws here.
		this.partName = new String(partName);

		state = STATE_INITIAL;
		workbook = null;
	}

	/**
	 * Creates a new empty workbook object ready for use.
	 * 
	 * @param attrs
	 *            XML attributes.
	 */
	protected void createWorkbook(Attributes attrs) {
		// On IOException the workbook stays null, and readSheet then skips every sheet.
		try {
			// Creates a new empty workbook.
			workbook = new HSSFWorkbook();
		}
		catch (RuntimeException e) {
			e.printStackTrace();
		}
	}
	@Override
	protected boolean validateEndElement(String nsURI, String elementName) {
		boolean handled = true;
		if ((STATE_WORKBOOK) == state)
			handled = endWorkbook(nsURI, elementName);
		else if ((STATE_SHEETS) == state)
			handled = endSheets(nsURI, elementName);
		else if ((STATE_IGNORE) == state)
			handled = endIgnored(nsURI, elementName);
		else if ((STATE_DEFINE_NAMES) == state)
			handled = endDefinedNames(nsURI, elementName);

		return handled;
	}
	@Override
	protected boolean validateStartElement(String nameSpaceURI,
			String localName, Attributes attrs) {
		boolean handled = true;

		if (STATE_WORKBOOK == state)
			handled = startWorkbookChild(nameSpaceURI, localName, attrs);
		else if (STATE_SHEETS == state)
			handled = startSheet(nameSpaceURI, localName, attrs);
		else if (STATE_IGNORE == state)
			handled = startIgnored(nameSpaceURI, localName, attrs);
		else if (STATE_DEFINE_NAMES == state)
			handled = startDefinedName(nameSpaceURI, localName, attrs);
		else
			// Read the start workbook element.
			if (0 == localName.compareTo("workbook")) {
			state = STATE_WORKBOOK;
			createWorkbook(attrs);
		}

		return handled;
	}

	/**
	 * Handles sheet elements. Collect sheet relationship id's and names.
	 * 
	 * @param attrs
	 *            Worksheet element attributes. They are read only if the
	 *            workbook object exists.
	 */
	protected void readSheet(Attributes attrs) {
		if (workbook != null) {
			// Find the relationship id.
			HSSFSheet sheet;
			// The id attribute is looked up by the relationships namespace and local name, so a
			// prefixed r:id matches.
			int index = attrs
					.getIndex(
							"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
							"id");

			if (-1 != index) {
				String attrPart = attrs.getValue(index);

				// Found the sheet name.
				index = attrs.getIndex("name");

				if (-1 != index) {
					String name = attrs.getValue(index);

					// With a name the sheet is created through i(name), otherwise through k().
					sheet = workbook.createSheet(name);
				} else
					sheet = workbook.createSheet();

				// The relationship id is handed to the sheet; sheets with no id are not created at
				// all.
				HssfAdapters.setRelationId(sheet, attrPart);
			}
		}
	}

	/**
	 * Ends the workbook element and the processing job.
	 * 
	 * @param nameSpaceURI
	 *            Namespace URI for this element.
	 * @param localName
	 *            Name of this element.
	 * @return True.
	 */
	protected boolean endWorkbook(String nameSpaceURI, String localName) {
		if (0 == localName.compareTo("workbook"))
			state = STATE_INITIAL;

		return true;
	}

	/**
	 * Handles a start workbook child element.
	 * 
	 * @param nameSpaceURI
	 *            Namespace URI for this element.
	 * @param localName
	 *            Name of this element.
	 * @param attrs
	 *            Attributes for this element. Unused.
	 * @return True.
	 */
	protected boolean startWorkbookChild(String nameSpaceURI, String localName,
			Attributes attrs) {
		// Found a sheets element.
		if (0 == localName.compareTo("sheets"))
			state = STATE_SHEETS;
		// Found defined names.
		else if (0 == localName.compareTo("definedNames"))
			state = STATE_DEFINE_NAMES;

		return true;
	}

	/**
	 * Ends the sheets element.
	 * 
	 * @param nameSpaceURI
	 *            Namespace of the element.
	 * @param localName
	 *            Local name of element.
	 * @return True.
	 */
	protected boolean endSheets(String nameSpaceURI, String localName) {
		if (0 == localName.compareTo("sheets"))
			state = STATE_WORKBOOK;

		return true;
	}

	/**
	 * Processes a sheet start element. A single sheet reference should be
	 * passed here.
	 * 
	 * @param nameSpaceURI
	 *            Name space of the element.
	 * @param localName
	 *            Local name of element.
	 * @param attrs
	 *            Element attributes.
	 * @return True.
	 */
	protected boolean startSheet(String nameSpaceURI, String localName,
			Attributes attrs) {
		if (0 == localName.compareTo("sheet"))
			readSheet(attrs);

		return true;
	}

	/**
	 * Ignores the end of an element.
	 * 
	 * @param nsURI
	 *            Namespace URI for this element.
	 * @param localName
	 *            Name of this element.
	 * @return True.
	 */
	protected boolean endIgnored(String nsURI, String localName) {
		return true;
	}

	/**
	 * Ignores the start of an element.
	 * 
	 * @param nameSpaceURI
	 *            Namespace URI for this element.
	 * @param localName
	 *            Name of this element.
	 * @param attrs
	 *            Attributes for this element.
	 * @return True.
	 */
	protected boolean startIgnored(String nameSpaceURI, String localName,
			Attributes attrs) {
		return true;
	}

	@Override
	protected boolean shouldParse() {
		// Unlike the other readers, a null partName is not checked here; the constructor would
		// already have thrown on it.
		if (null != input)
			return input.openEntry(partName);

		return false;
	}

	protected boolean endDefinedNames(String nameSpaceURI, String localName) {
		if (0 == localName.compareTo("definedNames"))
			state = STATE_WORKBOOK;
		else if (0 == localName.compareTo("definedName")) {
			names.endEntry(text);
			clearText();
			collectingText = false;
		}

		return true;
	}

	protected boolean startDefinedName(String nsURI, String elementName,
			Attributes attrs) {
		if (0 == elementName.compareTo("definedName")) {
			// Will read the name.
			collectingText = true;

			int index = attrs.getIndex("name");
			if (-1 != index) {
				String name = attrs.getValue(index);
				names.startEntry(name);
				collectingText = true;
			}
		}

		return true;
	}
	public HSSFWorkbook getWorkbook(){
		return workbook;
	}
}
