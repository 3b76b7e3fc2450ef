/*
 * Builds the content of a table cell as its child elements arrive. createChild maps each known
 * element name to a new node of the matching class, stores it, and returns it so the caller can go
 * on to fill it. Cell properties go into the single tcPr field, and every other kind of child is
 * appended to its own list. This keeps the count of each kind but not the order between kinds,
 * such as whether a paragraph came before or after a table. Attributes on the cell element itself
 * are ignored.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.math.MathParagraph;
import com.lanrobex.office.powerpoint.math.OMath;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class TableCell extends ElementNode{
	/**
	 * Each raw-typed list receives only nodes that createChild builds for one element name. All
	 * lists start empty in the constructor, so readers can iterate them without null checks.
	 */
	public List customXmlList;
	public List sdtList;
	public List paragraphList;
	public List tableList;
	public List proofErrList;
	public List permStartList;
	public List permEndList;
	public List bookmarkStartList;
	public List bookmarkEndList;
	public List moveFromRangeStartList;
	public List moveFromRangeEndList;
	public List moveToRangeStartList;
	public List moveToRangeEndList;
	public List commentRangeStartList;
	public List commentRangeEndList;
	public List customXmlInsRangeStartList;
	public List customXmlInsRangeEndList;
	public List customXmlDelRangeStartList;
	public List customXmlDelRangeEndList;
	public List customXmlMoveFromRangeStartList;
	public List customXmlMoveFromRangeEndList;
	public List customXmlMoveToRangeStartList;
	public List customXmlMoveToRangeEndList;
	public List insList;
	public List delList;
	public List moveFromList;
	public List moveToList;
	public List oMathParaList;
	public List oMathList;
	public List altChunkList;
	/**
	 * Stays null until a tcPr child arrives, and a second tcPr replaces the first rather than
	 * merging with it.
	 */
	public TcPr tcPr;
	
	public TableCell(){
		this.customXmlList=new ArrayList();
		this.sdtList=new ArrayList();
		this.paragraphList=new ArrayList();
		this.tableList=new ArrayList();
		this.proofErrList=new ArrayList();
		this.permStartList=new ArrayList();
		this.permEndList=new ArrayList();
		this.bookmarkStartList=new ArrayList();
		this.bookmarkEndList=new ArrayList();
		this.moveFromRangeStartList=new ArrayList();
		this.moveFromRangeEndList=new ArrayList();
		this.moveToRangeStartList=new ArrayList();
		this.moveToRangeEndList=new ArrayList();
		this.commentRangeStartList=new ArrayList();
		this.commentRangeEndList=new ArrayList();
		this.customXmlInsRangeStartList=new ArrayList();
		this.customXmlInsRangeEndList=new ArrayList();
		this.customXmlDelRangeStartList=new ArrayList();
		this.customXmlDelRangeEndList=new ArrayList();
		this.customXmlMoveFromRangeStartList=new ArrayList();
		this.customXmlMoveFromRangeEndList=new ArrayList();
		this.customXmlMoveToRangeStartList=new ArrayList();
		this.customXmlMoveToRangeEndList=new ArrayList();
		this.insList=new ArrayList();
		this.delList=new ArrayList();
		this.moveFromList=new ArrayList();
		this.moveToList=new ArrayList();
		this.oMathParaList=new ArrayList();
		this.oMathList=new ArrayList();
		this.altChunkList=new ArrayList();
	}
	
	@Override
	public void readAttributes(Attributes attrs){
	}
	
	@Override
	public ElementNode createChild(String name){
		// The checks are separate ifs, not else-ifs. Because the names are distinct, at most one
		// matches, and succ records whether any did, which decides between returning enode and
		// throwing.
		ElementNode enode=null;
		boolean succ;
		succ=false;
		if("tcPr".equals(name)){
			this.tcPr=new TcPr();
			enode=this.tcPr;
			succ=true;
		}
		if("customXml".equals(name)){
			enode=new CustomXmlBlock();
			this.customXmlList.add(enode);
			succ=true;
		}
		if("sdt".equals(name)){
			enode=new SdtBlock();
			this.sdtList.add(enode);
			succ=true;
		}
		// Paragraphs and nested tables go to separate lists. For input p, tbl, p the result is a
		// paragraphList of size 2 and a tableList of size 1, with no record that the table sat
		// between them.
		if("p".equals(name)){
			enode=new Paragraph();
			this.paragraphList.add(enode);
			succ=true;
		}
		if("tbl".equals(name)){
			enode=new Table();
			this.tableList.add(enode);
			succ=true;
		}
		if("proofErr".equals(name)){
			enode=new ProofError();
			this.proofErrList.add(enode);
			succ=true;
		}
		if("permStart".equals(name)){
			enode=new PermStart();
			this.permStartList.add(enode);
			succ=true;
		}
		if("permEnd".equals(name)){
			enode=new PermEnd();
			this.permEndList.add(enode);
			succ=true;
		}
		// Bookmark starts are parsed by Bookmark, which requires id and name attributes, while the
		// matching ends use MarkerEnd.
		if("bookmarkStart".equals(name)){
			enode=new Bookmark();
			this.bookmarkStartList.add(enode);
			succ=true;
		}
		if("bookmarkEnd".equals(name)){
			enode=new MarkerEnd();
			this.bookmarkEndList.add(enode);
			succ=true;
		}
		if("moveFromRangeStart".equals(name)){
			enode=new MoveRangeStart();
			this.moveFromRangeStartList.add(enode);
			succ=true;
		}
		if("moveFromRangeEnd".equals(name)){
			enode=new MarkerEnd();
			this.moveFromRangeEndList.add(enode);
			succ=true;
		}
		if("moveToRangeStart".equals(name)){
			enode=new MoveRangeStart();
			this.moveToRangeStartList.add(enode);
			succ=true;
		}
		if("moveToRangeEnd".equals(name)){
			enode=new MarkerEnd();
			this.moveToRangeEndList.add(enode);
			succ=true;
		}
		if("commentRangeStart".equals(name)){
			enode=new MarkerEnd();
			this.commentRangeStartList.add(enode);
			succ=true;
		}
		if("commentRangeEnd".equals(name)){
			enode=new MarkerEnd();
			this.commentRangeEndList.add(enode);
			succ=true;
		}
		// The four customXml range-start kinds all use TrackChange and the four range-end kinds
		// all use CustomXmlRangeEnd. The list a node sits in is therefore the only record of which
		// kind it was.
		if("customXmlInsRangeStart".equals(name)){
			enode=new TrackChange();
			this.customXmlInsRangeStartList.add(enode);
			succ=true;
		}
		if("customXmlInsRangeEnd".equals(name)){
			enode=new CustomXmlRangeEnd();
			this.customXmlInsRangeEndList.add(enode);
			succ=true;
		}
		if("customXmlDelRangeStart".equals(name)){
			enode=new TrackChange();
			this.customXmlDelRangeStartList.add(enode);
			succ=true;
		}
		if("customXmlDelRangeEnd".equals(name)){
			enode=new CustomXmlRangeEnd();
			this.customXmlDelRangeEndList.add(enode);
			succ=true;
		}
		if("customXmlMoveFromRangeStart".equals(name)){
			enode=new TrackChange();
			this.customXmlMoveFromRangeStartList.add(enode);
			succ=true;
		}
		if("customXmlMoveFromRangeEnd".equals(name)){
			enode=new CustomXmlRangeEnd();
			this.customXmlMoveFromRangeEndList.add(enode);
			succ=true;
		}
		if("customXmlMoveToRangeStart".equals(name)){
			enode=new TrackChange();
			this.customXmlMoveToRangeStartList.add(enode);
			succ=true;
		}
		if("customXmlMoveToRangeEnd".equals(name)){
			enode=new CustomXmlRangeEnd();
			this.customXmlMoveToRangeEndList.add(enode);
			succ=true;
		}
		// ins, del, moveFrom and moveTo likewise share RevisionBlock and are told apart only by
		// their lists.
		if("ins".equals(name)){
			enode=new RevisionBlock();
			this.insList.add(enode);
			succ=true;
		}
		if("del".equals(name)){
			enode=new RevisionBlock();
			this.delList.add(enode);
			succ=true;
		}
		if("moveFrom".equals(name)){
			enode=new RevisionBlock();
			this.moveFromList.add(enode);
			succ=true;
		}
		if("moveTo".equals(name)){
			enode=new RevisionBlock();
			this.moveToList.add(enode);
			succ=true;
		}
		// Math content is built by classes from the math package rather than this one.
		if("oMathPara".equals(name)){
			enode=new MathParagraph();
			this.oMathParaList.add(enode);
			succ=true;
		}
		if("oMath".equals(name)){
			enode=new OMath();
			this.oMathList.add(enode);
			succ=true;
		}
		if("altChunk".equals(name)){
			enode=new AltChunk();
			this.altChunkList.add(enode);
			succ=true;
		}
		// An unmatched name raises RuntimeException instead of returning null, so unknown content
		// is not skipped silently here.
		if(!succ){
			throw new RuntimeException("Element 'CT_Tc' sholdn't have child element '"+name+"'!");
		}
		return enode;
	}
}
