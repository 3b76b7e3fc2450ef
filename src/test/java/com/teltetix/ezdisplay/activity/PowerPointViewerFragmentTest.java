package com.teltetix.ezdisplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.lanrobex.office.powerpoint.view.PresentationView;
import com.lanrobex.office.powerpoint.view.SlideView;
import com.teltetix.ezdisplay.filelist.FileListAdapter;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** The documents tab opens a presentation in the PowerPoint viewer, as a new user would. */
@RunWith(GlSandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PowerPointViewerFragmentTest extends StandInHub {

    private Fragment shown() {
        idle();
        return hub.getFragmentManager().findFragmentById(IdRes.root_view);
    }

    /** Opens the documents tab on a folder holding the file and taps the file's row. */
    private Fragment open(File file) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.teltetix.ezdisplay.activity.DocViewerFragment",
                Context.MODE_PRIVATE).edit().putString("last_visited_folder", file.getParent()).commit();
        openTab(ResourceIds.title_doc_viewer);
        return tap(file);
    }

    /** Taps the file's row in the shown file list. */
    private Fragment tap(File file) {
        FileListFragment list = (FileListFragment) shown();
        FileListAdapter adapter = (FileListAdapter) list.getListAdapter();
        ListView view = list.getListView();
        // row 0 goes to the parent folder
        for (int i = 1; i < adapter.getCount(); i++) {
            if (file.getName().equals(adapter.getFileAt(i).getName())) {
                view.performItemClick(view.getAdapter().getView(i, null, view), i, i);
            }
        }
        hub.getFragmentManager().executePendingTransactions();
        return hub.getFragmentManager().findFragmentById(IdRes.root_view);
    }

    /**
     * Opens the file from the documents tab, or, after another, from the list that back returns
     * to, and waits for its first slide and controls.
     */
    private PowerPointViewerFragment showSlide(File file, boolean next) throws Exception {
        if (next) {
            hub.onBackPressed();
        }
        final PowerPointViewerFragment viewer = (PowerPointViewerFragment) (next ? tap(file) : open(file));
        final PresentationView view = (PresentationView) viewer.getView().findViewById(IdRes.content);
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                return view.getContentView() != null && viewer.controlBox.getVisibility() == View.VISIBLE;
            }
        }));
        return viewer;
    }

    /**
     * Opens the test data's one-slide chart file from the documents tab and saves the screen as
     * target/pptx-viewer-NAME.png: the screen, with the slide's area put in area.
     */
    private Bitmap showChart(String file, String name, int[] area) throws Exception {
        File docs = temp.newFolder("docs");
        Files.copy(new File("src/test/resources/ppt/" + file).toPath(), new File(docs, file).toPath());
        return showChart(new File(docs, file), name, area);
    }

    private Bitmap showChart(File file, String name, int[] area) throws Exception {
        PowerPointViewerFragment viewer = showSlide(file, false);
        System.arraycopy(slideArea((PresentationView) viewer.getView().findViewById(IdRes.content)), 0, area, 0, 4);
        Bitmap screen = drawScreen();
        screen.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/pptx-viewer-" + name + ".png"));
        return screen;
    }

    /** Pixels of the rectangle (in the picture) that the test says are of the kind. */
    private static int count(Bitmap b, int[] r, boolean red) {
        int n = 0;
        for (int y = Math.max(r[1], 0); y < Math.min(r[3], b.getHeight()); y++) {
            for (int x = Math.max(r[0], 0); x < Math.min(r[2], b.getWidth()); x++) {
                int c = b.getPixel(x, y);
                boolean isRed = Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60;
                // text: dark ink, neither the view's grey nor the red fill
                boolean isInk = Color.red(c) < 100 && Color.green(c) < 100 && Color.blue(c) < 100;
                if (red ? isRed : isInk) {
                    n++;
                }
            }
        }
        return n;
    }

    /** The slide's area in the picture of the screen: the presentation view's place, clipped to the slide. */
    private static int[] slideArea(PresentationView view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        SlideView slide = view.getContentView();
        int w = Math.min(view.getWidth(), slide.getSlideWidth());
        int h = Math.min(view.getHeight(), slide.getSlideHeight());
        int left = at[0] + (view.getWidth() - w) / 2;
        int top = at[1] + (view.getHeight() - h) / 2;
        return new int[] {left, top, left + w, top + h};
    }

    /** sample.ppt: slide one with its title text and red rectangle, next shows slide two, previous returns, the bar zooms. */
    @Test
    public void pptShowsSlideOneStepsThroughTheSlidesAndZooms() throws Exception {
        File docs = temp.newFolder("docs");
        File ppt = new File(docs, "sample.ppt");
        Files.copy(new File("src/test/resources/ppt/sample.ppt").toPath(), ppt.toPath());
        PowerPointViewerFragment viewer = showSlide(ppt, false);
        PresentationView view = (PresentationView) viewer.getView().findViewById(IdRes.content);

        Bitmap screen = drawScreen();
        screen.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/ppt-viewer-slide1.png"));
        int[] area = slideArea(view);
        assertTrue(count(screen, area, true) > 100);
        assertTrue(count(screen, area, false) > 50);
        assertTrue(awaitReceived("frame", 1).length > 0);

        SlideView first = view.getContentView();
        viewer.getView().findViewById(IdRes.next).performClick();
        assertNotSame(first, view.getContentView());
        screen = drawScreen();
        screen.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/ppt-viewer-slide2.png"));
        assertEquals(0, count(screen, slideArea(view), true));
        assertTrue(count(screen, slideArea(view), false) > 50);

        viewer.getView().findViewById(IdRes.prev).performClick();
        assertTrue(count(drawScreen(), slideArea(view), true) > 100);

        // the user moves the scale bar one step to the right: the slide is drawn larger
        int width = view.getContentView().getSlideWidth();
        viewer.scaleBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(view.getContentView().getSlideWidth() > width);
    }

    /** sample.ppt: the user leaves the app and comes back; slide one is shown again. */
    @Test
    public void theSlideIsShownAgainWhenTheUserReturns() throws Exception {
        File ppt = new File(temp.newFolder("docs"), "sample.ppt");
        Files.copy(new File("src/test/resources/ppt/sample.ppt").toPath(), ppt.toPath());
        PresentationView view = (PresentationView) showSlide(ppt, false).getView().findViewById(IdRes.content);
        controller.pause().stop().restart().resume();
        assertNotNull(view.getContentView());
        assertTrue(count(drawScreen(), slideArea(view), true) > 100);
    }

    /** Heights of the runs of neighbouring picture columns that hold pixels of the colour, left to right. */
    private static List<Integer> columns(Bitmap b, int[] r, int rgb) {
        List<Integer> runs = new ArrayList<Integer>();
        int height = 0;
        for (int x = Math.max(r[0], 0); x <= Math.min(r[2], b.getWidth()); x++) {
            int n = 0;
            for (int y = Math.max(r[1], 0); x < b.getWidth() && y < Math.min(r[3], b.getHeight()); y++) {
                n += (b.getPixel(x, y) & 0xFFFFFF) == rgb ? 1 : 0;
            }
            if (n == 0 && height > 0) {
                runs.add(height);
            }
            height = n == 0 ? 0 : Math.max(height, n);
        }
        return runs;
    }

    /** Pixels of the rectangle (in the picture) that are not of the colour. */
    private static int notOf(Bitmap b, int[] r, int rgb) {
        int n = 0;
        for (int y = r[1]; y < r[3]; y++) {
            for (int x = r[0]; x < r[2]; x++) {
                n += (b.getPixel(x, y) & 0xFFFFFF) == rgb ? 0 : 1;
            }
        }
        return n;
    }

    /**
     * sample.pptx, then sample-chart.ppt (back to the list and its row; the chart kept as an EMF
     * picture): slide one shows its PNG picture; slide two's bar chart draws South (5) taller than North (3).
     */
    @Test
    @Config(qualifiers = "w640dp-h480dp")
    public void pptxDrawsThePictureAndTheChartsBars() throws Exception {
        File docs = temp.newFolder("docs");
        for (String name : new String[] {"sample.pptx", "sample-chart.ppt"}) {
            Files.copy(new File("src/test/resources/ppt/" + name).toPath(), new File(docs, name).toPath());
        }
        for (String name : new String[] {"sample.pptx", "sample-chart.ppt"}) {
            PowerPointViewerFragment viewer = showSlide(new File(docs, name), name.equals("sample-chart.ppt"));
            PresentationView view = (PresentationView) viewer.getView().findViewById(IdRes.content);
            Bitmap screen = drawScreen();
            screen.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/" + name.replace('.', '-') + "-slide1.png"));
            // the picture is a 4x4 PNG of 0080ff
            assertEquals(1, columns(screen, slideArea(view), 0x0080FF).size());

            viewer.getView().findViewById(IdRes.next).performClick();
            screen = drawScreen();
            screen.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/" + name.replace('.', '-') + "-slide2.png"));
            List<Integer> bars = columns(screen, slideArea(view), 0x99CCFF);
            assertEquals(2, bars.size());
            assertEquals(5 / 3.0, bars.get(1) / (double) bars.get(0), 0.1);
        }
    }

    /**
     * crates.pptx: the bar chart "Crates per boat" (no manual layout) shows its value numbers left
     * of the bars, gridlines across, the category names under the bars and the legend on the
     * right with the bars' blue swatch and "Crates". Then crates-bar.pptx (back to the list and its
     * row), the same chart with horizontal bars: the names left of their bars, the gridlines down
     * the plot at the values the bars end at.
     */
    @Test
    @Config(qualifiers = "w640dp-h480dp")
    public void pptxBarChartShowsItsAxesGridlinesAndLegend() throws Exception {
        File docs = temp.newFolder("docs");
        for (String name : new String[] {"crates.pptx", "crates-bar.pptx"}) {
            Files.copy(new File("src/test/resources/ppt/" + name).toPath(), new File(docs, name).toPath());
        }
        PowerPointViewerFragment viewer = showSlide(new File(docs, "crates.pptx"), false);
        PresentationView view = (PresentationView) viewer.getView().findViewById(IdRes.content);
        Bitmap screen = drawScreen();
        screen.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/pptx-viewer-chart.png"));
        // the chart's frame is 2cm to 26cm across and 1cm to 14cm down the 28cm by 15.75cm slide:
        // the value numbers left of the plot (on white), the gridlines across it before the first
        // bar (on d9d9d9), the first names under it (on white), the legend's swatch in the bars' 99ccff
        int[] area = slideArea(view);
        double cm = (area[2] - area[0]) / 28.0;
        int[] numbers = {area[0] + (int) (2.1 * cm), area[1] + (int) (1.8 * cm), area[0] + (int) (2.75 * cm), area[1] + (int) (13.2 * cm)};
        int[] gridlines = {area[0] + (int) (3.5 * cm), numbers[1], area[0] + (int) (3.9 * cm), numbers[3]};
        int[] names = {area[0] + (int) (4 * cm), area[1] + (int) (13.4 * cm), area[0] + (int) (7 * cm), area[1] + (int) (14 * cm)};
        assertTrue(notOf(screen, numbers, 0xFFFFFF) > 20);
        assertTrue(notOf(screen, gridlines, 0xD9D9D9) > 20);
        assertTrue(notOf(screen, names, 0xFFFFFF) > 20);
        // four bars and the legend's swatch
        assertEquals(5, columns(screen, area, 0x99CCFF).size());

        viewer = showSlide(new File(docs, "crates-bar.pptx"), true);
        view = (PresentationView) viewer.getView().findViewById(IdRes.content);
        screen = drawScreen();
        screen.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/pptx-viewer-bar-chart.png"));
        // the same frame, the bars horizontal, bottom up Marigold 12, Seven 30, Heron 21, Tern 6:
        // each one's name left of the plot level with it, none between them, and the value
        // gridlines 0, 4 .. 32 down the plot, Seven's bar ending halfway from 28 to 32
        area = slideArea(view);
        List<int[]> bars = runs(screen, area[0] + (int) (6 * cm), area[1] + (int) (14 * cm), 0, -1, (int) (13 * cm), 0x99CCFF, true);
        assertEquals(4, bars.size());
        int start = runs(screen, area[0] + (int) (2.1 * cm), bars.get(0)[0] - 2, 1, 0, (int) (5 * cm), 0x99CCFF, true).get(0)[0];
        for (int i = 0; i < 4; i++) {
            assertTrue(notOf(screen, new int[] {area[0] + (int) (2.1 * cm), bars.get(i)[1], start - (int) (0.8 * cm), bars.get(i)[0]}, 0xFFFFFF) > 10);
        }
        for (int i = 0; i < 3; i++) {
            int gap = (bars.get(i)[1] + bars.get(i + 1)[0]) / 2;
            assertEquals(0, notOf(screen, new int[] {area[0] + (int) (2.1 * cm), gap - 1, start - (int) (0.8 * cm), gap + 2}, 0xFFFFFF));
        }
        int n = area[0] + (int) (25.9 * cm) - start;
        // past 28 the last gridline, 32, runs on into the white right of the plot
        List<int[]> lines = runs(screen, start + 2, (bars.get(1)[1] + bars.get(2)[0]) / 2, 1, 0, n, 0xD9D9D9, false);
        assertEquals(8, lines.size());
        int seven = runs(screen, start, (bars.get(1)[0] + bars.get(1)[1]) / 2, 1, 0, n, 0x99CCFF, true).get(0)[1];
        assertEquals(30, 28 + 4.0 * (seven - lines.get(6)[0]) / (lines.get(7)[0] - lines.get(6)[0]), 0.5);
    }

    /**
     * crates-line.pptx: the crates chart as a line (no manual layout, the legend on the right):
     * the plot takes most of the frame's height, the value gridlines 0, 4 .. 32 across it with
     * their numbers left of it, the line through Marigold 12, Seven 30, Heron 21 and Tern 6, each
     * point in the middle of its category level with its value, and the names under the plot.
     */
    @Test
    @Config(qualifiers = "w640dp-h480dp")
    public void pptxLineChartDrawsItsLineThroughItsValues() throws Exception {
        int[] area = new int[4];
        Bitmap screen = showChart("crates-line.pptx", "line-chart", area);
        // the frame is 2cm to 26cm across and 1cm to 14cm down; the plot is d9d9d9, its edges
        // found near its top, the gridlines down its left side: 32 and 0 run into what lies
        // above and below the plot, 28 .. 4 stand between
        double cm = (area[2] - area[0]) / 28.0;
        List<int[]> plot = runs(screen, area[0] + (int) (2 * cm), area[1] + (int) (2 * cm), 1, 0, (int) (24 * cm), 0xD9D9D9, true);
        int left = plot.get(0)[0];
        int right = plot.get(plot.size() - 1)[1];
        List<int[]> lines = runs(screen, left + 2, area[1] + (int) cm, 0, 1, (int) (13 * cm), 0xD9D9D9, false);
        assertEquals(9, lines.size());
        int top = lines.get(0)[1];
        int bottom = lines.get(8)[0];
        assertTrue(bottom - top > 9 * cm);
        assertTrue(count(screen, new int[] {area[0] + (int) (2 * cm), top, left - 9, bottom + 5}, false) > 20);
        double[] values = {12, 30, 21, 6};
        for (int c = 0; c < 4; c++) {
            // the line's pixels (blue over the plot's grey) in the category's middle columns
            int x = left + (right - left) * (2 * c + 1) / 8;
            double sum = 0;
            int n = 0;
            for (int dx = -1; dx <= 1; dx++) {
                for (int y = top; y < bottom; y++) {
                    int p = screen.getPixel(x + dx, y);
                    if (Color.blue(p) - Color.red(p) > 8) {
                        sum += y;
                        n++;
                    }
                }
            }
            assertTrue(n > 0);
            assertEquals(values[c], 4 + 24.0 * (lines.get(7)[0] - sum / n) / (lines.get(7)[0] - lines.get(1)[0]), 0.5);
            assertTrue(count(screen, new int[] {x - (right - left) / 16, bottom + 3, x + (right - left) / 16, bottom + (int) (0.8 * cm)}, false) > 10);
        }
    }

    /**
     * crates-line.pptx with c:tickLblSkip 2 on its category axis: the categories keep their
     * places, each name under the middle of its own, and no tick mark or name lies right of the
     * plot.
     */
    @Test
    @Config(qualifiers = "w640dp-h480dp")
    public void pptxLineChartWithLabelSkipKeepsItsCategoriesInThePlot() throws Exception {
        File docs = temp.newFolder("docs");
        File file = new File(docs, "crates-line.pptx");
        ZipInputStream in = new ZipInputStream(new FileInputStream("src/test/resources/ppt/crates-line.pptx"));
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;) {
                bytes.write(buf, 0, n);
            }
            String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            if (entry.getName().equals("ppt/charts/chart1.xml")) {
                text = text.replace("<c:lblOffset val=\"100\"/>", "<c:lblOffset val=\"100\"/><c:tickLblSkip val=\"2\"/>");
            }
            out.putNextEntry(new ZipEntry(entry.getName()));
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        in.close();
        out.close();
        int[] area = new int[4];
        Bitmap screen = showChart(file, "line-chart-skip", area);
        double cm = (area[2] - area[0]) / 28.0;
        List<int[]> plot = runs(screen, area[0] + (int) (2 * cm), area[1] + (int) (2 * cm), 1, 0, (int) (24 * cm), 0xD9D9D9, true);
        int left = plot.get(0)[0];
        int right = plot.get(plot.size() - 1)[1];
        List<int[]> lines = runs(screen, left + 2, area[1] + (int) cm, 0, 1, (int) (13 * cm), 0xD9D9D9, false);
        assertEquals(9, lines.size());
        int bottom = lines.get(8)[0];
        for (int c = 0; c < 4; c++) {
            int x = left + (right - left) * (2 * c + 1) / 8;
            assertTrue(count(screen, new int[] {x - (right - left) / 16, bottom + 3, x + (right - left) / 16, bottom + (int) (0.8 * cm)}, false) > 10);
        }
        // and nothing of the axis right of the plot
        assertEquals(0, count(screen, new int[] {right + 2, bottom - 2, right + (int) (4 * cm), bottom + (int) (0.8 * cm)}, false));
    }

    /**
     * crates-pie.pptx: the crates chart as a pie (c:varyColors, a c:dPt fill per point,
     * c:firstSliceAng 0): from the top clockwise Marigold 12, Seven 30, Heron 21, Tern 6, each
     * slice in its point's colour, and the legend's keys top down in the same colours.
     */
    @Test
    @Config(qualifiers = "w640dp-h480dp")
    public void pptxPieChartFillsEachSliceAndLegendKeyInItsPointsColour() throws Exception {
        int[] area = new int[4];
        Bitmap screen = showChart("crates-pie.pptx", "pie-chart", area);
        // the chart's frame is 2cm to 26cm across and 1cm to 14cm down: the pie across its middle
        double cm = (area[2] - area[0]) / 28.0;
        int cy = area[1] + (int) (7.5 * cm);
        int[] across = runs(screen, area[0] + (int) (2.1 * cm), cy, 1, 0, (int) (19 * cm), screen.getPixel(area[0] + (int) (2.1 * cm), cy) & 0xFFFFFF, false).get(0);
        double cx = (across[0] + across[1]) / 2.0, r = (across[1] - across[0]) / 2.0, angle = 0;
        int[] colours = {0x004586, 0xFF420E, 0xFFD320, 0x579D1C};
        int[] values = {12, 30, 21, 6};
        for (int i = 0; i < 4; i++) {
            double middle = Math.toRadians(angle + values[i] * 360.0 / 69 / 2);
            angle += values[i] * 360.0 / 69;
            assertEquals(colours[i], screen.getPixel((int) (cx + 0.6 * r * Math.sin(middle)), (int) (cy - 0.6 * r * Math.cos(middle))) & 0xFFFFFF);
        }
        int x = across[1] + 1;
        while (x < area[2] && runs(screen, x, area[1], 0, 1, area[3] - area[1], colours[0], true).isEmpty()) {
            x++;
        }
        int last = 0;
        for (int i = 0; i < 4; i++) {
            List<int[]> key = runs(screen, x + 2, area[1], 0, 1, area[3] - area[1], colours[i], true);
            assertEquals(1, key.size());
            assertTrue(key.get(0)[0] > last);
            last = key.get(0)[1];
        }
    }

    /**
     * crates-pie-of-pie.pptx: the crates chart as a pie of pie (no manual layout) with its last two
     * points, Heron and Tern, split off: it opens and shows the first pie, the smaller second pie
     * right of it, the lines between them and the legend's four names, slices and keys in their
     * points' colours.
     */
    @Test
    @Config(qualifiers = "w640dp-h480dp")
    public void pptxPieOfPieShowsBothPiesTheirLinesAndLegend() throws Exception {
        int[] area = new int[4];
        Bitmap screen = showChart("crates-pie-of-pie.pptx", "pie-of-pie", area);
        // the chart's frame is 2cm to 26cm across and 1cm to 14cm down the slide; across its middle
        // the first pie, then the second, three quarters as wide
        double cm = (area[2] - area[0]) / 28.0;
        int background = screen.getPixel(area[0] + (int) (0.5 * cm), area[1] + (int) (0.5 * cm)) & 0xFFFFFF;
        List<int[]> pies = runs(screen, area[0] + (int) (2.1 * cm), area[1] + (int) (7.5 * cm), 1, 0, (int) (19 * cm), background, false);
        assertEquals(2, pies.size());
        assertEquals(0.75, (pies.get(1)[1] - pies.get(1)[0]) / (double) (pies.get(0)[1] - pies.get(0)[0]), 0.05);
        // clockwise from the top, the first pie's Marigold and Seven after Heron and Tern's slice
        // (centred on the right), the second pie's Heron and Tern: each in its point's colour
        int[] colours = {0x004586, 0xFF420E, 0xFFD320, 0x579D1C};
        double[] middles = {90 + 39 * 180.0 / 69, 90 + 81 * 180.0 / 69, 21 * 180.0 / 27, 48 * 180.0 / 27};
        for (int i = 0; i < 4; i++) {
            int[] pie = pies.get(i / 2);
            double r = 0.3 * (pie[1] - pie[0]), middle = Math.toRadians(middles[i]);
            assertEquals(colours[i], screen.getPixel((int) ((pie[0] + pie[1]) / 2.0 + r * Math.sin(middle)), (int) (area[1] + 7.5 * cm - r * Math.cos(middle))) & 0xFFFFFF);
        }
        // between them the two lines, under the title
        int top = area[1] + (int) (2 * cm);
        assertEquals(2, runs(screen, (pies.get(0)[1] + pies.get(1)[0]) / 2, top, 0, 1, (int) (11.5 * cm), background, false).size());
        // right of them the legend: four keys down in the four colours, each with its name right of it
        int key = pies.get(1)[1] + 1;
        while (notOf(screen, new int[] {key, top, key + 1, top + (int) (11.5 * cm)}, background) == 0) {
            key++;
        }
        List<int[]> keys = runs(screen, key + 1, top, 0, 1, (int) (11.5 * cm), background, false);
        assertEquals(4, keys.size());
        for (int i = 0; i < 4; i++) {
            int[] k = keys.get(i);
            assertEquals(colours[i], screen.getPixel(key + 2, (k[0] + k[1]) / 2) & 0xFFFFFF);
            assertTrue(notOf(screen, new int[] {key + (int) (0.6 * cm), k[0] - 2, key + (int) (2 * cm), k[1] + 3}, background) > 10);
        }
    }

    /** crates-pie-of-pie.pptx with Tern's c:dPt fill alone: Tern's legend key, the fourth, is in its colour. */
    @Test
    @Config(qualifiers = "w640dp-h480dp")
    public void pptxPieOfPieLegendKeyTakesItsPointsOnlyFill() throws Exception {
        File file = new File(temp.newFolder("docs"), "crates-pie-of-pie.pptx");
        Files.copy(new File("src/test/resources/ppt/crates-pie-of-pie.pptx").toPath(), file.toPath());
        try (FileSystem zip = FileSystems.newFileSystem(file.toPath(), (ClassLoader) null)) {
            Path xml = zip.getPath("ppt/charts/chart1.xml");
            String text = new String(Files.readAllBytes(xml), StandardCharsets.UTF_8);
            Files.write(xml, text.replaceAll("<c:dPt><c:idx val=\"[012]\"/>.*?</c:dPt>", "").getBytes(StandardCharsets.UTF_8));
        }
        int[] area = new int[4];
        Bitmap screen = showChart(file, "pie-of-pie-one-fill", area);
        double cm = (area[2] - area[0]) / 28.0;
        int background = screen.getPixel(area[0] + (int) (0.5 * cm), area[1] + (int) (0.5 * cm)) & 0xFFFFFF;
        List<int[]> pies = runs(screen, area[0] + (int) (2.1 * cm), area[1] + (int) (7.5 * cm), 1, 0, (int) (19 * cm), background, false);
        int top = area[1] + (int) (2 * cm);
        int key = pies.get(1)[1] + 1;
        while (notOf(screen, new int[] {key, top, key + 1, top + (int) (11.5 * cm)}, background) == 0) {
            key++;
        }
        int[] tern = runs(screen, key + 1, top, 0, 1, (int) (11.5 * cm), background, false).get(3);
        assertEquals(0x579D1C, screen.getPixel(key + 2, (tern[0] + tern[1]) / 2) & 0xFFFFFF);
    }

    /**
     * crates-3d.pptx: the crates chart as a 3D bar chart opens; its bars are rendered through the
     * stand-in GPU, and only once their picture has been read back (after the renderer's
     * onSurfaceCreated, onSurfaceChanged and onDrawFrame) does the view draw the chart's title
     * "Crates per boat" above the plot and its legend, the one series, on the right.
     */
    @Test
    @Config(qualifiers = "w640dp-h480dp")
    public void pptx3dBarChartShowsItsTitleAndLegend() throws Exception {
        int[] area = new int[4];
        Bitmap screen = showChart("crates-3d.pptx", "3d-chart", area);
        double cm = (area[2] - area[0]) / 28.0;
        int[] title = {area[0] + (int) (12 * cm), area[1] + (int) (1 * cm), area[0] + (int) (16 * cm), area[1] + (int) (2.2 * cm)};
        int[] legend = {area[0] + (int) (22 * cm), area[1] + (int) (4.5 * cm), area[0] + (int) (27 * cm), area[1] + (int) (11.5 * cm)};
        assertTrue(count(screen, title, false) > 20);
        assertTrue(count(screen, legend, false) > 50);
        // one entry, the series "Crates": its ink stands in one band of rows
        int bands = 0;
        for (int y = legend[1], was = 0; y < legend[3]; y++) {
            int ink = Math.min(1, count(screen, new int[] {legend[0], y, legend[2], y + 1}, false));
            bands += ink > was ? 1 : 0;
            was = ink;
        }
        assertEquals(1, bands);
    }

    /**
     * Runs of pixels of the colour (or, when not of, of any other) along the line from (x, y), n
     * steps of (dx, dy): the first and last x (or y, for a line up or down) of each.
     */
    private static List<int[]> runs(Bitmap b, int x, int y, int dx, int dy, int n, int rgb, boolean of) {
        List<int[]> runs = new ArrayList<int[]>();
        for (int i = 0; i < n; i++, x += dx, y += dy) {
            int at = dx != 0 ? x : y;
            if (((b.getPixel(x, y) & 0xFFFFFF) == rgb) != of) {
                continue;
            }
            if (runs.isEmpty() || runs.get(runs.size() - 1)[1] != at - dx - dy) {
                runs.add(new int[] {at, at});
            } else {
                runs.get(runs.size() - 1)[1] = at;
            }
        }
        return runs;
    }

    /**
     * shapes.ppt, then shapes.pptx (back to the list and its row): slide one's triangle, right
     * triangle, plus and can are drawn in their forms; a point in the triangle's box but outside
     * the triangle (the box's upper left corner) stays the slide's background, one inside is blue;
     * the trapezoid (a custom geometry path without fill attribute in the .pptx) is filled blue.
     */
    @Test
    @Config(qualifiers = "w640dp-h480dp")
    public void presetShapesAreDrawnInTheirForm() throws Exception {
        File docs = temp.newFolder("docs");
        for (String name : new String[] {"shapes.ppt", "shapes.pptx"}) {
            Files.copy(new File("src/test/resources/ppt/" + name).toPath(), new File(docs, name).toPath());
        }
        for (String name : new String[] {"shapes.ppt", "shapes.pptx"}) {
            PowerPointViewerFragment viewer = showSlide(new File(docs, name), name.equals("shapes.pptx"));
            PresentationView view = (PresentationView) viewer.getView().findViewById(IdRes.content);
            Bitmap screen = drawScreen();
            screen.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/" + name.replace('.', '-') + "-shapes.png"));
            // the triangle's box: 1cm to 7cm across and 4cm to 10cm down the 28cm by 15.75cm slide
            int[] area = slideArea(view);
            double cm = (area[2] - area[0]) / 28.0;
            int background = screen.getPixel(area[0] + (int) (0.5 * cm), area[1] + (int) (0.5 * cm));
            assertEquals(background, screen.getPixel(area[0] + (int) (1.5 * cm), area[1] + (int) (4.5 * cm)));
            assertEquals(Color.BLUE, screen.getPixel(area[0] + (int) (4 * cm), area[1] + (int) (9.5 * cm)));
            assertEquals(Color.BLUE, screen.getPixel(area[0] + (int) (4 * cm), area[1] + (int) (13 * cm)));
        }
    }

    /** A .pptx that is no zip fails to open: the viewer goes back to the list. */
    @Test
    public void aBrokenFileGoesBackToTheList() throws Exception {
        File broken = new File(temp.newFolder("docs"), "broken.pptx");
        Files.write(broken.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        assertTrue(open(broken) instanceof PowerPointViewerFragment);
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                return hub.getFragmentManager().findFragmentById(IdRes.root_view) instanceof FileListFragment;
            }
        }));
    }
}
