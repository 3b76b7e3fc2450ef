package com.lanrobex.office.powerpoint.attr.parse;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.schema.xml.chart.CategoryAxis;
import com.lanrobex.office.powerpoint.schema.xml.chart.NumPoint;
import com.lanrobex.office.powerpoint.chart.NumVal;
import com.lanrobex.office.powerpoint.chart.SerAx;
import com.lanrobex.office.powerpoint.chart.SerTx;
import com.lanrobex.office.powerpoint.schema.xml.chart.SeriesValues;
import com.lanrobex.office.powerpoint.chart.ShapeProperties;
import com.lanrobex.office.powerpoint.chart.StockSeries;
import com.lanrobex.office.powerpoint.chart.StrVal;
import com.lanrobex.office.powerpoint.schema.xml.theme.TextParagraph;
import com.lanrobex.office.powerpoint.model.chart.Axis.Side;
import com.lanrobex.office.powerpoint.model.chart.axis.AxisCrossAt;
import com.lanrobex.office.powerpoint.chart.axis.AxisCrossValue;
import com.lanrobex.office.powerpoint.chart.axis.AxisScaler;
import com.lanrobex.office.powerpoint.chart.axis.LabelAxis;
import com.lanrobex.office.powerpoint.model.chart.axis.SeriesAxis;
import com.lanrobex.office.powerpoint.chart.data.DataHolder;
import com.lanrobex.office.powerpoint.chart.data.DataProvider;
import com.lanrobex.office.powerpoint.chart.data.NumberData;
import com.lanrobex.office.powerpoint.model.chart.data.NumberDataSet;
import com.lanrobex.office.powerpoint.chart.data.StringData;
import com.lanrobex.office.powerpoint.chart.data.StringDataSet;
import com.lanrobex.office.powerpoint.chart.data.TextDataHolder;
import com.lanrobex.office.powerpoint.chart.reference.NumberReference;
import com.lanrobex.office.powerpoint.chart.reference.StringReference;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.TextProperties;
import java.util.HashMap;

/**
 * Base for chart converters that turn parsed chart XML elements (series values, series text,
 * category and series axes) into chart model objects. Subclasses supply getFile, convertElements
 * and writeTextRunProperties, which the methods below call.
 */
public abstract class ShapeConverter {
	
	public EntityId resources;
	public PresentationEntity context2;
	protected HashMap attributes;


