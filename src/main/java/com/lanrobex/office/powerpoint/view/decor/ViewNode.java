/*
 * Base class of a tree of math layout nodes that measure formula items and draw them on an Android
 * canvas. Each node owns a child vector, and addChild, insertChild, removeChild and replaceChild
 * keep each child's parent link and index up to date. addItems turns parsed items into typed child
 * nodes. Calling reset zeroes a node's metrics, runs layout (which resets every child and combines
 * their sizes), then runs positionChildren, whose offsets draw adds to the parent position.
 * applyTextProperties and applyLineStyle write text properties into the node's TextMeasurer and
 * Paint, scaling sizes by script kind and nesting depth.
 */
package com.lanrobex.office.powerpoint.view.decor;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.common.base.Preconditions;
import com.lanrobex.office.FontFace;
import com.lanrobex.office.powerpoint.math.MathNodeList;
import com.lanrobex.office.powerpoint.math.ShapeItem;
import com.lanrobex.office.powerpoint.math.items.AccentItem;
import com.lanrobex.office.powerpoint.math.items.BarItem;
import com.lanrobex.office.powerpoint.math.items.BorderBoxItem;
import com.lanrobex.office.powerpoint.math.items.BoxItem;
import com.lanrobex.office.powerpoint.math.items.DelimiterItem;
import com.lanrobex.office.powerpoint.math.items.EqArrayItem;
import com.lanrobex.office.powerpoint.math.items.EqTextItem;
import com.lanrobex.office.powerpoint.math.items.FractionItem;
import com.lanrobex.office.powerpoint.math.items.GroupCharItem;
import com.lanrobex.office.powerpoint.math.items.LimitItem;
import com.lanrobex.office.powerpoint.math.items.MatrixItem;
import com.lanrobex.office.powerpoint.math.items.NaryItem;
import com.lanrobex.office.powerpoint.math.items.OperatorItem;
import com.lanrobex.office.powerpoint.math.items.PhantomItem;
import com.lanrobex.office.powerpoint.math.items.RadicalItem;
import com.lanrobex.office.powerpoint.math.items.ScriptItem;
import com.lanrobex.office.powerpoint.math.items.SpaceItem;
import com.lanrobex.office.powerpoint.math.items.SubScriptItem;
import com.lanrobex.office.powerpoint.math.items.SubSupItem;
import com.lanrobex.office.powerpoint.math.items.TextRunItem;
import com.lanrobex.office.powerpoint.math.script.ScriptKind;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.property.AutomaticStyle;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.text.MathAlphanumericMapper;
import com.lanrobex.office.powerpoint.style.model.CapsType;
import com.lanrobex.office.powerpoint.style.model.StrikeType;
import com.lanrobex.office.powerpoint.style.model.UnderlineType;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.TextColorOverride;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;
import com.lanrobex.office.powerpoint.view.text2.TextMeasurer;

import java.util.List;
import java.util.Vector;

public abstract class ViewNode {
	
	public static final String	xTag			= "x";
	
	/**
	 * Set by addChild, insertChild and replaceChild, so a parent given to the four-argument
	 * constructor is overwritten once the node is attached.
	 */
	protected ViewNode			parent;
	/**
	 * Raw vector whose elements must all be ViewNode, because getChild casts each element. release
	 * sets it to null.
	 */
	protected Vector			children;
	protected Paint				paint;
	protected MathAlphanumericMapper				transform;
	/**
	 * Position relative to the parent, assigned by the parent's positionChildren and added to the
	 * parent's coordinates in draw.
	 */
	protected float offsetX				= 0.0f;
	protected float offsetY				= 0.0f;

	protected float totalHeight			= 0.0f;
	/**
	 * After layout this equals maxStart plus maxEnd, and GroupNode uses it as the vertical advance
	 * between stacked children.
	 */
	protected float	extent				= 0.0f;
	protected float	maxStart			= 0.0f;
	protected float	maxEnd				= 0.0f;
	protected int	depth;
	protected FontProvider context;
	protected TextMeasurer textStyle;
	protected ColorResolver source;
	/**
	 * Position of this node in its parent's children, renumbered whenever a child is inserted or
	 * removed before it.
	 */
	protected int index;
	protected ScriptKind textLevel;

