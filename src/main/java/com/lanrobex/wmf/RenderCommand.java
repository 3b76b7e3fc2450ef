package com.lanrobex.wmf;

/**
 * Something a metafile player runs against the drawing surface: a record, or a pen, brush or font
 * that is applied when selected.
 */
public interface RenderCommand {

	/**
	 * Applies this command to the target; for a pen, brush or font, that means selecting it.
	 */
	void execute(RenderTarget target);
}