	/**
	 * Turns a stock series' value element into a data provider. Returns null when the series has
	 * no values. When there is no numRef, numLit is read without a null check, so one of the two
	 * must be present.
	 */
	public DataProvider buildTimingNode(StockSeries series, EntityId context)
    {
		DataProvider dr = null;
		
		if (series.values != null)
		{
			String txt = null;
			NumVal values = series.values;
			// no cell reference: the values are given as a literal
			if (values.numRef == null)
			{
				NumberDataSet ds = null;
				if (values.numLit.formatCode != null)
				{
					ds = new NumberDataSet(values.numLit.formatCode.code);
				}
				else
				{
					ds = new NumberDataSet();
				}

				for (int i = 0; i < values.numLit.points.size(); i++)
				{
					NumberData data;
					if (((NumPoint) values.numLit.points.get(i)).formatCode != null)
					{
						// The value text goes through Double.parseDouble, so a point with
						// non-numeric text throws NumberFormatException and stops the whole
						// conversion. A point-level format code is kept alongside the value;
						// otherwise the data set's own format applies.
						data = new NumberData(((NumPoint) values.numLit.points.get(i)).formatCode, Double.parseDouble(((NumPoint) values.numLit.points.get(i)).value.text));
					}
					else
					{
						data = new NumberData(Double.parseDouble(((NumPoint) values.numLit.points.get(i)).value.text));
					}
					
					// Points are stored by their own idx, not by list position, so a literal with
					// idx 0, 2 and 5 fills slots 0, 2 and 5 only. A repeated idx is passed to
					// setValueAt again for the same slot. An idx beyond int range is truncated by
					// the cast.
					ds.setValueAt((int)((NumPoint) values.numLit.points.get(i)).idx, data);
				}
				
				// A literal returns at once as a TextDataHolder, so getFile is never called for it
				// and no formula text is recorded.
				return new TextDataHolder(ds);
			}
			else
			{
				// getFile is called for its effect only; its result is ignored. It runs before the
				// formula is read, so it happens even when the reference has no cached values.
				getFile(context);
				
				txt = values.numRef.formulaRef.formula;
				
	            DataHolder dataholder = null;
	            if (values.numRef.numCache != null)
                {
	            	NumberDataSet dataset = null;
	            	
                    if (values.numRef.numCache.formatCode != null)
                    {
                    	dataset = new NumberDataSet(values.numRef.numCache.formatCode.code);
                    }
                    else
                    {
                    	dataset = new NumberDataSet();
                    }
                    
                    for (int i = 0; i < values.numRef.numCache.points.size(); i++)
                    {
                        NumberData basedata2 = null;
                        if (((NumPoint) values.numRef.numCache.points.get(i)).formatCode != null)
                        {
                            basedata2 = new NumberData(((NumPoint) values.numRef.numCache.points.get(i)).formatCode, Double.parseDouble(((NumPoint) values.numRef.numCache.points.get(i)).value.text));
                        }
                        else
                        {
                            basedata2 = new NumberData(Double.parseDouble(((NumPoint) values.numRef.numCache.points.get(i)).value.text));
                        }
                        
                        dataset.setValueAt((int)((NumPoint) values.numRef.numCache.points.get(i)).idx, basedata2);
                    }
                    
                    dataholder = new DataHolder(dataset);
                }
                
                // A reference without a cache still produces a NumberReference, with only the
                // formula and a null holder. The cached values, when present, are the only numbers
                // available here without evaluating the formula.
                dr = new NumberReference(null, txt, dataholder);
            }
		}
		
        return dr;
    }
	
	/**
	 * Same conversion as buildTimingNode, applied to the values of a ShapeProperties element.
	 * Returns null when there are no values.
	 */
	public DataProvider buildTimingTarget(ShapeProperties props, EntityId context)
	{
		 DataProvider dr = null;
		 
		 if (props.values != null)
	        {
			 
	            String txt = null;
	            NumVal values = props.values;
	            // no cell reference: the values are given as a literal
	            if (values.numRef == null)
	            {
	            	NumberDataSet t = null;
	                if (values.numLit.formatCode != null)
	                {
	                    t = new NumberDataSet(values.numLit.formatCode.code);
	                }
	                else
	                {
	                    t = new NumberDataSet();
	                }
	                
	                for (int i = 0; i < values.numLit.points.size(); i++)
	                {
	                    NumberData basedata = null;
	                    
	                    if (((NumPoint) values.numLit.points.get(i)).formatCode != null)
	                    {
	                        basedata = new NumberData(((NumPoint) values.numLit.points.get(i)).formatCode, Double.parseDouble(((NumPoint) values.numLit.points.get(i)).value.text));
	                    }
	                    else
	                    {
	                        basedata = new NumberData(Double.parseDouble(((NumPoint) values.numLit.points.get(i)).value.text));
	                    }
	                    
	                    t.setValueAt((int)((NumPoint) values.numLit.points.get(i)).idx, basedata);
	                }
	                
	                return new TextDataHolder(t);
	            }
	            else
	            {
	                getFile(context);
	
	                txt = values.numRef.formulaRef.formula;

	                DataHolder holder = null;
	                if (values.numRef.numCache != null)
	                {
	                	NumberDataSet dst = null;
	                    if (values.numRef.numCache.formatCode != null)
	                    {
	                        dst = new NumberDataSet(values.numRef.numCache.formatCode.code);
	                    }
	                    else
	                    {
	                    	dst = new NumberDataSet();
	                    }

	                    for (int i = 0; i < values.numRef.numCache.points.size(); i++)
	                    {
	                        NumberData basedata2 = null;
	                        
	                        if (((NumPoint) values.numRef.numCache.points.get(i)).formatCode != null)
	                        {
	                            basedata2 = new NumberData(((NumPoint) values.numRef.numCache.points.get(i)).formatCode, Double.parseDouble(((NumPoint) values.numRef.numCache.points.get(i)).value.text));
	                        }
	                        else
	                        {
	                            basedata2 = new NumberData(Double.parseDouble(((NumPoint) values.numRef.numCache.points.get(i)).value.text));
	                        }
	                        
	                        dst.setValueAt((int)((NumPoint) values.numRef.numCache.points.get(i)).idx, basedata2);
	                    }

	                    holder = new DataHolder(dst);
	                }

	                dr = new NumberReference(null, txt, holder);
	            }
	        }
		 
		 return dr;
	 }
	
