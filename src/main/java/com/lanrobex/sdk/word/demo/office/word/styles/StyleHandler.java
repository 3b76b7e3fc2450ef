/*
 * Parses one style element at a time into a StyleDefinition held in currentStyle. startElement
 * creates that definition from the type and styleId attributes. The child parsers registered in
 * the constructor then call back into this object: small helper listeners write the name, link,
 * flags and priority, and the property parsers deliver run, paragraph, table, row, cell and
 * conditional table formatting through the listener methods. Each callback picks its target by the
 * runtime class of currentStyle.kind, so a block whose kind has no branch is ignored. One instance
 * serves every style, and StylesHandler reads currentStyle when each style ends.
 */
package com.lanrobex.sdk.word.demo.office.word.styles;

import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.element.StyleDefinition;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.CellPropertiesListener;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.NumPrListener;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.ParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.ParagraphPropertiesListener;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.RowProperties;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.RowProperties.RowPropertiesListener;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.RunPropsHandler;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.RunPropsListener;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.CellPropertiesHandler;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.TableProperties;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.TablePropertiesEx.TablePropertiesListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElement;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElement;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringElement;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.CellBoundary;
import com.lanrobex.sdk.word.demo.office.word.properties.DefaultProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.FontTable;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphFormat;
import com.lanrobex.sdk.word.demo.office.word.properties.RowBoundary;
import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;
import com.lanrobex.sdk.word.demo.office.word.style.NumberingStyle;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;
import com.lanrobex.sdk.word.demo.office.word.style.TableBorderSet;
import com.lanrobex.sdk.word.demo.office.word.style.TableStyle;

import org.xml.sax.Attributes;