	public ViewNode(FontProvider context, ColorResolver source, int depth, ScriptKind textLevel) {
		this.totalHeight			= 0.0f;
		this.extent					= 0.0f;
		this.maxStart				= 0.0f;
		this.maxEnd					= 0.0f;		
		this.offsetX				= 0.0f;
		this.offsetY				= 0.0f;
		this.paint					= new Paint();
		this.transform 				= new MathAlphanumericMapper();
		this.context  = context;
		this.source = source;
		this.textLevel = textLevel;
		this.depth = depth;
		textStyle = new TextMeasurer(context);
		// Every node starts with the same font collection, and applyTextProperties sets the font
		// name to it again after changing sizes.
		textStyle.getPaint().setTypeface(context.getTypeface(FontFace.OliveFontCollection));
		textStyle.setFontName(FontFace.OliveFontCollection.getFontName());
		
//		Tree code: ViewNode
		parent					= null;
		children				= new Vector();
		
	}
	
	public ViewNode(FontProvider context, ColorResolver source, ViewNode parent, int depth, ScriptKind textLevel){
		
		this(context, source, depth, textLevel);
		//Tree code: ViewNode
		this.parent = parent;
		
	}

	public void setIndex(int index) { this.index = index; }
	public void setExtent(float extent) { this.extent = extent; }
	public void setMaxStart(float maxStart) { this.maxStart = maxStart; }
	public void setMaxEnd(float maxEnd) { this.maxEnd = maxEnd; }
	public void setTotalHeight(float totalHeight) { this.totalHeight = totalHeight; }
	public void setOffsetY(float offsetY) { this.offsetY = offsetY; }
	public void setPaint(Paint paint) { this.paint = paint; }
	public void setOffsetX(float offsetX) { this.offsetX = offsetX; }
	public void setParent(ViewNode parent) { this.parent = parent; }
	public void setSource(ColorResolver source) { this.source = source; }
	public void setTextStyle(TextMeasurer textStyle) { this.textStyle = textStyle; }
	public void setContext(FontProvider context) { this.context = context; }
	
	protected String escapeUnicode(String inStr) {
		int i;
		int j = inStr.length();
		String str = "";
		for (i = 0; i != j; i++) str += "\\u"+padHex(Integer.toString((int)inStr.charAt(i), 16));
		return str;
	}

	/**
	 * Left-pads with zeros to four digits. Four digits are always enough because a Java char is at
	 * most 0xFFFF.
	 */
	private String padHex(String str)  {
		int     i = str.length();

		if(i == 1)  str = "000"+str;
		else if(i == 2) str = "00"+str;
		else if(i == 3) str = "0"+str;

		return(str);
	}		
	
	
	public float getExtent() {
		return extent;
	}

	public float getMaxStart() {
		return maxStart;
	}

	public float getMaxEnd() {
		return maxEnd;
	}
	
	public float getOffsetX() {
		return offsetX;
	}
	
	public float getOffsetY() {
		return offsetY;
	}
	
	public float getTotalHeight() {
		return totalHeight;
	}
	
	public Paint getPaint() {
		return paint;
	}
	
	public ViewNode getParent() {
		return parent;
	}

	public FontProvider getContext() {
		return context;
	}

	public ColorResolver getSource() {
		return source;
	}

	public TextMeasurer getTextStyle() {
		return textStyle;
	}


	public ViewNode getChildAt(int index){
		return getChild(index);
	}



	public int getChildCount(){
		return children.size();
	}

	public int countChildren(){
		return children.size();
	}

	/**
	 * Returns the live vector, so changes made through it skip the parent and index bookkeeping
	 * done by the child methods.
	 */
	public Vector getChildren() {
		return children;
	}

	public int getIndex() {
		return index;
	}
	
	/**
	 * The new vector's elements keep whatever parent and index values they already had.
	 */
	public void setChildren(Vector children) {
		this.children = children;
	}

	/**
	 * The inserted node takes the given index, and every child after it is renumbered to its new
	 * position. An index above the current size throws from the vector.
	 */
	public void insertChild(ViewNode node, int index) {
		node.setParent(this);
		node.index = index;
		children.insertElementAt(node, index); 
		for ( int i = index + 1; i < children.size(); i++) getChild(i).index = i;
	}

