/*
 * Turns the short string tokens used in presentation markup attributes into this program's enums,
 * booleans and formula objects, and works out preset-geometry guide expressions. All members are
 * static, and the only mutable state is the two shared registries that a static block builds once.
 * Each enum parser tests the known tokens one by one with an exact, case-sensitive match. Each one
 * handles an unknown or null token in one of three ways: it returns null, returns a fixed default,
 * or throws a RuntimeException. Guide text takes two routes: parseFormula splits it into an
 * operator and operands and builds a formula tree through parseFormulaArg, while evaluateGuide
 * takes already-split numeric fragments and computes a double straight away through the arithmetic
 * helpers. The last two methods copy bullet settings from a BulletOptions record into a
 * PropertyRegistry under fixed integer keys.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.binary.record.text.BulletOptions;
import com.lanrobex.office.powerpoint.math.script.enums.FractionType;
import com.lanrobex.office.powerpoint.math.script.enums.HorizontalAlignment;
import com.lanrobex.office.powerpoint.math.script.enums.Justification;
import com.lanrobex.office.powerpoint.math.script.enums.LimitLocation;
import com.lanrobex.office.powerpoint.math.script.enums.ShapeDelimiters;
import com.lanrobex.office.powerpoint.math.script.enums.TopBot;
import com.lanrobex.office.powerpoint.math.script.enums.VerticalAlignment;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;
import com.lanrobex.office.powerpoint.chart2.Side;
import com.lanrobex.office.powerpoint.chart2.Orientation;
import com.lanrobex.office.powerpoint.chart2.LabelPosition;
import com.lanrobex.office.powerpoint.chart2.TickMark;
import com.lanrobex.office.powerpoint.chart.axis.AxisCrossMode;
import com.lanrobex.office.powerpoint.chart.axis.LabelAlignment;
import com.lanrobex.office.powerpoint.chart.axis.DisplayUnit;
import com.lanrobex.office.powerpoint.chart.axis.CrossBetween;
import com.lanrobex.office.powerpoint.model.presentation.settings.ColorMode;
import com.lanrobex.office.powerpoint.property.BinaryValue;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.PropertyRegistry;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property.Alignment;
import com.lanrobex.office.powerpoint.style.model.AlignmentPosition;
import com.lanrobex.office.powerpoint.style.model.AnchorMode;
import com.lanrobex.office.powerpoint.style.model.BulletNumbering;
import com.lanrobex.office.powerpoint.style.model.BarDirection;
import com.lanrobex.office.powerpoint.style.model.ChartType;
import com.lanrobex.office.powerpoint.style.model.TextAnchor;
import com.lanrobex.office.powerpoint.style.model.TextDirection;
import com.lanrobex.office.powerpoint.style.model.TextOverflow;
import com.lanrobex.office.powerpoint.property.types.BulletSizeType;
import com.lanrobex.office.powerpoint.property.types.LayoutMode;
import com.lanrobex.office.powerpoint.property.types.LayoutTarget;
import com.lanrobex.office.powerpoint.property.types.LegendPosition;
import com.lanrobex.office.powerpoint.property.types.LineGrouping;
import com.lanrobex.office.powerpoint.property.types.NamedColor;
import com.lanrobex.office.powerpoint.property.types.OfPieType;
import com.lanrobex.office.powerpoint.style.model.ParagraphAlignment;
import com.lanrobex.office.powerpoint.style.model.TextVerticalAlign;
import com.lanrobex.office.powerpoint.style.model.PathShapeType;
import com.lanrobex.office.powerpoint.style.model.ImageBlip;
import com.lanrobex.office.powerpoint.style.model.ImageSize;
import com.lanrobex.office.powerpoint.style.model.PlaceholderType;
import com.lanrobex.office.powerpoint.style.model.CapsType;
import com.lanrobex.office.powerpoint.style.model.StrikeType;
import com.lanrobex.office.powerpoint.style.model.UnderlineType;
import com.lanrobex.office.powerpoint.property.types.SplitType;
import com.lanrobex.office.powerpoint.style.model.GradientTileFlip;
import com.lanrobex.office.powerpoint.style.model.ViewType;
import com.lanrobex.office.powerpoint.geometry.FillMode;
import com.lanrobex.office.powerpoint.shape.formula.AbsFormula;
import com.lanrobex.office.powerpoint.shape.formula.ArcTanFormula;
import com.lanrobex.office.powerpoint.shape.formula.ConditionalFormula;
import com.lanrobex.office.powerpoint.shape.formula.ConstantFormula;
import com.lanrobex.office.powerpoint.shape.formula.Formula;
import com.lanrobex.office.powerpoint.shape.formula.FormulaBase;
import com.lanrobex.office.powerpoint.shape.formula.GeometryConstant;
import com.lanrobex.office.powerpoint.shape.formula.MaxFormula;
import com.lanrobex.office.powerpoint.shape.formula.MinFormula;
import com.lanrobex.office.powerpoint.shape.formula.MulCosAtanFormula;
import com.lanrobex.office.powerpoint.shape.formula.MulCosFormula;
import com.lanrobex.office.powerpoint.shape.formula.MulDivFormula;
import com.lanrobex.office.powerpoint.shape.formula.MulSinAtanFormula;
import com.lanrobex.office.powerpoint.shape.formula.MulSinFormula;
import com.lanrobex.office.powerpoint.shape.formula.MulTanFormula;
import com.lanrobex.office.powerpoint.shape.formula.NormFormula;
import com.lanrobex.office.powerpoint.shape.formula.PinFormula;
import com.lanrobex.office.powerpoint.shape.formula.PresetValueFormula;
import com.lanrobex.office.powerpoint.shape.formula.SqrtFormula;
import com.lanrobex.office.powerpoint.shape.formula.SumDiffFormula;
import com.lanrobex.office.powerpoint.shape.formula.SumDivFormula;
import com.lanrobex.office.powerpoint.shape.formula.VariableFormula;
import com.lanrobex.office.powerpoint.view.chart.Shape3D;

import java.util.regex.Pattern;

/**
 * Every lookup compares a string constant against the argument with equals, never the reverse, so
 * a null argument never throws during matching and always lands in the method's fallback branch.
 */
public class AttrValueParser {

