package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.chart.NumVal;
import com.lanrobex.office.powerpoint.chart.StrVal;
import com.lanrobex.office.powerpoint.drawing.IdRegistry;
import com.lanrobex.office.powerpoint.drawing.ShapeId;
import com.lanrobex.office.powerpoint.element.GroupShape;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.chart.data.DataHolder;
import com.lanrobex.office.powerpoint.chart.data.DataProvider;
import com.lanrobex.office.powerpoint.chart.data.NumberData;
import com.lanrobex.office.powerpoint.chart.data.StringData;
import com.lanrobex.office.powerpoint.chart.data.StringDataHolder;
import com.lanrobex.office.powerpoint.chart.data.StringDataSet;
import com.lanrobex.office.powerpoint.chart.data.TextData;
import com.lanrobex.office.powerpoint.chart.data.TextDataHolder;
import com.lanrobex.office.powerpoint.chart.reference.NumberReference;
import com.lanrobex.office.powerpoint.chart.reference.StringReference;
import com.lanrobex.office.powerpoint.slide.GroupShapeDefinition;
import com.lanrobex.office.powerpoint.theme.GuideDefinition;
import java.util.List;
import java.util.Map;

/**
 * Shape converter whose subclasses set elementClass and namePrefix, which together key the id
 * generator used for group shapes.
 */
public abstract class ShapeConverter {

	protected Class elementClass;
	protected String namePrefix;

	protected PPTContext context;

	// Each guide formula is split on spaces and evaluated under the guide's name.
	public void populateMap(Map map, List list) {
		// Guides are evaluated in list order, and a later guide with the same name replaces the
		// earlier entry in the map.
		for (GuideDefinition d : (List<GuideDefinition>) list) {
			// The split is on single spaces, so two spaces in a row yield an empty token that is
			// passed on to the evaluator.
			String[] s = d.formula.split(" ");
			map.put(d.name, AttrValueParser.evaluateGuide(s));
		}
	}