	/**
	 * Turns series text into a string provider. A cell reference wins over a plain value. Returns
	 * null when neither is present.
	 */
	public DataProvider buildTimingCondition(SerTx seriesText, EntityId context)
    {
       DataProvider dr = null;
       
       if (seriesText.strRef != null)
       {
    	   getFile(context);
    	   String txt = seriesText.strRef.formulaRef.formula;
           if (seriesText.strRef.strCache != null)
           {
        	   StringDataSet dataset = new StringDataSet();
        	   
               for (int c= 0; c < seriesText.strRef.strCache.points.size(); c++)
               {
                   StringData data = new StringData(((StrVal) seriesText.strRef.strCache.points.get(c)).v.text);
                   // Cached strings are placed by their idx, like the numeric points, so gaps and
                   // order in the cache carry over into the data set.
                   dataset.setValueAt((int)((StrVal) seriesText.strRef.strCache.points.get(c)).idx, data);
               }

               DataHolder holder = new DataHolder(dataset);
               dr = new StringReference(null, txt, holder);
           }
           else
           {
               // A reference with no cached strings keeps only its formula text.
               dr = new StringReference(null, txt);
           }
       }
       else if (seriesText.v != null)
       {
    	   // a plain text value becomes a single-entry data set
    	   StringDataSet dataset2 = new StringDataSet();
    	   
    	   // A plain text value always lands in slot 0, and the provider carries no formula.
    	   dataset2.setValueAt(0, new StringData(seriesText.v.text));
           DataHolder holder2 = new DataHolder(dataset2);
           dr = new StringReference(null, null, holder2);
       }
       
       return dr;
    }
	
