/*
 * Draws a fixed picture in its own 10 by 10 path coordinate space: a filled, unstroked square
 * under an unfilled X made of its two diagonals. It has no adjust values, so updateGeometry does
 * nothing, buildGeometry returns null, and the handle and site lists are always empty.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.FillMode;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;

public class XBox extends Shape {
	@Override
	public void updateGeometry() {
		
	}

    @Override
    public IntRect buildGeometry() {
        // Returns null rather than a rectangle, so callers get no bounds from this shape.
        return null;
    }

    @Override
    public List getCommands() {
        List paths = new ArrayList();

        GeometryPath path = new GeometryPath();
        path.setExtrusionOk(false);
        // The second MoveTo starts the other diagonal as a separate stroke; FillMode.None keeps
        // both unfilled.
        path.setFill(FillMode.None);
        path.setWidth(new Double(10));
        path.setHeight(new Double(10));
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new LineTo(10, 10));
        path.addCommand(new MoveTo(0, 10));
        path.addCommand(new LineTo(10, 0));
        paths.add(path);

        path = new GeometryPath();
        path.setWidth(new Double(10.0));
        path.setHeight(new Double(10.0));
        // Fill-only square; the diagonals path gives the visible strokes.
        path.setStroke(false);
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new LineTo(0, 10));
        path.addCommand(new LineTo(10, 10));
        path.addCommand(new LineTo(10, 0));
        path.addCommand(new ClosePath());
        // Index 0 puts the square ahead of the diagonals in the returned list.
        paths.add(0, path);

        return paths;
    }

    /**
     * A new empty list on each call.
     */
    public List getAdjustHandles() {
        List adjustHandles = new ArrayList();

        return adjustHandles;
    }

    public List getConnectionSites() {
        List connectionSites = new ArrayList();

        return connectionSites;
    }
}