	public void addChild(ViewNode node) {
		node.setParent(this);
		node.index = children.size();
		children.add(node);
	}
	
	public ViewNode getChild(int index){
		return(ViewNode)children.elementAt(index);
	}
	
	/**
	 * Detaches oldPar's children from startIndex to the end by repeatedly removing the last one,
	 * which collects them in reverse. The second loop adds them back in reverse, so newPar
	 * receives them in their original order after its existing children.
	 */
	public void moveChildren(ViewNode oldPar, int startIndex, ViewNode newPar){
		Vector<ViewNode> v = new Vector<ViewNode>();
		int nc = oldPar.getChildCount();
		for(int i=startIndex;i<nc;i++){
			ViewNode c = oldPar.removeLast();
			c.setParent(newPar);
			v.addElement(c);
		}
		
		nc = v.size();
		for(int i=nc-1;i>=0;i--){
			newPar.addChild(v.elementAt(i));
		}
	}

	public ViewNode removeLast(){
		return removeChild(children.size() - 1);
	}
	
	/**
	 * On an empty vector this returns null without touching the index. Otherwise a bad index
	 * throws from the vector. After removal, the children that followed are renumbered so each
	 * index matches its position again.
	 */
	public ViewNode removeChild(int index){
		
		ViewNode tmp;		
		if((children.size())<=0)
			tmp = null;
		else{
			tmp = getChild(index);
			children.removeElementAt(index);
			for(int i=index;i<children.size();i++)
				getChild(i).index = i;
		}
		return tmp;
	}
	
	public abstract void build();
	
	/**
	 * The displaced child keeps its old parent and index values. Only the new child is linked to
	 * this node.
	 */
	public ViewNode replaceChild(ViewNode child, int index){
		
		if((children.size())<=0)
			return null;
		ViewNode tmp = (ViewNode)children.elementAt(index);
		children.setElementAt(child, index);
		child.setParent(this);
		child.index = index;
		return tmp;
	}
	
	public boolean hasChildren(){
		
		return children.isEmpty() == false;
	}	

	/**
	 * Builds a new instance of the runtime class through its no-argument constructor, so
	 * subclasses need one. The copy shares this node's parent reference, and the children are
	 * copied recursively and re-indexed by addChild. Subclass fields are not copied here.
	 */
	public ViewNode copy() {
		ViewNode node;
		try{
			Class cls = super.getClass();
			node = (ViewNode)cls.newInstance();
		}catch(Exception e){
			e.printStackTrace();
			node = null;
		}
		
		node.parent		= parent;
		
		for (int i = 0; i < getChildCount(); i++) {
			node.addChild(getChild(i).copy());
		}
		
		return node;
	}

	/**
	 * Metrics must be zeroed before layout because layout adds to totalHeight and only raises
	 * maxStart. positionChildren must run after layout because it reads the maxStart that layout
	 * computes.
	 */
	public void reset(){
		offsetX = 0.0f;
		offsetY = 0.0f;
		totalHeight = 0.0f;
		extent = 0.0f;
		maxStart = 0.0f;
		maxEnd = 0.0f;		
		layout();
		positionChildren();
	}

	/**
	 * After a node with children is released, its children vector is null, so that node must not
	 * be laid out, drawn or given children again. A node with no children keeps its empty vector.
	 */
	public void release(){
		if(children == null || children.isEmpty()){
		}
		else{
			for (int i = 0; i < getChildCount(); i++) 
				getChild(i).release();
			if(children != null){
				children.removeAllElements();
				children = null;
			}
		}
	}

	/**
	 * Each child is reset first, so one reset on the root recomputes the whole subtree bottom-up.
	 * maxEnd starts at -1000 so any child's value replaces it, while maxStart keeps its zero
	 * floor. For children with (maxStart, maxEnd) of (10, 4) and (6, 8), the result is maxStart
	 * 10, maxEnd 8 and extent 18. With no children, extent stays 0.
	 */
	public void layout() {

		int size = children.size();
		
		if (size > 0) maxEnd = -1000.0f;
		
		for (int i = 0; i < size; i++) {

			ViewNode child = getChild(i);
			child.reset();
			if (maxStart < child.getMaxStart()) maxStart = child.getMaxStart();
			if (maxEnd < child.getMaxEnd()) maxEnd = child.getMaxEnd();
			
			totalHeight += child.getTotalHeight();
		}
		
		extent = maxStart + maxEnd;
	}
	
