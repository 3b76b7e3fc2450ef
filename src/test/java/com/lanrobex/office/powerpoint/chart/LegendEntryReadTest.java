package com.lanrobex.office.powerpoint.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lanrobex.office.powerpoint.chartparse.ChartSpaceParser;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.Paragraph;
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

/** A chart legend's entries are read with the index they format, their delete flag and their text properties. */
public class LegendEntryReadTest {

    private static final String CHART = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
            + "<c:chartSpace xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\""
            + " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">"
            + "<c:chart><c:plotArea><c:layout/></c:plotArea>"
            + "<c:legend><c:legendPos val=\"r\"/>"
            + "<c:legendEntry><c:idx val=\"1\"/><c:txPr><a:bodyPr/><a:lstStyle/>"
            + "<a:p><a:pPr><a:defRPr sz=\"1400\" b=\"1\"/></a:pPr><a:endParaRPr lang=\"en-US\"/></a:p></c:txPr></c:legendEntry>"
            + "<c:legendEntry><c:idx val=\"2\"/><c:delete val=\"1\"/></c:legendEntry>"
            + "<c:overlay val=\"0\"/></c:legend></c:chart></c:chartSpace>";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void legendEntriesKeepIndexDeleteAndTextProperties() throws Exception {
        File pptx = folder.newFile("legend.pptx");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pptx))) {
            zip.putNextEntry(new ZipEntry("ppt/charts/chart1.xml"));
            zip.write(CHART.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        ChartSpace space;
        try (ZipFile file = new ZipFile(pptx)) {
            space = (ChartSpace) ((ChartSpaceParser) new PresentationPartReader(file).parsePart("ppt/charts/chart1.xml")).getRoot();
        }

        Legend legend = space.chart.legend;
        assertEquals(2, legend.legendEntries.size());
        LegendEntry first = legend.legendEntries.get(0);
        assertEquals(1, first.idx.value);
        assertNotNull(((Paragraph) first.textProperties.paragraphs.get(0)).properties.A);
        LegendEntry second = legend.legendEntries.get(1);
        assertEquals(2, second.idx.value);
        assertEquals(true, second.delete.value);
    }
}
