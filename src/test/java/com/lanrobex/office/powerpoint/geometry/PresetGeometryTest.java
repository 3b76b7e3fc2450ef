/*
 * Builds preset shapes, directly or through ShapeFactory by preset name, sizes them, and renders
 * their paths and connection sites as compact strings. The tests then compare those strings and
 * the text-box rectangle from buildGeometry. Paths are compared in the shape's own path
 * coordinates, while sites and text boxes use the size given to setSize. The last test builds a
 * GuideShape from adjustment and guide formulas and shows that setSize re-evaluates its commands
 * for the new size.
 */
package com.lanrobex.office.powerpoint.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.geometry.preset.Arrow;
import com.lanrobex.office.powerpoint.geometry.preset.BevelShape;
import com.lanrobex.office.powerpoint.geometry.preset.RectangleShape;
import com.lanrobex.office.powerpoint.shape.formula.ConstantFormula;
import com.lanrobex.office.powerpoint.shape.formula.GeometryConstant;
import com.lanrobex.office.powerpoint.shape.formula.GuideShape;
import com.lanrobex.office.powerpoint.shape.formula.GuideShapeBuilder;
import com.lanrobex.office.powerpoint.shape.formula.MulDivFormula;
import com.lanrobex.office.powerpoint.shape.formula.PresetValueFormula;
import com.lanrobex.office.powerpoint.shape.formula.VariableFormula;

import java.util.List;

import org.junit.Test;

public class PresetGeometryTest {

    /** The path commands of every path, one letter per command kind. */
    private static String path(Shape shape) {
        StringBuilder sb = new StringBuilder();
        // Each entry of getCommands is a GeometryPath, and each path holds its own list of drawing
        // commands.
        for (Object p : shape.getCommands()) {
            for (Object c : ((GeometryPath) p).getCommands()) {
                if (c instanceof MoveTo) {
                    sb.append("M").append(num(((MoveTo) c).getX())).append(",").append(num(((MoveTo) c).getY()));
                } else if (c instanceof LineTo) {
                    sb.append("L").append(num(((LineTo) c).getX())).append(",").append(num(((LineTo) c).getY()));
                } else if (c instanceof ArcToCommand) {
                    ArcToCommand a = (ArcToCommand) c;
                    // Arc angles are stored in 60000ths of a degree and printed in degrees; for
                    // example, 5400000 becomes 90.
                    sb.append("A").append(num(a.getRadiusX())).append(",").append(num(a.getRadiusY())).append(",")
                            .append(num(a.getStartAngle() / 60000)).append(",").append(num(a.getSweepAngle() / 60000));
                } else if (c instanceof CubicBezierTo) {
                    CubicBezierTo b = (CubicBezierTo) c;
                    // Only the end point of a Bezier curve is printed.
                    sb.append("C").append(num(b.getEndX())).append(",").append(num(b.getEndY()));
                } else if (c instanceof ClosePath) {
                    sb.append("Z");
                }
                sb.append(" ");
            }
            // A bar closes each path, so a shape with two paths prints two bars.
            sb.append("|");
        }
        return sb.toString();
    }

    /**
     * Prints each connection site as its angle in degrees, then @ and its x,y position.
     */
    private static String sites(List list) {
        StringBuilder sb = new StringBuilder();
        for (Object o : list) {
            ConnectionSite s = (ConnectionSite) o;
            sb.append(num(s.angle / 60000)).append("@").append(num(s.x)).append(",").append(num(s.y)).append(" ");
        }
        return sb.toString();
    }

    private static String num(double d) {
        // Whole values print without a decimal point and others with two decimals, so 30.0 gives
        // "30" and 8.786 gives "8.79".
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format("%.2f", d);
    }

    @Test
    public void rectangleIsAUnitPathWithSitesOnTheEdgeMiddles() {
        RectangleShape shape = new RectangleShape();
        shape.setSize(200, 100);
        GeometryPath p = (GeometryPath) shape.getCommands().get(0);
        assertEquals(1.0, p.getWidth(), 0);
        // The path is in unit coordinates (width 1.0), while the sites below scale with the 200 by
        // 100 size.
        assertEquals("M0,0 L1,0 L1,1 L0,1 Z |", path(shape));
        // Sites sit at the edge midpoints: top (100,0) at 270, left (0,50) at 180, bottom
        // (100,100) at 90 and right (200,50) at 0.
        assertEquals("270@100,0 180@0,50 90@100,100 0@200,50 ", sites(shape.getConnectionSites()));
        assertEquals("(0,0)[200,100]", shape.buildGeometry().toString());
    }

    @Test
    public void chartStarDrawsItsLinesOverItsFill() {
        Shape star = ShapeFactory.create("chartStar");
        star.setSize(100, 100);
        // the unstroked square first, so the unfilled lines drawn after it stay visible
        assertEquals("M0,0 L0,10 L10,10 L10,0 Z |M0,0 L10,10 M0,10 L10,0 M5,0 L5,10 |", path(star));
    }