	/**
	 * Maps a preset color name to NamedColor and returns null for any other token, including null
	 * and differently cased spellings such as "AliceBlue". Each call walks the chain in order, so
	 * a name near the end such as "yellowGreen" is compared against every earlier name first.
	 */
	public static NamedColor parseColorName(String value) {
		NamedColor result = null;
		if ("aliceBlue".equals(value)) {
			result = NamedColor.AliceBlue;
		} else if ("antiqueWhite".equals(value)) {
			result = NamedColor.AntiqueWhite;
		} else if ("aqua".equals(value)) {
			result = NamedColor.Aqua;
		} else if ("aquamarine".equals(value)) {
			result = NamedColor.Aquamarine;
		} else if ("azure".equals(value)) {
			result = NamedColor.Azure;
		} else if ("beige".equals(value)) {
			result = NamedColor.Beige;
		} else if ("bisque".equals(value)) {
			result = NamedColor.Bisque;
		} else if ("black".equals(value)) {
			result = NamedColor.Black;
		} else if ("blanchedAlmond".equals(value)) {
			result = NamedColor.BlanchedAlmond;
		} else if ("blue".equals(value)) {
			result = NamedColor.Blue;
		} else if ("blueViolet".equals(value)) {
			result = NamedColor.BlueViolet;
		} else if ("brown".equals(value)) {
			result = NamedColor.Brown;
		} else if ("burlyWood".equals(value)) {
			result = NamedColor.BurlyWood;
		} else if ("cadetBlue".equals(value)) {
			result = NamedColor.CadetBlue;
		} else if ("chartreuse".equals(value)) {
			result = NamedColor.Chartreuse;
		} else if ("chocolate".equals(value)) {
			result = NamedColor.Chocolate;
		} else if ("coral".equals(value)) {
			result = NamedColor.Coral;
		} else if ("cornflowerBlue".equals(value)) {
			result = NamedColor.CornflowerBlue;
		} else if ("cornsilk".equals(value)) {
			result = NamedColor.Cornsilk;
		} else if ("crimson".equals(value)) {
			result = NamedColor.Crimson;
		} else if ("cyan".equals(value)) {
			result = NamedColor.Cyan;
		} else if ("deepPink".equals(value)) {
			result = NamedColor.DeepPink;
		} else if ("deepSkyBlue".equals(value)) {
			result = NamedColor.DeepSkyBlue;
		} else if ("dimGray".equals(value)) {
			result = NamedColor.DimGray;
		} else if ("dkBlue".equals(value)) {
			// The "dk", "lt" and "med" tokens map to constants spelled Dark, Light and Medium, so
			// "dkBlue" gives NamedColor.DarkBlue; a token spelled out in full, such as "darkBlue",
			// matches nothing and yields null.
			result = NamedColor.DarkBlue;
		} else if ("dkCyan".equals(value)) {
			result = NamedColor.DarkCyan;
		} else if ("dkGoldenrod".equals(value)) {
			result = NamedColor.DarkGoldenrod;
		} else if ("dkGray".equals(value)) {
			result = NamedColor.DarkGray;
		} else if ("dkGreen".equals(value)) {
			result = NamedColor.DarkGreen;
		} else if ("dkKhaki".equals(value)) {
			result = NamedColor.DarkKhaki;
		} else if ("dkMagenta".equals(value)) {
			result = NamedColor.DarkMagenta;
		} else if ("dkOliveGreen".equals(value)) {
			result = NamedColor.DarkOliveGreen;
		} else if ("dkOrange".equals(value)) {
			result = NamedColor.DarkOrange;
		} else if ("dkOrchid".equals(value)) {
			result = NamedColor.DarkOrchid;
		} else if ("dkRed".equals(value)) {
			result = NamedColor.DarkRed;
		} else if ("dkSalmon".equals(value)) {
			result = NamedColor.DarkSalmon;
		} else if ("dkSeaGreen".equals(value)) {
			result = NamedColor.DarkSeaGreen;
		} else if ("dkSlateBlue".equals(value)) {
			result = NamedColor.DarkSlateBlue;
		} else if ("dkSlateGray".equals(value)) {
			result = NamedColor.DarkSlateGray;
		} else if ("dkTurquoise".equals(value)) {
			result = NamedColor.DarkTurquoise;
		} else if ("dkViolet".equals(value)) {
			result = NamedColor.DarkViolet;
		} else if ("dodgerBlue".equals(value)) {
			result = NamedColor.DodgerBlue;
		} else if ("firebrick".equals(value)) {
			result = NamedColor.Firebrick;
		} else if ("floralWhite".equals(value)) {
			result = NamedColor.FloralWhite;
		} else if ("forestGreen".equals(value)) {
			result = NamedColor.ForestGreen;
		} else if ("fuchsia".equals(value)) {
			result = NamedColor.Fuchsia;
		} else if ("gainsboro".equals(value)) {
			result = NamedColor.Gainsboro;
		} else if ("ghostWhite".equals(value)) {
			result = NamedColor.GhostWhite;
		} else if ("gold".equals(value)) {
			result = NamedColor.Gold;
		} else if ("goldenrod".equals(value)) {
			result = NamedColor.Goldenrod;
		} else if ("gray".equals(value)) {
			result = NamedColor.Gray;
		} else if ("green".equals(value)) {
			result = NamedColor.Green;
		} else if ("greenYellow".equals(value)) {
			result = NamedColor.GreenYellow;
		} else if ("honeydew".equals(value)) {
			result = NamedColor.Honeydew;
		} else if ("hotPink".equals(value)) {
			result = NamedColor.HotPink;
		} else if ("indianRed".equals(value)) {
			result = NamedColor.IndianRed;
		} else if ("indigo".equals(value)) {
			result = NamedColor.Indigo;
		} else if ("ivory".equals(value)) {
			result = NamedColor.Ivory;
		} else if ("khaki".equals(value)) {
			result = NamedColor.Khaki;
		} else if ("lavender".equals(value)) {
			result = NamedColor.Lavender;
		} else if ("lavenderBlush".equals(value)) {
			result = NamedColor.LavenderBlush;
		} else if ("lawnGreen".equals(value)) {
			result = NamedColor.LawnGreen;
		} else if ("lemonChiffon".equals(value)) {
			result = NamedColor.LemonChiffon;
		} else if ("lime".equals(value)) {
			result = NamedColor.Lime;
		} else if ("limeGreen".equals(value)) {
			result = NamedColor.LimeGreen;
		} else if ("linen".equals(value)) {
			result = NamedColor.Linen;
		} else if ("ltBlue".equals(value)) {
			result = NamedColor.LightBlue;
		} else if ("ltCoral".equals(value)) {
			result = NamedColor.LightCoral;
		} else if ("ltCyan".equals(value)) {
			result = NamedColor.LightCyan;
		} else if ("ltGoldenrodYellow".equals(value)) {
			result = NamedColor.LightGoldenrodYellow;
		} else if ("ltGray".equals(value)) {
			result = NamedColor.LightGray;
		} else if ("ltGreen".equals(value)) {
			result = NamedColor.LightGreen;
		} else if ("ltPink".equals(value)) {
			result = NamedColor.LightPink;
		} else if ("ltSalmon".equals(value)) {
			result = NamedColor.LightSalmon;
		} else if ("ltSeaGreen".equals(value)) {
			result = NamedColor.LightSeaGreen;
		} else if ("ltSkyBlue".equals(value)) {
			result = NamedColor.LightSkyBlue;
		} else if ("ltSlateGray".equals(value)) {
			result = NamedColor.LightSlateGray;
		} else if ("ltSteelBlue".equals(value)) {
			result = NamedColor.LightSteelBlue;
		} else if ("ltYellow".equals(value)) {
			result = NamedColor.LightYellow;
		} else if ("magenta".equals(value)) {
			result = NamedColor.Magenta;
		} else if ("maroon".equals(value)) {
			result = NamedColor.Maroon;
		} else if ("medAquamarine".equals(value)) {
			result = NamedColor.MediumAquamarine;
		} else if ("medBlue".equals(value)) {
			result = NamedColor.MediumBlue;
		} else if ("medOrchid".equals(value)) {
			result = NamedColor.MediumOrchid;
		} else if ("medPurple".equals(value)) {
			result = NamedColor.MediumPurple;
		} else if ("medSeaGreen".equals(value)) {
			result = NamedColor.MediumSeaGreen;
		} else if ("medSlateBlue".equals(value)) {
			result = NamedColor.MediumSlateBlue;
		} else if ("medSpringGreen".equals(value)) {
			result = NamedColor.MediumSpringGreen;
		} else if ("medTurquoise".equals(value)) {
			result = NamedColor.MediumTurquoise;
		} else if ("medVioletRed".equals(value)) {
			result = NamedColor.MediumVioletRed;
		} else if ("midnightBlue".equals(value)) {
			result = NamedColor.MidnightBlue;
		} else if ("mintCream".equals(value)) {
			result = NamedColor.MintCream;
		} else if ("mistyRose".equals(value)) {
			result = NamedColor.MistyRose;
		} else if ("moccasin".equals(value)) {
			result = NamedColor.Moccasin;
		} else if ("navajoWhite".equals(value)) {
			result = NamedColor.NavajoWhite;
		} else if ("navy".equals(value)) {
			result = NamedColor.Navy;
		} else if ("oldLace".equals(value)) {
			result = NamedColor.OldLace;
		} else if ("olive".equals(value)) {
			result = NamedColor.Olive;
		} else if ("oliveDrab".equals(value)) {
			result = NamedColor.OliveDrab;
		} else if ("orange".equals(value)) {
			result = NamedColor.Orange;
		} else if ("orangeRed".equals(value)) {
			result = NamedColor.OrangeRed;
		} else if ("orchid".equals(value)) {
			result = NamedColor.Orchid;
		} else if ("paleGoldenrod".equals(value)) {
			result = NamedColor.PaleGoldenrod;
		} else if ("paleGreen".equals(value)) {
			result = NamedColor.PaleGreen;
		} else if ("paleTurquoise".equals(value)) {
			result = NamedColor.PaleTurquoise;
		} else if ("paleVioletRed".equals(value)) {
			result = NamedColor.PaleVioletRed;
		} else if ("papayaWhip".equals(value)) {
			result = NamedColor.PapayaWhip;
		} else if ("peachPuff".equals(value)) {
			result = NamedColor.PeachPuff;
		} else if ("peru".equals(value)) {
			result = NamedColor.Peru;
		} else if ("pink".equals(value)) {
			result = NamedColor.Pink;
		} else if ("plum".equals(value)) {
			result = NamedColor.Plum;
		} else if ("powderBlue".equals(value)) {
			result = NamedColor.PowderBlue;
		} else if ("purple".equals(value)) {
			result = NamedColor.Purple;
		} else if ("red".equals(value)) {
			result = NamedColor.Red;
		} else if ("rosyBrown".equals(value)) {
			result = NamedColor.RosyBrown;
		} else if ("royalBlue".equals(value)) {
			result = NamedColor.RoyalBlue;
		} else if ("saddleBrown".equals(value)) {
			result = NamedColor.SaddleBrown;
		} else if ("salmon".equals(value)) {
			result = NamedColor.Salmon;
		} else if ("sandyBrown".equals(value)) {
			result = NamedColor.SandyBrown;
		} else if ("seaGreen".equals(value)) {
			result = NamedColor.SeaGreen;
		} else if ("seaShell".equals(value)) {
			result = NamedColor.SeaShell;
		} else if ("sienna".equals(value)) {
			result = NamedColor.Sienna;
		} else if ("silver".equals(value)) {
			result = NamedColor.Silver;
		} else if ("skyBlue".equals(value)) {
			result = NamedColor.SkyBlue;
		} else if ("slateBlue".equals(value)) {
			result = NamedColor.SlateBlue;
		} else if ("slateGray".equals(value)) {
			result = NamedColor.SlateGray;
		} else if ("snow".equals(value)) {
			result = NamedColor.Snow;
		} else if ("springGreen".equals(value)) {
			result = NamedColor.SpringGreen;
		} else if ("steelBlue".equals(value)) {
			result = NamedColor.SteelBlue;
		} else if ("tan".equals(value)) {
			result = NamedColor.Tan;
		} else if ("teal".equals(value)) {
			result = NamedColor.Teal;
		} else if ("thistle".equals(value)) {
			result = NamedColor.Thistle;
		} else if ("tomato".equals(value)) {
			result = NamedColor.Tomato;
		} else if ("turquoise".equals(value)) {
			result = NamedColor.Turquoise;
		} else if ("violet".equals(value)) {
			result = NamedColor.Violet;
		} else if ("wheat".equals(value)) {
			result = NamedColor.Wheat;
		} else if ("white".equals(value)) {
			result = NamedColor.White;
		} else if ("whiteSmoke".equals(value)) {
			result = NamedColor.WhiteSmoke;
		} else if ("yellow".equals(value)) {
			result = NamedColor.Yellow;
		} else if ("yellowGreen".equals(value)) {
			result = NamedColor.YellowGreen;
		}
		// Null is the only sign of an unrecognised name, so callers must check the result before
		// dereferencing it.
		return result;
	}

	/**
	 * Backs the "+-" guide: adds the first two operands and subtracts the third, so (10, 5, 3)
	 * gives 12. The sum is formed before the subtraction, which changes the result only through
	 * rounding when the operands differ greatly in size.
	 */
	public static double addSub(double a, double b, double c) {
		return (a + b) - c;
	}

	/**
	 * Computes atan(x / y) in radians, with the quadrant taken from the signs of both. A y of zero
	 * gives ±π/2, and two zeros give 0.
	 */
	public static double atan2(double y, double x) {
		// evaluateGuide passes the first "at2" operand as y and the second as x, and they reach
		// Math.atan2 in the order shown here; the result lies in [-π, π].
		return Math.atan2(x, y);
	}

	public static double abs(double a) {
		// Backs the "abs" guide; per Math.abs, a negative zero comes back as positive zero and NaN
		// stays NaN.
		return Math.abs(a);
	}

	/**
	 * Turns one operand token of a guide formula into a Formula. It first tries a
	 * geometry-constant name, then an optional minus sign followed by digits, and anything else
	 * becomes a variable reference by name. For example "wd2" gives a PresetValueFormula, "-120"
	 * gives ConstantFormula(-120.0), and both "adj1" and "1.5" give a VariableFormula, because the
	 * number pattern accepts no decimal point.
	 */
	public static Formula parseFormulaArg(String varString) {
		// None of the constant names fits the number pattern, since each contains a letter, so the
		// constant test and the number test never compete for the same token.
		GeometryConstant c = parseGeometryConstant(varString);
		Formula f;
		if (c != null) {
			f = new PresetValueFormula(c);
		} else if (numberPattern.matcher(varString).matches()) {
			f = new ConstantFormula(Double.parseDouble(varString));
		} else {
			// Whatever is neither a constant nor an integer, including a name with unusual
			// characters, is kept as a variable name exactly as written.
			f = new VariableFormula(varString);
		}
		return f;
	}

	/**
	 * Compiled once and shared; a compiled Pattern is immutable and may be used from several
	 * threads. It accepts whole integers with an optional leading minus only. Declaring it after
	 * parseFormulaArg is harmless because class initialisation, which sets it, finishes before an
	 * outside caller can reach that method.
	 */
	private static final Pattern numberPattern = Pattern.compile("-?\\d+");