	public void positionChildren() {
		int size = children.size();
		
		// Children are placed left to right, and each child's totalHeight is used as its
		// horizontal advance.
		float currentLeft = 0.0f;
		
		for (int i = 0; i < size; i++) {
			
			ViewNode child = getChild(i);
			
			child.setOffsetX(currentLeft);
			// Lowers each child so its maxStart lines up with the parent's. A parent maxStart of
			// 10 and a child maxStart of 6 give an offsetY of 4.
			child.setOffsetY(maxStart - child.getMaxStart());
			
			currentLeft += child.getTotalHeight();
		}
	}

	public void draw(float parentX, float parentY, Canvas canvas) {
		for (int i = 0; i < children.size(); i++) {
			ViewNode child = getChild(i);
			child.draw(parentX + child.offsetX, parentY + child.offsetY, canvas);
		}
	}
	
	/**
	 * Each item is matched against the isInstance checks in order, and the first match wins. If
	 * one listed item type extends another, reordering the checks changes which node is built.
	 * Items that match none of the checks are skipped without a child. depth and textLevel pass
	 * through unchanged.
	 */
	protected void addItems(MathNodeList p_items, FontProvider context, ColorResolver source,int depth, ScriptKind textLevel){

		for(ShapeItem item: p_items.getItems()) {
			if(FractionItem.class.isInstance(item))
				addChild(new AccentView((FractionItem)item, context, source, depth, textLevel));
			else if(BarItem.class.isInstance(item))
				addChild(new BarView((BarItem)item, context, source, depth, textLevel));
			else if(DelimiterItem.class.isInstance(item))
				addChild(new DelimiterNode((DelimiterItem)item, context, source, depth, textLevel));
			else if(AccentItem.class.isInstance(item))
				addChild(new AccentNode((AccentItem)item, context, source, depth, textLevel));
			else if(EqArrayItem.class.isInstance(item))
				addChild(new EqArrayNode((EqArrayItem)item, context, source, depth, textLevel));
			else if(MatrixItem.class.isInstance(item))
				addChild(new MatrixNode((MatrixItem)item, context, source, depth, textLevel));
			else if(GroupCharItem.class.isInstance(item))
				addChild(new GroupCharNode((GroupCharItem)item, context, source, depth, textLevel));
			else if(BorderBoxItem.class.isInstance(item))
				addChild(new BorderBoxNode((BorderBoxItem)item, context, source, depth, textLevel));
			else if(BoxItem.class.isInstance(item))
				addChild(new BoxNode((BoxItem)item, context, source, depth, textLevel));
			else if(LimitItem.class.isInstance(item))
				addChild(new LimitNode((LimitItem)item, context, source, depth, textLevel));
			else if(NaryItem.class.isInstance(item))
				addChild(new NaryNode((NaryItem)item, context, source, depth, textLevel));
			else if(PhantomItem.class.isInstance(item))
				addChild(new PhantomNode((PhantomItem)item, context, source, depth, textLevel));
			else if(RadicalItem.class.isInstance(item))
				addChild(new RadicalNode((RadicalItem)item, context, source, depth, textLevel));
			else if(ScriptItem.class.isInstance(item))
				addChild(new ScriptNode((ScriptItem)item, context, source, depth, textLevel));
			else if(SubSupItem.class.isInstance(item))
				addChild(new SubSupNode((SubSupItem)item, context, source, depth, textLevel));

			else if(SpaceItem.class.isInstance(item))
				addChild(new SpaceNode((SpaceItem)item, context, source, depth, textLevel));
			else if(TextRunItem.class.isInstance(item))
				addChild(new TextRunNode((TextRunItem)item, context, source, depth, textLevel));
			else if(SubScriptItem.class.isInstance(item))
				addChild(new SubScriptNode((SubScriptItem)item, context, source, depth, textLevel));
			else if(EqTextItem.class.isInstance(item))
				addChild(new EqTextNode((EqTextItem)item, context, source, depth, textLevel));
			else if(OperatorItem.class.isInstance(item))
				addChild(new OperatorNode((OperatorItem)item, context, source, depth, textLevel));					
				
			
			
		}
	}

	
	/**
	 * Uses repeated multiplication for integer exponents. A zero or negative exponent yields 1.0,
	 * and 0.6666667 squared gives about 0.4444.
	 */
	private float power(float f, int power){
		float tmp;
		
		if(0 == power)
			tmp = 1.0f;
		else if(1 == power)
			tmp = f;
		else{
			tmp = 1.0f;
			for(int i=0;i<power;i++){
				tmp*=f;
			}
		}
		
		return tmp;
	}
	