	/**
	 * Same numeric conversion as buildTimingNode for a SeriesValues element. values is read before
	 * the null check, which only guards the nested value. The reference path follows the literal
	 * branch, which returns first.
	 */
	public DataProvider buildTimingValue(SeriesValues valuesSeries, EntityId context)
    {
		 DataProvider dr = null;
		 String txt = null;
		 NumVal values = valuesSeries.values;
		 
		 if (valuesSeries.values != null)
	        {
	            // no cell reference: the values are given as a literal
	            if (valuesSeries.values.numRef == null)
	            {
	            	NumberDataSet t = null;
	                if (values.numLit.formatCode != null)
	                {
	                    t = new NumberDataSet(values.numLit.formatCode.code);
	                }
	                else
	                {
	                	t = new NumberDataSet();
	                }
	                
	                for (int i = 0; i < values.numLit.points.size(); i++)
	                {
	                    NumberData basedata = null;
	                    
	                    if (((NumPoint) values.numLit.points.get(i)).formatCode != null)
	                    {
	                        basedata = new NumberData(((NumPoint) values.numLit.points.get(i)).formatCode, Double.parseDouble(((NumPoint) values.numLit.points.get(i)).value.text));
	                    }
	                    else
	                    {
	                        basedata = new NumberData(Double.parseDouble(((NumPoint) values.numLit.points.get(i)).value.text));
	                    }
	                    t.setValueAt((int)((NumPoint) values.numLit.points.get(i)).idx, basedata);
	                }
	                
	                return new TextDataHolder(t);
	            }

	            // Reached only when numRef is present, because the literal branch returns first.
	            getFile(context);
	            
	            txt = values.numRef.formulaRef.formula;
	            DataHolder holder = null;
	            
	            if (values.numRef.numCache != null)
	            {
	            	NumberDataSet dst = null;
	                if (values.numRef.numCache.formatCode != null)
	                {
	                	dst = new NumberDataSet(values.numRef.numCache.formatCode.code);
	                }
	                else
	                {
	                	dst = new NumberDataSet();
	                }
	                
	                for (int i = 0; i < values.numRef.numCache.points.size(); i++)
	                {
	                    NumberData basedata2 = null;
	                   
	                    if (((NumPoint) values.numRef.numCache.points.get(i)).formatCode != null)
	                    {
	                        basedata2 = new NumberData(((NumPoint) values.numRef.numCache.points.get(i)).formatCode, Double.parseDouble(((NumPoint) values.numRef.numCache.points.get(i)).value.text));
	                    }
	                    else
	                    {
	                        basedata2 = new NumberData(Double.parseDouble(((NumPoint) values.numRef.numCache.points.get(i)).value.text));
	                    }
	                    
	                    dst.setValueAt((int)((NumPoint) values.numRef.numCache.points.get(i)).idx, basedata2);
	                }
	                holder = new DataHolder(dst);
	            }
	            
	            dr = new NumberReference(null, txt, holder);
	        }
		 
		 return dr;
	 }