	public static FormulaBase parseFormula(String formulaString) {
		Formula a;
		Formula b;
		Formula c;
		// split(" ") cuts at every single space, so two spaces in a row leave an empty fragment
		// that shifts the later operands, and a leading space leaves an empty operator that ends
		// in the exception at the bottom. A null formulaString throws NullPointerException here.
		String[] fragments = formulaString.split(" ");
		// Every branch below either assigns f or throws, so the null start value never reaches the
		// return.
		FormulaBase f = null;
		if ("*/".equals(fragments[0])) {
			a = parseFormulaArg(fragments[1]);
			b = parseFormulaArg(fragments[2]);
			c = parseFormulaArg(fragments[3]);
			f = new MulDivFormula(a, b, c);
		} else if ("+-".equals(fragments[0])) {
			a = parseFormulaArg(fragments[1]);
			b = parseFormulaArg(fragments[2]);
			c = parseFormulaArg(fragments[3]);
			f = new SumDiffFormula(a, b, c);
		} else if ("+/".equals(fragments[0])) {
			a = parseFormulaArg(fragments[1]);
			b = parseFormulaArg(fragments[2]);
			c = parseFormulaArg(fragments[3]);
			f = new SumDivFormula(a, b, c);
		} else if ("?:".equals(fragments[0])) {
			// The three operands are passed to ConditionalFormula in the order written, the same
			// order evaluateGuide hands to select for its numeric "?:" case.
			a = parseFormulaArg(fragments[1]);
			b = parseFormulaArg(fragments[2]);
			c = parseFormulaArg(fragments[3]);
			f = new ConditionalFormula(a, b, c);
		} else if ("abs".equals(fragments[0])) {
			a = parseFormulaArg(fragments[1]);
			f = new AbsFormula(a);
		} else if ("at2".equals(fragments[0])) {
			a = parseFormulaArg(fragments[1]);
			b = parseFormulaArg(fragments[2]);
			f = new ArcTanFormula(a, b);
		} else if ("cat2".equals(fragments[0])) {
			// "cat2" and "sat2" take three operands; on the numeric side, evaluateGuide handles
			// them with cosAtanTimes and sinAtanTimes, which take the angle from the second and
			// third operands and scale by the first.
			a = parseFormulaArg(fragments[1]);
			b = parseFormulaArg(fragments[2]);
			c = parseFormulaArg(fragments[3]);
			f = new MulCosAtanFormula(a, b, c);
		} else if ("cos".equals(fragments[0])) {
			// "cos", "sin" and "tan" read two operands, a scale followed by an angle, matching
			// cosTimes, sinTimes and tanTimes below.
			a = parseFormulaArg(fragments[1]);
			b = parseFormulaArg(fragments[2]);
			f = new MulCosFormula(a, b);
		} else if ("max".equals(fragments[0])) {
			a = parseFormulaArg(fragments[1]);
			b = parseFormulaArg(fragments[2]);
			f = new MaxFormula(a, b);
		} else if ("min".equals(fragments[0])) {
			a = parseFormulaArg(fragments[1]);
			b = parseFormulaArg(fragments[2]);
			f = new MinFormula(a, b);
		} else if ("mod".equals(fragments[0])) {
			a = parseFormulaArg(fragments[1]);
			// "mod" builds a NormFormula from three operands; the numeric route in evaluateGuide
			// sends the same operator to hypot, the square root of the sum of squares.
			b = parseFormulaArg(fragments[2]);
			c = parseFormulaArg(fragments[3]);
			f = new NormFormula(a, b, c);
		} else if ("pin".equals(fragments[0])) {
			// "pin" keeps the written order of lower bound, value and upper bound, the same order
			// clamp reads in evaluateGuide.
			a = parseFormulaArg(fragments[1]);
			b = parseFormulaArg(fragments[2]);
			c = parseFormulaArg(fragments[3]);
			f = new PinFormula(a, b, c);
		} else if ("sat2".equals(fragments[0])) {
			a = parseFormulaArg(fragments[1]);
			b = parseFormulaArg(fragments[2]);
			c = parseFormulaArg(fragments[3]);
			f = new MulSinAtanFormula(a, b, c);
		} else if ("sin".equals(fragments[0])) {
			a = parseFormulaArg(fragments[1]);
			b = parseFormulaArg(fragments[2]);
			f = new MulSinFormula(a, b);
		} else if ("sqrt".equals(fragments[0])) {
			a = parseFormulaArg(fragments[1]);
			f = new SqrtFormula(a);
		} else if ("tan".equals(fragments[0])) {
			a = parseFormulaArg(fragments[1]);
			b = parseFormulaArg(fragments[2]);
			f = new MulTanFormula(a, b);
		} else if ("val".equals(fragments[0])) {
			a = parseFormulaArg(fragments[1]);
			// No wrapper is built for "val": the parsed operand itself is returned, so the result
			// is the PresetValueFormula, ConstantFormula or VariableFormula that parseFormulaArg
			// chose. The cast throws ClassCastException if that object is not a FormulaBase.
			f = (FormulaBase) a;
		} else {
			// Operators are matched exactly and case-sensitively, so "MAX" or "+ -" land here.
			throw new RuntimeException("Illegal Commands");
		}
		return f;
	}

	/**
	 * Returns true only for "vert"; "horz", null and every other token give false, so an unknown
	 * value behaves like horizontal.
	 */
	public static boolean parseIsVertical(String value) {
		if ("horz".equals(value)) {
			return false;
		} else if ("vert".equals(value)) {
			return true;
		}
		return false;
	}

	/**
	 * Starts from Alignment.Left, so null or an unknown token gives the same result as "l".
	 */
	public static Alignment parseTabAlign(String value) {
		Alignment a = Alignment.Left;
		if ("ctr".equals(value)) {
			a = Alignment.Center;
		} else if ("dec".equals(value)) {
			a = Alignment.Deceimal;
		} else if ("l".equals(value)) {
			a = Alignment.Left;
		} else if ("r".equals(value)) {
			a = Alignment.Right;
		}
		return a;
	}

	/**
	 * Null or an unknown token falls back to StrikeType.None, the same result as an explicit
	 * "noStrike".
	 */
	public static StrikeType parseStrike(String value) {
		StrikeType strike = StrikeType.None;
		if ("noStrike".equals(value)) {
			strike = StrikeType.None;
		} else if ("sngStrike".equals(value)) {
			strike = StrikeType.Single;
		} else if ("dblStrike".equals(value)) {
			strike = StrikeType.Double;
		}
		return strike;
	}

	/**
	 * Maps a line style token to UnderlineType and falls back to NONE for null or any unknown
	 * token. Tokens ending in "Heavy" map to the _THICK constants, "dbl" gives DOUBLE, "sng" gives
	 * SINGLE, the "wavy" family maps to the WAVE constants, and "words" has its own WORDS value.
	 */
	public static UnderlineType parseLineDash(String value) {
		UnderlineType style = UnderlineType.NONE;
		if ("dash".equals(value)) {
			style = UnderlineType.DASHED;
		} else if ("dashHeavy".equals(value)) {
			style = UnderlineType.DASHED_THICK;
		} else if ("dashLong".equals(value)) {
			style = UnderlineType.DASHED_LONG;
		} else if ("dashLongHeavy".equals(value)) {
			style = UnderlineType.DASHED_LONG_THICK;
		} else if ("dbl".equals(value)) {
			style = UnderlineType.DOUBLE;
		} else if ("dotDash".equals(value)) {
			style = UnderlineType.DOT_DASH;
		} else if ("dotDashHeavy".equals(value)) {
			style = UnderlineType.DOT_DASH_THICK;
		} else if ("dotDotDash".equals(value)) {
			style = UnderlineType.DOT_DOT_DASH;
		} else if ("dotDotDashHeavy".equals(value)) {
			style = UnderlineType.DOT_DOT_DASH_THICK;
		} else if ("dotted".equals(value)) {
			style = UnderlineType.DOTTED;
		} else if ("dottedHeavy".equals(value)) {
			style = UnderlineType.DOTTED_THICK;
		} else if ("heavy".equals(value)) {
			style = UnderlineType.THICK;
		} else if ("none".equals(value)) {
			style = UnderlineType.NONE;
		} else if ("sng".equals(value)) {
			style = UnderlineType.SINGLE;
		} else if ("wavy".equals(value)) {
			style = UnderlineType.WAVE;
		} else if ("wavyDbl".equals(value)) {
			style = UnderlineType.WAVE_DOUBLE;
		} else if ("wavyHeavy".equals(value)) {
			style = UnderlineType.WAVE_THICK;
		} else if ("words".equals(value)) {
			style = UnderlineType.WORDS;
		}
		return style;
	}

	/**
	 * Automatic is both the fallback and the result for "auto". The one-letter tokens "b" and "t"
	 * give Bottom and Top, while "base" selects Baseline, so "b" and "base" must not be confused.
	 */
	public static TextVerticalAlign parseBaseline(String value) {
		TextVerticalAlign align = TextVerticalAlign.Automatic;
		if ("auto".equals(value)) {
			align = TextVerticalAlign.Automatic;
		} else if ("b".equals(value)) {
			align = TextVerticalAlign.Bottom;
		} else if ("base".equals(value)) {
			align = TextVerticalAlign.Baseline;
		} else if ("ctr".equals(value)) {
			align = TextVerticalAlign.Center;
		} else if ("t".equals(value)) {
			align = TextVerticalAlign.Top;
		}
		return align;
	}

	/**
	 * Returns null for an unknown token rather than a default scheme, so the caller can tell a
	 * missing scheme from a chosen one. Token parts map in a regular way: "Lc" and "Uc" to
	 * LowerCase and UpperCase, "Db" to DoubleByte and "Wd" to Wingdings. "ParenR" becomes
	 * ParenRight in the arabic, roman, hindi and thai families but stays ParenR in the alpha
	 * family.
	 */
	public static BulletNumbering parseAutoNumberScheme(String value) {
		BulletNumbering scheme = null;
		if ("alphaLcParenBoth".equals(value)) {
			scheme = BulletNumbering.AlphaLowerCaseParenBoth;
		} else if ("alphaLcParenR".equals(value)) {
			scheme = BulletNumbering.AlphaLowerCaseParenR;
		} else if ("alphaLcPeriod".equals(value)) {
			scheme = BulletNumbering.AlphaLowerCasePeriod;
		} else if ("alphaUcParenBoth".equals(value)) {
			scheme = BulletNumbering.AlphaUpperCaseParenBoth;
		} else if ("alphaUcParenR".equals(value)) {
			scheme = BulletNumbering.AlphaUpperCaseParenR;
		} else if ("alphaUcPeriod".equals(value)) {
			scheme = BulletNumbering.AlphaUpperCasePeriod;
		} else if ("arabic1Minus".equals(value)) {
			scheme = BulletNumbering.Arabic1Minus;
		} else if ("arabic2Minus".equals(value)) {
			scheme = BulletNumbering.Arabic2Minus;
		} else if ("arabicDbPeriod".equals(value)) {
			scheme = BulletNumbering.ArabicDoubleBytePeriod;
		} else if ("arabicDbPlain".equals(value)) {
			scheme = BulletNumbering.ArabicDoubleBytePlain;
		} else if ("arabicParenBoth".equals(value)) {
			scheme = BulletNumbering.ArabicParenBoth;
		} else if ("arabicParenR".equals(value)) {
			scheme = BulletNumbering.ArabicParenRight;
		} else if ("arabicPeriod".equals(value)) {
			scheme = BulletNumbering.ArabicPeriod;
		} else if ("arabicPlain".equals(value)) {
			scheme = BulletNumbering.ArabicPlain;
		} else if ("circleNumDbPlain".equals(value)) {
			scheme = BulletNumbering.CircleNumberDoubleBytePlain;
		} else if ("circleNumWdBlackPlain".equals(value)) {
			scheme = BulletNumbering.CircleNumberWingdingsBlackPlain;
		} else if ("circleNumWdWhitePlain".equals(value)) {
			scheme = BulletNumbering.CircleNumberWingdingsWhitePlain;
		} else if ("ea1ChsPeriod".equals(value)) {
			scheme = BulletNumbering.EastAsianChineseSimplifiedPeriod;
		} else if ("ea1ChsPlain".equals(value)) {
			scheme = BulletNumbering.EastAsianChineseSimplifiedPlain;
		} else if ("ea1ChtPeriod".equals(value)) {
			scheme = BulletNumbering.EastAsianChineseTraditionalPeriod;
		} else if ("ea1ChtPlain".equals(value)) {
			scheme = BulletNumbering.EastAsianChineseTraditionalPlain;
		} else if ("ea1JpnChsDbPeriod".equals(value)) {
			scheme = BulletNumbering.EastAsianJapaneseDoubleBytePeriod;
		} else if ("ea1JpnKorPeriod".equals(value)) {
			scheme = BulletNumbering.EastAsianJapaneseKoreanPeriod;
		} else if ("ea1JpnKorPlain".equals(value)) {
			scheme = BulletNumbering.EastAsianJapaneseKoreanPlain;
		} else if ("hebrew2Minus".equals(value)) {
			scheme = BulletNumbering.Hebrew2Minus;
		} else if ("hindiAlpha1Period".equals(value)) {
			scheme = BulletNumbering.HindiAlpha1Period;
		} else if ("hindiAlphaPeriod".equals(value)) {
			scheme = BulletNumbering.HindiAlphaPeriod;
		} else if ("hindiNumParenR".equals(value)) {
			scheme = BulletNumbering.HindiNumberParenRight;
		} else if ("hindiNumPeriod".equals(value)) {
			scheme = BulletNumbering.HindiNumberPeriod;
		} else if ("romanLcParenBoth".equals(value)) {
			scheme = BulletNumbering.RomanLowerCaseParenBoth;
		} else if ("romanLcParenR".equals(value)) {
			scheme = BulletNumbering.RomanLowerCaseParenRight;
		} else if ("romanLcPeriod".equals(value)) {
			scheme = BulletNumbering.RomanLowerCasePeriod;
		} else if ("romanUcParenBoth".equals(value)) {
			scheme = BulletNumbering.RomanUpperCaseParenBoth;
		} else if ("romanUcParenR".equals(value)) {
			scheme = BulletNumbering.RomanUpperCaseParenRight;
		} else if ("romanUcPeriod".equals(value)) {
			scheme = BulletNumbering.RomanUpperCasePeriod;
		} else if ("thaiAlphaParenBoth".equals(value)) {
			scheme = BulletNumbering.ThaiAlphaParenBoth;
		} else if ("thaiAlphaParenR".equals(value)) {
			scheme = BulletNumbering.ThaiAlphaParenRight;
		} else if ("thaiAlphaPeriod".equals(value)) {
			scheme = BulletNumbering.ThaiAlphaPeriod;
		} else if ("thaiNumParenBoth".equals(value)) {
			scheme = BulletNumbering.ThaiNumberParenBoth;
		} else if ("thaiNumParenR".equals(value)) {
			scheme = BulletNumbering.ThaiNumberParenRight;
		} else if ("thaiNumPeriod".equals(value)) {
			scheme = BulletNumbering.ThaiNumberPeriod;
		}
		return scheme;
	}