public class StyleHandler extends SequenceHandler implements
		NumPrListener, ParagraphPropertiesListener, RunPropsListener,
		TablePropertiesListener, RowPropertiesListener,
		CellPropertiesListener, TableStylePropertiesListener {

    /**
     * This is null whenever the current style element has no styleId, and the guarded callbacks
     * then discard their values. It is replaced at every startElement, so it must be read before
     * the next style begins.
     */
    protected StyleDefinition currentStyle;

    public StyleHandler(ParseContext context)
    {
        super("style");
        // Flag elements map to property ids 1204 for hidden, 1206 for semiHidden, 1202 for
        // unhideWhenUsed, 1207 for qFormat and 1205 for locked. uiPriority uses 1201, and
        // customStyle uses 1200, which is set in startElement. The property parsers take this
        // object as their listener, so their results come back through the methods below.
        this.handlers = new ElementDef[]{new ColorAttribute("name", new StringElement("name", new NameHandler(this))), new ColorAttribute("basedOn", new StringElement("basedOn", new BasedOnHandler(this))), new ColorAttribute("next", new StringElement("next", new NextHandler(this))), new ColorAttribute("link", new StringElement("link", new LinkHandler(this))), new ColorAttribute("hidden", new BooleanElement("hidden", new StyleFlagHandler(this, 1204))), new ColorAttribute("uiPriority", new IntegerElement("uiPriority", new UiPriorityHandler(this))), new ColorAttribute("semiHidden", new BooleanElement("semiHidden", new StyleFlagHandler(this, 1206))), new ColorAttribute("unhideWhenUsed", new BooleanElement("unhideWhenUsed", new StyleFlagHandler(this, 1202))), new ColorAttribute("qFormat", new BooleanElement("qFormat", new StyleFlagHandler(this, 1207))), new ColorAttribute("locked", new BooleanElement("locked", new StyleFlagHandler(this, 1205))), new ColorAttribute("pPr", new ParagraphProperties(this, context, this)), new ColorAttribute("rPr", new RunPropsHandler(this, context)), new ColorAttribute("tblPr", new TableProperties(this, context)), new ColorAttribute("trPr", new RowProperties(this)), new ColorAttribute("tcPr", new CellPropertiesHandler(this, context)), new ColorAttribute("tblStylePr", new TableStylePropertiesHandler(this, context))};
    }

    @Override
    public void setNumPr(int numId, int lvl)
    {
        // Requires currentStyle to be non-null, since unlike the run and paragraph callbacks this
        // method does not check it. numId and lvl are passed unchanged to setRange.
        this.currentStyle.setRange(numId, lvl);
    }

    @Override
    public void apply(DefaultProperty _ComplexScriptFontName, BorderProperties rPrAttributes, ParagraphFormat complexScriptFontName)
    {
        // Only the first argument is used. A CharacterStyle takes it through setListProps.
        // Otherwise a NumberingStyle receives it through setTableProps, and a TableStyle stores it
        // as the bottom border of its border fallback.
        if (this.currentStyle != null) {
            if (this.currentStyle.kind instanceof CharacterStyle) {
                ((CharacterStyle) this.currentStyle.kind).setListProps(_ComplexScriptFontName);
            } else {
                if (this.currentStyle.kind instanceof NumberingStyle) {
                    ((NumberingStyle) this.currentStyle.kind).setTableProps(_ComplexScriptFontName);
                }
                if (this.currentStyle.kind instanceof TableStyle) {
                    TableBorderSet borders = ((TableStyle) this.currentStyle.kind).getBorderFallback();
                    // getBorderFallback can return null, and in that case the run properties are
                    // dropped.
                    if (borders != null) {
                        borders.setBottomBorder(_ComplexScriptFontName);
                    }
                }
            }
        }
    }

    @Override
    public void onPropsReady(BorderProperties paragraphProperties)
    {
        if (this.currentStyle != null) {
            // Paragraph formatting goes to a ParagraphStyle, or into the right-border slot of a
            // TableStyle's border fallback. Any other kind ignores it.
            if (this.currentStyle.kind instanceof ParagraphStyle) {
                ((ParagraphStyle) this.currentStyle.kind).setParagraphProps(paragraphProperties);
            } else if (this.currentStyle.kind instanceof TableStyle) {
                TableBorderSet borders = ((TableStyle) this.currentStyle.kind).getBorderFallback();
                if (borders != null) {
                    borders.setRightBorder(paragraphProperties);
                }
            }
        }
    }

    @Override
    public void onProperties(FontTable tblPrAttributes)
    {
        // currentStyle is null when the style element had no styleId, as in the run and paragraph callbacks.
        if (this.currentStyle != null && this.currentStyle.kind instanceof TableStyle) {
            // Table-level properties are stored as the fallback's inside border. They are
            // discarded for kinds other than TableStyle and when there is no fallback.
            TableBorderSet borders = ((TableStyle) this.currentStyle.kind).getBorderFallback();
            if (borders != null) {
                borders.setInsideBorder(tblPrAttributes);
            }
        }
    }

    @Override
    public void onProperties(RowBoundary trPrAttributes)
    {
        // Needs a non-null currentStyle, because there is no null check here. Row properties
        // become the left border of the table style's fallback.
        if (this.currentStyle.kind instanceof TableStyle) {
            TableBorderSet fallback = ((TableStyle) this.currentStyle.kind).getBorderFallback();
            assert fallback != null;
            fallback.setLeftBorder(trPrAttributes);
        }
    }

    @Override
    public void onProperties(CellBoundary tcPrAttributes)
    {
        // Cell properties become the fallback's top border. Like the row callback, this one relies
        // on currentStyle being set.
        if (this.currentStyle.kind instanceof TableStyle) {
            TableBorderSet fallback = ((TableStyle) this.currentStyle.kind).getBorderFallback();
            assert fallback != null;
            fallback.setTopBorder(tcPrAttributes);
        }
    }

    @Override
    public void onTableStyleProperties(TableBorderSet formatting, String tblStylePrAttributes)
    {
        // Chooses a slot by exact, case-sensitive equality with the tblStylePr type string. A null
        // type, a style that is not a table style, or an unknown type such as "foo" stores
        // nothing. The compared strings are all distinct, so at most one branch fires per call.
        if (this.currentStyle.kind instanceof TableStyle && tblStylePrAttributes != null) {
            TableStyle kind = (TableStyle) this.currentStyle.kind;
            if (tblStylePrAttributes.compareTo("wholeTable") == 0) {
                kind.setCornerBorders(formatting);
            }
            if (tblStylePrAttributes.compareTo("firstRow") == 0) {
                kind.setLastRowBorders(formatting);
            }
            if (tblStylePrAttributes.compareTo("lastRow") == 0) {
                kind.setLastColumnBorders(formatting);
            }
            if (tblStylePrAttributes.compareTo("firstCol") == 0) {
                kind.setFirstRowBorders(formatting);
            }
            if (tblStylePrAttributes.compareTo("lastCol") == 0) {
                kind.setFirstColumnBorders(formatting);
            }
            if (tblStylePrAttributes.compareTo("band1Vert") == 0) {
                kind.setEvenRowBorders(formatting);
            }
            if (tblStylePrAttributes.compareTo("band2Vert") == 0) {
                kind.setWholeTableBorders(formatting);
            }
            if (tblStylePrAttributes.compareTo("band1Horz") == 0) {
                kind.setEvenBandBorders(formatting);
            }
            if (tblStylePrAttributes.compareTo("band2Horz") == 0) {
                kind.setBandOneBorders(formatting);
            }
            if (tblStylePrAttributes.compareTo("neCell") == 0) {
                // The four corner cells use numbered slots: neCell is 0, nwCell is 1, seCell is 2
                // and swCell is 3.
                kind.setBorderSet(0, formatting);
            }
            if (tblStylePrAttributes.compareTo("nwCell") == 0) {
                kind.setBorderSet(1, formatting);
            }
            if (tblStylePrAttributes.compareTo("swCell") == 0) {
                kind.setBorderSet(3, formatting);
            }
            if (tblStylePrAttributes.compareTo("seCell") == 0) {
                kind.setBorderSet(2, formatting);
            }
        }
    }

    @Override
    public void startElement(String localName, Attributes attributes, XmlStreamParser parser) throws XmlParseException
    {
        // The base class starts the element before this handler reads the type, styleId and
        // customStyle attributes.
        super.startElement(localName, attributes, parser);
        String type = getAttribute(attributes, "type", parser);
        String id = getAttribute(attributes, "styleId", parser);
        String customStyle = getAttribute(attributes, "customStyle", parser);
        // Without a styleId the whole style is ignored. currentStyle becomes null, so the guarded
        // callbacks discard their values and StylesHandler receives null for this style.
        if (id == null) {
            this.currentStyle = null;
        } else {
            this.currentStyle = new StyleDefinition(type, id);
            String defaultStyle = getAttribute(attributes, "default", parser);
            if (defaultStyle != null) {
                // The default attribute's text is parsed through a BooleanValue from the xml
                // values package, and the result is passed to setQuickStyle.
                BooleanValue defaultValue = new BooleanValue();
                defaultValue.setText(defaultStyle);
                this.currentStyle.kind.setQuickStyle(((Boolean) defaultValue.getValue()).booleanValue());
                // customStyle is only read when default is also present, so a style that has
                // customStyle but no default never gets property 1200. The same BooleanValue
                // object is reused by setting new text on it.
                if (customStyle != null) {
                    defaultValue.setText(customStyle);
                    this.currentStyle.kind.setProperty(1200, com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue.valueOf(((Boolean) defaultValue.getValue()).booleanValue()));
                }
            }
        }
    }

}