	// Builds the category data of a series; a multi-level reference yields no provider.
	public DataProvider createNode(com.lanrobex.office.powerpoint.chart.StockSeries s, EntityId entityId) {
		// With no categories at all the series has no category provider and null is returned.
		if (s.categories != null) {
			if (s.categories.multiLevelReference != null) {
				return null;
			} else {
			       // Only the first non-null source is used, in the order number reference, number
			       // literal, string reference, string literal. Reordering these checks changes
			       // which data wins when more than one is set.
			       if (s.categories.numberReference != null) {
			        	// Called before the formula text is read.
			        	getFile(entityId);
			        	String formula = s.categories.numberReference.formula.text;
			        	TextData td = null;
			        	DataHolder dh = null;
			        	// Without a number cache the reference keeps only its formula, and its
			        	// data holder stays null.
			        	if (s.categories.numberReference.numberCache != null) {
			        		com.lanrobex.office.powerpoint.chart.NumLit numLit = s.categories.numberReference.numberCache;
			        		// A format code on the cache applies to the whole set. A point's own
			        		// format code is handed to its NumberData separately.
			        		if (numLit.formatCode != null) {
			        			td = new TextData(numLit.formatCode.text);
			        		}
			        		else {
			        			td = new TextData();
			        		}
			        		for (int i = 0; i < numLit.points.size(); i++) {
			            		NumberData nd;
			        			if (((NumVal) numLit.points.get(i)).formatCode != null) {
			        				// Double.parseDouble throws NumberFormatException on
			        				// non-numeric text, so one bad point aborts the whole
			        				// conversion.
			        				nd = new NumberData(((NumVal) numLit.points.get(i)).formatCode, Double.parseDouble(((NumVal) numLit.points.get(i)).value.text));
			        			}
			        			else {
			        				nd = new NumberData(Double.parseDouble(((NumVal) numLit.points.get(i)).value.text));
			        			}
			        			// Points are stored by their declared index, not by list position.
			        			// A point with index 3 listed first still lands in slot 3, and two
			        			// points sharing an index both go to the same slot. The cast to
			        			// int drops any high bits of a larger index.
			        			td.put((int) ((NumVal) numLit.points.get(i)).index, nd);
			        		}
							dh = new DataHolder(td);
			        	}
						return new NumberReference(null, formula, dh);
			        }
			        // A number literal has no formula, so it becomes a plain holder rather than a
			        // reference.
			        if (s.categories.numberLiteral != null) {
			        	TextData td = null;
			        	if (s.categories.numberLiteral.formatCode != null) {
			        		td = new TextData(s.categories.numberLiteral.formatCode.text);
			        	}
			        	else {
			        		td = new TextData();
			        	}
			        	for (int i = 0; i < s.categories.numberLiteral.points.size(); i++) {
							NumberData nd;
		        			if (((NumVal) s.categories.numberLiteral.points.get(i)).formatCode != null) {
		        				nd = new NumberData(((NumVal) s.categories.numberLiteral.points.get(i)).formatCode, Double.parseDouble(((NumVal) s.categories.numberLiteral.points.get(i)).value.text));
		        			}
		        			else {
		        				nd = new NumberData(Double.parseDouble(((NumVal) s.categories.numberLiteral.points.get(i)).value.text));
		        			}
		        			td.put((int) ((NumVal) s.categories.numberLiteral.points.get(i)).index, nd);
	        			}
			        	return new TextDataHolder(td);
			        }
			        // As with number references, this is called before the formula is read.
			        if (s.categories.stringReference != null) {
			        	getFile(entityId);
			        	String formula = s.categories.stringReference.formula.text;
			        	StringDataSet sd;
			        	DataHolder dh = null;
			        	// A cached string reference carries its values in a DataHolder. Without a
			        	// cache the two-argument constructor keeps only the formula.
			        	if (s.categories.stringReference.stringCache != null) {
			        		sd = new StringDataSet();
		        			for (int i = 0; i < s.categories.stringReference.stringCache.points.size(); i++) {
		        				StringData stringData = new StringData(((StrVal) s.categories.stringReference.stringCache.points.get(i)).value.text);
		        				// Strings are placed by their declared index, the same way numeric
		        				// points are.
		        				sd.put((int) ((StrVal) s.categories.stringReference.stringCache.points.get(i)).index, stringData);
		        			}
							dh = new DataHolder(sd);
							return new StringReference(null, formula, dh);
			        	}
						return new StringReference(null, formula);
			        }
			        // String literals also have no formula and are wrapped directly in a holder.
			        if (s.categories.stringLiteral != null) {
		        		StringDataSet sd = new StringDataSet();
	        			for (int i = 0; i < s.categories.stringLiteral.points.size(); i++) {
	        				StringData stringData = new StringData(((StrVal) s.categories.stringLiteral.points.get(i)).value.text);
	        				sd.put((int) ((StrVal) s.categories.stringLiteral.points.get(i)).index, stringData);
	        			}
	        			return new StringDataHolder(sd);
			        }
				// Categories that set none of the handled sources yield no provider.
				return null;
			}
		}

		return null;
	}

