/*
 * Lays out an equation made of one fraction, with numerator "1" and denominator "2", and checks
 * the result twice. A GroupNode builds the view tree from the shape sequence, and the test first
 * compares the laid-out offsets of the two parts. It then draws into a white bitmap and looks for
 * dark pixels at the fraction bar and in the bands above and below it. Native graphics mode makes
 * the drawing produce real pixels.
 */
package com.lanrobex.office.powerpoint.view.decor;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;

import com.lanrobex.office.powerpoint.formula.ArgList;
import com.lanrobex.office.powerpoint.formula.MathAttributes;
import com.lanrobex.office.powerpoint.formula.MathTextRun;
import com.lanrobex.office.powerpoint.graphics.ShapeSequence;
import com.lanrobex.office.powerpoint.math.MathNodeList;
import com.lanrobex.office.powerpoint.math.ShapeElement;
import com.lanrobex.office.powerpoint.math.items.GroupCharItem;
import com.lanrobex.office.powerpoint.math.items.OperatorItem;
import com.lanrobex.office.powerpoint.math.script.ScriptKind;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.view.text2.BaseMetrics;
import com.lanrobex.office.powerpoint.view.text2.TextMeasurer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A text body holding the equation 1/2 draws the numerator above a line and the denominator below. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FractionDrawTest {

    @Test
    public void fractionDrawsNumeratorLineAndDenominator() {
        Context app = RuntimeEnvironment.getApplication();
        // These metrics give the default typeface for every font name and no text measurer, so the
        // layout runs without one.
        BaseMetrics metrics = new BaseMetrics(app) {
            @Override
            public Typeface getTypeface(String fontName) {
                return Typeface.DEFAULT;
            }

            @Override
            public TextMeasurer getTextMeasurer() {
                return null;
            }
        };
        ShapeSequence body = new ShapeSequence();
        MathNodeList formula = new MathNodeList();
        formula.add(new GroupCharItem(new MathAttributes(), arg("1"), arg("2")));
        body.getItems().add(new ShapeElement(formula));

        // Every colour slot resolves to black, so any ink drawn reads as dark on the white
        // background.
        GroupNode group = new GroupNode(body, metrics, slot -> BaseColor.BLACK, 0, ScriptKind.Normal);
        ViewNode fraction = group.getChild(0).getChild(0);
        ViewNode numerator = fraction.getChild(0);
        ViewNode denominator = fraction.getChild(1);
        // Offsets grow downward, so the denominator must start no higher than the numerator's
        // bottom edge.
        assertTrue(denominator.getOffsetY() >= numerator.getOffsetY() + numerator.getExtent());

        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        group.draw(10, 10, new Canvas(bitmap));
        // The bar lies midway between the numerator's bottom and the denominator's top, both
        // measured from the draw origin 10. With extents 20, 50 and 20 this gives 10 + (20 + 50 -
        // 20) / 2 = 35, halfway between 30 and 40.
        float lineY = 10 + (numerator.getExtent() + fraction.getExtent() - denominator.getExtent()) / 2;
        int xMid = 10 + (int) (fraction.getTotalHeight() / 2);
        assertTrue(dark(bitmap, xMid, (int) lineY));
        // The numerator band ends a row above the bar, and the denominator band starts two rows
        // below it. These gaps keep the bar's own pixels out of both bands.
        assertTrue(inkBetween(bitmap, 10, (int) lineY - 1));
        assertTrue(inkBetween(bitmap, (int) lineY + 2, 10 + (int) fraction.getExtent()));
    }

    /**
     * Wraps the text as the single operator item of a one-element argument list, which is the form
     * each fraction argument takes here.
     */
    private static ArgList arg(String text) {
        MathTextRun run = new MathTextRun();
        run.add(new StringValue(text));
        MathNodeList items = new MathNodeList();
        items.add(new OperatorItem(run));
        ArgList arg = new ArgList();
        arg.add(items);
        return arg;
    }

    /**
     * Ink means a red channel under 128, since black on white gives 0 against 255. Rows y-1 to y+1
     * are all checked, so rounding lineY still passes.
     */
    private static boolean dark(Bitmap b, int x, int y) {
        for (int dy = -1; dy <= 1; dy++) {
            if (Color.red(b.getPixel(x, y + dy)) < 128) return true;
        }
        return false;
    }

    /**
     * Rows are clamped to the bitmap and the bottom row is excluded. Every column is scanned.
     */
    private static boolean inkBetween(Bitmap b, int top, int bottom) {
        for (int y = Math.max(0, top); y < Math.min(b.getHeight(), bottom); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (Color.red(b.getPixel(x, y)) < 128) return true;
        return false;
    }
}
