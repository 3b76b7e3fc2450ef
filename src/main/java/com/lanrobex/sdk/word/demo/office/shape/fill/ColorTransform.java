/*
 * Applies tint, shade and alpha children, in document order, to the color in a shared IntHolder,
 * so the handler that owns the holder reads the adjusted value. Each val is scaled as val * 8 /
 * 3125, which maps 100000 to 256 and 50000 to 128. Other children are skipped.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.view.poi.util.color.ColorUtil;
import com.lanrobex.sdk.word.demo.office.util.IntHolder;
import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.NamespaceEntry;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class ColorTransform extends ElementHandler {
	IntHolder colorHolder;
	
	public ColorTransform(IntHolder holder)
	{
		this.colorHolder = holder;
	}

	@Override
	public NamespaceEntry resolveNamespace(XmlStreamParser s) {
		return s.findNamespaceByIndex(-1000);
	}

	@Override
	public void start(XmlStreamParser s, String name, Attributes atts) {
		String tag = getLocalName(name, s);
		if (tag.compareTo("tint") == 0) {
			applyTint(s, atts);
		} else if (tag.compareTo("shade") == 0) {
			applyShade(s, atts);
		} else if (tag.compareTo("alpha") == 0) {
			applyAlpha(s, atts);
		} else {
			s.skipSubtree();
		}
	}

	public void applyAlpha(XmlStreamParser s, Attributes atts) {
		String amount = getAttribute(atts, "val", s);
		if (amount != null) {
			// Scales a value in 1/1000 percent to 0..255.
			int a = Math.min((Integer.parseInt(amount) << 3) / 3125, 255);
			this.colorHolder.value = (a << 24 | 0xFFFFFF & this.colorHolder.value);
		}
	}

	/**
	 * Scales each channel down by factor / 256 and keeps alpha. Example: red 200 with val 50000
	 * gives 200 * 128 >> 8 = 100.
	 */
	public void applyShade(XmlStreamParser s, Attributes atts) {
		String amount = getAttribute(atts, "val", s);
		if (amount != null) {
			int factor = (Integer.parseInt(amount) << 3) / 3125;
			int color = this.colorHolder.value;
			int alpha = ColorUtil.alpha(color);
			int red = ColorUtil.red(color) * factor >> 8;
			int green = ColorUtil.green(color) * factor >> 8;
			int blue = ColorUtil.blue(color) * factor >> 8;
			this.colorHolder.value = ColorUtil.toColor(red, green, blue, alpha);
		}
	}

	/**
	 * Moves each channel toward 255: the result is about c * f / 256 + 255 - f. Example: red 100
	 * with val 50000 gives (12800 + 65280 - 32768) >> 8 = 177.
	 */
	public void applyTint(XmlStreamParser s, Attributes atts) {
		String amount = getAttribute(atts, "val", s);
		if (amount != null) {
			int factor = (Integer.parseInt(amount) << 3) / 3125;
			int offset = 65280 - 256 * factor;
			int color = this.colorHolder.value;
			int alpha = ColorUtil.alpha(color);
			int red = ColorUtil.red(color) * factor + offset >> 8;
			int green = ColorUtil.green(color) * factor + offset >> 8;
			int blue = ColorUtil.blue(color) * factor + offset >> 8;
			this.colorHolder.value = ColorUtil.toColor(red, green, blue, alpha);
		}
	}

}