	// Builds the category data of a series; a multi-level reference yields no provider.
	public DataProvider createNode(com.lanrobex.office.powerpoint.chart.ShapeProperties s, EntityId entityId) {
		if (s.categories != null) {
			if (s.categories.multiLevelReference != null) {
				return null;
			} else {
			       // Same precedence and per-point handling as the stock-series overload, read
			       // from the categories of shape properties.
			       if (s.categories.numberReference != null) {
			        	getFile(entityId);
			        	String formula = s.categories.numberReference.formula.text;
			        	TextData td = null;
			        	DataHolder dh = null;
			        	if (s.categories.numberReference.numberCache != null) {
			        		com.lanrobex.office.powerpoint.chart.NumLit numLit = s.categories.numberReference.numberCache;
			        		if (numLit.formatCode != null) {
			        			td = new TextData(numLit.formatCode.text);
			        		}
			        		else {
			        			td = new TextData();
			        		}
			        		for (int i = 0; i < numLit.points.size(); i++) {
			            		NumberData nd;
			        			if (((NumVal) numLit.points.get(i)).formatCode != null) {
			        				nd = new NumberData(((NumVal) numLit.points.get(i)).formatCode, Double.parseDouble(((NumVal) numLit.points.get(i)).value.text));
			        			}
			        			else {
			        				nd = new NumberData(Double.parseDouble(((NumVal) numLit.points.get(i)).value.text));
			        			}
			        			td.put((int) ((NumVal) numLit.points.get(i)).index, nd);
			        		}
							dh = new DataHolder(td);
			        	}
						return new NumberReference(null, formula, dh);
			        }
			        if (s.categories.numberLiteral != null) {
			        	TextData td = null;
			        	if (s.categories.numberLiteral.formatCode != null) {
			        		td = new TextData(s.categories.numberLiteral.formatCode.text);
			        	}
			        	else {
			        		td = new TextData();
			        	}
			        	for (int i = 0; i < s.categories.numberLiteral.points.size(); i++) {
							NumberData nd;
		        			if (((NumVal) s.categories.numberLiteral.points.get(i)).formatCode != null) {
		        				nd = new NumberData(((NumVal) s.categories.numberLiteral.points.get(i)).formatCode, Double.parseDouble(((NumVal) s.categories.numberLiteral.points.get(i)).value.text));
		        			}
		        			else {
		        				nd = new NumberData(Double.parseDouble(((NumVal) s.categories.numberLiteral.points.get(i)).value.text));
		        			}
		        			td.put((int) ((NumVal) s.categories.numberLiteral.points.get(i)).index, nd);
	        			}
			        	return new TextDataHolder(td);
			        }
			        if (s.categories.stringReference != null) {
			        	getFile(entityId);
			        	String formula = s.categories.stringReference.formula.text;
			        	StringDataSet sd;
			        	DataHolder dh = null;
			        	if (s.categories.stringReference.stringCache != null) {
			        		sd = new StringDataSet();
		        			for (int i = 0; i < s.categories.stringReference.stringCache.points.size(); i++) {
		        				StringData stringData = new StringData(((StrVal) s.categories.stringReference.stringCache.points.get(i)).value.text);
		        				sd.put((int) ((StrVal) s.categories.stringReference.stringCache.points.get(i)).index, stringData);
		        			}
							dh = new DataHolder(sd);
							return new StringReference(null, formula, dh);
			        	}
						return new StringReference(null, formula);
			        }
			        if (s.categories.stringLiteral != null) {
		        		StringDataSet sd = new StringDataSet();
	        			for (int i = 0; i < s.categories.stringLiteral.points.size(); i++) {
	        				StringData stringData = new StringData(((StrVal) s.categories.stringLiteral.points.get(i)).value.text);
	        				sd.put((int) ((StrVal) s.categories.stringLiteral.points.get(i)).index, stringData);
	        			}
	        			return new StringDataHolder(sd);
			        }
				return null;
			}
		}

		return null;
	}