	/**
	 * This is the strict version: any token outside the seven listed, null included, throws a
	 * RuntimeException whose message ends with the token. parseTextDirectionDefault has the same
	 * mapping but falls back to Horizontal, so pick between the two by whether a missing value is
	 * an error.
	 */
	public static TextDirection parseTextDirection(String value) {
		TextDirection direction;
		if ("eaVert".equals(value)) {
			direction = TextDirection.EastAsianVertical;
		} else if ("horz".equals(value)) {
			direction = TextDirection.Horizontal;
		} else if ("mongolianVert".equals(value)) {
			direction = TextDirection.MongolianVerticl;
		} else if ("vert".equals(value)) {
			direction = TextDirection.Vertical;
		} else if ("vert270".equals(value)) {
			direction = TextDirection.Vertical270;
		} else if ("wordArtVert".equals(value)) {
			direction = TextDirection.WordArtVertical;
		} else if ("wordArtVertRtl".equals(value)) {
			direction = TextDirection.WordArtVerticalRightToLeft;
		} else {
			throw new RuntimeException("Illgal Direction Type :" + value);
		}
		return direction;
	}

	/**
	 * Maps a slide size token to an AnchorMode constant, or returns null when the token is
	 * unknown. "35mm" maps to THIRTY_FIVE_MM because a Java identifier cannot start with a digit.
	 * "screen16x9" and "screen16x10" are different tokens, and each is matched exactly.
	 */
	public static AnchorMode parsePaperSize(String value) {
		AnchorMode paperSize = null;
		if ("35mm".equals(value)) {
			paperSize = AnchorMode.THIRTY_FIVE_MM;
		} else if ("A3".equals(value)) {
			paperSize = AnchorMode.A3;
		} else if ("A4".equals(value)) {
			paperSize = AnchorMode.A4;
		} else if ("B4ISO".equals(value)) {
			paperSize = AnchorMode.B4ISO;
		} else if ("B4JIS".equals(value)) {
			paperSize = AnchorMode.B4JIS;
		} else if ("B5ISO".equals(value)) {
			paperSize = AnchorMode.B5ISO;
		} else if ("B5JIS".equals(value)) {
			paperSize = AnchorMode.B5JIS;
		} else if ("banner".equals(value)) {
			paperSize = AnchorMode.BANNER;
		} else if ("custom".equals(value)) {
			paperSize = AnchorMode.CUSTOM;
		} else if ("hagakiCard".equals(value)) {
			paperSize = AnchorMode.HAGAKI_CARD;
		} else if ("ledger".equals(value)) {
			paperSize = AnchorMode.LEDGER;
		} else if ("letter".equals(value)) {
			paperSize = AnchorMode.LETTER;
		} else if ("overhead".equals(value)) {
			paperSize = AnchorMode.OVERHEAD;
		} else if ("screen16x10".equals(value)) {
			paperSize = AnchorMode.SCREEN16X10;
		} else if ("screen16x9".equals(value)) {
			paperSize = AnchorMode.SCREEN16X9;
		} else if ("screen4x3".equals(value)) {
			paperSize = AnchorMode.SCREEN4X3;
		}
		return paperSize;
	}

	/**
	 * Accepts five tokens; anything else, null included, throws with the token appended to the
	 * message. The short forms "cust" and "pos" select Custom and Position; "custom" or "position"
	 * spelled out would throw.
	 */
	public static SplitType parseSplitType(String strSplitType) {
		SplitType type;
		if ("auto".equals(strSplitType)) {
			type = SplitType.Auto;
		} else if ("cust".equals(strSplitType)) {
			type = SplitType.Custom;
		} else if ("percent".equals(strSplitType)) {
			type = SplitType.Percentage;
		} else if ("pos".equals(strSplitType)) {
			type = SplitType.Position;
		} else if ("val".equals(strSplitType)) {
			type = SplitType.Value;
		} else {
			throw new RuntimeException("SplitType shouldn't have type:" + strSplitType);
		}
		return type;
	}

	/**
	 * Accepts three groupings and throws on null or anything else. parseBarGrouping further down
	 * accepts these three tokens plus "clustered" but returns ChartType.
	 */
	public static LineGrouping parseLineGrouping(String value) {
		LineGrouping grouping;
		if ("percentStacked".equals(value)) {
			grouping = LineGrouping.PercentStacked;
		} else if ("stacked".equals(value)) {
			grouping = LineGrouping.Stacked;
		} else if ("standard".equals(value)) {
			grouping = LineGrouping.Standard;
		} else {
			throw new RuntimeException("LineGrouping shouldn't have type:" + value);
		}
		return grouping;
	}

	/**
	 * Returns null for an unknown token. parseShapeKind holds the same three-way mapping, so a
	 * change to the tokens here keeps the two alike only if it is made in both.
	 */
	public static PathShapeType parsePresetShape(String value) {
		PathShapeType tuplet = null;
		if ("circle".equals(value)) {
			tuplet = PathShapeType.Circle;
		} else if ("rect".equals(value)) {
			tuplet = PathShapeType.Rectangle;
		} else if ("shape".equals(value)) {
			tuplet = PathShapeType.Shape;
		}
		return tuplet;
	}

	/**
	 * Unlike the lookups that return null, this one throws for null or an unknown token, and its
	 * message does not include the token, so the caller's context is needed to see which value
	 * failed.
	 */
	public static FillMode parseColorTransform(String value) {
		FillMode mode = null;
		if ("darken".equals(value)) {
			mode = FillMode.Darken;
		} else if ("darkenLess".equals(value)) {
			mode = FillMode.DarkenLess;
		} else if ("lighten".equals(value)) {
			mode = FillMode.Lighten;
		} else if ("lightenLess".equals(value)) {
			mode = FillMode.LightenLess;
		} else if ("none".equals(value)) {
			mode = FillMode.None;
		} else if ("norm".equals(value)) {
			mode = FillMode.Norm;
		} else {
			throw new RuntimeException("Such type isn't defined");
		}
		return mode;
	}

	/**
	 * Returns null for an unknown token. Short tokens expand in the constants: "ctrTitle" gives
	 * CenteredTitle, "dgm" gives Diagram, "dt" gives DateTime and "sldImg" gives SlideImage.
	 * parseSlideLayout returns a different type with the same simple name from the fontscheme
	 * package, so imports must be chosen with care.
	 */
	public static PlaceholderType parsePlaceholderType(String value) {
		PlaceholderType type = null;
		if ("body".equals(value)) {
			type = PlaceholderType.Body;
		} else if ("chart".equals(value)) {
			type = PlaceholderType.Chart;
		} else if ("clipArt".equals(value)) {
			type = PlaceholderType.ClipArt;
		} else if ("ctrTitle".equals(value)) {
			type = PlaceholderType.CenteredTitle;
		} else if ("dgm".equals(value)) {
			type = PlaceholderType.Diagram;
		} else if ("dt".equals(value)) {
			type = PlaceholderType.DateTime;
		} else if ("ftr".equals(value)) {
			type = PlaceholderType.Footer;
		} else if ("hdr".equals(value)) {
			type = PlaceholderType.Header;
		} else if ("media".equals(value)) {
			type = PlaceholderType.Media;
		} else if ("obj".equals(value)) {
			type = PlaceholderType.Object;
		} else if ("pic".equals(value)) {
			type = PlaceholderType.Picture;
		} else if ("sldImg".equals(value)) {
			type = PlaceholderType.SlideImage;
		} else if ("sldNum".equals(value)) {
			type = PlaceholderType.SlideNumber;
		} else if ("subTitle".equals(value)) {
			type = PlaceholderType.Subtitle;
		} else if ("tbl".equals(value)) {
			type = PlaceholderType.Table;
		} else if ("title".equals(value)) {
			type = PlaceholderType.Title;
		}
		return type;
	}