    @Test
    public void roundedRectangleCornersFollowTheAdjustValueWithinItsLimit() {
        BevelShape shape = new BevelShape(25000);
        shape.setSize(240, 120);
        // radius = 25000 / 100000 of the shorter side = 30
        assertEquals("M0,30 A30,30,180,90 L210,0 A30,30,270,90 L240,90 A30,30,0,90 L30,120 A30,30,90,90 Z |",
                path(shape));
        // text box inset by radius * (1 - cos 45)
        assertEquals("(8,8)[223,103]", shape.buildGeometry().toString());
        // The sites are the same edge midpoints as for a plain rectangle, unaffected by the
        // corners.
        assertEquals("270@120,0 180@0,60 90@120,120 0@240,60 ", sites(shape.getConnectionSites()));

        // beyond 50000 the radius stops at half the shorter side
        shape = new BevelShape(80000);
        shape.setSize(240, 120);
        assertEquals("M0,60 A60,60,180,90 L180,0 A60,60,270,90 L240,60 A60,60,0,90 L60,120 A60,60,90,90 Z |",
                path(shape));
    }

    @Test
    public void flowChartOrStrokesTheCrossInsideItsCircle() {
        Shape or = ShapeFactory.create("flowChartOr");
        or.setSize(200, 100);
        // Three paths: the ellipse of radii 100 and 50 drawn as four 90-degree arcs, then the
        // cross through the centre, then the ellipse again.
        assertEquals("M0,50 A100,50,180,90 A100,50,270,90 A100,50,0,90 A100,50,90,90 Z |M100,0 L100,100 M0,50 L200,50 |"
                + "M0,50 A100,50,180,90 A100,50,270,90 A100,50,0,90 A100,50,90,90 Z |", path(or));
        // the cross is unfilled but stroked, else it is never drawn
        assertTrue(((GeometryPath) or.getCommands().get(1)).isStroke());
    }

    @Test
    public void arrowPointAndNotchComeFromTheAdjustValue() {
        Arrow arrow = new Arrow(50000);
        arrow.setSize(300, 100);
        // Head length = 50000/100000 × height 100 = 50, so the point is at x 300 and the tail
        // notch at x 50.
        assertEquals("M0,0 L250,0 L300,50 L250,100 L0,100 L50,50 Z |", path(arrow));
        // The top and bottom sites sit at 125, the middle of the straight edge from 0 to 250, and
        // the left site sits in the notch at (50,50).
        assertEquals("270@125,0 180@50,50 90@125,100 0@300,50 ", sites(arrow.getConnectionSites()));
        // The text box runs from the notch at 50 to the start of the head at 250, a width of 200.
        assertEquals("(50,0)[200,100]", arrow.buildGeometry().toString());
        // a negative adjust value clamps to 0: no point and no notch
        arrow = new Arrow(-10);
        arrow.setSize(300, 100);
        assertEquals("M0,0 L300,0 L300,50 L300,100 L0,100 L0,50 Z |", path(arrow));
    }

    @Test
    public void pieTextBoxIsTheSquareInscribedInItsEllipse() {
        Shape pie = ShapeFactory.create("pie");
        pie.setSize(200, 100);
        // from the 45 degree points of the ellipse: left, top, right, bottom
        assertEquals("(29,14)[141,71]", pie.buildGeometry().toString());
    }

    @Test
    public void guideShapeEvaluatesAdjustmentsThenGuidesIntoItsCommands() {
        GuideShapeBuilder b = new GuideShapeBuilder();
        b.addAdjustment("adj", new ConstantFormula(25000));
        // dy = h × adj / 100000, so with adj 25000 it is a quarter of the height.
        b.addGuide("dy", new MulDivFormula(new VariableFormula("h"), new VariableFormula("adj"), new ConstantFormula(100000)));
        b.beginPath();
        b.moveTo(new PresetValueFormula(GeometryConstant._hc), new ConstantFormula(0));
        b.lineTo(new PresetValueFormula(GeometryConstant._r), new VariableFormula("dy"));
        // This arc is stored as a curve that the path helper prints as C with its end point at the
        // left-bottom corner.
        b.arcTo(new ConstantFormula(1), new ConstantFormula(2), new ConstantFormula(3), new ConstantFormula(4),
                new PresetValueFormula(GeometryConstant._l), new PresetValueFormula(GeometryConstant._b));
        b.close();
        GuideShape shape = b.build();
        shape.setSize(400, 200);
        // At 400 by 200: hc = 200, r = 400, dy = 200 × 0.25 = 50, and the curve ends at (0,200).
        assertEquals("M200,0 L400,50 C0,200 Z |", path(shape));
        shape.setSize(100, 40);
        // After resizing to 100 by 40 the guides are evaluated again: hc = 50 and dy = 40 × 0.25 =
        // 10.
        assertEquals("M50,0 L100,10 C0,40 Z |", path(shape));
    }
}