	/**
	 * Builds a category axis. Axis id, crossing axis id and position are read without null checks,
	 * so these elements must be present. Every other element is optional and is applied only when
	 * present.
	 */
	public LabelAxis buildShape(CategoryAxis obj)
	{
		LabelAxis axis=null;
		
		// Ids are cast to int; larger values are truncated.
		int ax=(int)obj.axId.value;
		int cross = (int)obj.crossAx.value;
		
		Side pos = AttrValueParser.parseAxisPosition(obj.axPos.value);		
		
		LabelAxis.Builder format = new LabelAxis.Builder(ax, cross, pos);
				
		
		// Scaling is passed to convertElements without a null check, so the scaling element must
		// exist.
		AxisScaler lf = new AxisScaler(convertElements(obj.scaling));		
		format.setFormat(lf);
		
		if (obj.delete != null)
		{
			format.setDeleted(obj.delete.value);
		}
		FillConverter fc = new FillConverter(this.context2, resources, attributes);
		
		if (obj.majorGridlines != null)
		{
			if (obj.majorGridlines.shapeProps != null)
			{
				// When the gridline properties have a line, the line properties are set after the
				// fill and come later in the call order. Gridlines given without shape properties
				// use the shared default from AttrValueParser.
				format.setLineProperties(fc.convertFill(obj.majorGridlines.shapeProps));
				if (obj.majorGridlines.shapeProps.line != null)
				{
					// This axis uses buildLineFillProperties for gridline lines, while
					// buildPlaceholder uses buildLineProperties for the same elements.
					format.setLineProperties(LineStyleConverter.buildLineFillProperties(obj.majorGridlines.shapeProps.line));
				}
			}
			else
			{
				format.setLineProperties(AttrValueParser.defaultShapeProps);
			}
		}

		if (obj.minorGridlines != null)
		{
			if (obj.minorGridlines.shapeProps != null)
			{
				// Minor gridlines go to setTickLine, following the same fill-then-line order and
				// default as the major gridlines.
				format.setTickLine(fc.convertFill(obj.minorGridlines.shapeProps));
				if (obj.minorGridlines.shapeProps.line != null)
				{
					format.setTickLine(LineStyleConverter.buildLineFillProperties(obj.minorGridlines.shapeProps.line));
				}
			}
			else
			{
				format.setTickLine(AttrValueParser.defaultShapeProps);
			}
		}

		if (obj.numFmt != null)
		{
			format.setNumberFormat(obj.numFmt.value);
		}
		
		if (obj.majorTickMark != null)
		{
			format.setMajorTickMark(AttrValueParser.parseTickMark(obj.majorTickMark.value));
		}
		
		if (obj.minorTickMark != null)
		{
			format.setMinorTickMark(AttrValueParser.parseTickMark(obj.minorTickMark.value));
		}
		
		if (obj.tickLblPos != null)
		{
			format.setLabelPosition(AttrValueParser.parseTickLabelPosition(obj.tickLblPos.value));
		}

		if (obj.shapeProperties != null)
		{
			if (obj.shapeProperties.line != null)
			{
				// Only the outline line of the axis shape properties is used; other shape
				// properties are not read here.
				format.setOutline(LineStyleConverter.buildLineProperties(obj.shapeProperties.line));
			}
		}
		
		if (obj.textProperties != null)
		{
			// only the first paragraph's run properties are used for the labels
			if (((TextParagraph) obj.textProperties.paragraphs.get(0)).paragraph != null && ((TextParagraph) obj.textProperties.paragraphs.get(0)).paragraph.runProperties != null)
			{
				TextProperties tp = new TextProperties();
				this.writeTextRunProperties(((TextParagraph) obj.textProperties.paragraphs.get(0)).paragraph.runProperties, tp);
				format.setTextProperties(tp);
			}
		}

		// crosses takes precedence: when both are present, crossesAt is never applied.
		if (obj.crosses != null || obj.crossesAt != null)
		{
			if (obj.crosses != null)
			{
				AxisCrossValue cp = new AxisCrossValue(AttrValueParser.parseCrosses(obj.crosses.value));
				format.setCrossType(cp);
			}
			else if (obj.crossesAt != null)
			{
				AxisCrossAt cp = new AxisCrossAt(obj.crossesAt.value);
				format.setCrossType(cp);
			}
		}
		
		if (obj.auto != null)
		{
			format.setAuto(BooleanValue.of(obj.auto.value));
		}
		
		if (obj.lblAlgn != null)
		{
			// Label alignment, offset and the skip counts are wrapped as property objects. Offset
			// and skips are cast to int.
			EnumProperty check = EnumProperty.of(AttrValueParser.parseLabelAlignment(obj.lblAlgn.value));
			format.setAlignment(check);
		}
		
		if (obj.lblOffset != null)
		{
			IntProperty c = IntProperty.of((int)obj.lblOffset.value);
			format.setLabelOffset(c);
		}
		
		if (obj.tickLblSkip != null)
		{
			IntProperty c = IntProperty.of((int)obj.tickLblSkip.value);
			format.setTickLabelSkip(c);
		}
		
		if (obj.tickMarkSkip != null)
		{
			IntProperty c = IntProperty.of((int)obj.tickMarkSkip.value);
			format.setTickMarkSkip(c);
		}
		
		if (obj.noMultiLvlLbl != null)
		{
			BooleanValue c = BooleanValue.of(obj.noMultiLvlLbl.value);
			format.setNoMultiLevelLabels(c);
		}
		
		// The cast assumes the builder returns a LabelAxis.
		axis = (LabelAxis)format.build();
			
		return axis;
	}
	