	/**
	 * Recognises the reserved names allowed as guide operands and returns null for anything else.
	 * parseFormulaArg relies on that null to move on to its number and variable tests, so
	 * returning a default here would turn every variable name into a constant. The constants carry
	 * a leading underscore, which lets names such as "3cd4" be legal identifiers.
	 */
	public static GeometryConstant parseGeometryConstant(String c) {
		GeometryConstant constant = null;
		if ("3cd4".equals(c)) {
			constant = GeometryConstant._3cd4;
		} else if ("3cd8".equals(c)) {
			constant = GeometryConstant._3cd8;
		} else if ("5cd8".equals(c)) {
			constant = GeometryConstant._5cd8;
		} else if ("7cd8".equals(c)) {
			constant = GeometryConstant._7cd8;
		} else if ("b".equals(c)) {
			constant = GeometryConstant._b;
		} else if ("cd2".equals(c)) {
			constant = GeometryConstant._cd2;
		} else if ("cd4".equals(c)) {
			constant = GeometryConstant._cd4;
		} else if ("cd8".equals(c)) {
			constant = GeometryConstant._cd8;
		} else if ("h".equals(c)) {
			constant = GeometryConstant._h;
		} else if ("hc".equals(c)) {
			constant = GeometryConstant._hc;
		} else if ("hd2".equals(c)) {
			constant = GeometryConstant._hd2;
		} else if ("hd4".equals(c)) {
			constant = GeometryConstant._hd4;
		} else if ("hd5".equals(c)) {
			constant = GeometryConstant._hd5;
		} else if ("hd6".equals(c)) {
			constant = GeometryConstant._hd6;
		} else if ("hd8".equals(c)) {
			constant = GeometryConstant._hd8;
		} else if ("l".equals(c)) {
			constant = GeometryConstant._l;
		} else if ("ls".equals(c)) {
			constant = GeometryConstant._ls;
		} else if ("r".equals(c)) {
			constant = GeometryConstant._r;
		} else if ("ss".equals(c)) {
			constant = GeometryConstant._ss;
		} else if ("ssd2".equals(c)) {
			constant = GeometryConstant._ssd2;
		} else if ("ssd4".equals(c)) {
			constant = GeometryConstant._ssd4;
		} else if ("ssd6".equals(c)) {
			constant = GeometryConstant._ssd6;
		} else if ("ssd8".equals(c)) {
			constant = GeometryConstant._ssd8;
		} else if ("t".equals(c)) {
			constant = GeometryConstant._t;
		} else if ("vc".equals(c)) {
			constant = GeometryConstant._vc;
		} else if ("w".equals(c)) {
			constant = GeometryConstant._w;
		} else if ("wd2".equals(c)) {
			constant = GeometryConstant._wd2;
		} else if ("wd4".equals(c)) {
			constant = GeometryConstant._wd4;
		} else if ("wd5".equals(c)) {
			constant = GeometryConstant._wd5;
		} else if ("wd6".equals(c)) {
			constant = GeometryConstant._wd6;
		} else if ("wd8".equals(c)) {
			constant = GeometryConstant._wd8;
		} else if ("wd10".equals(c)) {
			constant = GeometryConstant._wd10;
		}
		return constant;
	}

	public static double evaluateGuide(String[] fragments) {
		double a, b, c;
		// The zero start value is always either overwritten by a branch or skipped by the throw.
		double result = 0;
		if ("*/".equals(fragments[0])) {
			// Double.parseDouble also accepts forms the formula route would not treat as numbers,
			// such as "1.5", "1e3" or "NaN", so here they compute as plain doubles.
			a = Double.parseDouble(fragments[1]);
			b = Double.parseDouble(fragments[2]);
			c = Double.parseDouble(fragments[3]);
			result = multiplyDivide(a, b, c);
		} else if ("+-".equals(fragments[0])) {
			a = Double.parseDouble(fragments[1]);
			b = Double.parseDouble(fragments[2]);
			c = Double.parseDouble(fragments[3]);
			result = addSub(a, b, c);
		} else if ("+/".equals(fragments[0])) {
			a = Double.parseDouble(fragments[1]);
			b = Double.parseDouble(fragments[2]);
			c = Double.parseDouble(fragments[3]);
			result = addDivide(a, b, c);
		} else if ("?:".equals(fragments[0])) {
			// Only the first operand decides: {"?:", "-1", "5", "7"} yields 7 because -1 is not
			// above zero.
			a = Double.parseDouble(fragments[1]);
			b = Double.parseDouble(fragments[2]);
			c = Double.parseDouble(fragments[3]);
			result = select(a, b, c);
		} else if ("abs".equals(fragments[0])) {
			a = Double.parseDouble(fragments[1]);
			result = abs(a);
		} else if ("at2".equals(fragments[0])) {
			// The first operand becomes atan2's y and the second its x. Traced through atan2,
			// {"at2", "1", "0"} gives Math.atan2(0, 1), which is 0.
			a = Double.parseDouble(fragments[1]);
			b = Double.parseDouble(fragments[2]);
			result = atan2(a, b);
		} else if ("cat2".equals(fragments[0])) {
			a = Double.parseDouble(fragments[1]);
			b = Double.parseDouble(fragments[2]);
			c = Double.parseDouble(fragments[3]);
			result = cosAtanTimes(a, b, c);
		} else if ("cos".equals(fragments[0])) {
			a = Double.parseDouble(fragments[1]);
			b = Double.parseDouble(fragments[2]);
			result = cosTimes(a, b);
		} else if ("max".equals(fragments[0])) {
			a = Double.parseDouble(fragments[1]);
			b = Double.parseDouble(fragments[2]);
			result = max(a, b);
		} else if ("min".equals(fragments[0])) {
			a = Double.parseDouble(fragments[1]);
			b = Double.parseDouble(fragments[2]);
			result = min(a, b);
		} else if ("mod".equals(fragments[0])) {
			// {"mod", "3", "4", "0"} gives 5, the length of the vector (3, 4, 0).
			a = Double.parseDouble(fragments[1]);
			b = Double.parseDouble(fragments[2]);
			c = Double.parseDouble(fragments[3]);
			result = hypot(a, b, c);
		} else if ("pin".equals(fragments[0])) {
			// {"pin", "0", "15", "10"} clamps 15 into [0, 10] and gives 10.
			a = Double.parseDouble(fragments[1]);
			b = Double.parseDouble(fragments[2]);
			c = Double.parseDouble(fragments[3]);
			result = clamp(a, b, c);
		} else if ("sat2".equals(fragments[0])) {
			a = Double.parseDouble(fragments[1]);
			b = Double.parseDouble(fragments[2]);
			c = Double.parseDouble(fragments[3]);
			result = sinAtanTimes(a, b, c);
		} else if ("sin".equals(fragments[0])) {
			a = Double.parseDouble(fragments[1]);
			b = Double.parseDouble(fragments[2]);
			result = sinTimes(a, b);
		} else if ("sqrt".equals(fragments[0])) {
			a = Double.parseDouble(fragments[1]);
			result = sqrt(a);
		} else if ("tan".equals(fragments[0])) {
			a = Double.parseDouble(fragments[1]);
			b = Double.parseDouble(fragments[2]);
			result = tanTimes(a, b);
		} else if ("val".equals(fragments[0])) {
			// The parsed number passes through unchanged, so {"val", "-3"} gives -3.0.
			a = Double.parseDouble(fragments[1]);
			result = identity(a);
		} else {
			// Operators are matched exactly, as in parseFormula, so both methods accept the same
			// seventeen operators, and a new operator must be added to both to work on both
			// routes.
			throw new RuntimeException("Illeagal Command.");
		}

		return result;
	}

	/**
	 * Backs the "sqrt" guide; per Math.sqrt, a negative operand gives NaN rather than an
	 * exception.
	 */
	public static double sqrt(double a) {
		return Math.sqrt(a);
	}

	/**
	 * Scales the cosine of b by a, with b in radians as Math.cos expects: (10, 0) gives 10 and
	 * (10, π) gives -10. The argument order matches the "cos" guide, whose first operand is the
	 * scale.
	 */
	public static double cosTimes(double a, double b) {
		return Math.cos(b) * a;
	}

	/**
	 * Backs the "+/" guide, (a + b) / c, so (6, 4, 5) gives 2. A zero c does not throw: double
	 * division yields Infinity, -Infinity or NaN.
	 */
	public static double addDivide(double a, double b, double c) {
		return (a + b) / c;
	}

	/**
	 * Backs the "val" guide; the value comes back unchanged.
	 */
	public static double identity(double a) {
		return a;
	}

	/**
	 * Per Math.max, a NaN operand gives NaN, and 0.0 is chosen over -0.0.
	 */
	public static double max(double a, double b) {
		return Math.max(a, b);
	}

	public static double multiplyDivide(double a, double b, double c) {
		return a * b / c;
	}

	/**
	 * Per Math.min, a NaN operand gives NaN, and -0.0 is chosen over 0.0.
	 */
	public static double min(double a, double b) {
		return Math.min(a, b);
	}

	// keeps b within [a, c]; a wins when b is below it
	public static double clamp(double a, double b, double c) {
		// Traces: (0, 15, 10) gives 10, (0, -2, 10) gives 0 and (0, 4, 10) gives 4. Because the
		// lower test is written as !(b < a), a NaN b passes it, fails b > c and is returned
		// unchanged, so (0, NaN, 10) gives NaN. When a exceeds c, a b below a still returns a,
		// while a b at or above a returns c.
		if (!(b < a)) {
			if (b > c) {
				a = c;
			} else {
				a = b;
			}
		}
		return a;
	}

	/**
	 * Scales the sine of b, in radians, by a: (10, π/2) gives 10 and (10, 0) gives 0.
	 */
	public static double sinTimes(double a, double b) {
		return Math.sin(b) * a;
	}

	/**
	 * Backs the "?:" guide. It returns b only when a is strictly positive, so zero, negative
	 * values and NaN all select c: (0, 5, 7) gives 7 and (1, 5, 7) gives 5.
	 */
	public static double select(double a, double b, double c) {
		return !(a > 0.0) ? c : b;
	}

	/**
	 * Scales the tangent of b, in radians, by a: (2, π/4) gives about 2. Near odd multiples of π/2
	 * the tangent grows very large, and the result grows with it.
	 */
	public static double tanTimes(double a, double b) {
		return Math.tan(b) * a;
	}

	/**
	 * Takes the angle as atan(c / b), with the quadrant taken from the signs of both, and scales its
	 * cosine by a. For example, a=10, b=1, c=1 gives 10·cos(π/4) ≈ 7.07. A b of zero gives an angle
	 * of ±π/2.
	 */
	public static double cosAtanTimes(double a, double b, double c) {
		return Math.cos(Math.atan2(c, b)) * a;
	}

	/**
	 * Backs the "mod" guide with the length of the vector (a, b, c): (3, 4, 0) gives 5 and (1, 2,
	 * 2) gives 3. The squares are summed directly, so any operand beyond about 1.3e154 in size
	 * overflows to Infinity.
	 */
	public static double hypot(double a, double b, double c) {
		return Math.sqrt(a * a + b * b + c * c);
	}

	/**
	 * Works like cosAtanTimes but uses the sine: the angle is atan(c / b), with the quadrant taken
	 * from both signs, and the result is scaled by a. With a=10, b=1, c=1 the result is about
	 * 7.07; with b=0 and a positive c the angle is π/2 and the result is a itself.
	 */
	public static double sinAtanTimes(double a, double b, double c) {
		return Math.sin(Math.atan2(c, b)) * a;
	}

	/**
	 * Null, an unknown token and "none" all give None; only "all" and "small" change the result.
	 */
	public static CapsType parseTextCaps(String value) {
		CapsType type = CapsType.None;
		if ("none".equals(value)) {
			type = CapsType.None;
		} else if ("all".equals(value)) {
			type = CapsType.All;
		} else if ("small".equals(value)) {
			type = CapsType.Small;
		}
		return type;
	}