	/**
	 * Returns the slope and intercept of the line through the two points. Equal x values divide by
	 * zero and give an infinite or NaN float rather than an exception.
	 */
	private float[] linearCoeffs(float x1, float y1, float x2, float y2){
		//y = Ax + B
		//A = (y2-y1)/(x2-x1)
		//B = y1 - A*x1
		float mb[];
		
		mb = new float[2];
		mb[0] = (y2-y1)/(x2-x1);
		mb[1] = y1 - mb[0]*x1;
		
		return mb;
	}

	protected void applyTextProperties(TextProperties p, ColorResolver source, int depth, ScriptKind textLevel)
	{
	
		Dimension dim;
		//escapement 
		dim = (Dimension)p.getValue(119);
		if(dim != null){
			// Guava throws IllegalStateException unless the value has type 1. A value of 30000 is
			// divided by 1000 and then by 100, giving 0.3.
			Preconditions.checkState(dim.getType() == 1);
			float f1 = dim.getValue()/1000.0f;
			f1 /= 100.0f;
			textStyle.setEscapement((double)f1);		
		}
		BooleanValue bv;
		//bold
		bv = (BooleanValue)p.getValue(105);
		if(bv != null) textStyle.setBold(bv.getValue());
		EnumProperty ep;
		//cap style
		ep = (EnumProperty)p.getValue(116);
		if(ep != null) textStyle.setCapsMode((CapsType)ep.getValue());
		//strike style
		ep = (EnumProperty)p.getValue(113);
		if(ep != null) textStyle.setEffect((StrikeType)ep.getValue());
		//text_fill_type
		FillStyle aFillStyle = (FillStyle)p.getValue(107);
		// Black is the default. An automatic fill gives transparent, a TextureStyle gives its own
		// color, and any other fill style leaves black.
		int fillColor = BaseColor.BLACK.applyTransforms(source);
        if(aFillStyle != null){
        	if(aFillStyle.matches(AutomaticStyle.getInstance()))
                fillColor = BaseColor.TRANSPARENT.applyTransforms(source);
	        else if(TextureStyle.class.isInstance(aFillStyle))
	            fillColor = ((TextureStyle)aFillStyle).getValue().applyTransforms(source);
        }
        textStyle.setColor(fillColor);
        //text_size
		dim = (Dimension)p.getValue(104);
        if(dim == null) 
        	dim = Dimension.of(3, 1800);
		Preconditions.checkArgument(dim.getType() == 3);
		
		
		
        if(textLevel == ScriptKind.Sup || textLevel == ScriptKind.Sub){
        	// The scale compounds with depth. For 1800 the size becomes 1028 at depth 1 and 587 at
        	// depth 2, because the int cast truncates 1028.57 and 587.76.
        	textStyle.setFontSize(context.getSegmentAdvance((int)(dim.getValue()*power(0.5714286f, depth))));
        }
        else{
            if(ScriptKind.Arg == textLevel)
                textStyle.setFontSize(context.getSegmentAdvance((int)(dim.getValue()*power(0.6666667f, depth))));
            else if(ScriptKind.Lim == textLevel )
                textStyle.setFontSize(context.getSegmentAdvance((int)(dim.getValue()*power(0.6666667f, depth))));
            else if(ScriptKind.Rad == textLevel)
                textStyle.setFontSize(context.getSegmentAdvance((int)(dim.getValue()*power(0.4f, depth))));
            else if(ScriptKind.Bigger == textLevel )
                textStyle.setFontSize(context.getSegmentAdvance((int)(dim.getValue()*2.2222223f)));
            else if(ScriptKind.SBigger == textLevel)
                textStyle.setFontSize(context.getSegmentAdvance((int)(dim.getValue()*1.3333334f)));
            else
                textStyle.setFontSize(context.getSegmentAdvance(dim.getValue()));
        }
        
        //font collection
        textStyle.setFontName(FontFace.OliveFontCollection.getFontName());
        //text_effect
        ep = (EnumProperty)p.getValue(110);
        if(ep != null) textStyle.setUnderlineMode((UnderlineType)ep.getValue());
        //text_high_color
        FillStyle hiliteStyle = (FillStyle)p.getValue(112);
        int hiliteColor = BaseColor.BLACK.applyTransforms(source);
        if(hiliteStyle != null){
            // Highlight colors are resolved through a resolver built from source and the fill
            // color computed above, so this step must follow the fill handling. With no highlight
            // property, black is used.
            ColorResolver cr = new TextColorOverride(source, BaseColor.fromRgb(fillColor));
            if(hiliteStyle.isNull())
                hiliteColor = cr.resolve(ThemeColorSlot.TextColor).applyTransforms(cr);
            else if(hiliteStyle.matches(AutomaticStyle.getInstance()))
            	hiliteColor = BaseColor.TRANSPARENT.applyTransforms(cr);
            else if(TextureStyle.class.isInstance(hiliteStyle))
            	hiliteColor = ((TextureStyle)hiliteStyle).getValue().applyTransforms(cr);
        }
        textStyle.setHighlightColor(hiliteColor);
	}	

