package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import org.xml.sax.Attributes;

/**
 * A picture reference ("blip"): embed and link are relationship ids (r:embed, r:link) of the
 * picture part; its effects are kept as read.
 */
public class Blip extends GenericElement {
	private static final long serialVersionUID = 1L;

	private static final String R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

	public String embed;
	public String link;

	@Override
	public void readAttributes(Attributes attributes) {
		// super runs first, so the generic handling still sees every attribute before the ids are
		// taken out.
		super.readAttributes(attributes);
		// The ids are looked up by namespace URI, not prefix, so any prefix bound to it works.
		// Each is null when absent.
		embed = attributes.getValue(R, "embed");
		link = attributes.getValue(R, "link");
	}
}