	/**
	 * Returns the PlaceholderType from the fontscheme package, written out in full because the
	 * style.model import already uses the simple name. An unknown token gives null. Some tokens do
	 * not expand word for word: "obj" gives TitleAndObject while "objOnly" gives Object, and
	 * "objTx" gives TitleAndObjectAndCaption, so these entries need care when edited.
	 */
	public static com.lanrobex.office.powerpoint.fontscheme.PlaceholderType parseSlideLayout(String value) {
		com.lanrobex.office.powerpoint.fontscheme.PlaceholderType type = null;
		if ("blank".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.Blank;
		} else if ("chart".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.Chart;
		} else if ("chartAndTx".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.CharAndText;
		} else if ("clipArtAndTx".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.ClipArtAndText;
		} else if ("clipArtAndVertTx".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.ClipArtAndVerticalText;
		} else if ("cust".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.Custom;
		} else if ("dgm".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.Diagram;
		} else if ("fourObj".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.FourObjects;
		} else if ("mediaAndTx".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.MediaAndText;
		} else if ("obj".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.TitleAndObject;
		} else if ("objAndTwoObj".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.ObjectAndTwoObject;
		} else if ("objAndTx".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.ObjectAndText;
		} else if ("objOnly".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.Object;
		} else if ("objOverTx".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.ObjectOverText;
		} else if ("objTx".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.TitleAndObjectAndCaption;
		} else if ("picTx".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.PictureAndCaption;
		} else if ("secHead".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.SectionHeader;
		} else if ("tbl".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.Table;
		} else if ("title".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.Title;
		} else if ("titleOnly".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.TitleOnly;
		} else if ("twoColTx".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.TwoColumnText;
		} else if ("twoObj".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.TwoObjects;
		} else if ("twoObjAndObj".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.TwoObjectsAndObject;
		} else if ("twoObjAndTx".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.TwoObjectsAndText;
		} else if ("twoObjOverTx".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.TwoObjectsOverText;
		} else if ("twoTxTwoObj".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.TwoTextAndTwoObjects;
		} else if ("tx".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.Text;
		} else if ("txAndChart".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.TextAndChar;
		} else if ("txAndClipArt".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.TextAndClipArt;
		} else if ("txAndMedia".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.TextAndMedia;
		} else if ("txAndObj".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.TextAndObject;
		} else if ("txAndTwoObj".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.TextAndTwoObjects;
		} else if ("txOverObj".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.TextOverObject;
		} else if ("vertTitleAndTx".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.VerticalTitleAndText;
		} else if ("vertTitleAndTxOverChart".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.VerticalTitleAndTextOverChart;
		} else if ("vertTx".equals(value)) {
			type = com.lanrobex.office.powerpoint.fontscheme.PlaceholderType.VerticalText;
		}
		return type;
	}

	/**
	 * Starts from Left, so null and unknown tokens give the same result as "l". "just" and
	 * "justLow" are separate tokens with separate constants.
	 */
	public static ParagraphAlignment parseParagraphAlignment(String value) {
		ParagraphAlignment para = ParagraphAlignment.Left;
		if ("ctr".equals(value)) {
			para = ParagraphAlignment.Center;
		} else if ("dist".equals(value)) {
			para = ParagraphAlignment.Distributed;
		} else if ("just".equals(value)) {
			para = ParagraphAlignment.Justified;
		} else if ("justLow".equals(value)) {
			para = ParagraphAlignment.JustifiedLow;
		} else if ("l".equals(value)) {
			para = ParagraphAlignment.Left;
		} else if ("r".equals(value)) {
			para = ParagraphAlignment.Right;
		} else if ("thaiDist".equals(value)) {
			para = ParagraphAlignment.ThaiDistributed;
		}
		return para;
	}

	/**
	 * Returns an ImageSize for "full", "half" or "quarter", and null otherwise.
	 * parseMathFractionType is the method that yields FractionType.
	 */
	public static ImageSize parseFractionType(String value) {
		ImageSize size = null;
		if ("full".equals(value)) {
			size = ImageSize.Full;
		} else if ("half".equals(value)) {
			size = ImageSize.Half;
		} else if ("quarter".equals(value)) {
			size = ImageSize.Quarter;
		}
		return size;
	}

	/**
	 * Falls back to Automatic. The first two tokens are compared with a leading capital,
	 * "Automatic" and "Black", while the rest start with a lower-case letter. Because matching is
	 * case-sensitive, "black" or "automatic" fall back to Automatic.
	 */
	public static ColorMode parseColorMode(String value) {
		ColorMode mode = ColorMode.Automatic;
		if ("Automatic".equals(value)) {
			mode = ColorMode.Automatic;
		} else if ("Black".equals(value)) {
			mode = ColorMode.Black;
		} else if ("blackGray".equals(value)) {
			mode = ColorMode.BlackAndGray;
		} else if ("blackWhite".equals(value)) {
			mode = ColorMode.BlackAndWhite;
		} else if ("clr".equals(value)) {
			mode = ColorMode.Color;
		} else if ("gray".equals(value)) {
			mode = ColorMode.Gray;
		} else if ("grayWhite".equals(value)) {
			mode = ColorMode.GrayAndWhite;
		} else if ("hidden".equals(value)) {
			mode = ColorMode.Hidden;
		} else if ("invGray".equals(value)) {
			mode = ColorMode.InverseGray;
		} else if ("ltGray".equals(value)) {
			mode = ColorMode.LightGray;
		} else if ("white".equals(value)) {
			mode = ColorMode.White;
		}
		return mode;
	}

	/**
	 * Returns null for an unknown token. "phClr" gives StyleColor, and "hlink" and "folHlink" give
	 * Hyperlink and HyperlinkFollowed. The tokens are all distinct, so the order of the tests does
	 * not change any result.
	 */
	public static ThemeColorSlot parseSchemeColor(String value) {
		ThemeColorSlot slot = null;
		if ("dk1".equals(value)) {
			slot = ThemeColorSlot.Dark1;
		} else if ("lt1".equals(value)) {
			slot = ThemeColorSlot.Light1;
		} else if ("dk2".equals(value)) {
			slot = ThemeColorSlot.Dark2;
		} else if ("lt2".equals(value)) {
			slot = ThemeColorSlot.Light2;
		} else if ("accent1".equals(value)) {
			slot = ThemeColorSlot.Accent1;
		} else if ("accent2".equals(value)) {
			slot = ThemeColorSlot.Accent2;
		} else if ("accent3".equals(value)) {
			slot = ThemeColorSlot.Accent3;
		} else if ("accent4".equals(value)) {
			slot = ThemeColorSlot.Accent4;
		} else if ("accent5".equals(value)) {
			slot = ThemeColorSlot.Accent5;
		} else if ("accent6".equals(value)) {
			slot = ThemeColorSlot.Accent6;
		} else if ("hlink".equals(value)) {
			slot = ThemeColorSlot.Hyperlink;
		} else if ("folHlink".equals(value)) {
			slot = ThemeColorSlot.HyperlinkFollowed;
		} else if ("tx1".equals(value)) {
			slot = ThemeColorSlot.Text1;
		} else if ("tx2".equals(value)) {
			slot = ThemeColorSlot.Text2;
		} else if ("bg1".equals(value)) {
			slot = ThemeColorSlot.Background1;
		} else if ("bg2".equals(value)) {
			slot = ThemeColorSlot.Background2;
		} else if ("phClr".equals(value)) {
			slot = ThemeColorSlot.StyleColor;
		}
		return slot;
	}

	public static TextAnchor parseAnchor(String value) {
		TextAnchor anchor = TextAnchor.CENTER;
		// The chain is evaluated left to right: "b" gives BOTTOM_CENTER, "ctr" gives CENTER and
		// "t" gives TOP_CENTER. Null and every other token reach the last arm and also give
		// BOTTOM_CENTER.
		anchor = "b".equals(value) ? TextAnchor.BOTTOM_CENTER :
			"ctr".equals(value) ? TextAnchor.CENTER : "t".equals(value) ? TextAnchor.TOP_CENTER : TextAnchor.BOTTOM_CENTER;
		return anchor;
	}

	/**
	 * Strict: null or an unknown token throws, with a message that leaves out the token. Token
	 * prefixes expand in the constants: "dk" Dark, "lt" Light, "lg" Large, "sm" Small, "nar"
	 * Narrow, "wd" Wide, "Dn" and "Up" Downward and Upward, and "Dmnd" Diamond. The "pct" tokens
	 * keep their number, so "pct25" gives Pct25.
	 */
	public static ImageBlip parsePatternType(String value) {
		ImageBlip type;
		if ("cross".equals(value)) {
			type = ImageBlip.Cross;
		} else if ("dashDnDiag".equals(value)) {
			type = ImageBlip.DashedDownwardDiagonal;
		} else if ("dashHorz".equals(value)) {
			type = ImageBlip.DashedHorizontal;
		} else if ("dashUpDiag".equals(value)) {
			type = ImageBlip.DashedUpwardDIagonal;
		} else if ("dashVert".equals(value)) {
			type = ImageBlip.DashedVertical;
		} else if ("diagBrick".equals(value)) {
			type = ImageBlip.DiagonalBrick;
		} else if ("diagCross".equals(value)) {
			type = ImageBlip.DiagonalCross;
		} else if ("divot".equals(value)) {
			type = ImageBlip.Divot;
		} else if ("dkDnDiag".equals(value)) {
			type = ImageBlip.DarkDownwardDiagonal;
		} else if ("dkHorz".equals(value)) {
			type = ImageBlip.DarkHorizontal;
		} else if ("dkUpDiag".equals(value)) {
			type = ImageBlip.DarkUpwardDiagonal;
		} else if ("dkVert".equals(value)) {
			type = ImageBlip.DarkVertical;
		} else if ("dnDiag".equals(value)) {
			type = ImageBlip.DownwardDiagonal;
		} else if ("dotDmnd".equals(value)) {
			type = ImageBlip.DottedDiamond;
		} else if ("dotGrid".equals(value)) {
			type = ImageBlip.DottedGrid;
		} else if ("horz".equals(value)) {
			type = ImageBlip.Horizontal;
		} else if ("horzBrick".equals(value)) {
			type = ImageBlip.HorizontalBrick;
		} else if ("lgCheck".equals(value)) {
			type = ImageBlip.LargeCheckerBoard;
		} else if ("lgConfetti".equals(value)) {
			type = ImageBlip.LargeConfetti;
		} else if ("lgGrid".equals(value)) {
			type = ImageBlip.LargeGrid;
		} else if ("ltDnDiag".equals(value)) {
			type = ImageBlip.LightDownwardDiagonal;
		} else if ("ltHorz".equals(value)) {
			type = ImageBlip.LightHorizontal;
		} else if ("ltUpDiag".equals(value)) {
			type = ImageBlip.LightUpwardDiagonal;
		} else if ("ltVert".equals(value)) {
			type = ImageBlip.LightVertical;
		} else if ("narHorz".equals(value)) {
			type = ImageBlip.NarrowHorizontal;
		} else if ("narVert".equals(value)) {
			type = ImageBlip.NarrowVertical;
		} else if ("openDmnd".equals(value)) {
			type = ImageBlip.OpenDiamond;
		} else if ("pct10".equals(value)) {
			type = ImageBlip.Pct10;
		} else if ("pct20".equals(value)) {
			type = ImageBlip.Pct20;
		} else if ("pct25".equals(value)) {
			type = ImageBlip.Pct25;
		} else if ("pct30".equals(value)) {
			type = ImageBlip.Pct30;
		} else if ("pct40".equals(value)) {
			type = ImageBlip.Pct40;
		} else if ("pct5".equals(value)) {
			type = ImageBlip.Pct5;
		} else if ("pct50".equals(value)) {
			type = ImageBlip.Pct50;
		} else if ("pct60".equals(value)) {
			type = ImageBlip.Pct60;
		} else if ("pct70".equals(value)) {
			type = ImageBlip.Pct70;
		} else if ("pct75".equals(value)) {
			type = ImageBlip.Pct75;
		} else if ("pct80".equals(value)) {
			type = ImageBlip.Pct80;
		} else if ("pct90".equals(value)) {
			type = ImageBlip.Pct90;
		} else if ("plaid".equals(value)) {
			type = ImageBlip.Plaid;
		} else if ("shingle".equals(value)) {
			type = ImageBlip.Shingle;
		} else if ("smCheck".equals(value)) {
			type = ImageBlip.SmallCheckerBoard;
		} else if ("smConfetti".equals(value)) {
			type = ImageBlip.SmallConfetti;
		} else if ("smGrid".equals(value)) {
			type = ImageBlip.SmallGrid;
		} else if ("solidDmnd".equals(value)) {
			type = ImageBlip.SolidDiamond;
		} else if ("sphere".equals(value)) {
			type = ImageBlip.Sphere;
		} else if ("trellis".equals(value)) {
			type = ImageBlip.Trellis;
		} else if ("upDiag".equals(value)) {
			type = ImageBlip.UpwardDiagonal;
		} else if ("vert".equals(value)) {
			type = ImageBlip.Vertical;
		} else if ("wave".equals(value)) {
			type = ImageBlip.Wave;
		} else if ("wdDnDiag".equals(value)) {
			type = ImageBlip.WideDownwardDiagonal;
		} else if ("wdUpDiag".equals(value)) {
			type = ImageBlip.WideUpwardDiagonal;
		} else if ("weave".equals(value)) {
			type = ImageBlip.Weave;
		} else if ("zigZag".equals(value)) {
			type = ImageBlip.ZigZag;
		} else {
			throw new RuntimeException("Illegal Pattern Type");
		}
		return type;
	}

