/*
 * Builds a TableElement by appending four cell texts and inserting paragraph, run, cell and row
 * properties at each cell's terminator. It then lays the table out with TableLayout into a
 * TableGrid and checks each cell's width, text length, row assignment and row height. Measurement
 * uses a BaseMetrics with the default typeface and a colour resolver that answers black, so only
 * the widths and the text decide the layout. Two cells make a row, because row properties are
 * inserted after every second cell.
 */
package com.lanrobex.office.powerpoint.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.IdGenerator;
import com.lanrobex.office.powerpoint.element.TableElement;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.LineValues;
import com.lanrobex.office.powerpoint.property.ListProperties;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.property.TableCellProperties;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.property2.SlideShapeProperties;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;
import com.lanrobex.office.powerpoint.view.table.ParagraphLayout;
import com.lanrobex.office.powerpoint.view.table.TableGrid;
import com.lanrobex.office.powerpoint.view.text2.BaseMetrics;
import com.lanrobex.office.powerpoint.view.text2.TextMeasurer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** A table is laid out row by row: each cell gets its width and its own text lines, each row the height of its tallest cell. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableCellLayoutTest {

    /**
     * EMUs in one inch, the DrawingML length unit used for the widths and row heights below.
     */
    private static final int EMU_PER_INCH = 914400;

    @Test
    public void cellsTakeTheirWidthAndRowsTheirTallestCell() {
        Context app = RuntimeEnvironment.getApplication();
        PPTContext context = new PPTContext(new File("slides.pptx"), app);
        TableElement table = new TableElement.Builder(new IdGenerator(1L).next(), "Table 1").build3(context);
        // two rows of two cells; the second cell of the first row is too narrow for its words
        String[] cells = {"one\r", "two words wrap\r", "three\r", "four\r"};
        int[] widths = {EMU_PER_INCH, EMU_PER_INCH / 2, EMU_PER_INCH, EMU_PER_INCH / 2};
        int end = 0;
        for (int i = 0; i < cells.length; i++) {
            table.getReader().append(cells[i]);
            end += cells[i].length();
            // end - 1 is the terminator's index: "one\r" gives end 4 and index 3, and the next
            // cell gives end 4 + 15 = 19 and index 18.
            table.getParagraphProperties().insert(new LineValues(), end - 1);
            table.getSpanProperties().insert(new TextProperties(), end - 1);
            TableCellProperties cell = new TableCellProperties();
            // Property key 501 carries this cell's width from widths[i].
            cell.setProperty(501, Dimension.of(2, widths[i]));
            table.getTableCellProperties().insert(cell, end - 1);
            // Each odd index closes a row, so the row properties, keyed 1101 with a tenth of an
            // inch, go on the second cell of each pair.
            if (i % 2 == 1) {
                ListProperties row = new ListProperties();
                row.setProperty(1101, Dimension.of(2, EMU_PER_INCH / 10));
                table.getTableRowProperties().insert(row, end - 1);
            }
        }
        // Returns the default typeface for any font name and creates one TextMeasurer on first
        // use, then reuses it.
        BaseMetrics metrics = new BaseMetrics(app) {
            private TextMeasurer measurer;

            @Override
            public Typeface getTypeface(String fontName) {
                return Typeface.DEFAULT;
            }

            @Override
            public TextMeasurer getTextMeasurer() {
                if (measurer == null) {
                    measurer = new TextMeasurer(this);
                }
                return measurer;
            }
        };
        // Answers black for any theme slot, so colour lookup plays no part in the layout.
        ColorResolver colors = new ColorResolver() {
            @Override
            public BaseColor resolve(ThemeColorSlot slot) {
                return BaseColor.BLACK;
            }
        };

        TableLayout layout = new TableLayout(metrics, table);
        layout.setIndent(Integer.MAX_VALUE);
        // Zoom and scale of 1 keep cell widths equal to the metrics' plain conversion of the EMU
        // widths checked below.
        layout.setZoom(1.0);
        layout.setScale(1.0);
        TableGrid grid = new TableGrid();
        layout.layoutTable(grid, colors, PropertyTypes.defaults, new SlideShapeProperties(table.getTableProperties()), null);

        assertEquals(4, grid.getCellCount());
        ParagraphLayout first = grid.getCell(0);
        ParagraphLayout narrow = grid.getCell(1);
        assertEquals((int) metrics.getWidthAtIndex(EMU_PER_INCH), first.getWidth());
        assertEquals((int) metrics.getWidthAtIndex(EMU_PER_INCH / 2), narrow.getWidth());
        // A cell's length counts its terminator, so "one\r" has length 4.
        assertEquals(cells[0].length(), first.getLength());
        assertEquals(cells[1].length(), narrow.getLength());
        // findRow takes a cell index: cells 0 and 1 fall in row 0, and cell 2 starts row 1.
        assertEquals(0, grid.findRow(1));
        assertEquals(1, grid.findRow(2));
        // the narrow cell wraps into more lines, so the first row is as tall as it
        assertTrue(narrow.getHeight() > first.getHeight());
        assertEquals(narrow.getHeight(), grid.getRowHeight(0));
    }
}
