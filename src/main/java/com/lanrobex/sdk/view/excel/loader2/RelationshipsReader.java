package com.lanrobex.sdk.view.excel.loader2;

import org.xml.sax.Attributes;

/**
 * Reads a relationships part. The relationship ids of the styles, shared
 * strings and theme parts are kept so their targets can be looked up.
 */
public class RelationshipsReader extends RelationshipsHandler {

	// Relationship id of the shared strings part.
	protected String sharedStringsPath = null;

	// Relationship id of the styles part.
	protected String stylesPath = null;

	// Relationship id of the theme part.
	protected String themePath = null;

	// Root part loader.
	protected PackageRootLoader container;

	/**
	 * Default constructor. Saves a reference to container for future use.
	 * 
	 * @param container
	 *            Root loader to process.
	 */
	public RelationshipsReader(PackageRootLoader container) {
		this.container = container;
	}

	@Override
	protected boolean validateStartElement(String nameSpaceURI,
			String localName, Attributes attrs) {
		// Only Relationship elements are read; peekElement returns the element now on top of the
		// stack.
		if (null != attrs && 0 == peekElement().name.compareTo("Relationship")) {
			// Extract all attributes.
			int index = attrs.getIndex("Id");
			String id;

			if (-1 != index)
				id = attrs.getValue(index);
			else
				// No id recognized.
				return true;

			// Extract the target.
			index = attrs.getIndex("Target");
			String target;
			if (-1 != index)
				target = attrs.getValue(index);
			else
				return true;

			// Resolve the type.
			index = attrs.getIndex("Type");
			RelationType relType;
			if (-1 != index)
				relType = classifyRelType(attrs.getValue(index));
			else
				return true;

			// A relationship lacking Id, Target or Type is skipped entirely.
			if (null != id && null != target) {
				// The relationship should be added to map.
				if (RelationType.EStyles == relType)
					stylesPath = new String(id);

				if (RelationType.ESStrings == relType)
					sharedStringsPath = new String(id);

				if (RelationType.ETheme == relType)
					themePath = new String(id);

				Relationship rel = new Relationship();

				rel.setId(id);
				// The target is resolved against baseTarget, so later lookups return the resolved
				// path.
				rel.setTarget(target, baseTarget);
				insertRelationship(rel);
			}
		}

		return true;
	}

	/**
	 * Resolve the relationship type. Some relationships are important for us
	 * and we need to know when we deal with them.
	 * 
	 * @param type
	 *            Relationship type.
	 * @return Relationship type. All relationships except the supported ones
	 *         are handled as EOther.
	 */
	public RelationType classifyRelType(String type) {
		RelationType retVal = RelationType.EOther;

		if (type != null) {
			String prefix = new String(
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/");

			// Only types under the transitional officeDocument relationships namespace are
			// recognised; others map to EOther.
			if (type.startsWith(prefix)) {
				String suffix = type.substring(prefix.length());

				if (0 == suffix.compareTo("styles"))
					retVal = RelationType.EStyles;
				else if (0 == suffix.compareTo("sharedStrings"))
					retVal = RelationType.ESStrings;
				else if (0 == suffix.compareTo("theme"))
					retVal = RelationType.ETheme;
			}
		}

		return retVal;
	}

	@Override
	protected boolean shouldParse() {
		if (null != input && null != container) {
			// The relationships part name comes from the container, not from this reader.
			String part = container.getRelationshipsPath();
			return input.openEntry(part);
		}

		return false;
	}

	/**
	 * Returns the shared strings location.
	 * 
	 * @return {@link String} path to the shared strings part or null if none is
	 *         found.
	 */
	public String getSharedStringsPath() {
		// The stored id is turned into a target path; null if no shared strings relationship was
		// found.
		if (null != sharedStringsPath)
			return findTarget(sharedStringsPath);

		return null;
	}

	/**
	 * Returns the styles part (also known as formats) location.
	 * 
	 * @return {@link String} path to the styles part or null if none is found.
	 */
	public String getStylesPath() {
		if (null != stylesPath)
			return findTarget(stylesPath);

		return null;
	}

	/**
	 * Returns the theme color part location.
	 * 
	 * @return {@link String} path to the theme part or null if none is
	 *         found.
	 */
	public String getThemePath() {
		if (null != themePath)
			return findTarget(themePath);

		return null;
	}
}