	/**
	 * Returns null for an unknown token; only the eight listed view names are recognised.
	 */
	public static ViewType parseViewType(String value) {
		ViewType view = null;
		if ("sldView".equals(value)) {
			view = ViewType.SlideView;
		} else if ("sldMasterView".equals(value)) {
			view = ViewType.SlideMasterView;
		} else if ("notesView".equals(value)) {
			view = ViewType.NotesView;
		} else if ("handoutView".equals(value)) {
			view = ViewType.HandoutView;
		} else if ("notesMasterView".equals(value)) {
			view = ViewType.NotesMasterView;
		} else if ("outlineView".equals(value)) {
			view = ViewType.OutlineView;
		} else if ("sldSorterView".equals(value)) {
			view = ViewType.SlideSorterView;
		} else if ("sldThumbnailView".equals(value)) {
			view = ViewType.SlideThumbnailView;
		}
		return view;
	}

	/**
	 * Strict: only "bar" and "pie" are accepted, and null or anything else throws with the token
	 * in the message.
	 */
	public static OfPieType parseOfPieType(String value) {
		OfPieType type;
		if ("bar".equals(value)) {
			type = OfPieType.Bar;
		} else if ("pie".equals(value)) {
			type = OfPieType.Pie;
		} else {
			throw new RuntimeException("OfPieType shouldn't have type:" + value);
		}
		return type;
	}

	/**
	 * Accepts four single-letter sides plus "tr" for TopRight; no other corner token is accepted,
	 * and anything else throws. parseAxisPosition uses the same four letters without "tr".
	 */
	public static LegendPosition parseLegendPosition(String value) {
		LegendPosition position;
		if ("b".equals(value)) {
			position = LegendPosition.Bottom;
		} else if ("l".equals(value)) {
			position = LegendPosition.Left;
		} else if ("r".equals(value)) {
			position = LegendPosition.Right;
		} else if ("t".equals(value)) {
			position = LegendPosition.Top;
		} else if ("tr".equals(value)) {
			position = LegendPosition.TopRight;
		} else {
			throw new RuntimeException("LegendPosition shouldn't have type:" + value);
		}
		return position;
	}

	/**
	 * Accepts six tokens; "pyramidToMax" gives PyramidToMaximum, and anything else throws with the
	 * token in the message.
	 */
	public static Shape3D parseShape3D(String value) {
		Shape3D shape;
		if ("box".equals(value)) {
			shape = Shape3D.Box;
		} else if ("cone".equals(value)) {
			shape = Shape3D.Cone;
		} else if ("coneToMax".equals(value)) {
			shape = Shape3D.ConeToMax;
		} else if ("cylinder".equals(value)) {
			shape = Shape3D.Cylinder;
		} else if ("pyramid".equals(value)) {
			shape = Shape3D.Pyramid;
		} else if ("pyramidToMax".equals(value)) {
			shape = Shape3D.PyramidToMaximum;
		} else {
			throw new RuntimeException("ShapeType shouldn't have type:" + value);
		}
		return shape;
	}

	/**
	 * Like the other math-script parsers below, the constants are spelled exactly like their
	 * tokens, and null or any other token throws with the token in the message.
	 */
	public static Justification parseJustification(String value) {
		Justification center;
		if ("center".equals(value)) {
			center = Justification.center;
		} else if ("centerGroup".equals(value)) {
			center = Justification.centerGroup;
		} else if ("left".equals(value)) {
			center = Justification.left;
		} else if ("right".equals(value)) {
			center = Justification.right;
		} else {
			throw new RuntimeException("Justification shouldn't have type:" + value);
		}
		return center;
	}

	/**
	 * Only "bot" and "top" are accepted; "bottom" spelled out throws.
	 */
	public static TopBot parseTopBot(String value) {
		TopBot bot;
		if ("bot".equals(value)) {
			bot = TopBot.bot;
		} else if ("top".equals(value)) {
			bot = TopBot.top;
		} else {
			throw new RuntimeException("TopBot shouldn't have type:" + value);
		}
		return bot;
	}

	/**
	 * Only the words "on" and "off" are accepted; "true", "1" or null throw, so this suits
	 * attributes limited to those two words.
	 */
	public static boolean parseOnOff(String value) {
		boolean on;
		if ("on".equals(value)) {
			on = true;
		} else if ("off".equals(value)) {
			on = false;
		} else {
			throw new RuntimeException("OnOff shouldn't have type:" + value);
		}
		return on;
	}

	/**
	 * Accepts "centered" and "match"; anything else throws with the token in the message.
	 */
	public static ShapeDelimiters parseShapeDelimiters(String value) {
		ShapeDelimiters centered;
		if ("centered".equals(value)) {
			centered = ShapeDelimiters.centered;
		} else if ("match".equals(value)) {
			centered = ShapeDelimiters.match;
		} else {
			throw new RuntimeException("ShapeDelimiters shouldn't have type:" + value);
		}
		return centered;
	}

	/**
	 * Accepts "bot", "center" and "top"; unlike parseTopBot, this one also accepts "center".
	 */
	public static VerticalAlignment parseVerticalAlignment(String value) {
		VerticalAlignment bot;
		if ("bot".equals(value)) {
			bot = VerticalAlignment.bot;
		} else if ("center".equals(value)) {
			bot = VerticalAlignment.center;
		} else if ("top".equals(value)) {
			bot = VerticalAlignment.top;
		} else {
			throw new RuntimeException("VerticalAlignment shouldn't have type:" + value);
		}
		return bot;
	}

	/**
	 * Accepts the four math fraction styles "bar", "lin", "noBar" and "skw"; anything else throws.
	 */
	public static FractionType parseMathFractionType(String value) {
		FractionType bar;
		if ("bar".equals(value)) {
			bar = FractionType.bar;
		} else if ("lin".equals(value)) {
			bar = FractionType.lin;
		} else if ("noBar".equals(value)) {
			bar = FractionType.noBar;
		} else if ("skw".equals(value)) {
			bar = FractionType.skw;
		} else {
			throw new RuntimeException("FractionType shouldn't have type:" + value);
		}
		return bar;
	}

	/**
	 * Accepts "center", "left" and "right" written out in full; the short "ctr", "l" and "r" used
	 * by other parsers here would throw.
	 */
	public static HorizontalAlignment parseHorizontalAlignment(String value) {
		HorizontalAlignment center;
		if ("center".equals(value)) {
			center = HorizontalAlignment.center;
		} else if ("left".equals(value)) {
			center = HorizontalAlignment.left;
		} else if ("right".equals(value)) {
			center = HorizontalAlignment.right;
		} else {
			throw new RuntimeException("HorizontalAlignment shouldn't have type:" + value);
		}
		return center;
	}

	/**
	 * Accepts "subSup" and "undOvr"; anything else throws with the token in the message.
	 */
	public static LimitLocation parseLimitLocation(String value) {
		LimitLocation subSup;
		if ("subSup".equals(value)) {
			subSup = LimitLocation.subSup;
		} else if ("undOvr".equals(value)) {
			subSup = LimitLocation.undOvr;
		} else {
			throw new RuntimeException("LimitLocation shouldn't have type:" + value);
		}
		return subSup;
	}

	/**
	 * Accepts four groupings and returns ChartType; the three it shares with parseLineGrouping map
	 * to constants of the same names.
	 */
	public static ChartType parseBarGrouping(String value) {
		ChartType grouping;
		if ("clustered".equals(value)) {
			grouping = ChartType.Clustered;
		} else if ("percentStacked".equals(value)) {
			grouping = ChartType.PercentStacked;
		} else if ("stacked".equals(value)) {
			grouping = ChartType.Stacked;
		} else if ("standard".equals(value)) {
			grouping = ChartType.Standard;
		} else {
			throw new RuntimeException("BarGrouping shouldn't have type:" + value);
		}
		return grouping;
	}

	/**
	 * "bar" gives Bar and "col" gives Column; null or anything else throws.
	 */
	public static BarDirection parseBarDirection(String value) {
		BarDirection direction;
		if ("bar".equals(value)) {
			direction = BarDirection.Bar;
		} else if ("col".equals(value)) {
			direction = BarDirection.Column;
		} else {
			throw new RuntimeException("BarDirection shouldn't have type:" + value);
		}
		return direction;
	}

	/**
	 * Uses the short forms "ctr", "l" and "r"; anything else throws.
	 */
	public static LabelAlignment parseLabelAlignment(String value) {
		LabelAlignment alignment;
		if ("ctr".equals(value)) {
			alignment = LabelAlignment.Center;
		} else if ("l".equals(value)) {
			alignment = LabelAlignment.Left;
		} else if ("r".equals(value)) {
			alignment = LabelAlignment.Right;
		} else {
			throw new RuntimeException("LabelAlignment shouldn't have type:" + value);
		}
		return alignment;
	}

	/**
	 * Accepts "edge" and "factor"; anything else throws, with a message that labels the type
	 * LayoutModeType.
	 */
	public static LayoutMode parseLayoutMode(String value) {
		LayoutMode mode;
		if ("edge".equals(value)) {
			mode = LayoutMode.Edge;
		} else if ("factor".equals(value)) {
			mode = LayoutMode.Factor;
		} else {
			throw new RuntimeException("LayoutModeType shouldn't have type:" + value);
		}
		return mode;
	}

	/**
	 * Accepts "inner" and "outer"; anything else throws with the token in the message.
	 */
	public static LayoutTarget parseLayoutTarget(String value) {
		LayoutTarget target;
		if ("inner".equals(value)) {
			target = LayoutTarget.Inner;
		} else if ("outer".equals(value)) {
			target = LayoutTarget.Outer;
		} else {
			throw new RuntimeException("LayoutTargetType shouldn't have type:" + value);
		}
		return target;
	}

	/**
	 * Accepts nine unit names from hundreds to trillions, matched exactly, including the inner
	 * capital in tokens such as "tenThousands"; anything else throws.
	 */
	public static DisplayUnit parseBuiltInUnit(String value) {
		DisplayUnit unit;
		if ("billions".equals(value)) {
			unit = DisplayUnit.Billions;
		} else if ("hundredMillions".equals(value)) {
			unit = DisplayUnit.HundredMillions;
		} else if ("hundreds".equals(value)) {
			unit = DisplayUnit.Hundreds;
		} else if ("hundredThousands".equals(value)) {
			unit = DisplayUnit.HundredThousands;
		} else if ("millions".equals(value)) {
			unit = DisplayUnit.Millions;
		} else if ("tenMillions".equals(value)) {
			unit = DisplayUnit.TenMillions;
		} else if ("tenThousands".equals(value)) {
			unit = DisplayUnit.TenThousands;
		} else if ("thousands".equals(value)) {
			unit = DisplayUnit.Thousands;
		} else if ("trillions".equals(value)) {
			unit = DisplayUnit.Trillions;
		} else {
			throw new RuntimeException("BuiltType shouldn't have type:" + value);
		}
		return unit;
	}

