package com.lanrobex.office.geometry;

import com.lanrobex.office.drawing.model.shape.ShapeTypes;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ShapeDefinitions implements PathSource {
	
	private static final int TYPE_NONE = 0;
	private static final int FLAG_NONE = 0;
	
	private static final String ATTR_POSITION = "position";
	private static final String ATTR_POLAR = "polar";
	private static final String ATTR_XRANGE = "xrange";
	private static final String ATTR_YRANGE = "yrange";
	private static final String ATTR_SWITCH = "switch";
	
	private static final int DEFAULT_WIDTH = 21600;
	private static final int DEFAULT_HEIGHT = 21600;
	private static final int DEFAULT_OFFSET = TYPE_NONE;
	private static final int DEFAULT_SCALE = FLAG_NONE;
	private static final int DEFAULT_ORIGIN = TYPE_NONE;
	private static final int DEFAULT_MIN = TYPE_NONE;
	private static final int DEFAULT_MAX = TYPE_NONE;
	
	
	/**
	 * Holds the shape XML file stream
	 */
	private static InputStream SHAPE_XML_STREAM;
	/**
	 * Expected Attribute count
	 */
	private static final int ATTR_COUNT_EXPECTED = 5;
	
	/**
	 * XML tag names
	 */
	private static final String TAG_SHAPE = "shape";
	private static final String TAG_PATH = "path";
	private static final String TAG_GUIDE_FORMULAS = "guideFormulas";
	private static final String TAG_ADJUSTMENT_VALUES = "adjustmentValues";
	private static final String TAG_CONNECTOR_LOCATIONS = "connectorLocations";
	private static final String TAG_CONNECTOR_ANGLES = "connectorAngles";
	private static final String TAG_TEXT_BOX_RECTANGLE = "textBoxRectangle";
	private static final String TAG_HANDLE = "handle";
	private static final String TAG_LIMO = "limo";
	
	/**
	 * XMl Attributes for comparisons
	 */
	private static final int ATTR_INDEX_ID = 0 ;
	private static final String ATTR_ID = "id";
	private static final int ATTR_INDEX_NAME = 1;
	private static final String ATTR_NAME = "name";
	private static final int ATTR_INDEX_THIRD = 2;
	private static final String ATTR_SHAPED_CONCENTRIC_FILL = "shapedConcentricFill";
	private static final int ATTR_INDEX_FOURTH = 3;
	private static final String ATTR_JOINS = "joins";
	private static final int ATTR_INDEX_FIFTH = 4;
	private static final String ATTR_ENDCAPS = "endcaps";
	
	
	/**
	 * Holds formula operators
	 */
	private static final String[] FORMULA_OPERATORS = { "sum", "prod", "mid",
			"abs", "min", "max", "if", "sqrt", "mod", "sin", "cos", "tan",
			"atan2", "sinatan2", "cosatan2", "sumangle", "ellipse", "val" };
	/**
	 * Holds values formed by previous formula calculations
	 */
	private static ArrayList GUIDE_VALUES = new ArrayList();
	private static ArrayList ADJUSTMENT_VALUES = new ArrayList();

	public static final HashMap PATH_COMMAND_ARGS;
	private String className;
	private short shapeId;
	private HashMap adjustments;

	// number of arguments taken by each path command
	static {
		
		
		PATH_COMMAND_ARGS = new HashMap();
		PATH_COMMAND_ARGS.put("m", 2); // absolute moveTo
		PATH_COMMAND_ARGS.put("l", 2); // absolute lineTo
		
		PATH_COMMAND_ARGS.put("c", 6); // absolute cubicTo
		
		PATH_COMMAND_ARGS.put("x", 0); // close
		PATH_COMMAND_ARGS.put("e", 0); // end
		
		PATH_COMMAND_ARGS.put("t", 2); // relative moveTo
		PATH_COMMAND_ARGS.put("r", 2); // relative lineTo
		PATH_COMMAND_ARGS.put("v", 6); // relative cubic
		
		PATH_COMMAND_ARGS.put("nf", 0); // no fill
		PATH_COMMAND_ARGS.put("ns", 0); // no stroke
		
		PATH_COMMAND_ARGS.put("ae", 6);// arc command
		PATH_COMMAND_ARGS.put("al", 6);// arc command
		PATH_COMMAND_ARGS.put("at", 8);// arc command
		PATH_COMMAND_ARGS.put("ar", 8);// arc command
		PATH_COMMAND_ARGS.put("wa", 8);// arc command
		PATH_COMMAND_ARGS.put("wr", 8);// arc command
		
		PATH_COMMAND_ARGS.put("qx", 2);// elliptical quadrant
		PATH_COMMAND_ARGS.put("qy", 2);// elliptical quadrant
		PATH_COMMAND_ARGS.put("qb", 4);// quadratic Bezier curve
		

	}

	/**
	 * Holds static shape definitions
	 */
	private static HashMap SHAPE_DEFINITIONS = new HashMap();

	public ShapeDefinitions() {

	}

	public ShapeDefinitions(String className, HashMap adjustments) {
		this();
		this.className = toClassName(className);
		this.shapeId = ShapeTypes.getShapeId(this.className);
		this.adjustments = adjustments;
	}

	public ShapeDefinitions(short shapeId, HashMap adjustments) {
		this();
		this.shapeId = shapeId;
		this.className = ShapeTypes.getShapeName(this.shapeId);
		this.adjustments = adjustments;
	}

	/**
	 * Evaluates an operator, and return calculated value from it and its
	 * arguments
	 * 
	 * @param operator
	 *            Operator id, as index from FORMULA_OPERATORS array
	 * @param arg0
	 *            First argument
	 * @param arg1
	 *            Second argument
	 * @param arg2
	 *            Third arguemnt
	 * @return calculated value, or -1 for an unknown operator
	 */
	private double evaluateOperator(int operator, double arg0, double arg1,
			double arg2) {
		double result = -1.0;
		switch (operator) {
		case 0: // "sum", x + y - z,
			result = arg0 + arg1 - arg2;
			break;
		case 1: // "prod", x * y / z,
			// A zero arg2 gives an infinite or NaN result rather than an exception.
			result = arg0 * arg1 / arg2;
			break;
		case 2: // "mid", (x + y) / 2,
			result = (arg0 + arg1) / 2;
			break;
		case 3: // "abs", Math.abs(x),
			result = Math.abs(arg0);
			break;
		case 4: // "min", Math.min(x, y),
			result = Math.min(arg0, arg1);
			break;
		case 5: // "max", Math.max(x, y),
			result = Math.max(arg0, arg1);
			break;
		case 6: // "if", x > 0 ? y : z,
			result = (arg0 > 0) ? arg1 : arg2;
			break;
		case 7: // "sqrt", Math.sqrt(x),
			result = Math.sqrt(arg0);
			break;
		case 8: // "mod", Math.sqrt(x * x + y * y + z * z),
			result = Math.sqrt(arg0 * arg0 + arg1 * arg1 + arg2 * arg2);
			break;
		case 9: // "sin", x * Math.sin(y),
			result = arg0 * Math.sin(arg1);
			break;
		case 10: // "cos", x * Math.cos(y),
			result = arg0 * Math.cos(arg1);
			break;
		case 11: // "tan", x * Math.tan(y),
			result = arg0 * Math.tan(arg1);
			break;
		case 12: // "atan2", Math.atan2(y, x),
			result = Math.atan2(arg1, arg0);
			break;
		case 13: // "sinatan2", x * Math.sin(Math.atan2(z, y)),
			result = arg0 * Math.sin(Math.atan2(arg2, arg1));
			break;
		case 14: // "cosatan2", x * Math.cos(Math.atan2(z, y)),
			result = arg0 * Math.cos(Math.atan2(arg2, arg1));
			break;
		case 15: // "sumangle", x + y * OoF - z * OoF,
			// The angle arguments are taken in degrees and converted to radians; arg0 is added
			// unchanged.
			result = arg1 * (Math.PI / 180.0) - (Math.PI / 180.0)
					* arg2 + arg0;
			break;
		case 16: // "ellipse", z * Math.sqrt(1 - (x / y) * (x / y)),
			// If |arg0| > |arg1| the square root is taken of a negative number and the result is
			// NaN.
			result = arg2 * Math.sqrt(1 - (arg0 / arg1) * (arg0 / arg1));
			break;
		case 17: // "val"
			result = arg0;
			break;
		}
		return result;
	}
	
	public static void setInputStream(InputStream input) {
		SHAPE_XML_STREAM = input;
	}
	
	public static void setShapeDefinitions(HashMap map) {
		SHAPE_DEFINITIONS = map;
	}
	
	private String toClassName(String className) {
		if ("rect".equals(className))
			className = "rectangle";
		else if ("roundRect".equals(className))
			className = "roundRectangle";
		else if ("rightArrow".equals(className))
			className = "arrow";

		// The first letter is upper-cased to form the name used for the ShapeTypes lookup; an
		// empty name throws.
		return className.substring(0, 1).toUpperCase()
				+ className.substring(1);
	}

	/**
	 * Parses a formula definition
	 * 
	 * @param formule
	 *            Formula definition to parse
	 */
	private void parseGuideFormulas(String formule) {
		String[] allFormula = formule.split(";"); // e.g. sin 10800 30

		// Guide values are static and shared, so a formula may refer (with @n) only to formulas
		// earlier in the same list. Two instances building at the same time overwrite each other's
		// values.
		GUIDE_VALUES = new ArrayList();
		for (String f : allFormula) {
			GUIDE_VALUES.add(Double.valueOf(evaluateFormula(f)));

		}

	}

	/**
	 * Evaluate a formula, and return calculated value after evaluation
	 * 
	 * @param formule
	 *            Formula to evaluate
	 * @return Value calculated after evaluation
	 */
	private double evaluateFormula(String formule) {
		// Arguments missing from the formula stay at -1, and a formula with an unknown operator
		// evaluates to -1.
		double arg0 = -1, arg1 = -1, arg2 = -1, result = -1;
		
		String[] fargs = formule.split(" "); 
		try {
			arg0 = resolveValue(fargs[1]);
			arg1 = resolveValue(fargs[2]);
			arg2 = resolveValue(fargs[3]);
		} catch (ArrayIndexOutOfBoundsException e) {
			// missing arguments keep -1
		}
		
		for (int i = 0; i < FORMULA_OPERATORS.length; i++) {
			if (FORMULA_OPERATORS[i].equals(fargs[0])) {
				//fargs[0] is formula operator
				result = evaluateOperator(i, arg0, arg1, arg2);
				break;
			}
		}

		return result;
	}

	/**
	 * Resolves a string to its real value by resolving adjustment value and
	 * guide value
	 * 
	 * @param value
	 *            Value before resolving
	 * @return Resolved value
	 */
	private double resolveValue(String value) {
		// "width" and "height" both resolve to 21600, the fixed coordinate space, whatever the
		// real shape size is.
		double result = DEFAULT_WIDTH;
		if (value.startsWith("@")) {
			int idx = Integer.parseInt(value.substring(1));

			result = ((Double) GUIDE_VALUES.get(idx)).doubleValue(); 
		} else if (value.startsWith("#")) {
			int idx = Integer.parseInt(value.substring(1));
			result = ((Integer) ADJUSTMENT_VALUES.get(idx)).intValue();
		} else if ("width".equals(value) || "height".equals(value)) {

			result = DEFAULT_WIDTH; 

		} else {
			result = Double.parseDouble(value);
		}
		return result;
	}

	/**
	 * Gets the inputStream containing shape definitions in XML format
	 * 
	 * @return Stream of shape definitions
	 */
	public static InputStream getInputStream() {
		return SHAPE_XML_STREAM;
	}

	/**
	 * Gets shape definitions
	 * 
	 * @return Shape definitions
	 */
	public static HashMap getShapeDefinitions() {
		return SHAPE_DEFINITIONS;
	}

	/**
	 * Loads shape definitions from a stream containing XML definitions of shapes
	 */
	public static void loadShapeDefinitions() {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(SHAPE_XML_STREAM, "UTF-8");
			int eventType = xpp.getEventType();
			ShapeDefinition shape = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String name = xpp.getName();
				if (eventType == XmlPullParser.START_DOCUMENT) {
					// nothing to do at document start
				} else if (XmlPullParser.START_TAG == eventType) {
					if (TAG_SHAPE.equals(name)) {
						shape = new ShapeDefinition();
						// The first attribute of a shape tag must be "id"; otherwise the shape
						// keeps the id -1 and is stored under that key when its end tag is
						// reached.
						if (xpp.getAttributeName(ATTR_INDEX_ID).equals(ATTR_ID)) {
							int attrCnt = xpp.getAttributeCount();
					 
							shape.setShapeId(Short.parseShort(xpp
									.getAttributeValue(ATTR_INDEX_ID)));
							if (xpp.getAttributeName(ATTR_INDEX_NAME)
									.equals(ATTR_NAME)) {
								shape.setName(xpp
										.getAttributeValue(ATTR_INDEX_NAME));
							}

							// The optional attributes are read by position, and only when exactly
							// 5 attributes are present.
							if (attrCnt == ATTR_COUNT_EXPECTED) {

								if (xpp.getAttributeName(ATTR_INDEX_THIRD)
										.equals(ATTR_SHAPED_CONCENTRIC_FILL)) {

									shape.setConcentricFill(xpp
											.getAttributeValue(ATTR_INDEX_THIRD));
								}
								if (xpp.getAttributeName(ATTR_INDEX_FOURTH)
										.equals(ATTR_JOINS)) {

									shape.setJoins(xpp
											.getAttributeValue(ATTR_INDEX_FOURTH));
								}
								if (xpp.getAttributeName(ATTR_INDEX_FIFTH)
										.equals(ATTR_ENDCAPS)) {

									shape.setEndcaps(xpp
											.getAttributeValue(ATTR_INDEX_FIFTH));
								}
							}
						}
					} else if (TAG_PATH.equals(name)) {
						
						// Child tags assume a shape tag is already open; outside a shape, shape is
						// null and parsing stops with an exception.
						shape.setPathData(xpp.getAttributeValue(ATTR_INDEX_ID));
					} else if (TAG_GUIDE_FORMULAS.equals(name)) {
						shape.setGuideFormulas(xpp.getAttributeValue(ATTR_INDEX_ID));
					} else if (TAG_ADJUSTMENT_VALUES.equals(name)) {
						shape.setAdjustmentValues(xpp.getAttributeValue(ATTR_INDEX_ID));
					} else if (TAG_CONNECTOR_LOCATIONS.equals(name)) {
						shape.setConnectorLocations(xpp.getAttributeValue(ATTR_INDEX_ID));
					} else if (TAG_CONNECTOR_ANGLES.equals(name)) {
						shape.setConnectorAngles(xpp.getAttributeValue(ATTR_INDEX_ID));
					} else if (TAG_TEXT_BOX_RECTANGLE.equals(name)) {
						shape.setTextBoxRectangle(xpp.getAttributeValue(ATTR_INDEX_ID));
					} else if (TAG_HANDLE.equals(name)) {
						int attrCnt = xpp.getAttributeCount();
						for (int i = 0; i != attrCnt; i++) {
							// One handle is created for each attribute, so a handle tag with three
							// attributes adds three handles, each holding one value.
							ShapeHandle handle = new ShapeHandle();
							if (ATTR_POSITION.equals(xpp.getAttributeName(i))) {
								handle.setPosition(xpp.getAttributeValue(i));
							} else if (ATTR_POLAR.equals(xpp.getAttributeName(i))) {
								handle.setPolar(xpp.getAttributeValue(i));
							} else if (ATTR_XRANGE.equals(xpp.getAttributeName(i))) {
								handle.setXrange(xpp.getAttributeValue(i));
							} else if (ATTR_YRANGE.equals(xpp.getAttributeName(i))) {
								handle.setYrange(xpp.getAttributeValue(i));
							} else if (ATTR_SWITCH.equals(xpp.getAttributeName(i))) {
								handle.setSwitchValue(xpp.getAttributeValue(i));
							}
							shape.addHandle(handle);
						}
					} else if (TAG_LIMO.equals(name)) {
						shape.setLimo(xpp.getAttributeValue(ATTR_INDEX_ID));
						
					}
				} else if (XmlPullParser.END_TAG == eventType) {
					if (TAG_SHAPE.equals(name)) {

						SHAPE_DEFINITIONS.put(new Short(shape.getShapeId()), shape);
						eventType = xpp.next();
						shape = null;
						continue;
					}
				}
				eventType = xpp.next();
			}
			// The stream is closed and cleared only after a full parse; a second load needs a new
			// stream set through setInputStream.
			SHAPE_XML_STREAM.close();
			SHAPE_XML_STREAM = null;
		} catch (XmlPullParserException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public String translatePathData(String pathData) {
		
		// append all path commands and data without space
		String modifiedPathData = pathData.replaceAll(" ", "");
		modifiedPathData = modifiedPathData.replaceAll("，", ",");
		StringBuilder buildData = new StringBuilder();

		// iterate all path commands to append commas
		for (int index = 0; index < modifiedPathData.length(); index++) {
			char c = modifiedPathData.charAt(index);

			switch (c) {
			case 'm':
			case 't':
				// translate 'm' or 't'
			case 'l':
			case 'r':
				// translate 'l' or 'r'
			case 'c':
			case 'v':
				// translate 'c' or 'v'
			case 'e':
			case 'x':
				// translate 'e' or 'x'
				if (index > 0 && modifiedPathData.charAt(index - 1) >= '0'
						&& modifiedPathData.charAt(index - 1) <= '9') {             
					// a number precedes the command, e.g. m10800,0l
					buildData.append(',');
				}

				buildData.append(c);
				buildData.append(',');

				if (index < modifiedPathData.length() - 1
						&& ((modifiedPathData.charAt(index + 1) >= '0' && modifiedPathData
								.charAt(index + 1) <= '9')
						|| modifiedPathData.charAt(index + 1) == '-')) {
					// a number or negative number follows the command, nothing to add

				} else if (index < modifiedPathData.length() - 1
						&& modifiedPathData.charAt(index + 1) == ',') {
					// missing value after the command, use 0
					buildData.append(0);     
				}

				break;

			case 'n':
				// translate 'nf' or 'ns'
			case 'a':
				// translate 'ae', 'al', 'at' or 'ar'
			case 'q':
				// translate 'qx', 'qy' or 'qb'
			case 'w':
				// translate 'wa' or 'wr'
				if (index > 0 && modifiedPathData.charAt(index - 1) >= '0'
						&& modifiedPathData.charAt(index - 1) <= '9') {
					buildData.append(',');
				}

				buildData.append(c);
				// Two-letter commands copy the next character as well and skip it, so "nf" is not
				// read as "n" followed by "f".
				buildData.append(modifiedPathData.charAt(index + 1));

				buildData.append(',');

				if (index < modifiedPathData.length() - 2
						&& ((modifiedPathData.charAt(index + 2) >= '0' && modifiedPathData
								.charAt(index + 2) <= '9')
						|| modifiedPathData.charAt(index + 2) == '-')) {
					// a number or negative number follows the command, nothing to add

				} else if (index < modifiedPathData.length() - 2
						&& modifiedPathData.charAt(index + 2) == ',') {
					buildData.append(0);
				}

				index += 1;
				break;
			default:
			
				buildData.append(c);
			}

		}
		// return translated path data
		return buildData.toString();
	}

	/**
	 * @return all the Segments from pathData
	 */
	@Override
	public List<PathEntry> getSegments() {
		String pathData = this.buildPathData();
		PathParser parser = new PathParser();
		return parser.parsePath(pathData);
	}
	
	public void setAdjustments(HashMap adjustments) {
		this.adjustments = adjustments;
	}

	public void setShapeId(short shapeId) {
		this.shapeId = shapeId;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public boolean isValid() {
		// The length check always passes, so in effect only a non-negative id, a non-null name and
		// non-null adjustments are required.
		return shapeId >= 0 && className != null
				&& className.trim().length() >= 0 && adjustments != null;
	}
	
	/**
	 * @return pathData after built
	 */
	public String getPathData() {
		return this.buildPathData();
	}


	/**
	 * Builds the correct path data for a shape by replacing all guide
	 * definitions with real values, and evaluate all adjustment values into the
	 * final path data. Return null if couldn't build the correct path data
	 * 
	 * @return the procceeded path data
	 */
	
	public String buildPathData() {
		String result = null;
		if (isValid()) {
			ShapeDefinition shape = (ShapeDefinition) SHAPE_DEFINITIONS
					.get(new Short(shapeId));
			if (shape == null) {
				result = null;

			} else {
				if (!"".equals(shape.getPathData())) {   // e.g. v 10800 10800@3
					
					String pathData = shape.getPathData();
					String guideFormulas = shape.getGuideFormulas();
					String[] adjustmentValues = shape.getAdjustmentValues()
							.split(","); 
					
					// Adjustment values are padded with zeros to at least 10 entries, so caller
					// adjustments with keys 0 to 9 can overwrite them. A key of 10 or more, or a
					// key or value that is not an Integer, makes the method return null.
					ADJUSTMENT_VALUES = new ArrayList();	

					try {
						for (String adjv : adjustmentValues) {
							ADJUSTMENT_VALUES.add(Integer.valueOf("".equals(adjv) ? 0
									: Integer.parseInt(adjv)));

						}

						int len = ADJUSTMENT_VALUES.size();

						
						for (int i = 0; i < (10 - len); i++) {
							ADJUSTMENT_VALUES.add(Integer.valueOf(0));
						}

						for (Object idx : adjustments.keySet()) {
							ADJUSTMENT_VALUES.set(((Integer) idx).intValue(),
									(Integer) adjustments.get(idx));
						}

					} catch (Exception e) {
						
						e.printStackTrace();

						return null;
					}
					parseGuideFormulas(guideFormulas);
					StringBuilder builder = new StringBuilder();
					
					// Each match is one command (one or two lowercase letters) with its numeric,
					// comma and @ argument run.
					Pattern p = Pattern.compile("[a-z][a-z]?[///-]?[///,@0-9///-]*");
					Pattern referPtn = Pattern.compile("@[0-9]+");
					Matcher m = p.matcher(pathData);
					while (m.find()) {
						
						// separate guide references
						String data = m.group();
						Matcher refMatcher = referPtn.matcher(data);
						
						while (refMatcher.find()) {
						
							String refStr = refMatcher.group();
							
							int idx = Integer.parseInt(refStr.substring(1));
							
							// A guide reference that directly follows a letter or another value is
							// substituted in place. Otherwise a comma, unless one is there already, is
							// put before it so it stays a separate argument, for example "l10@3"
							// becomes "l10,<value>".
							if(data.charAt(refMatcher.start()-1)>='a'&&data.charAt(refMatcher.start()-1)<='z'){
								// replaceFirst treats refStr as a regular expression. Only the
								// first occurrence is replaced, so repeated references are handled
								// one per matcher hit.
								data = data.replaceFirst(refStr, Double
										.toString(((Double) GUIDE_VALUES.get(idx))
												.doubleValue()));
							}else if(data.charAt(refMatcher.start()-1)>='A'&&data.charAt(refMatcher.start()-1)<='Z'){
								data = data.replaceFirst(refStr, Double
										.toString(((Double) GUIDE_VALUES.get(idx))
												.doubleValue()));
							}else{
								data = data.replaceFirst(refStr, (data.charAt(data.indexOf(refStr)-1)==',' ? "" : ",")+Double
										.toString(((Double) GUIDE_VALUES.get(idx))
												.doubleValue()));
							}
						
						}

			
						builder.append(data);
						
					}
					result = translatePathData(builder.toString());
				}
			}
		}
		return result;
	}

	public short getShapeId() {
		return shapeId;
	}

	public String getClassName() {
		return className;
	}

	public HashMap getAdjustments() {
		return adjustments;
	}


}
