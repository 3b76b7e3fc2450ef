package com.lanrobex.sdk.word.demo.office.word.element;

import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.xml.data.BytePair;
import com.lanrobex.sdk.word.demo.office.word.layout.Builder;
import com.lanrobex.sdk.word.demo.office.word.layout.Document;
import com.lanrobex.sdk.word.demo.office.word.properties.CellBoundary;
import com.lanrobex.sdk.word.demo.office.word.properties.ListTemplate;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphFormat;
import com.lanrobex.sdk.word.demo.office.word.properties.Property;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyMap;
import com.lanrobex.sdk.word.demo.office.word.properties.RowBoundary;
import com.lanrobex.sdk.word.demo.office.word.properties.FontTable;
import com.lanrobex.sdk.word.demo.office.word.properties.UnknownData;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.ParseListener;

import java.util.LinkedList;

/**
 * Context information while parsing a document.
 * 
 */
public interface ParseContext extends ParseListener {
	/**
	 * Parse modes, in increasing amount of work: none, partial, full.
	 */
	public static final int MODE_NONE = 0;
	public static final int MODE_PARTIAL = 1;
	public static final int MODE_FULL = 2;

	Document getDocument();

	ThemeData getFontTable();

	/**
	 * startBody, endBody and finishBody are expected to bracket body parsing in that order.
	 */
	void startBody();

	void endBody();

	void finishBody();

	/**
	 * Register a string value for the given kind.
	 *
	 * @param kind
	 * @param string
	 * @return Index of the string.
	 */
	int registerString(int kind, String string);

	/**
	 * Kind selects which attribute slot the pair is stored under, as for setAttribute and setList.
	 */
	void setBytePair(int kind, BytePair pair);

	void setAttribute(int kind, Property prop);

	/**
	 * CommentParser passes the numeric comment id parsed from the id attribute here, once per
	 * comment element.
	 */
	void setCommentProperties(int commentId, PropertyMap properties);
	
	/**
	 * Raw LinkedList; element type is not checked by the compiler.
	 */
	void setList(int kind, LinkedList list);

	/**
	 * Add a style definition.
	 *
	 * @param sd Style definition to add.
	 */
	void addStyleDefinition(StyleDefinition sd);

	/**
	 * Adds the list of an abstractNum under its abstractNumId (lookupIndex finds it).
	 */
	void applyRun(ListTemplate list, int style);

	void addStyleRef(ParagraphFormat style);

	void addRunProperty(FontTable property);

	void removeRunProperty(FontTable property);

	void addTable(RowBoundary table);

	void addSection(UnknownData section);

	void addField(CellBoundary field);

	/**
	 * Throws XmlParseException when the part cannot be added or parsed.
	 */
	void addPart(String name, String data) throws XmlParseException;

	/**
	 * Add relationship between the currently parsed part and another.
	 *
	 * @param id Reference id.
	 * @param type Relation type.
	 * @param target Name of referenced part.
	 * @param targetMode Targeting mode.
	 */
	void addRelationship(String id, String type, String target, String targetMode);

	void setProperty(String name, String value);

	/**
	 * Adds the list of a num under its numId (getLevel finds it).
	 */
	void removeRun(ListTemplate paraIndex, int runIndex);

	/**
	 * Unlike registerString, this only looks up and is not expected to add the string.
	 */
	int lookupString(int kind, String string);

	int lookupIndex(int index);

	/**
	 * Throws XmlParseException when the name cannot be resolved to an index.
	 */
	int findIndex(String name) throws XmlParseException;

	int getLevel(int level);

	/**
	 * beginPart and endPart pair by name around the parsing of one part.
	 */
	void beginPart(String name);

	void popLevel(int i);

	boolean hasPart(String name);

	void endPart(String name);

	void beginElement(String firstQName);

	int getIndexOf(String name);

	int countOf(String name);

	int getCode(String name);

	int getId(String name);

	void skipElement(String name);

	/**
	 * flushPending and the finish methods close whatever table, run or paragraph is still open.
	 */
	void flushPending();

	void resetState();

	void finishTable();

	void finishRun();

	void finishParagraph();

	Builder getStyles();

}