	/**
	 * "midCat" gives MidpointOfCategory and "between" gives Between; anything else throws.
	 */
	public static CrossBetween parseCrossBetween(String value) {
		CrossBetween between;
		if ("between".equals(value)) {
			between = CrossBetween.Between;
		} else if ("midCat".equals(value)) {
			between = CrossBetween.MidpointOfCategory;
		} else {
			throw new RuntimeException("CrossBetween shouldn't have type:" + value);
		}
		return between;
	}

	/**
	 * "autoZero" gives AxisCrossesAtZero, and "max" and "min" give Maximum and Minimum; anything
	 * else throws.
	 */
	public static AxisCrossMode parseCrosses(String value) {
		AxisCrossMode crosses;
		if ("autoZero".equals(value)) {
			crosses = AxisCrossMode.AxisCrossesAtZero;
		} else if ("max".equals(value)) {
			crosses = AxisCrossMode.Maximum;
		} else if ("min".equals(value)) {
			crosses = AxisCrossMode.Minimum;
		} else {
			throw new RuntimeException("Crosses shouldn't have type:" + value);
		}
		return crosses;
	}

	/**
	 * Accepts four label positions, including "none"; an unknown or null token throws with the
	 * token in the message.
	 */
	public static LabelPosition parseTickLabelPosition(String value) {
		LabelPosition position;
		if ("high".equals(value)) {
			position = LabelPosition.High;
		} else if ("low".equals(value)) {
			position = LabelPosition.Low;
		} else if ("nextTo".equals(value)) {
			position = LabelPosition.NextTo;
		} else if ("none".equals(value)) {
			position = LabelPosition.None;
		} else {
			throw new RuntimeException("ScalingTickLebal shouldn't have type:" + value);
		}
		return position;
	}

	/**
	 * Accepts "cross", "in", "none" and "out"; anything else throws.
	 */
	public static TickMark parseTickMark(String value) {
		TickMark mark;
		if ("cross".equals(value)) {
			mark = TickMark.Cross;
		} else if ("in".equals(value)) {
			mark = TickMark.In;
		} else if ("none".equals(value)) {
			mark = TickMark.None;
		} else if ("out".equals(value)) {
			mark = TickMark.Out;
		} else {
			throw new RuntimeException("ScalingTickMark shouldn't have type:" + value);
		}
		return mark;
	}

	/**
	 * Accepts "maxMin" and "minMax" only, matched with their inner capital; anything else throws.
	 */
	public static Orientation parseOrientation(String value) {
		Orientation orientation;
		if ("maxMin".equals(value)) {
			orientation = Orientation.MaxMin;
		} else if ("minMax".equals(value)) {
			orientation = Orientation.MinMax;
		} else {
			throw new RuntimeException("ScalingOrientation shouldn't have type:" + value);
		}
		return orientation;
	}

	/**
	 * Accepts the single letters "b", "l", "r" and "t" for the four sides; anything else throws.
	 */
	public static Side parseAxisPosition(String value) {
		Side position;
		if ("b".equals(value)) {
			position = Side.Bottom;
		} else if ("l".equals(value)) {
			position = Side.Left;
		} else if ("r".equals(value)) {
			position = Side.Right;
		} else if ("t".equals(value)) {
			position = Side.Top;
		} else {
			throw new RuntimeException("AxisPosition shouldn't have type:" + value);
		}
		return position;
	}

	/**
	 * This and parseRectangleAlignment are the only methods here that test for null explicitly:
	 * null gives None, the same as "none", while any other unknown token still throws.
	 */
	public static GradientTileFlip parseTileFlip(String value) {
		GradientTileFlip flip;
		if (value == null) {
			flip = GradientTileFlip.None;
		} else if ("none".equals(value)) {
			flip = GradientTileFlip.None;
		} else if ("x".equals(value)) {
			flip = GradientTileFlip.Horizontal;
		} else if ("y".equals(value)) {
			flip = GradientTileFlip.Vertical;
		} else if ("xy".equals(value)) {
			flip = GradientTileFlip.HorizontalVertical;
		} else {
			throw new RuntimeException("TileFlipEnum shoudn't have type:" + value);
		}
		return flip;
	}

	/**
	 * A shared registry with no properties set here. The final keyword fixes only the reference,
	 * so a property set on it by any caller is seen by every other user of this field.
	 */
	public static final StyleRegistry emptyShapeProps = new StyleRegistry();
	/**
	 * Filled once by the static block below under keys 1801 and 1804, and shared in the same way
	 * as emptyShapeProps.
	 */
	public static final StyleRegistry defaultShapeProps = new StyleRegistry();

	static {
		// Static initialisers run in textual order, so this block runs after both registries have
		// been created and before any caller can read defaultShapeProps.
		defaultShapeProps.setProperty(1801, Dimension.of(2, 9545));
		defaultShapeProps.setProperty(1804, new com.lanrobex.office.powerpoint.property.TextureStyle(BaseColor.fromRgbScaled(134, 134, 134)));
	}

	/**
	 * Same mapping as parseTextDirection, but null or an unknown token falls back to Horizontal
	 * instead of throwing.
	 */
	public static TextDirection parseTextDirectionDefault(String value) {
		TextDirection direction = TextDirection.Horizontal;
		if ("eaVert".equals(value)) {
			direction = TextDirection.EastAsianVertical;
		} else if ("horz".equals(value)) {
			direction = TextDirection.Horizontal;
		} else if ("mongolianVert".equals(value)) {
			direction = TextDirection.MongolianVerticl;
		} else if ("vert".equals(value)) {
			direction = TextDirection.Vertical;
		} else if ("vert270".equals(value)) {
			direction = TextDirection.Vertical270;
		} else if ("wordArtVert".equals(value)) {
			direction = TextDirection.WordArtVertical;
		} else if ("wordArtVertRtl".equals(value)) {
			direction = TextDirection.WordArtVerticalRightToLeft;
		}
		return direction;
	}

	/**
	 * Returns null for an unknown token, with the same three-way mapping as parsePresetShape.
	 */
	public static PathShapeType parseShapeKind(String value) {
		PathShapeType type = null;
		if ("circle".equals(value)) {
			type = PathShapeType.Circle;
		} else if ("rect".equals(value)) {
			type = PathShapeType.Rectangle;
		} else if ("shape".equals(value)) {
			type = PathShapeType.Shape;
		}
		return type;
	}

	/**
	 * Starts from Overflow, so null and unknown tokens behave like "overflow"; only "clip" and
	 * "ellipsis" change the result.
	 */
	public static TextOverflow parseTextOverflow(String value) {
		TextOverflow overflow = TextOverflow.Overflow;
		if ("clip".equals(value)) {
			overflow = TextOverflow.Clip;
		} else if ("ellipsis".equals(value)) {
			overflow = TextOverflow.Ellipsis;
		} else if ("overflow".equals(value)) {
			overflow = TextOverflow.Overflow;
		}
		return overflow;
	}

	/**
	 * Accepts nine tokens: four sides, four corners and "ctr". Null gives TopLeft, the same as
	 * "tl", while any other unknown token throws with the token in the message.
	 */
	public static AlignmentPosition parseRectangleAlignment(String value) {
		AlignmentPosition aligment = AlignmentPosition.TopLeft;
		if (value == null) {
			aligment = AlignmentPosition.TopLeft;
		} else if ("b".equals(value)) {
			aligment = AlignmentPosition.Bottom;
		} else if ("bl".equals(value)) {
			aligment = AlignmentPosition.BottomLeft;
		} else if ("br".equals(value)) {
			aligment = AlignmentPosition.BottomRight;
		} else if ("ctr".equals(value)) {
			aligment = AlignmentPosition.Center;
		} else if ("l".equals(value)) {
			aligment = AlignmentPosition.Left;
		} else if ("r".equals(value)) {
			aligment = AlignmentPosition.Right;
		} else if ("t".equals(value)) {
			aligment = AlignmentPosition.Top;
		} else if ("tl".equals(value)) {
			aligment = AlignmentPosition.TopLeft;
		} else if ("tr".equals(value)) {
			aligment = AlignmentPosition.TopRight;
		} else {
			throw new RuntimeException("RectangleAlignment shoudn't have type:" + value);
		}
		return aligment;
	}

	// bits 0-1 hold the size type, bits 3-6 the numbering start
	public static void writeBulletFlags(int flags, PropertyRegistry dest) {
		// Reads two packed fields from flags and writes both to dest, always setting keys 1704 and
		// 1705, even when both fields are zero. Example: for flags 0x0A, bits 0-1 hold 2, giving
		// VARIABLE, and (0x0A & 0x78) >> 3 is 1, giving startAt 1.
		BulletSizeType type;
		// Two bits allow values 0-3; the value 3 has no named type and falls to DEFAULT, the same
		// as 0.
		switch (flags & 0x00000003) {
		case 0:
			type = BulletSizeType.DEFAULT;
			break;
		case 1:
			type = BulletSizeType.FIXED;
			break;
		case 2:
			type = BulletSizeType.VARIABLE;
			break;
		default:
			type = BulletSizeType.DEFAULT;
			break;
		}
		
		int startAt = 0;
		// After the mask and shift the field ranges over 0-15. Only 1 through 5 are kept; 0 and
		// 6-15 leave startAt at 0. Bit 2 and the bits above 6 are never read.
		switch ((flags & 0x00000078) >> 3) {
		case 1:
			startAt = 1;
			break;
		case 2:
			startAt = 2;
			break;
		case 3:
			startAt = 3;
			break;
		case 4:
			startAt = 4;
			break;
		case 5:
			startAt = 5;
			break;
		}
		
		// Both keys are set on dest with no null check, so a null dest throws NullPointerException
		// here.
		dest.setProperty(1704, EnumProperty.of(type));
		dest.setProperty(1705, IntProperty.of(startAt));
	}

	/**
	 * Copies only the fields that are present: a null typeface or panose and a zero pitchFamily or
	 * charset leave the matching key in dest untouched, so any value already there survives. A
	 * null options throws NullPointerException on the first field read.
	 */
	public static void writeBulletOptions(BulletOptions options,
			PropertyRegistry dest) {
		// The typeface goes in as a StringValue under key 1701.
		if (options.typeface != null) {
			dest.setProperty(1701, new StringValue(options.typeface));
		}
		// The panose array goes in as a BinaryValue under key 1703.
		if (options.panose != null) {
			dest.setProperty(1703, new BinaryValue(options.panose));
		}
		// pitchFamily is handed to writeBulletFlags, which decodes its bits 0-1 and 3-6 into keys
		// 1704 and 1705; a zero value skips both keys instead of writing DEFAULT and 0.
		if (options.pitchFamily != 0) {
			writeBulletFlags(options.pitchFamily, dest);
		}
		// A zero charset writes nothing, so key 1702 can never be set to zero through this method.
		if (options.charset != 0) {
			dest.setProperty(1702, IntProperty.of((options.charset)));
		}
	}
}
