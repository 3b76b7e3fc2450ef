/*
 * Writes a zip holding only a chart part, reads that entry through PresentationPartReader, and
 * walks the ChartSpace model it yields. The zip is closed before ZipFile opens it. The model root
 * is taken while the ZipFile is open and used after it closes. Assertions cover a bar chart's
 * series title, fill, categories and cached values, a pie series built from literal values, an
 * axis list and the legend.
 */
package com.lanrobex.office.powerpoint.chart;

import static org.junit.Assert.assertEquals;

import com.lanrobex.office.powerpoint.chartparse.ChartSpaceParser;
import com.lanrobex.office.powerpoint.opc.parts.PresentationPartReader;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A chart part of a .pptx read by its part reader gives its chart groups, series, categories and values. */
public class ChartPartReadTest {

    /**
     * A plot area with one clustered bar chart and one pie chart. The bar series takes its title
     * and categories from string caches and its values from a numeric cache. The pie series holds
     * a numeric literal. A category axis and a value axis are tied to each other through axId and
     * crossAx 1 and 2.
     */
    private static final String CHART1 = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
            + "<c:chartSpace xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\""
            + " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
            + " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">"
            + "<c:date1904 val=\"0\"/><c:roundedCorners val=\"0\"/>"
            + "<c:chart><c:autoTitleDeleted val=\"1\"/><c:plotArea><c:layout/>"
            + "<c:barChart><c:barDir val=\"bar\"/><c:grouping val=\"clustered\"/><c:varyColors val=\"0\"/>"
            + "<c:ser><c:idx val=\"0\"/><c:order val=\"0\"/>"
            + "<c:tx><c:strRef><c:f>Sheet1!$B$1</c:f><c:strCache><c:ptCount val=\"1\"/><c:pt idx=\"0\"><c:v>Sales</c:v></c:pt></c:strCache></c:strRef></c:tx>"
            + "<c:spPr><a:solidFill><a:srgbClr val=\"4472C4\"/></a:solidFill></c:spPr><c:invertIfNegative val=\"0\"/>"
            + "<c:cat><c:strRef><c:f>Sheet1!$A$2:$A$3</c:f><c:strCache><c:ptCount val=\"2\"/>"
            + "<c:pt idx=\"0\"><c:v>North</c:v></c:pt><c:pt idx=\"1\"><c:v>South</c:v></c:pt></c:strCache></c:strRef></c:cat>"
            + "<c:val><c:numRef><c:f>Sheet1!$B$2:$B$3</c:f><c:numCache><c:formatCode>General</c:formatCode><c:ptCount val=\"2\"/>"
            + "<c:pt idx=\"0\"><c:v>4.5</c:v></c:pt><c:pt idx=\"1\"><c:v>2</c:v></c:pt></c:numCache></c:numRef></c:val>"
            + "</c:ser><c:gapWidth val=\"80\"/><c:axId val=\"1\"/><c:axId val=\"2\"/></c:barChart>"
            + "<c:pieChart><c:varyColors val=\"1\"/><c:ser><c:idx val=\"1\"/><c:order val=\"1\"/>"
            + "<c:val><c:numLit><c:ptCount val=\"1\"/><c:pt idx=\"0\"><c:v>7</c:v></c:pt></c:numLit></c:val></c:ser>"
            + "<c:firstSliceAng val=\"90\"/></c:pieChart>"
            + "<c:catAx><c:axId val=\"1\"/><c:scaling><c:orientation val=\"minMax\"/></c:scaling><c:delete val=\"0\"/>"
            + "<c:axPos val=\"l\"/><c:crossAx val=\"2\"/><c:lblAlgn val=\"ctr\"/><c:lblOffset val=\"100\"/></c:catAx>"
            + "<c:valAx><c:axId val=\"2\"/><c:scaling><c:orientation val=\"minMax\"/></c:scaling><c:delete val=\"0\"/>"
            + "<c:axPos val=\"b\"/><c:majorGridlines/><c:crossAx val=\"1\"/><c:crossBetween val=\"between\"/></c:valAx>"
            + "</c:plotArea><c:legend><c:legendPos val=\"b\"/><c:overlay val=\"0\"/></c:legend><c:plotVisOnly val=\"1\"/></c:chart>"
            + "<c:externalData r:id=\"rId1\"><c:autoUpdate val=\"0\"/></c:externalData></c:chartSpace>";

    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void chartPartGivesSeriesWithCategoriesAndValues() throws Exception {
        File pptx = folder.newFile("chart.pptx");
        // Closing the stream in try-with-resources writes the zip's central directory, which
        // ZipFile needs before it can open the file.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pptx))) {
            // The entry name has no leading slash, the same form that is passed to parsePart.
            zip.putNextEntry(new ZipEntry("ppt/charts/chart1.xml"));
            zip.write(CHART1.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        ChartSpace space;
        try (ZipFile file = new ZipFile(pptx)) {
            // parsePart returns the parser that read the part, and its root is the ChartSpace
            // model.
            space = (ChartSpace) ((ChartSpaceParser) new PresentationPartReader(file).parsePart("ppt/charts/chart1.xml")).getRoot();
        }

        // Each chart kind in the plot area has its own list, so the bar and pie charts are looked
        // up separately.
        BarChart bar = space.chart.plotArea.barCharts.get(0);
        assertEquals("bar", bar.barDirection.value);
        // gapWidth and the axis ids are held as parsed numbers, while the cached point values
        // below stay as text.
        assertEquals(80, bar.gapWidth.value);
        assertEquals(2, bar.axisIds.size());
        BarSeries series = bar.series.get(0);
        // The series title is read from the first point of its string cache.
        assertEquals("Sales", ((StrVal) series.text.strRef.strCache.points.get(0)).v.value);
        // The colour hex is held as characters, so it is turned into a String to compare.
        assertEquals("4472C4", new String(series.shapeProperties.solidFill.srgb.hex));
        assertEquals("South", ((StrVal) series.categories.strRef.strCache.points.get(1)).v.value);
        NumLit values = series.values.numRef.numCache;
        assertEquals("General", values.formatCode.value);
        // idx comes from the pt element's attribute, not from the point's place in the list.
        assertEquals(1, values.points.get(1).idx);
        // The value is kept as the raw text "2", not as a formatted number.
        assertEquals("2", values.points.get(1).value.value);

        // Pie series are typed as DoughnutSeries, and their values sit under numLit rather than
        // numRef.
        DoughnutSeries slice = space.chart.plotArea.pieCharts.get(0).series.get(0);
        assertEquals("7", slice.values.numLit.points.get(0).value.value);
        assertEquals(90, space.chart.plotArea.pieCharts.get(0).firstSliceAngle.value);
        // Only the catAx is counted here; the valAx is held apart from it.
        assertEquals(1, space.chart.plotArea.categoryAxes.size());
        assertEquals("b", space.chart.legend.legendPos.value);
    }
}
