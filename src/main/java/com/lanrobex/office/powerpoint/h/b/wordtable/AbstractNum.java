package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * This element specifies an abstract numbering definition for a numbering scheme. Each abstract numbering definition
 * uniquely describes a list of numbering levels which maintain their ordering. An abstract numbering scheme can be
 * shared among a set of concrete numbering definitions to maintain relationships between the number formatting of
 * separate lists.
 */
public class AbstractNum extends ElementNode
{
	/**
	 * Read from the required abstractNumId attribute. It is set only in readAttributes.
	 */
	public BigInteger abstractNumId;
	/**
          This element specifies the N Statistical Seed for the an abstract numbering
		  definition. This can be used by an application to help merge abstract numbering
		  definitions together by identifying and combining abstract numbering which were
		  created from the same abstract numbering.
	*/
	public LongHexNumber nsid;
	/**
          This element specifies a multi-level type for the abstract numbering definition.
	*/
	public MultiLevelType multiLevelType;
	/**
          This element specifies a template code
		  which was used by the application
		  when this definition was created.
	*/
	public LongHexNumber tmpl;
	/**
		  This element specifies a name for the abstract numbering definition
		  name.
	*/
	public StringValue name;
	/**
          This element specifies the
          name of the style which should be
		  associated with this abstract numbering definition
		  style link. This encodes a relationship between an use of a particular
		  style and the numbering which should be associated with this use of the
		  style.
	*/
	public StringValue styleLink;
	/**
		  This element specifies the name of the style whose numbering definition should be used for this abstract
		  numbering definition. The numbering definition used in that style should then be accessed and used in this
		  concrete numbering definition instead. If there are any additional level overrides then they should be applied
		  over the definition in the linked style before applying to this definition.
	*/
	public StringValue numStyleLink;
	/**
		  This element specifies a list of level properties for the numbering definition, corresponding to each possible level
		  associated with this numbering definition. If the a level is omitted from the abstract numbering definition,
		  then the second list below is expected to specify the level details. If this level is omitted from the second
		  list as well, then the definition of that level is left unspecified.
	*/
	public List levels;
	
	public AbstractNum()
	{
	    // Levels are kept in document order, with one entry per lvl child. Duplicates are kept,
	    // not merged.
	    this.levels = new ArrayList();
	}
	

	@Override
	public void readAttributes(Attributes attrs) {
	    // The value is parsed through Long.parseLong. A missing attribute or non-numeric text
	    // throws NumberFormatException, and so does a value outside the long range, even though
	    // the field is a BigInteger. For example, "12" becomes BigInteger 12.
	    String valueAbstractNumId = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "abstractNumId");
	    this.abstractNumId = BigInteger.valueOf(Long.parseLong(valueAbstractNumId));
	}
	
	@Override
	public ElementNode createChild(String localName) {
		ElementNode chendNode;
	    // The single-valued children (nsid, multiLevelType, tmpl, name, styleLink, numStyleLink)
	    // are overwritten if they appear twice, so the last one wins. Only lvl accumulates.
	    if("nsid".equals(localName)){
	    	this.nsid =  new LongHexNumber();
	    	chendNode = this.nsid;
	    	return chendNode;
	    }else if("multiLevelType".equals(localName)){
	    	this.multiLevelType = new MultiLevelType();
	    	chendNode = this.multiLevelType;
	    	return chendNode;
	    }else if("tmpl".equals(localName)){
	    	this.tmpl =  new LongHexNumber();
	    	chendNode = this.tmpl;
	    	return chendNode;
	    }else if("name".equals(localName)){
	    	this.name = new StringValue();
	    	chendNode = this.name;
	    	return chendNode;
	    }else if("styleLink".equals(localName)){
	    	this.styleLink = new StringValue();
	    	chendNode = this.styleLink;
	    	return chendNode;
	    }else if("numStyleLink".equals(localName)){
	    	this.numStyleLink = new StringValue();
	    	chendNode = this.numStyleLink;
	    	return chendNode;
	    }else if ("lvl".equals(localName)){
	    	Level level = new Level();
	    	this.levels.add(level);
	    	chendNode = level;
	    	return chendNode;
	    }
	    // An unrecognised child throws, which ends the parse of this element.
	    throw new RuntimeException("Element 'CT_AbstractNum' sholdn't have child element '" + localName + "'!");
	}

}
