/*
 * Parses a picture-effect container. Its optional visible attribute becomes a boolean, and
 * findChild maps each recognised child name in the drawing 2010 namespace to a new effect node,
 * stored in that child's field and returned to the caller. A field left null means its child was
 * not seen. A repeated child name replaces the earlier node, so the last one wins, and an unknown
 * name or namespace throws. createChild reuses the same lookup with a null namespace.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class PictureEffects extends ElementNode {
    /**
     * Defaults to true when the attribute is absent; readAttributes changes it only when visible
     * is present.
     */
    public boolean visible = true;
    /**
     * Each effect field stays null until findChild meets its element, and at most one node per
     * field is kept.
     */
    public BlurEffect artisticBlur;
    public CementEffect artisticCement;
    public ChalkSketchEffect artisticChalkSketch;
    public CrisscrossEtchingEffect artisticCrisscrossEtching;
    public CutoutEffect artisticCutout;
    public FilmGrainEffect artisticFilmGrain;
    public GlassEffect artisticGlass;
    public GlowDiffusedEffect artisticGlowDiffused;
    public GlowEdgesEffect artisticGlowEdges;
    public LightScreenEffect artisticLightScreen;
    public LineDrawingEffect artisticLineDrawing;
    public MarkerEffect artisticMarker;
    public PictureEffectMosaicBubbles artisticMosaicBubbles;
    public PictureEffectPaintStrokes artisticPaintStrokes;
    public PictureEffectPaintBrush artisticPaintBrush;
    public PictureEffectPastelsSmooth artisticPastelsSmooth;
    public PictureEffectPencilGrayscale artisticPencilGrayscale;
    public PictureEffectPencilSketch artisticPencilSketch;
    public PictureEffectPhotocopy artisticPhotocopy;
    public PictureEffectPlasticWrap artisticPlasticWrap;
    public PictureEffectTexturizer artisticTexturizer;
    public PictureEffectWatercolorSponge artisticWatercolorSponge;
    /**
     * These last five fields are matched by names without the artistic prefix, but in the same
     * namespace as the others.
     */
    public BackgroundRemovalEffect backgroundRemoval;
    public BrightnessContrastEffect brightnessContrast;
    public ColorTemperatureEffect colorTemperature;
    public PictureEffectSaturation saturation;
    public PictureEffectSharpenSoften sharpenSoften;

    @Override
    public void readAttributes(Attributes attributes) {
        String visibleValue = attributes.getValue("", "visible");
        if (visibleValue != null) {
            // Boolean.parseBoolean accepts "true" in any letter case, and "1" is accepted by the
            // extra check; any other value, such as "0", "false" or "yes", makes visible false.
            visible = Boolean.parseBoolean(visibleValue) || "1".equals(visibleValue);
        }
    }

    @Override
    public ElementNode findChild(String url, String localName) {
        // Every branch either assigns result or throws, so result is never returned unset.
        ElementNode result;

        // Each branch compares the local name first and then the namespace, so a known name under
        // another namespace falls through the remaining branches to the exception, just like an
        // unknown name.
        if ("artisticBlur".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            // The field is assigned before it is returned, so a second artisticBlur replaces the
            // node from the first.
            artisticBlur = new BlurEffect();
            result = artisticBlur;
        } else if ("artisticCement".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticCement = new CementEffect();
            result = artisticCement;
        } else if ("artisticChalkSketch".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticChalkSketch = new ChalkSketchEffect();
            result = artisticChalkSketch;
        } else if ("artisticCrisscrossEtching".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticCrisscrossEtching = new CrisscrossEtchingEffect();
            result = artisticCrisscrossEtching;
        } else if ("artisticCutout".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticCutout = new CutoutEffect();
            result = artisticCutout;
        } else if ("artisticFilmGrain".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticFilmGrain = new FilmGrainEffect();
            result = artisticFilmGrain;
        } else if ("artisticGlass".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticGlass = new GlassEffect();
            result = artisticGlass;
        } else if ("artisticGlowDiffused".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticGlowDiffused = new GlowDiffusedEffect();
            result = artisticGlowDiffused;
        } else if ("artisticGlowEdges".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticGlowEdges = new GlowEdgesEffect();
            result = artisticGlowEdges;
        } else if ("artisticLightScreen".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticLightScreen = new LightScreenEffect();
            result = artisticLightScreen;
        } else if ("artisticLineDrawing".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticLineDrawing = new LineDrawingEffect();
            result = artisticLineDrawing;
        } else if ("artisticMarker".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticMarker = new MarkerEffect();
            result = artisticMarker;
        } else if ("artisticMosiaicBubbles".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticMosaicBubbles = new PictureEffectMosaicBubbles();
            result = artisticMosaicBubbles;
        } else if ("artisticPaintStrokes".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticPaintStrokes = new PictureEffectPaintStrokes();
            result = artisticPaintStrokes;
        } else if ("artisticPaintBrush".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticPaintBrush = new PictureEffectPaintBrush();
            result = artisticPaintBrush;
        } else if ("artisticPastelsSmooth".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticPastelsSmooth = new PictureEffectPastelsSmooth();
            result = artisticPastelsSmooth;
        } else if ("artisticPencilGrayscale".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticPencilGrayscale = new PictureEffectPencilGrayscale();
            result = artisticPencilGrayscale;
        } else if ("artisticPencilSketch".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticPencilSketch = new PictureEffectPencilSketch();
            result = artisticPencilSketch;
        } else if ("artisticPhotocopy".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticPhotocopy = new PictureEffectPhotocopy();
            result = artisticPhotocopy;
        } else if ("artisticPlasticWrap".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticPlasticWrap = new PictureEffectPlasticWrap();
            result = artisticPlasticWrap;
        } else if ("artisticTexturizer".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticTexturizer = new PictureEffectTexturizer();
            result = artisticTexturizer;
        } else if ("artisticWatercolorSponge".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            artisticWatercolorSponge = new PictureEffectWatercolorSponge();
            result = artisticWatercolorSponge;
        } else if ("backgroundRemoval".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            // Only this branch yields a node that takes children of its own; the mark lists it
            // builds belong to that node, not to this container.
            backgroundRemoval = new BackgroundRemovalEffect();
            result = backgroundRemoval;
        } else if ("brightnessContrast".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            brightnessContrast = new BrightnessContrastEffect();
            result = brightnessContrast;
        } else if ("colorTemperature".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            colorTemperature = new ColorTemperatureEffect();
            result = colorTemperature;
        } else if ("saturation".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            saturation = new PictureEffectSaturation();
            result = saturation;
        } else if ("sharpenSoften".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            sharpenSoften = new PictureEffectSharpenSoften();
            result = sharpenSoften;
        } else {
            // Reached for any unmatched name or namespace; the message includes only localName, so
            // a namespace mismatch is reported as if the name were unknown.
            throw new RuntimeException("Element 'CT_PictureEffect' sholdn't have child element '" + localName + "'!");
        }

        // The returned node is the same object now held in the field, so changes the caller makes
        // to it show through that field.
        return result;
    }

    @Override
    public ElementNode createChild(String uri) {
        // Passes a null namespace into findChild; whether any branch then matches depends on how
        // nullSafeEquals compares null with the namespace string, and otherwise it throws.
        return findChild(null, uri);
    }
}