	// Builds the category data of a series; a multi-level reference yields no provider.
	public DataProvider createNode(com.lanrobex.office.powerpoint.chart.DataSeries s, EntityId entityId) {
		if (s.categories != null) {
			if (s.categories.multiLevelReference != null) {
				return null;
			} else {
			       // Same precedence and per-point handling as the other overloads, read from a
			       // data series.
			       if (s.categories.numberReference != null) {
			        	getFile(entityId);
			        	String formula = s.categories.numberReference.formula.text;
			        	TextData td = null;
			        	DataHolder dh = null;
			        	if (s.categories.numberReference.numberCache != null) {
			        		com.lanrobex.office.powerpoint.chart.NumLit numLit = s.categories.numberReference.numberCache;
			        		if (numLit.formatCode != null) {
			        			td = new TextData(numLit.formatCode.text);
			        		}
			        		else {
			        			td = new TextData();
			        		}
			        		for (int i = 0; i < numLit.points.size(); i++) {
			            		NumberData nd;
			        			if (((NumVal) numLit.points.get(i)).formatCode != null) {
			        				nd = new NumberData(((NumVal) numLit.points.get(i)).formatCode, Double.parseDouble(((NumVal) numLit.points.get(i)).value.text));
			        			}
			        			else {
			        				nd = new NumberData(Double.parseDouble(((NumVal) numLit.points.get(i)).value.text));
			        			}
			        			td.put((int) ((NumVal) numLit.points.get(i)).index, nd);
			        		}
							dh = new DataHolder(td);
			        	}
						return new NumberReference(null, formula, dh);
			        }
			        if (s.categories.numberLiteral != null) {
			        	TextData td = null;
			        	if (s.categories.numberLiteral.formatCode != null) {
			        		td = new TextData(s.categories.numberLiteral.formatCode.text);
			        	}
			        	else {
			        		td = new TextData();
			        	}
			        	for (int i = 0; i < s.categories.numberLiteral.points.size(); i++) {
							NumberData nd;
		        			if (((NumVal) s.categories.numberLiteral.points.get(i)).formatCode != null) {
		        				nd = new NumberData(((NumVal) s.categories.numberLiteral.points.get(i)).formatCode, Double.parseDouble(((NumVal) s.categories.numberLiteral.points.get(i)).value.text));
		        			}
		        			else {
		        				nd = new NumberData(Double.parseDouble(((NumVal) s.categories.numberLiteral.points.get(i)).value.text));
		        			}
		        			td.put((int) ((NumVal) s.categories.numberLiteral.points.get(i)).index, nd);
	        			}
			        	return new TextDataHolder(td);
			        }
			        if (s.categories.stringReference != null) {
			        	getFile(entityId);
			        	String formula = s.categories.stringReference.formula.text;
			        	StringDataSet sd;
			        	DataHolder dh = null;
			        	if (s.categories.stringReference.stringCache != null) {
			        		sd = new StringDataSet();
		        			for (int i = 0; i < s.categories.stringReference.stringCache.points.size(); i++) {
		        				StringData stringData = new StringData(((StrVal) s.categories.stringReference.stringCache.points.get(i)).value.text);
		        				sd.put((int) ((StrVal) s.categories.stringReference.stringCache.points.get(i)).index, stringData);
		        			}
							dh = new DataHolder(sd);
							return new StringReference(null, formula, dh);
			        	}
						return new StringReference(null, formula);
			        }
			        if (s.categories.stringLiteral != null) {
		        		StringDataSet sd = new StringDataSet();
	        			for (int i = 0; i < s.categories.stringLiteral.points.size(); i++) {
	        				StringData stringData = new StringData(((StrVal) s.categories.stringLiteral.points.get(i)).value.text);
	        				sd.put((int) ((StrVal) s.categories.stringLiteral.points.get(i)).index, stringData);
	        			}
	        			return new StringDataHolder(sd);
			        }
				return null;
			}
		}
		return null;
	}

	public GroupShape createShape(GroupShapeDefinition shape) {
		// One generator is kept per pair of element class and name prefix with "Shape" appended.
		// Converters that share both values also share the id sequence.
		IdRegistry.GeneratorKey key = IdRegistry.GeneratorKey.of(elementClass, this.namePrefix + "Shape");
		// The generator is created lazily on the first group shape for this key and starts at 0.
		if (context.getIdRegistry().getGenerator(key) == null) {
			context.getIdRegistry().putGenerator(key, new IdRegistry.IdGenerator(0L));
		}
		// The id is built from the shape's drawing id, written as a decimal string.
		ShapeId id = context.getIdRegistry().getGenerator(key).createId(String.valueOf(shape.nonVisualProperties.drawingProperties.id));

		// Registering right after creation records the id with the generator before the builder
		// gets it.
		context.getIdRegistry().getGenerator(key).register(id);
		GroupShape.GroupShapeBuilder groupShapeBuilder = new GroupShape.GroupShapeBuilder(id, shape.nonVisualProperties.drawingProperties.name);

		// Properties must be written before build, because build produces the finished shape from
		// what the builder holds at that point.
		writeShapeProperties(groupShapeBuilder, shape);

		return groupShapeBuilder.build(context);
	}

}
