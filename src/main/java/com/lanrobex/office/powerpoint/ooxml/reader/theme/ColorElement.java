/*
 * Serves as the base for colour nodes and collects their transform children. createChild maps each
 * known transform tag to a node class paired with an AngleUnit, appends the node to transforms and
 * returns it for the parser to fill. Subclasses supply readAttributes for the colour's own
 * attributes and inherit this child handling unchanged. An unknown tag throws, so unexpected
 * colour markup stops the parse instead of being skipped.
 */
package com.lanrobex.office.powerpoint.ooxml.reader.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.model.attribute.AngleUnit;
import com.lanrobex.office.powerpoint.theme.Angle;
import com.lanrobex.office.powerpoint.xml.parse.theme.AlphaOffElement;
import com.lanrobex.office.powerpoint.xml.parse.theme.ComplementElement;
import com.lanrobex.office.powerpoint.xml.parse.theme.GammaElement;
import com.lanrobex.office.powerpoint.xml.parse.theme.GrayElement;
import com.lanrobex.office.powerpoint.xml.parse.theme.HueElement;
import com.lanrobex.office.powerpoint.xml.parse.theme.InverseElement;
import com.lanrobex.office.powerpoint.xml.parse.theme.ModulationElement;
import com.lanrobex.office.powerpoint.xml.parse.theme.PercentageElement;
import com.lanrobex.office.powerpoint.xml.parse.theme.PositiveFixedPercentage;

import java.util.ArrayList;
import java.util.List;

/**
 * A colour element (scrgbClr, srgbClr, hslClr, sysClr, schemeClr, prstClr); its children are the
 * colour transforms, kept in document order because they are applied in that order.
 */
public abstract class ColorElement extends ElementNode {
	private static final long serialVersionUID = 1L;

	/**
	 * Kept in document order with duplicates included, so a tag such as lumMod written twice
	 * yields two entries.
	 */
	public List<ElementNode> transforms = new ArrayList<ElementNode>();

	@Override
	public ElementNode createChild(String tagName) {
		ElementNode node;
		// Tags that share a node class differ only by their AngleUnit. For example, sat, satOff
		// and satMod all build a PercentageElement, so code reading this list must check the unit
		// to tell them apart.
		if ("tint".equals(tagName)) {
			node = new PositiveFixedPercentage(AngleUnit.Tint);
		} else if ("shade".equals(tagName)) {
			node = new PositiveFixedPercentage(AngleUnit.Shade);
		} else if ("alpha".equals(tagName)) {
			node = new PositiveFixedPercentage(AngleUnit.Alpha);
		} else if ("comp".equals(tagName)) {
			node = new ComplementElement(AngleUnit.Complement);
		} else if ("inv".equals(tagName)) {
			node = new InverseElement(AngleUnit.Inverse);
		} else if ("gray".equals(tagName)) {
			node = new GrayElement(AngleUnit.Gray);
		} else if ("alphaOff".equals(tagName)) {
			node = new AlphaOffElement(AngleUnit.AlphaOffset);
		} else if ("alphaMod".equals(tagName)) {
			// Only alphaMod and hueMod use ModulationElement; the other Mod tags (sat, lum, red,
			// green, blue) use PercentageElement.
			node = new ModulationElement(AngleUnit.AlphaModulation);
		} else if ("hueMod".equals(tagName)) {
			node = new ModulationElement(AngleUnit.HueModulation);
		} else if ("hue".equals(tagName)) {
			node = new HueElement(AngleUnit.Hue);
		} else if ("hueOff".equals(tagName)) {
			// hueOff is the only tag built as an Angle rather than a percentage-style node, while
			// hue itself gets a HueElement.
			node = new Angle(AngleUnit.HueOffset);
		} else if ("sat".equals(tagName)) {
			node = new PercentageElement(AngleUnit.Saturation);
		} else if ("satOff".equals(tagName)) {
			node = new PercentageElement(AngleUnit.SaturationOffset);
		} else if ("satMod".equals(tagName)) {
			node = new PercentageElement(AngleUnit.SaturationModulation);
		} else if ("lum".equals(tagName)) {
			node = new PercentageElement(AngleUnit.Luminance);
		} else if ("lumOff".equals(tagName)) {
			node = new PercentageElement(AngleUnit.LuminanceOffset);
		} else if ("lumMod".equals(tagName)) {
			node = new PercentageElement(AngleUnit.LuminanceModulation);
		} else if ("red".equals(tagName)) {
			node = new PercentageElement(AngleUnit.Red);
		} else if ("redOff".equals(tagName)) {
			node = new PercentageElement(AngleUnit.RedOffset);
		} else if ("redMod".equals(tagName)) {
			node = new PercentageElement(AngleUnit.RedModulation);
		} else if ("green".equals(tagName)) {
			node = new PercentageElement(AngleUnit.Green);
		} else if ("greenOff".equals(tagName)) {
			node = new PercentageElement(AngleUnit.GreenOffset);
		} else if ("greenMod".equals(tagName)) {
			node = new PercentageElement(AngleUnit.GreenModulation);
		} else if ("blue".equals(tagName)) {
			node = new PercentageElement(AngleUnit.Blue);
		} else if ("blueOff".equals(tagName)) {
			node = new PercentageElement(AngleUnit.BlueOffset);
		} else if ("blueMod".equals(tagName)) {
			node = new PercentageElement(AngleUnit.BlueModulation);
		} else if ("gamma".equals(tagName)) {
			node = new GammaElement(AngleUnit.Gamma);
		} else if ("invGamma".equals(tagName)) {
			node = new GammaElement(AngleUnit.InverseGamma);
		} else {
			// The message names the concrete subclass through getSimpleName, for example
			// SrgbColor.
			throw new RuntimeException("Element '" + getClass().getSimpleName() + "' sholdn't have child element '" + tagName + "'!");
		}
		// Reached only for known tags, because the final else throws first.
		transforms.add(node);
		return node;
	}
}
