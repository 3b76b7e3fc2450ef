/*
 * Writes chart XML into a one-entry zip, parses it with PresentationPartReader into a ChartSpace,
 * and passes its elements to ShapeConverter's chart build methods to check the resulting model.
 * Every test reads the shared CHART text; the last one first adds a minor unit to the value axis.
 * A converter built with null and a no-op applyProperties serves all tests, since each passes it
 * parsed elements directly.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.chart.ChartSpace;
import com.lanrobex.office.powerpoint.chart.axis.AxisSeries;
import com.lanrobex.office.powerpoint.chart.axis.ChartSeries;
import com.lanrobex.office.powerpoint.chart.axis.CrossBetween;
import com.lanrobex.office.powerpoint.chart.axis.LabelAxis;
import com.lanrobex.office.powerpoint.chart.axis.LabelConfig;
import com.lanrobex.office.powerpoint.chart.axis.LabelConfigBuilder;
import com.lanrobex.office.powerpoint.chart.axis.ScaleResult;
import com.lanrobex.office.powerpoint.chart.axis.SeriesList;
import com.lanrobex.office.powerpoint.chart.data.DataHolder;
import com.lanrobex.office.powerpoint.chart.data.DataProvider;
import com.lanrobex.office.powerpoint.chart.data.NumberData;
import com.lanrobex.office.powerpoint.chart.data.SparseData;
import com.lanrobex.office.powerpoint.chart.data.StringData;
import com.lanrobex.office.powerpoint.chart.reference.NumberReference;
import com.lanrobex.office.powerpoint.chart2.LabelPosition;
import com.lanrobex.office.powerpoint.chart2.Side;
import com.lanrobex.office.powerpoint.chart2.TickMark;
import com.lanrobex.office.powerpoint.chartparse.ChartSpaceParser;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.opc.parts.PresentationPartReader;
import com.lanrobex.office.powerpoint.property.types.LegendPosition;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chart part's series values, axes and legend go through the .pptx converter into the chart model. */
@RunWith(RobolectricTestRunner.class)
public class ChartAxisConvertTest {

    /**
     * Gives the series three slots but cached points only at 0 and 2. The category axis has both
     * crosses autoZero and crossesAt 3, the value axis has crossesAt 7.5 with millions display
     * units, and the legend has one entry override at index 1.
     */
    private static final String CHART = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
            + "<c:chartSpace xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\""
            + " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">"
            + "<c:chart><c:title><c:tx><c:rich><a:bodyPr/><a:p><a:r><a:rPr b=\"1\"/><a:t>Sales 2024</a:t></a:r></a:p></c:rich></c:tx>"
            + "<c:overlay val=\"0\"/></c:title><c:plotArea><c:layout/>"
            + "<c:barChart><c:barDir val=\"col\"/><c:grouping val=\"clustered\"/>"
            + "<c:ser><c:idx val=\"0\"/><c:order val=\"0\"/>"
            + "<c:tx><c:strRef><c:f>Sheet1!$B$1</c:f><c:strCache><c:ptCount val=\"1\"/><c:pt idx=\"0\"><c:v>Sales</c:v></c:pt></c:strCache></c:strRef></c:tx>"
            + "<c:val><c:numRef><c:f>Sheet1!$B$2:$B$3</c:f><c:numCache><c:formatCode>General</c:formatCode><c:ptCount val=\"3\"/>"
            + "<c:pt idx=\"0\"><c:v>3</c:v></c:pt><c:pt idx=\"2\"><c:v>5</c:v></c:pt></c:numCache></c:numRef></c:val>"
            + "</c:ser><c:axId val=\"1\"/><c:axId val=\"2\"/></c:barChart>"
            + "<c:catAx><c:axId val=\"1\"/><c:scaling><c:orientation val=\"minMax\"/></c:scaling>"
            + "<c:axPos val=\"b\"/><c:tickLblPos val=\"low\"/><c:crossAx val=\"2\"/><c:crosses val=\"autoZero\"/><c:crossesAt val=\"3\"/>"
            + "<c:lblOffset val=\"50\"/></c:catAx>"
            + "<c:valAx><c:axId val=\"2\"/><c:scaling><c:orientation val=\"minMax\"/></c:scaling>"
            + "<c:axPos val=\"l\"/><c:majorTickMark val=\"out\"/><c:crossAx val=\"1\"/><c:crossesAt val=\"7.5\"/>"
            + "<c:crossBetween val=\"midCat\"/><c:dispUnits><c:builtInUnit val=\"millions\"/></c:dispUnits></c:valAx>"
            + "</c:plotArea>"
            + "<c:legend><c:legendPos val=\"t\"/><c:legendEntry><c:idx val=\"1\"/><c:txPr><a:bodyPr/>"
            + "<a:p><a:pPr><a:defRPr b=\"1\"/></a:pPr></a:p></c:txPr></c:legendEntry></c:legend>"
            + "</c:chart></c:chartSpace>";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ShapeConverter converter = new ShapeConverter(null) {
        @Override
        public void applyProperties(EntityStore store, EntityId values) {
        }
    };

    private ChartSpace read() throws Exception {
        return read(CHART);
    }