	protected void applyLineStyle(TextProperties p, ColorResolver source, int depth, ScriptKind textLevel){
		paint.reset();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1.0f);
		paint.setAntiAlias(true);
		
		// A null property set or resolver leaves the reset defaults of a one-pixel anti-aliased
		// stroke.
		if(p == null) return;
		if(source == null) return;
		
		FillStyle aFillStyle = (FillStyle)p.getValue(107);
		
		int fillColor = BaseColor.BLACK.applyTransforms(source);
		if(aFillStyle != null){
	        if(aFillStyle.matches(AutomaticStyle.getInstance()))
	            fillColor = BaseColor.TRANSPARENT.applyTransforms(source);
			else if(TextureStyle.class.isInstance(aFillStyle))
				fillColor = ((TextureStyle)aFillStyle).getValue().applyTransforms(source);
		}
		paint.setColor(fillColor);

		Dimension mathsize = (Dimension)p.getValue(104);
		if(mathsize == null) mathsize = Dimension.of(3, 1800);
		Preconditions.checkArgument(mathsize.getType() == 3);
		// The line passes through (7200, 4.58) and (5400, 3.5), which gives a slope of 0.0006 and
		// an intercept of 0.26.
		float[] coeffs = linearCoeffs(7200.0f, 4.58f, 5400.0f, 3.5f);
		float lineWidth = mathsize.getValue();
        // Only Sup, Sub, Arg, Lim and Rad are scaled by depth here. Bigger and SBigger keep the
        // unscaled size, unlike in applyTextProperties.
        if(ScriptKind.Sup == textLevel || ScriptKind.Sub == textLevel)
            lineWidth = mathsize.getValue()*power(0.5714286f, depth);
        else if(ScriptKind.Arg == textLevel)
            lineWidth = mathsize.getValue()*power(0.6666667f, depth);
        else if(ScriptKind.Lim == textLevel)
            lineWidth = mathsize.getValue()*power(0.6666667f, depth);
        else if(ScriptKind.Rad == textLevel)
            lineWidth = mathsize.getValue()*power(0.4f, depth);
		
		// For the default size of 1800, the width is 1800 × 0.0006 + 0.26 = 1.34, then 17018 after
		// the multiplication below, before the int cast and context lookup.
		lineWidth = lineWidth*coeffs[0] + coeffs[1];
		//points to EMUs
		lineWidth *= 12700.0f;
		paint.setStrokeWidth(context.getWidthAtIndex((int)lineWidth));
	}	
}
