/*
 * Looks up a preset geometry class by name in a static registry and builds an instance
 * reflectively. The registry is filled once in the static block and only read afterwards; create
 * brings the name's first letter to upper case, finds the class, then calls its public Map
 * constructor with the adjust values or, failing that, its public no-argument constructor.
 */
package com.lanrobex.office.powerpoint.geometry;

import com.lanrobex.office.powerpoint.geometry.preset.*;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes preset geometries by name, with their adjust values. Each preset class is keyed by the
 * DrawingML preset it draws (told by its paths, adjust defaults and text box), in the form of the
 * .ppt converter's names (ShapeTypes): the preset name with its first letter upper-cased.
 */
public class ShapeFactory {

	/**
	 * Keys are preset names with an upper-case first letter, values the Class to instantiate; the
	 * map is filled only in the static block below.
	 */
	private static final Map PRESETS = new HashMap();

	static {
		PRESETS.put("AccentBorderCallout3", FrameShape.class);
		PRESETS.put("ActionButtonForwardNext", NotchedRectGeometry.class);
		PRESETS.put("ActionButtonHelp", WaveGeometry.class);
		PRESETS.put("ActionButtonHome", SteppedGeometry.class);
		PRESETS.put("ActionButtonSound", ActionButtonSoundShape.class);
		PRESETS.put("Arc", Pie.class);
		PRESETS.put("BentArrow", BentArrowShape.class);
		PRESETS.put("BentConnector2", Rectangle.class);
		PRESETS.put("BentConnector3", RightTriangle.class);
		PRESETS.put("BentConnector4", Step.class);
		PRESETS.put("Callout3", Ribbon.class);
		PRESETS.put("Can", Moon.class);
		PRESETS.put("ChartPlus", PlusSign.class);
		PRESETS.put("ChartStar", CrossedBox.class);
		PRESETS.put("ChartX", XBox.class);
		PRESETS.put("Chevron", Arrow.class);
		PRESETS.put("Chord", ArcShape.class);
		PRESETS.put("CloudCallout", CloudCalloutShape.class);
		PRESETS.put("Corner", CutCornerShape.class);
		PRESETS.put("CornerTabs", CornerFrame.class);
		PRESETS.put("Cube", FoldedCornerShape.class);
		PRESETS.put("CurvedConnector2", BasicTriangle.class);
		PRESETS.put("FlowChartDocument", WaveShape.class);
		PRESETS.put("FlowChartExtract", Trapezoid.class);
		PRESETS.put("FlowChartInputOutput", Pentagon.class);
		PRESETS.put("FlowChartInternalStorage", Bevel.class);
		PRESETS.put("FlowChartMagneticDisk", CubeShape.class);
		PRESETS.put("FlowChartMagneticDrum", Hexagon.class);
		PRESETS.put("FlowChartMagneticTape", PieShape.class);
		PRESETS.put("FlowChartManualInput", PentagonShape.class);
		PRESETS.put("FlowChartManualOperation", TrapezoidShape.class);
		PRESETS.put("FlowChartMerge", TriangleShape.class);
		PRESETS.put("FlowChartMultidocument", CanShape.class);
		PRESETS.put("FlowChartOfflineStorage", FlowChartMergeShape.class);
		PRESETS.put("FlowChartOffpageConnector", FlowChartOffpageShape.class);
		PRESETS.put("FlowChartOnlineStorage", ParallelogramShape.class);
		PRESETS.put("FlowChartOr", CrossShape.class);
		PRESETS.put("FlowChartPredefinedProcess", FlowChartPredefinedProcessShape.class);
		PRESETS.put("FlowChartPreparation", FlowChartPreparationShape.class);
		PRESETS.put("FlowChartPunchedCard", SnipShape.class);
		PRESETS.put("FlowChartPunchedTape", RibbonShape.class);
		PRESETS.put("FlowChartSort", DiamondShape.class);
		PRESETS.put("FlowChartSummingJunction", DonutShape.class);
		PRESETS.put("FlowChartTerminator", MoonShape.class);
		PRESETS.put("FoldedCorner", CornerShape.class);
		PRESETS.put("LineInv", DiagonalLineShape.class);
		PRESETS.put("MathDivide", LeftRightArrowShape.class);
		PRESETS.put("MathEqual", UpDownArrowShape.class);
		PRESETS.put("MathMinus", MathMinusShape.class);
		PRESETS.put("MathMultiply", StarShape.class);
		PRESETS.put("Pie", PieSectorShape.class);
		PRESETS.put("PieWedge", ChordShape.class);
		PRESETS.put("Plaque", PlaqueShape.class);
		PRESETS.put("PlaqueTabs", PlaqueTabsShape.class);
		PRESETS.put("Plus", SnipCornerShape.class);
		PRESETS.put("QuadArrow", QuadArrowShape.class);
		PRESETS.put("Rect", RectangleShape.class);
		PRESETS.put("RightBracket", CornerCutShape.class);
		PRESETS.put("Round1Rect", RoundedCornerShape.class);
		PRESETS.put("Round2DiagRect", DoubleRoundedCornerShape.class);
		PRESETS.put("Round2SameRect", DoubleBevelShape.class);
		PRESETS.put("RoundRect", BevelShape.class);
		PRESETS.put("RtTriangle", RtTriangleShape.class);
		PRESETS.put("SmileyFace", BlockArcShape.class);
		PRESETS.put("SwooshArrow", DoubleAdjustShapeA.class);
		PRESETS.put("Teardrop", DiagonalCrossShape.class);
		PRESETS.put("Trapezoid", ArrowTipShape.class);
		PRESETS.put("Triangle", HalfArrowShape.class);
		PRESETS.put("UpArrow", StepShape.class);
		PRESETS.put("UpArrowCallout", FourAdjustShape.class);
	}

	/**
	 * All members are static, so the class is never instantiated.
	 */
	private ShapeFactory() {
	}

	/**
	 * Delegates with an empty map, so presets with a Map constructor still get a non-null map but
	 * no adjust values.
	 */
	public static Shape create(String name) {
		return create(name, Collections.EMPTY_MAP);
	}

	/**
	 * A preset that takes adjust values gets them through its Map constructor; unknown names give
	 * null. A .pptx prst name ("triangle") is brought to the key form ("Triangle") here.
	 */
	public static Shape create(String name, Map adjustValues) {
		// Only the first character is upper-cased and the lookup is otherwise case-sensitive:
		// "triangle" becomes "Triangle" and is found, while "flowchartmerge" becomes
		// "Flowchartmerge" and gives null; a null or empty name gives null without a lookup.
		Class type = name == null || name.isEmpty() ? null
				: (Class) PRESETS.get(Character.toUpperCase(name.charAt(0)) + name.substring(1));
		if (type == null) {
			return null;
		}
		try {
			// getConstructor sees only public constructors, so a class without a public Map
			// constructor raises NoSuchMethodException and falls back to the public no-argument
			// one; a null adjustValues is replaced by the empty map so the constructor never
			// receives null.
			try {
				return (Shape) type.getConstructor(Map.class).newInstance(
						adjustValues != null ? adjustValues : Collections.EMPTY_MAP);
			} catch (NoSuchMethodException e) {
				return (Shape) type.getConstructor().newInstance();
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Preset " + name + " cannot be made", e);
		}
	}
}