    /**
     * TemporaryFolder.newFile fails if the name already exists in the folder, so each test calls
     * read once.
     */
    private ChartSpace read(String chart) throws Exception {
        File pptx = folder.newFile("chart.pptx");
        // Closing the ZipOutputStream here writes the zip's central directory, which ZipFile needs
        // before it can open the file.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pptx))) {
            zip.putNextEntry(new ZipEntry("ppt/charts/chart1.xml"));
            zip.write(chart.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        try (ZipFile file = new ZipFile(pptx)) {
            // The part's parser comes back as a ChartSpaceParser whose root is the parsed
            // ChartSpace; that root is taken before the ZipFile closes.
            return (ChartSpace) ((ChartSpaceParser) new PresentationPartReader(file).parsePart("ppt/charts/chart1.xml")).getRoot();
        }
    }

    @Test
    public void seriesValuesAndNameKeepTheirCachedPointsByIndex() throws Exception {
        ChartSpace space = read();

        // The numRef becomes a NumberReference whose data is indexed by point idx, so the missing
        // idx 1 reads as null rather than shifting 5 down to slot 1.
        DataProvider values = converter.buildTimingValue(space.chart.plotArea.barCharts.get(0).series.get(0), null);
        assertEquals(NumberReference.class, values.getClass());
        assertEquals(3.0, ((NumberData) values.getData().getValueAt(0)).getValue(), 0);
        assertNull(values.getData().getValueAt(1));
        assertEquals(5.0, ((NumberData) values.getData().getValueAt(2)).getValue(), 0);
        // The series name comes from the first cached point of the strRef.
        DataProvider name = converter.buildTimingCondition(space.chart.plotArea.barCharts.get(0).series.get(0).text, null);
        assertEquals("Sales", ((StringData) name.getData().getValueAt(0)).getValue());
    }

    @Test
    public void axesTakeCrossingUnitsTickMarksAndLabelSettings() throws Exception {
        ChartSpace space = read();

        // axPos l, majorTickMark out and crossBetween midCat come back as Left, Out and
        // MidpointOfCategory.
        AxisSeries value = converter.buildValueAxis(space.chart.plotArea.valueAxes.get(0));
        assertEquals(Side.Left, value.getSide());
        // The 7.5 is this axis's crossesAt value, and the millions display unit gives the factor
        // 1000000.
        assertEquals(7.5, value.valueAt(null), 0);
        assertEquals(1000000, value.getScaleFactor(), 0);
        assertEquals(CrossBetween.MidpointOfCategory, value.getPosition());
        assertEquals(TickMark.Out, value.getTickMarkMajor());

        // crosses wins over crossesAt
        LabelAxis category = converter.buildCategoryAxis(space.chart.plotArea.categoryAxes.get(0));
        // axPos b and tickLblPos low come back as Bottom and Low.
        assertEquals(Side.Bottom, category.getSide());
        // crossesAt says 3 here, but the autoZero setting makes the expected crossing 0.
        assertEquals(0, category.valueAt(null), 0);
        assertEquals(LabelPosition.Low, category.getLabelPosition());
        // The lblOffset of 50 comes back through getMaxLength.
        assertEquals(50, category.getMaxLength());
    }

    @Test
    public void titleTextAndLegendPositionAndEntryFormats() throws Exception {
        ChartSpace space = read();
        // The title's text is the run text of its rich body; the bold run property does not alter
        // it.
        assertEquals("Sales 2024", converter.buildTitle(space.chart.title, null).getText());

        LabelConfigBuilder builder = new LabelConfigBuilder();
        converter.writeLabelConfig(builder, space.chart.legend);
        LabelConfig legend = builder.build();

        assertEquals(LegendPosition.Top, legend.getPosition());
        // Only the legendEntry with idx 1 carries a format; index 0 has none, so its lookup
        // returns null.
        assertNotNull(legend.getEntryFormat(1));
        assertNull(legend.getEntryFormat(0));
    }

    /** A value axis that sets only its minor unit scales the values 3 and 5 in steps of that unit. */
    @Test(timeout = 20000)
    public void valueAxisWithOnlyAMinorUnitScalesItsData() throws Exception {
        // Inserts a minorUnit of 1 right after crossBetween; the timeout fails the test after 20
        // seconds if computing the range never returns.
        ChartSpace space = read(CHART.replace("<c:crossBetween val=\"midCat\"/>",
                "<c:crossBetween val=\"midCat\"/><c:minorUnit val=\"1\"/>"));
        AxisSeries value = converter.buildValueAxis(space.chart.plotArea.valueAxes.get(0));
        // The range is computed from these two values, 3 and 5, not from the parsed series.
        SparseData numbers = new SparseData();
        numbers.setValueAt(0, new NumberData(3));
        numbers.setValueAt(1, new NumberData(5));
        // The builder needs create supplied; this one makes a plain ChartSeries with index 0 and
        // order 0.
        ChartSeries series = new ChartSeries.Builder(0, 0) {
            @Override
            public ChartSeries create(int seriesIndex, int order) {
                return new ChartSeries(seriesIndex, order);
            }
        }.setValues(new DataHolder(numbers)).build();

        ScaleResult range = (ScaleResult) value.getRange(new SeriesList(Arrays.asList(series)));
        // With the minor unit 1 as the step, values up to 5 give seven major ticks from 0 to 6,
        // and no separate minor ticks.
        assertEquals(Arrays.asList(0.0, 1.0, 2.0, 3.0, 4.0, 5.0, 6.0), range.getMajorTicks2());
        assertTrue(range.getMinorTicks2().isEmpty());
    }
}
