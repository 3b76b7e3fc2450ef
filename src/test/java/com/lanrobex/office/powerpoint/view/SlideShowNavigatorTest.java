/*
 * Builds a two-slide model: a master, a layout that refers to it, and two slides on that layout.
 * The first slide holds a blue two-inch square with a red line and the second is empty. A
 * PresentationView is scaled to a quarter and measured and laid out at 800 by 600. A
 * SlideShowNavigator over the same PPTContext then builds the slide views that the presentation
 * shows and draws. The test samples pixels to tell the slides apart, checks that a doubled scale
 * doubles the slide width, and checks that slide numbers past either end give null.
 */
package com.lanrobex.office.powerpoint.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.SynchronizedContext;
import com.lanrobex.office.powerpoint.drawing.IdGenerator;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.element.ConnectorShapeBuilder;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;
import com.lanrobex.office.powerpoint.element.LockedGroupShapeBuilder;
import com.lanrobex.office.powerpoint.fontscheme.MasterShape;
import com.lanrobex.office.powerpoint.fontscheme.NotesShape;
import com.lanrobex.office.powerpoint.fontscheme.PlaceholderShape;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.DocumentProperties;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property.TextureStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The navigator builds slide after slide of a two-slide presentation, drawn by the presentation view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideShowNavigatorTest {

    private static final int EMU_PER_INCH = 914400;

    @Test
    public void slideOneShowsItsRectangleSlideTwoFollowsAndNothingPastTheEnd() {
        Context app = RuntimeEnvironment.getApplication();
        PPTContext context = new PPTContext(new File("two.pptx"), app);
        // Elements are added through this model, while the navigator below receives only the
        // context and still counts two slides, so the test relies on the two sharing what is
        // added.
        SynchronizedContext model = SynchronizedContext.create(context);
        IdGenerator ids = new IdGenerator(1L);

        PrefixedId masterId = ids.next();
        // Each id is drawn from ids before the element that refers to it: the layout is given
        // masterId, and both slides are given layoutId.
        model.addMediaElement(masterId, new MasterShape(context, null, tree(context, ids)));
        PrefixedId layoutId = ids.next();
        model.addImageElement(layoutId, new PlaceholderShape(context, tree(context, ids), masterId));

        // Slide one: a blue two inch square at (1 in, 1 in); slide two: empty.
        DocumentProperties frame = new DocumentProperties();
        frame.setProperty(2004, Dimension.of(2, EMU_PER_INCH));
        frame.setProperty(2005, Dimension.of(2, EMU_PER_INCH));
        frame.setProperty(2006, Dimension.of(2, 2 * EMU_PER_INCH));
        frame.setProperty(2007, Dimension.of(2, 2 * EMU_PER_INCH));
        StyleRegistry line = new StyleRegistry();
        // Same line setup as a single shape: 91440 EMU, the 0.1 inch value, and a red line
        // texture.
        line.setProperty(StyleRegistry.KEY_BULLET_STYLE, Dimension.of(2, EMU_PER_INCH / 10));
        line.setProperty(StyleRegistry.KEY_LINE_STYLE, new TextureStyle(BaseColor.RED));
        ConnectorShapeBuilder rectangle = new ConnectorShapeBuilder(ids.next(), "Rectangle 1");
        rectangle.setProperties(new TextureStyle(BaseColor.fromRgb(0x0000FF))).setBounds(line);
        rectangle.withLineProps(frame);
        LockedGroupShapeBuilder one = new LockedGroupShapeBuilder(ids.next(), "tree");
        // The rectangle is this tree's only child; slide two gets a fresh tree from tree(), which
        // has no children.
        one.addChild(rectangle.buildConnectorShape(context));
        model.addSlideElement(new NotesShape(context, (LockedGroupShape) one.build(context), layoutId, null));
        model.addSlideElement(new NotesShape(context, tree(context, ids), layoutId, null));

        PresentationView presentation = new PresentationView(app, null);
        // Scale, measure and layout all happen before any slide view is set, so getWidth and
        // getHeight are already 800 and 600 when draw() sizes its bitmap.
        presentation.notifyScale(0.25f);
        presentation.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        presentation.layout(0, 0, 800, 600);
        SlideShowNavigator navigator = new SlideShowNavigator(context);
        // Slides are addressed as first and first + 1 relative to this number rather than as fixed
        // indices.
        int first = navigator.getFirstSlideNumber();
        assertEquals(2, navigator.getSlideCount());

        presentation.setContentView(navigator.navigateToSlide(presentation.getGraphicsContext(), first));
        Bitmap screen = draw(presentation);
        // the slide (10 x 7.5 in at a quarter scale) is centred; the square's middle is 2 in from its corner
        SlideView slide = presentation.getContentView();
        // At 0.25 scale a 10 x 7.5 in slide is 2.5 x 1.875 in on screen; left and top are the
        // margins that centre it in 800 x 600.
        int left = (800 - slide.getSlideWidth()) / 2, top = (600 - slide.getSlideHeight()) / 2;
        // getCharAdvance converts EMU to screen pixels at the current scale, so inch is one slide
        // inch already scaled. The square spans 1 to 3 in, so its centre lies at 2 * inch, and 0.5
        // in lies left of the square.
        int inch = (int) presentation.getGraphicsContext().getCharAdvance(EMU_PER_INCH);
        assertEquals(Color.BLUE, screen.getPixel(left + 2 * inch, top + 2 * inch));
        assertNotEquals(Color.BLUE, screen.getPixel(left + inch / 2, top + 2 * inch));
        // notifyScale has no bounds of its own: twice the scale gives the slide twice the size
        int width = slide.getSlideWidth();
        presentation.notifyScale(0.5f);
        // The delta of 1 allows a pixel of rounding when the width at 0.5 is compared with twice
        // the width at 0.25.
        assertEquals(2 * width, slide.getSlideWidth(), 1);
        // The scale goes back to 0.25 so that left, top and inch still hold for slide two.
        presentation.notifyScale(0.25f);

        // Slide two's tree is empty, so the pixel that was blue on slide one must now be something
        // else.
        presentation.setContentView(navigator.navigateToSlide(presentation.getGraphicsContext(), first + 1));
        assertNotEquals(Color.BLUE, draw(presentation).getPixel(left + 2 * inch, top + 2 * inch));
        // With two slides, first + 2 and first - 1 lie past each end, and navigateToSlide returns
        // null for both.
        assertNull(navigator.navigateToSlide(presentation.getGraphicsContext(), first + 2));
        assertNull(navigator.navigateToSlide(presentation.getGraphicsContext(), first - 1));
    }

    private static LockedGroupShape tree(PPTContext context, IdGenerator ids) {
        return (LockedGroupShape) new LockedGroupShapeBuilder(ids.next(), "tree").build(context);
    }

    private static Bitmap draw(View view) {
        // The size comes from the laid-out view, so this must run after layout(). Pixels that
        // nothing draws stay white.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