	/**
	 * Builds a series axis with the same required elements and precedence rules as buildShape. It
	 * leaves out the auto, alignment, offset and multi-level settings that only category axes set
	 * here.
	 */
	public SeriesAxis buildPlaceholder(SerAx obj)		
	{
		SeriesAxis axis = null;
		int ax = (int)obj.axId.value;
		int cross = (int)obj.crossAx.value;

		Side pos = AttrValueParser.parseAxisPosition(obj.axPos.value);
		
		SeriesAxis.Builder format = new SeriesAxis.Builder(ax, cross,pos);
		AxisScaler lf = new AxisScaler(this.convertElements(obj.scaling));
		
		format.setFormat(lf);
		
		if (obj.delete != null)
		{
			format.setDeleted(obj.delete.value);
		}
		
		FillConverter fc = new FillConverter(this.context2, resources, attributes);
				
		if (obj.majorGridlines != null)
		{	
			if (obj.majorGridlines.shapeProps != null)
			{
				format.setLineProperties(fc.convertFill(obj.majorGridlines.shapeProps));	
				
				if (obj.majorGridlines.shapeProps.line != null)
				{	
					// Gridline lines here use buildLineProperties, unlike buildShape.
					format.setLineProperties(LineStyleConverter.buildLineProperties(obj.majorGridlines.shapeProps.line));
				}
			}
			else
			{
				format.setLineProperties(AttrValueParser.defaultShapeProps);
			}			
		} 

		if (obj.minorGridlines != null)
		{	
			if (obj.minorGridlines.shapeProps != null)
			{
				format.setTickLine(fc.convertFill(obj.minorGridlines.shapeProps));
				if (obj.minorGridlines.shapeProps.line != null)
				{
					format.setTickLine(LineStyleConverter.buildLineProperties(obj.minorGridlines.shapeProps.line));
				}
			}
			else			
			{
				format.setTickLine(AttrValueParser.defaultShapeProps);
			}
		}
					
		if (obj.numFmt != null)
		{
			format.setNumberFormat(obj.numFmt.value);
		}
		
		if (obj.majorTickMark != null)
		{
			format.setMajorTickMark(AttrValueParser.parseTickMark(obj.majorTickMark.value));
		}
		
		if (obj.minorTickMark != null)
		{
			format.setMinorTickMark(AttrValueParser.parseTickMark(obj.minorTickMark.value));
		}
		
		if (obj.tickLblPos != null)
		{
			format.setLabelPosition(AttrValueParser.parseTickLabelPosition(obj.tickLblPos.value));
		}

		if (obj.shapeProperties != null)
		{
			if (obj.shapeProperties.line != null)
			{
				format.setOutline(LineStyleConverter.buildLineProperties(obj.shapeProperties.line));
			}
		}

		if (obj.textProperties != null)
		{
			// only the first paragraph's run properties are used for the labels
			if (((TextParagraph) obj.textProperties.paragraphs.get(0)).paragraph != null && ((TextParagraph) obj.textProperties.paragraphs.get(0)).paragraph.runProperties != null)
			{
				TextProperties tp = new TextProperties();
				
				this.writeTextRunProperties(((TextParagraph) obj.textProperties.paragraphs.get(0)).paragraph.runProperties, tp);
				
				format.setTextProperties(tp);
			}
		}
		
		if (obj.crosses != null || obj.crossesAt != null)
		{
			if (obj.crosses != null)
			{
				AxisCrossValue cp = new AxisCrossValue(AttrValueParser.parseCrosses(obj.crosses.value));
				
				format.setCrossType(cp);
			}
			else if (obj.crossesAt != null)
			{
				AxisCrossAt cp = new AxisCrossAt(obj.crossesAt.value);
				
				format.setCrossType(cp);
			}
		}
		
		if (obj.tickLblSkip != null)
		{
			IntProperty c = IntProperty.of((int)obj.tickLblSkip.value);
			
			format.setTickLabelSkip(c);
		}

		if (obj.tickMarkSkip != null)
		{
			IntProperty c = IntProperty.of((int)obj.tickMarkSkip.value);
			
			format.setTickMarkSkip(c);
		}
		
		// The cast assumes the builder returns a SeriesAxis.
		axis = (SeriesAxis)format.build();
		return axis;
	}

}
