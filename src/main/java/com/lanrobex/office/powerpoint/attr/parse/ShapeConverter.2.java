package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.formula.ArgList;
import com.lanrobex.office.powerpoint.formula.MathAttributes;
import com.lanrobex.office.powerpoint.formula.MathNodeList;
import com.lanrobex.office.powerpoint.formula.MathTextRun;
import com.lanrobex.office.powerpoint.formula.node.AccentItem;
import com.lanrobex.office.powerpoint.formula.node.BarItem;
import com.lanrobex.office.powerpoint.formula.node.BorderBoxItem;
import com.lanrobex.office.powerpoint.formula.node.BoxItem;
import com.lanrobex.office.powerpoint.formula.node.DelimiterItem;
import com.lanrobex.office.powerpoint.formula.node.EqArrayItem;
import com.lanrobex.office.powerpoint.formula.node.EqTextItem;
import com.lanrobex.office.powerpoint.formula.node.FractionItem;
import com.lanrobex.office.powerpoint.formula.node.GroupCharItem;
import com.lanrobex.office.powerpoint.formula.node.LimitItem;
import com.lanrobex.office.powerpoint.formula.node.MatrixColumnItem;
import com.lanrobex.office.powerpoint.formula.node.MatrixItem;
import com.lanrobex.office.powerpoint.formula.node.MatrixRowItem;
import com.lanrobex.office.powerpoint.formula.node.NaryItem;
import com.lanrobex.office.powerpoint.formula.node.OperatorItem;
import com.lanrobex.office.powerpoint.formula.node.PhantomItem;
import com.lanrobex.office.powerpoint.formula.node.RadicalItem;
import com.lanrobex.office.powerpoint.formula.node.ScriptItem;
import com.lanrobex.office.powerpoint.formula.node.SpaceItem;
import com.lanrobex.office.powerpoint.formula.node.SubScriptItem;
import com.lanrobex.office.powerpoint.formula.node.SubSupItem;
import com.lanrobex.office.powerpoint.formula.node.TextRunItem;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.math.Accent;
import com.lanrobex.office.powerpoint.math.Bar;
import com.lanrobex.office.powerpoint.math.BorderBox;
import com.lanrobex.office.powerpoint.math.Delimiter;
import com.lanrobex.office.powerpoint.math.EqArray;
import com.lanrobex.office.powerpoint.math.Fraction;
import com.lanrobex.office.powerpoint.math.Func;
import com.lanrobex.office.powerpoint.math.GroupChr;
import com.lanrobex.office.powerpoint.ooxml.schema.math.Limit;
import com.lanrobex.office.powerpoint.math.MathArg;
import com.lanrobex.office.powerpoint.math.MathBox;
import com.lanrobex.office.powerpoint.ooxml.schema.math.MatrixColumn;
import com.lanrobex.office.powerpoint.ooxml.schema.math.MatrixRow;
import com.lanrobex.office.powerpoint.ooxml.schema.math.Nary;
import com.lanrobex.office.powerpoint.ooxml.schema.math.NaryOperator;
import com.lanrobex.office.powerpoint.math.Phantom;
import com.lanrobex.office.powerpoint.math.PreScript;
import com.lanrobex.office.powerpoint.math.Radical;
import com.lanrobex.office.powerpoint.math.Run;
import com.lanrobex.office.powerpoint.math.ShapeElement;
import com.lanrobex.office.powerpoint.math.SubSupScript;
import com.lanrobex.office.powerpoint.math.Subscript;
import com.lanrobex.office.powerpoint.math.SuperScript;
import com.lanrobex.office.powerpoint.math.Text;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.LongValue;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.property.TextProperties;
import java.util.ArrayList;
import java.util.List;

public abstract class ShapeConverter {


    /**
     * Converts a list of parsed math elements into a MathNodeList, calling itself for every nested
     * argument, so the output tree has the same depth as the input. The output keeps the input
     * order. An empty list gives an empty result. Elements that match none of the branches below
     * are dropped without any entry, so the result can be shorter than the input.
     */
    public MathNodeList convertElements(List elements) {

        MathNodeList result = new MathNodeList();

        // The cast is unchecked, so an entry that is not an ElementNode fails here with a
        // ClassCastException rather than being skipped. A null list also fails here, which is why
        // every recursive call below first checks elements for null.
        for (ElementNode elementNode : (List<ElementNode>) elements){


            // The branches are tested in order and only the first match runs. If one of these
            // element types extends another, the earlier branch claims it, so reordering the chain
            // can change which item is built.
            if ( elementNode instanceof Accent ){
                MathAttributes args = new MathAttributes();
                ArgList paramValues = new ArgList();

                Accent accent = (Accent)elementNode;
                // chr is put only when the source gives it. Unlike the delimiter's begChr and
                // endChr, no default is filled in, so readers of these args must handle a missing
                // "chr".
                if ( accent.accentProperties != null && accent.accentProperties.chr != null && accent.accentProperties.chr.value != null  ){
                  args.put("chr",new StringValue(accent.accentProperties.chr.value));
                }


                // Control properties are added to args as a separate TextProperties entry, not
                // under a key. Each branch builds its own instance, so no two items share one.
                if ( accent.accentProperties!= null && accent.accentProperties.ctrlPr != null &&  accent.accentProperties.ctrlPr.runProps != null ){
                    TextProperties runProps = new TextProperties();
                    writeTextRunProperties(accent.accentProperties.ctrlPr.runProps,runProps);
                    args.add(runProps);
                }

                // Every argument follows the same layout: the converted children, then the size,
                // then the run properties. Each is added only when present, so an ArgList can hold
                // anywhere from zero to three entries. For example, an argument with children and
                // run properties but no size holds two entries, and the run properties sit in the
                // second slot, not the third.
                if ( accent.base != null){
                    MathArg node = accent.base;
                    if ( node.elements != null ){
                        paramValues.add(convertElements(node.elements));
                    }
                    // The size is added only when all three levels are non-null. A size element
                    // with no value leaves no trace, rather than adding a zero.
                    if ( node.sizeProp != null && node.sizeProp.value!= null && node.sizeProp.value.value != null ){
                        paramValues.add(IntProperty.of(node.sizeProp.value.value));
                    }

                    if (node.ctrlPr != null && node.ctrlPr.runProps != null){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(node.ctrlPr.runProps,runProps);
                        paramValues.add(runProps);
                    }

                }

                // The item is built even when base is null. In that case paramValues is empty and
                // args may be empty too.
                result.add(new FractionItem(args,paramValues));
            } else if ( elementNode instanceof Bar ) {
                MathAttributes args = new MathAttributes();
                ArgList paramValues = new ArgList();

                Bar bar = (Bar)elementNode;

                // The raw pos string goes through AttrValueParser.parseTopBottom before being
                // wrapped. Any handling of values outside that set is left to the parser.
                if (bar.barPr != null && bar.barPr.pos != null && bar.barPr.pos.value != null ){
                    args.put("pos",EnumProperty.of(AttrValueParser.parseTopBottom(bar.barPr.pos.value)));
                }

                if ( bar.barPr != null && bar.barPr.ctrlPr != null && bar.barPr.ctrlPr.runProps != null ){
                    TextProperties runProps = new TextProperties();
                    writeTextRunProperties(bar.barPr.ctrlPr.runProps,runProps);
                    args.add(runProps);
                }

                if ( bar.base != null){

                    MathArg node = bar.base;
                    if ( node.elements != null ){
                        paramValues.add(convertElements(node.elements));
                    }
                    if ( node.sizeProp != null && node.sizeProp.value!= null && node.sizeProp.value.value != null ){
                        paramValues.add(IntProperty.of(node.sizeProp.value.value));
                    }

                    if (node.ctrlPr != null && node.ctrlPr.runProps != null){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(node.ctrlPr.runProps,runProps);
                        paramValues.add(runProps);
                    }
                }

                result.add(new BarItem(args,paramValues));
            } else if ( elementNode instanceof MathBox ) {
                MathAttributes args = new MathAttributes();
                ArgList paramValues = new ArgList();

                MathBox mathbox = (MathBox)elementNode;

                // Every box flag below is optional and is put only when present. An absent flag
                // leaves its key out of args rather than storing false.
                if ( mathbox.boxPr != null ){
                    if ( mathbox.boxPr.opEmu != null &&  mathbox.boxPr.opEmu.value != null ){
                        args.put("opEmu", BooleanValue.of(AttrValueParser.parseOnOff(mathbox.boxPr.opEmu.value)));
                    }

                    if ( mathbox.boxPr.noBreak != null && mathbox.boxPr.noBreak.value != null ){
                        args.put("noBreak",BooleanValue.of(AttrValueParser.parseOnOff(mathbox.boxPr.noBreak.value)));
                    }
                    if ( mathbox.boxPr.diff != null && mathbox.boxPr.diff.value != null ) {
                        args.put("diff",BooleanValue.of(AttrValueParser.parseOnOff(mathbox.boxPr.diff.value)));
                    }


                    // brk differs from the other box properties. When the element is present but
                    // has no value it is still recorded, as IntProperty.ZERO. Only when the
                    // element itself is absent is "brk" left out of args.
                    if ( mathbox.boxPr.brk != null ){
                        if ( mathbox.boxPr.brk.value != null ){
                            args.put("brk",IntProperty.of( mathbox.boxPr.brk.value));
                        }else{
                            args.put("brk",IntProperty.ZERO);
                        }
                    }

                    if ( mathbox.boxPr.aln != null && mathbox.boxPr.aln.value != null ){
                        args.put("aln",BooleanValue.of(AttrValueParser.parseOnOff(mathbox.boxPr.aln.value)));
                    }

                    if (mathbox.boxPr.ctrlPr != null && mathbox.boxPr.ctrlPr.runProps != null) {
                        TextProperties mathProps = new TextProperties();
                            writeTextRunProperties(mathbox.boxPr.ctrlPr.runProps, mathProps);
                            args.add(mathProps);
                    }
                }


                if ( mathbox.base != null){

                    MathArg node = mathbox.base;
                    if ( node.elements != null ){
                        paramValues.add(convertElements(node.elements));
                    }
                    if ( node.sizeProp != null && node.sizeProp.value!= null && node.sizeProp.value.value != null ){
                        paramValues.add(IntProperty.of(node.sizeProp.value.value));
                    }

                    if (node.ctrlPr != null && node.ctrlPr.runProps != null){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(node.ctrlPr.runProps,runProps);
                        paramValues.add(runProps);
                    }
                }

                // The box's base uses the same single-argument layout as the other one-argument
                // branches.
                result.add(new DelimiterItem(args,paramValues));

            } else if ( elementNode instanceof BorderBox ) {
                MathAttributes args = new MathAttributes();
                ArgList paramValues = new ArgList();
                BorderBox borderBox = (BorderBox)elementNode;

                // Each of the eight border and strike flags is independent and optional. Only the
                // ones given in the source appear in args.
                if (borderBox.borderBoxPr != null){

                    if ( borderBox.borderBoxPr.hideTop != null && borderBox.borderBoxPr.hideTop.value != null ){
                        args.put("hideTop",BooleanValue.of(AttrValueParser.parseOnOff(borderBox.borderBoxPr.hideTop.value)));
                    }
                    if ( borderBox.borderBoxPr.hideBot != null && borderBox.borderBoxPr.hideBot.value != null ){
                        args.put("hideBot",BooleanValue.of(AttrValueParser.parseOnOff(borderBox.borderBoxPr.hideBot.value)));
                    }
                    if ( borderBox.borderBoxPr.hideLeft != null && borderBox.borderBoxPr.hideLeft.value != null ){
                        args.put("hideLeft",BooleanValue.of(AttrValueParser.parseOnOff(borderBox.borderBoxPr.hideLeft.value)));
                    }
                    if ( borderBox.borderBoxPr.hideRight != null && borderBox.borderBoxPr.hideRight.value != null ){
                        args.put("hideRight",BooleanValue.of(AttrValueParser.parseOnOff(borderBox.borderBoxPr.hideRight.value)));
                    }
                    if ( borderBox.borderBoxPr.strikeH != null && borderBox.borderBoxPr.strikeH.value != null ){
                        args.put("strikeH",BooleanValue.of(AttrValueParser.parseOnOff(borderBox.borderBoxPr.strikeH.value)));
                    }
                    if ( borderBox.borderBoxPr.strikeV != null && borderBox.borderBoxPr.strikeV.value != null ){
                        args.put("strikeV",BooleanValue.of(AttrValueParser.parseOnOff(borderBox.borderBoxPr.strikeV.value)));
                    }
                    if ( borderBox.borderBoxPr.strikeBLTR != null && borderBox.borderBoxPr.strikeBLTR.value != null ){
                        args.put("strikeBLTR",BooleanValue.of(AttrValueParser.parseOnOff(borderBox.borderBoxPr.strikeBLTR.value)));
                    }
                    if ( borderBox.borderBoxPr.strikeTLBR!= null && borderBox.borderBoxPr.strikeTLBR.value != null ){
                        args.put("strikeTLBR",BooleanValue.of(AttrValueParser.parseOnOff(borderBox.borderBoxPr.strikeTLBR.value)));
                    }

                    if (borderBox.borderBoxPr.ctrlPr != null && borderBox.borderBoxPr.ctrlPr.runProps != null) {
                        TextProperties mathProps = new TextProperties();
                        writeTextRunProperties(borderBox.borderBoxPr.ctrlPr.runProps, mathProps);
                           args.add(mathProps);
                    }

                }

                if ( borderBox.base != null){

                    MathArg node = borderBox.base;
                    if ( node.elements != null ){
                        paramValues.add(convertElements(node.elements));
                    }
                    if ( node.sizeProp != null && node.sizeProp.value!= null && node.sizeProp.value.value != null ){
                        paramValues.add(IntProperty.of(node.sizeProp.value.value));
                    }

                    if (node.ctrlPr != null && node.ctrlPr.runProps != null){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(node.ctrlPr.runProps,runProps);
                        paramValues.add(runProps);
                    }
                }

                result.add(new AccentItem(args,paramValues));

            }
            else if ( elementNode instanceof Delimiter ){

                MathAttributes args = new MathAttributes();
                // A delimiter can hold any number of arguments, so it collects one ArgList per
                // argument instead of a single ArgList.
                List<ArgList> paramValues1 = new ArrayList<>();

                Delimiter delimiter = (Delimiter)elementNode;

                // The begin and end characters default to round brackets and are always written to
                // args, even when the source gives neither. Readers can therefore rely on "begChr"
                // and "endChr" being present. sepChr has no default and may be missing.
                String begc = "(";
                String endc = ")";

                if ( delimiter.delimiterPr != null && delimiter.delimiterPr.begChr != null && delimiter.delimiterPr.begChr.value != null ){
                    begc = delimiter.delimiterPr.begChr.value;
                }
                args.put("begChr",new StringValue(begc));

                if ( delimiter.delimiterPr != null && delimiter.delimiterPr.sepChr != null && delimiter.delimiterPr.sepChr.value != null ){
                    args.put("sepChr",new StringValue(delimiter.delimiterPr.sepChr.value));
                }
                if ( delimiter.delimiterPr != null && delimiter.delimiterPr.grow != null && delimiter.delimiterPr.grow.value != null ){
                    args.put("grow",BooleanValue.of(AttrValueParser.parseOnOff(delimiter.delimiterPr.grow.value)));
                }

                if ( delimiter.delimiterPr != null && delimiter.delimiterPr.shp != null && delimiter.delimiterPr.shp.value != null ){
                    args.put("shp", EnumProperty.of(AttrValueParser.parseShapeDelimiters(delimiter.delimiterPr.shp.value)));
                }

                if (delimiter.delimiterPr != null && delimiter.delimiterPr.ctrlPr != null && delimiter.delimiterPr.ctrlPr.runProps != null) {
                    TextProperties mathProps = new TextProperties();
                    writeTextRunProperties(delimiter.delimiterPr.ctrlPr.runProps, mathProps);
                    args.add(mathProps);
                }


                // A null argument list leaves paramValues1 empty, but the begin and end characters
                // are still set.
                if ( delimiter.elements != null ){

                    for (MathArg mathArg : (List<MathArg>) delimiter.elements){

                        // Each argument gets its own ArgList, even when all three parts are
                        // missing. An empty argument still takes a slot, so the count of ArgLists
                        // matches the count of source arguments.
                        ArgList paramValues2 = new ArgList();

                        if ( mathArg.elements != null ){
                            paramValues2.add(convertElements(mathArg.elements));
                        }
                        if ( mathArg.sizeProp!= null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                            paramValues2.add(IntProperty.of(mathArg.sizeProp.value.value));
                        }
                        if ( mathArg.ctrlPr != null && mathArg.ctrlPr.runProps != null ){
                            TextProperties runProps = new TextProperties();
                            writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                            paramValues2.add(runProps);
                        }
                        paramValues1.add(paramValues2);

                        if ( delimiter.delimiterPr != null && delimiter.delimiterPr.sepChr != null && delimiter.delimiterPr.sepChr.value != null ){
                        }

                    }
                }

                // endChr is written after the arguments are processed. Since args is keyed by
                // name, the position of this step does not affect the result.
                if ( delimiter.delimiterPr != null && delimiter.delimiterPr.endChr != null && delimiter.delimiterPr.endChr.value != null ){
                    endc = delimiter.delimiterPr.endChr.value;
                }
                args.put("endChr",new StringValue(endc));

                result.add(new EqArrayItem(args,paramValues1));


            }
            else if ( elementNode instanceof EqArray ){
                MathAttributes args = new MathAttributes();
                // Like the delimiter, an equation array keeps one ArgList per row, in source
                // order.
                List<ArgList> paramValues = new ArrayList<>();

                EqArray eqArray = (EqArray)elementNode;

                if (eqArray.eqArrPr != null){
                    // baseJc is parsed as a vertical alignment. The parser decides how unknown
                    // strings are handled.
                    if ( eqArray.eqArrPr.baseJc  != null && eqArray.eqArrPr.baseJc.value != null ){
                          args.put("baseJc", EnumProperty.of(AttrValueParser.parseVerticalAlignment(eqArray.eqArrPr.baseJc.value)));
                    }
                    if ( eqArray.eqArrPr.maxDist != null && eqArray.eqArrPr.maxDist.value != null ){
                        args.put("maxDist", BooleanValue.of(AttrValueParser.parseOnOff(eqArray.eqArrPr.maxDist.value)));
                    }
                    if ( eqArray.eqArrPr.objDist != null && eqArray.eqArrPr.objDist.value != null ){
                        args.put("objDist", BooleanValue.of(AttrValueParser.parseOnOff(eqArray.eqArrPr.objDist.value)));
                    }
                    if ( eqArray.eqArrPr.rSpRule != null && eqArray.eqArrPr.rSpRule.value != null ){
                        args.put("rSpRule",IntProperty.of(eqArray.eqArrPr.rSpRule.value));
                        // rSpRule is stored first, whatever its value. rSp is then considered only
                        // for rule types 3 and 4. For example, rSpRule 3 with rSp present puts
                        // both keys, while rSpRule 1 with rSp present puts only "rSpRule" and
                        // ignores rSp.
                        int ruletype= eqArray.eqArrPr.rSpRule.value;
                        // the spacing value is only used with rule types 3 and 4
                        if (( 3 == ruletype || 4 == ruletype) && eqArray.eqArrPr.rSp != null ){
                            args.put("rSp",LongValue.of(eqArray.eqArrPr.rSp.value));
                        }
                    }

                    if ( eqArray.eqArrPr.ctrlPr != null && eqArray.eqArrPr.ctrlPr.runProps != null ) {
                        TextProperties mathProps = new TextProperties();
                        writeTextRunProperties(eqArray.eqArrPr.ctrlPr.runProps, mathProps);
                        args.add(mathProps);
                    }
                }

                if (eqArray.elements != null) {
                    for (MathArg mathArg : (List<MathArg>) eqArray.elements) {
                        // An empty row still adds an ArgList, so the row count matches the source.
                        ArgList paramValue1 = new ArgList();
                        if ( mathArg.elements != null ){
                            paramValue1.add(convertElements(mathArg.elements));
                        }
                        if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                            paramValue1.add(IntProperty.of(mathArg.sizeProp.value.value));
                        }
                        if ( mathArg.ctrlPr != null && mathArg.ctrlPr.runProps != null ){
                            TextProperties runProps = new TextProperties();
                            writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                            paramValue1.add(runProps);
                        }
                        paramValues.add(paramValue1);
                    }
                }

                result.add(new MatrixItem(args,paramValues));


            }
            else if ( elementNode instanceof Fraction){
                MathAttributes args = new MathAttributes();
                // A fraction keeps numerator and denominator in two separate ArgLists, so each
                // position is fixed even when one side is absent. That side is simply an empty
                // ArgList.
                ArgList numerParams = new ArgList();
                ArgList denomParams = new ArgList();

                Fraction fraction = (Fraction)elementNode;
                if ( fraction.fractionPr != null ){
                    if ( fraction.fractionPr.type != null && fraction.fractionPr.type.value != null ){
                        args.put("type",EnumProperty.of(AttrValueParser.parseFractionBarType(fraction.fractionPr.type.value)));
                    }

                    if ( fraction.fractionPr.ctrlPr != null && fraction.fractionPr.ctrlPr.runProps != null ){
                        TextProperties mathProps = new TextProperties();
                            writeTextRunProperties(fraction.fractionPr.ctrlPr.runProps,mathProps);
                            args.add(mathProps);
                    }
                }
                if ( fraction.numerator != null ){
                    MathArg mathArg = fraction.numerator;
                    if ( mathArg.elements != null ){
                        numerParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                        numerParams.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }
                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.runProps != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                        numerParams.add(runProps);
                    }
                }

                if ( fraction.denominator != null ){
                    MathArg mathArg = fraction.denominator;
                    if ( mathArg.elements != null ){
                        denomParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                        denomParams.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }
                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.runProps != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                        denomParams.add(runProps);
                    }
                }

                // The numerator list is passed before the denominator list, and this order is the
                // only thing telling them apart.
                result.add(new GroupCharItem(args, numerParams, denomParams));
            }
            else if ( elementNode instanceof Func ){
                MathAttributes args = new MathAttributes();
                // The function name and its argument go into separate ArgLists, in that order, so
                // a missing name does not move the argument into the first slot.
                ArgList fnameParams = new ArgList();
                ArgList argParams = new ArgList();
                Func func = (Func)elementNode;

                // Only the control properties are read from funcPr. Any other function properties
                // are not carried over.
                if (func.funcPr != null){

                    if ( func.funcPr.ctrlPr != null && func.funcPr.ctrlPr.runProps != null ){
                        TextProperties mathProps = new TextProperties();
                            writeTextRunProperties(func.funcPr.ctrlPr.runProps, mathProps);
                            args.add(mathProps);
                    }
                }

                if ( func.funcName != null ){
                    MathArg mathArg = func.funcName;
                    if ( mathArg.elements != null ){
                        fnameParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                        fnameParams.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }
                    if ( mathArg.ctrlPr != null && mathArg.ctrlPr.runProps != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                        fnameParams.add(runProps);
                    }
                }

                if ( func.argument != null ){
                    MathArg mathArg = func.argument;

                    if ( mathArg.elements != null ){
                        argParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                        argParams.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }
                    if ( mathArg.ctrlPr != null && mathArg.ctrlPr.runProps != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                        argParams.add(runProps);
                    }
                }

                result.add(new BorderBoxItem(args, fnameParams,argParams));

            }
            else if ( elementNode instanceof GroupChr ){
                MathAttributes args = new MathAttributes();
                ArgList paramValues = new ArgList();
                 GroupChr groupChr = (GroupChr)elementNode;
                if ( groupChr.groupChrPr != null  ){

                    if ( groupChr.groupChrPr.chr != null && groupChr.groupChrPr.chr.value != null ){
                        args.put("chr",new StringValue(groupChr.groupChrPr.chr.value));
                    }

                    // pos and vertJc are both parsed with parseTopBottom, so both accept the same
                    // top/bottom values.
                    if ( groupChr.groupChrPr.pos != null && groupChr.groupChrPr.pos.value != null ){
                        args.put("pos", EnumProperty.of(AttrValueParser.parseTopBottom(groupChr.groupChrPr.pos.value)));
                    }

                    if ( groupChr.groupChrPr.vertJc != null && groupChr.groupChrPr.vertJc.value != null ){
                        args.put("vertJc", EnumProperty.of(AttrValueParser.parseTopBottom(groupChr.groupChrPr.vertJc.value)));
                    }

                    if ( groupChr.groupChrPr.ctrlPr != null && groupChr.groupChrPr.ctrlPr.runProps != null ){
                        TextProperties mathProps = new TextProperties();
                            writeTextRunProperties(groupChr.groupChrPr.ctrlPr.runProps,mathProps);
                            args.add(mathProps);
                    }

                }

                if ( groupChr.argument != null ){
                      MathArg mathArg =  groupChr.argument;
                    if ( mathArg.elements != null ){
                        paramValues.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                        paramValues.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }
                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.runProps != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                        paramValues.add(runProps);
                    }
                }
                // A group character has a single argument, so it uses one ArgList with the usual
                // layout.
                result.add(new BoxItem(args, paramValues));

            }
            else if ( elementNode instanceof Limit ){
                MathAttributes args = new MathAttributes();
                // The limit's base goes into the first list and the limit expression into the
                // second. Despite the numer/denom names, these hold base and limit.
                ArgList numerParams = new ArgList();
                ArgList denomParams = new ArgList();

                Limit limit = (Limit)elementNode;

                if (limit.limitPr != null && limit.limitPr.ctrlPr != null && limit.limitPr.ctrlPr.runProps != null){
                    TextProperties mathProps = new TextProperties();
                        writeTextRunProperties(limit.limitPr.ctrlPr.runProps,mathProps);
                        args.add(mathProps);
                }

                if ( limit.base != null ){
                    MathArg mathArg =  limit.base;
                    if ( mathArg.elements != null ){
                        numerParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                        numerParams.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }
                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.runProps != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                        numerParams.add(runProps);
                    }
                }

                if ( limit.limit != null ){
                    MathArg mathArg =  limit.limit;
                    if ( mathArg.elements != null ){
                        denomParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                        denomParams.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }
                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.runProps != null){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                        denomParams.add(runProps);
                    }
                }
                result.add(new LimitItem(args, numerParams,denomParams));
            }
            else if ( elementNode instanceof Nary ){

                MathAttributes args = new MathAttributes();
                ArgList numerParams = new ArgList();
                ArgList denomParams = new ArgList();

                Nary nary = (Nary)elementNode;

                // For this element only the control properties are read from naryPr, and only base
                // and sub are converted. No superscript is read in this branch.
                if (nary.naryPr != null && nary.naryPr.ctrlPr != null && nary.naryPr.ctrlPr.runProps != null){
                    TextProperties mathProps = new TextProperties();
                        writeTextRunProperties(nary.naryPr.ctrlPr.runProps,mathProps);
                        args.add(mathProps);
                }

                if ( nary.base != null ){
                    MathArg mathArg =  nary.base;
                    if ( mathArg.elements != null ){
                        numerParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                        numerParams.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }
                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.runProps != null){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                        numerParams.add(runProps);
                    }
                }

                // The sub argument fills the second list, so the item receives base first and then
                // sub.
                if ( nary.sub != null ){
                    MathArg mathArg =  nary.sub;
                    if ( mathArg.elements != null ){
                        denomParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                        denomParams.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }
                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.runProps != null){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                        denomParams.add(runProps);
                    }
                }
                result.add(new NaryItem(args, numerParams,denomParams));

            }
            else if ( elementNode instanceof ShapeElement ){


                MathAttributes args = new MathAttributes();
                // Column descriptions and rows are collected separately. Columns come from arrayPr
                // and rows come from the element itself, so a matrix with no arrayPr still yields
                // its rows.
                List<MatrixColumnItem> paramValues = new ArrayList<>();
                List<MatrixRowItem> paramValue1 = new ArrayList<>();

                ShapeElement shapeElement = (ShapeElement)elementNode;

                if ( shapeElement.arrayPr != null) {

                    if (shapeElement.arrayPr.baseJc != null && shapeElement.arrayPr.baseJc.value != null) {
                        args.put("baseJc", EnumProperty.of(AttrValueParser.parseVerticalAlignment(shapeElement.arrayPr.baseJc.value)));
                    }

                    if (shapeElement.arrayPr.plcHide != null && shapeElement.arrayPr.plcHide.value != null) {
                        args.put("plcHide", BooleanValue.of(AttrValueParser.parseOnOff(shapeElement.arrayPr.plcHide.value)));
                    }
                    // As with the equation array, rSpRule is always stored when given. rSp is used
                    // only for rule types 3 and 4. For example, rule 4 with rSp present puts both
                    // keys.
                    if (shapeElement.arrayPr.rSpRule != null && shapeElement.arrayPr.rSpRule.value != null) {
                        args.put("rSpRule", IntProperty.of(shapeElement.arrayPr.rSpRule.value));

                        int ruletype = shapeElement.arrayPr.rSpRule.value;

                        if (( 3 == ruletype || 4 == ruletype) && shapeElement.arrayPr.rSp != null ){
                            args.put("rSp", LongValue.of(shapeElement.arrayPr.rSp.value));
                        }

                    }

                    // cSp is put whenever its element exists, with no rule check, unlike rSp and
                    // cGp.
                    if (shapeElement.arrayPr.cSp != null) {
                        args.put("cSp", LongValue.of(shapeElement.arrayPr.cSp.value));
                    }


                    // The column gap follows the same rule as row spacing: cGpRule is always
                    // stored, and cGp only for rule types 3 and 4. For example, cGpRule 3 with cGp
                    // present puts both keys, while cGpRule 0 puts only "cGpRule".
                    if (shapeElement.arrayPr.cGpRule != null && shapeElement.arrayPr.cGpRule.value != null) {
                        args.put("cGpRule", IntProperty.of(shapeElement.arrayPr.cGpRule.value));


                        int ruletype = shapeElement.arrayPr.cGpRule.value;

                        if (( 3 == ruletype || 4 == ruletype) && shapeElement.arrayPr.cGp != null ){
                            args.put("cGp", LongValue.of(shapeElement.arrayPr.cGp.value));
                        }

                    }

                    if (shapeElement.arrayPr.columns != null && shapeElement.arrayPr.columns.value != null) {

                        // Each column description becomes a MatrixColumnItem even when neither
                        // count nor mcJc is present. The list therefore keeps one entry per source
                        // column, in order.
                        for (MatrixColumn matrixColumn : (List<MatrixColumn>) shapeElement.arrayPr.columns.value) {

                            MatrixColumnItem matrixColumnItem = new MatrixColumnItem();

                            if ( matrixColumn.props != null && matrixColumn.props.count != null && matrixColumn.props.count.value != null ) {
                                matrixColumnItem.put("count", IntProperty.of(matrixColumn.props.count.value));
                            }
                            if ( matrixColumn.props != null && matrixColumn.props.mcJc != null && matrixColumn.props.mcJc.value != null ) {
                                // mcJc is parsed as a horizontal alignment, unlike baseJc, which
                                // is vertical.
                                matrixColumnItem.put("mcJc",EnumProperty.of(AttrValueParser.parseHorizontalAlignment(matrixColumn.props.mcJc.value)));
                            }

                            paramValues.add(matrixColumnItem);

                        }
                    }

                    // The matrix's control properties are added to args here and are also copied
                    // into every row below.
                    if ( shapeElement.arrayPr.ctrlPr != null && shapeElement.arrayPr.ctrlPr.runProps != null ){
                         TextProperties mathProps = new TextProperties();
                            writeTextRunProperties(shapeElement.arrayPr.ctrlPr.runProps,mathProps);
                            args.add(mathProps);
                    }

                }

                if (shapeElement.rows != null) {

                    for (MatrixRow mathArgs : (List<MatrixRow>) shapeElement.rows) {
                        MatrixRowItem mathRow = new MatrixRowItem();

                        // A fresh MathAttributes and TextProperties are built for each row, so
                        // rows never share an instance. This entry is added before the cells, so
                        // when present it is the row's first entry. When arrayPr has no control
                        // properties, the row holds only its cells.
                        MathAttributes mathAttrs = new MathAttributes();

                        // each row also takes the matrix's own control properties
                        if ( shapeElement.arrayPr != null && shapeElement.arrayPr.ctrlPr != null && shapeElement.arrayPr.ctrlPr.runProps != null ){

                            TextProperties mathProps = new TextProperties();
                            writeTextRunProperties(shapeElement.arrayPr.ctrlPr.runProps,mathProps);
                            mathAttrs.add(mathProps);
                            mathRow.add(mathAttrs);
                        }

                        // Each cell becomes its own ArgList in source order, even when empty, so
                        // cell positions within a row are kept.
                        for (MathArg mathArg :(List<MathArg>) mathArgs.cells) {
                            ArgList paramValues2 = new ArgList();

                            if ( mathArg.elements != null ){
                                paramValues2.add(convertElements(mathArg.elements));
                            }
                            if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                                paramValues2.add(IntProperty.of(mathArg.sizeProp.value.value));
                            }

                            if ( mathArg.ctrlPr != null && mathArg.ctrlPr.runProps != null ){
                                TextProperties runProps = new TextProperties();
                                writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                                paramValues2.add(runProps);
                            }

                            mathRow.add(paramValues2);
                        }
                        // Rows are appended in source order after all their cells are added.
                        paramValue1.add(mathRow);
                    }


                }

                result.add(new PhantomItem(args,paramValues,paramValue1));

            }
            else if ( elementNode instanceof NaryOperator ){
                MathAttributes args = new MathAttributes();
                // This operator has three slots: base, sub and sup, in that order. Each is an
                // ArgList that stays empty when its part is absent.
                ArgList numerParams = new ArgList();
                ArgList denomParams = new ArgList();
                ArgList subDenParams = new ArgList();

                NaryOperator naryOperator = (NaryOperator)elementNode;

                if (naryOperator.naryPr != null) {

                    // chr has no default here. When the source omits it, "chr" is missing from
                    // args and the reader must choose the operator character.
                    if (naryOperator.naryPr.chr != null && naryOperator.naryPr.chr.value != null) {
                        args.put("chr",new StringValue(naryOperator.naryPr.chr.value));
                    }

                    if ( naryOperator.naryPr.limLoc != null && naryOperator.naryPr.limLoc.value != null ){
                        args.put("limLoc", EnumProperty.of(AttrValueParser.parseLimitLocation(naryOperator.naryPr.limLoc.value)));
                    }

                    if ( naryOperator.naryPr.grow != null && naryOperator.naryPr.grow.value != null ){
                          args.put("grow",BooleanValue.of(AttrValueParser.parseOnOff(naryOperator.naryPr.grow.value)));
                    }

                    // subHide and supHide only record the flags. The sub and sup arguments below
                    // are still converted whether or not they are hidden.
                    if ( naryOperator.naryPr.subHide != null && naryOperator.naryPr.subHide.value != null ){
                        args.put("subHide",BooleanValue.of(AttrValueParser.parseOnOff(naryOperator.naryPr.subHide.value)));
                    }

                    if ( naryOperator.naryPr.supHide != null && naryOperator.naryPr.supHide.value != null ){
                        args.put("supHide",BooleanValue.of(AttrValueParser.parseOnOff(naryOperator.naryPr.supHide.value)));
                    }

                    if ( naryOperator.naryPr.ctrlPr != null && naryOperator.naryPr.ctrlPr.runProps != null ){
                        TextProperties mathProps = new TextProperties();
                            writeTextRunProperties(naryOperator.naryPr.ctrlPr.runProps, mathProps);
                            args.add(mathProps);

                    }

                }

                if ( naryOperator.base != null ){
                    MathArg mathArg =  naryOperator.base;
                    if ( mathArg.elements != null ){
                        numerParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                        numerParams.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }

                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.runProps != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                        numerParams.add(runProps);
                    }
                }

                if ( naryOperator.sub != null ){
                    MathArg mathArg =  naryOperator.sub;
                    if ( mathArg.elements != null ){
                        denomParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                        denomParams.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }

                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.runProps != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                        denomParams.add(runProps);
                    }
                }

                if ( naryOperator.sup != null ){
                    MathArg mathArg =  naryOperator.sup;
                    if ( mathArg.elements != null ){
                        subDenParams.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                        subDenParams.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }

                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.runProps != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                        subDenParams.add(runProps);
                    }
                }

                // The argument lists are passed as base, sub, sup. Swapping the list order would
                // swap which script is which.
                result.add(new RadicalItem(args,numerParams,denomParams,subDenParams));

            }
            else if ( elementNode instanceof Phantom ){

                MathAttributes args = new MathAttributes();
                ArgList paramValues = new ArgList();

                Phantom phantom = (Phantom)elementNode;

                // All five phantom flags are optional and are put only when given. An absent flag
                // is left out of args rather than stored as false.
                if ( phantom.phantomProperties != null ){

                    if ( phantom.phantomProperties.show != null && phantom.phantomProperties.show.value != null ){
                        args.put("show",BooleanValue.of(AttrValueParser.parseOnOff(phantom.phantomProperties.show.value)));
                    }
                    if ( phantom.phantomProperties.zeroWid != null && phantom.phantomProperties.zeroWid.value != null ){
                        args.put("zeroWid",BooleanValue.of(AttrValueParser.parseOnOff(phantom.phantomProperties.zeroWid.value)));
                    }

                    if ( phantom.phantomProperties.zeroAsc != null && phantom.phantomProperties.zeroAsc.value != null ){
                        args.put("zeroAsc",BooleanValue.of(AttrValueParser.parseOnOff(phantom.phantomProperties.zeroAsc.value)));
                    }

                    if ( phantom.phantomProperties.zeroDesc != null && phantom.phantomProperties.zeroDesc.value != null ){
                        args.put("zeroDesc",BooleanValue.of(AttrValueParser.parseOnOff(phantom.phantomProperties.zeroDesc.value)));
                    }

                    if ( phantom.phantomProperties.transp != null && phantom.phantomProperties.transp.value != null ){
                        args.put("transp",BooleanValue.of(AttrValueParser.parseOnOff(phantom.phantomProperties.transp.value)));
                    }

                    if ( phantom.phantomProperties.ctrlPr != null && phantom.phantomProperties.ctrlPr.runProps != null ){
                        TextProperties mathProps = new TextProperties();
                        writeTextRunProperties(phantom.phantomProperties.ctrlPr.runProps, mathProps);
                        args.add(mathProps);
                    }

                }

                if ( phantom.base != null ){
                    MathArg mathArg =  phantom.base;
                    if ( mathArg.elements != null ){
                        paramValues.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                        paramValues.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }

                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.runProps != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                        paramValues.add(runProps);
                    }

                }


                result.add(new ScriptItem(args,paramValues));


            }
            else if ( elementNode instanceof Radical ){

                MathAttributes args = new MathAttributes();
                // The degree is collected before the base, and the item receives them in that
                // order.
                ArgList paramValueDeg = new ArgList();
                ArgList paramValueBase = new ArgList();

                Radical radical = (Radical) elementNode;

                if (radical.radicalProperties != null) {

                    // degHide only records the flag. A degree present in the source is still
                    // converted even when it is hidden.
                    if ( radical.radicalProperties.degHide  != null && radical.radicalProperties.degHide.value != null ){
                        args.put("degHide",BooleanValue.of(AttrValueParser.parseOnOff(radical.radicalProperties.degHide.value)));
                    }


                    if ( radical.radicalProperties.ctrlPr != null && radical.radicalProperties.ctrlPr.runProps != null ){
                        TextProperties mathProps = new TextProperties();
                        writeTextRunProperties(radical.radicalProperties.ctrlPr.runProps, mathProps);
                        args.add(mathProps);
                    }
                }

                // A missing degree leaves paramValueDeg empty, but it is still passed, so the base
                // stays in the second position.
                if ( radical.degree != null ){
                    MathArg mathArg = radical.degree;
                    if ( mathArg.elements != null ){
                        paramValueDeg.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                        paramValueDeg.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }

                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.runProps != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                        paramValueDeg.add(runProps);
                    }
                }

                if ( radical.base != null ){
                    MathArg mathArg = radical.base;
                    if ( mathArg.elements != null ){
                        paramValueBase.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                        paramValueBase.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }

                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.runProps != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                        paramValueBase.add(runProps);
                    }



                }

                result.add(new SubSupItem(args,paramValueDeg,paramValueBase));

            }
            else if (elementNode instanceof PreScript) {

                MathAttributes args = new MathAttributes();
                // A pre-script keeps sub, sup and base in three fixed lists, passed in that order,
                // even though the base is read last.
                ArgList paramValueSub = new ArgList();
                ArgList paramValueSup = new ArgList();
                ArgList paramValueBase = new ArgList();

                PreScript preScript = (PreScript) elementNode;

                // Only the control properties are read from preProperties.
                if ( preScript.preProperties != null && preScript.preProperties.ctrlPr != null && preScript.preProperties.ctrlPr.runProps != null ){
                                 TextProperties mathProps = new TextProperties();
                                     writeTextRunProperties(preScript.preProperties.ctrlPr.runProps, mathProps);
                                     args.add(mathProps);
                }

                if ( preScript.subscript != null ) {
                    MathArg mathArg = preScript.subscript;
                    if (mathArg.elements != null) {
                        paramValueSub.add(convertElements(mathArg.elements));
                    }
                    if (mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null) {
                        paramValueSub.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }

                    if (mathArg.ctrlPr != null && mathArg.ctrlPr.runProps != null) {
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps, runProps);
                        paramValueSub.add(runProps);
                    }

                }

                if (preScript.superscript != null) {
                    MathArg mathArg = preScript.superscript;
                    if (mathArg.elements != null) {
                        paramValueSup.add(convertElements(mathArg.elements));
                    }
                    if (mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null) {
                        paramValueSup.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }

                    if (mathArg.ctrlPr != null && mathArg.ctrlPr.runProps != null) {
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps, runProps);
                        paramValueSup.add(runProps);
                    }
                }

                if ( preScript.base != null ){
                    MathArg mathArg = preScript.base;
                    if ( mathArg.elements != null ){
                        paramValueBase.add(convertElements(mathArg.elements));
                    }
                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                        paramValueBase.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }

                    if ( mathArg.ctrlPr!= null && mathArg.ctrlPr.runProps != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                        paramValueBase.add(runProps);
                    }

                }

                result.add(new SpaceItem(args,paramValueSub,paramValueSup,paramValueBase));

            }
            else if ( elementNode instanceof Subscript ){

                MathAttributes args = new MathAttributes();
                // The first list holds the base and the second holds the subscript.
                ArgList paramValues1 = new ArgList();
                ArgList paramValues2 = new ArgList();

                Subscript subscript = (Subscript)elementNode;

                // Only the control properties are read from the subscript properties.
                if ( subscript.subscriptProperties != null && subscript.subscriptProperties.ctrlPr != null && subscript.subscriptProperties.ctrlPr.runProps != null ){
                    TextProperties mathProps = new TextProperties();
                        writeTextRunProperties(subscript.subscriptProperties.ctrlPr.runProps, mathProps);
                        args.add(mathProps);
                }

                if ( subscript.base != null ){

                    MathArg mathArg = subscript.base;

                    if ( mathArg.elements != null ){
                        paramValues1.add(convertElements(mathArg.elements));
                    }

                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                        paramValues1.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }
                    if ( mathArg.ctrlPr != null && mathArg.ctrlPr.runProps != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                        paramValues1.add(runProps);
                    }
                }

               if ( subscript.subscript != null ){
                 MathArg mathArg = subscript.subscript;
                   if (mathArg.elements != null){
                       paramValues2.add(convertElements(mathArg.elements));
                   }
                   if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                       paramValues2.add(IntProperty.of(mathArg.sizeProp.value.value));
                   }

                   if ( mathArg.ctrlPr != null && mathArg.ctrlPr.runProps != null ){
                       TextProperties runProps = new TextProperties();
                       writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                       paramValues2.add(runProps);
                   }
               }

                result.add(new TextRunItem(args,paramValues1,paramValues2));


            }
            else if ( elementNode instanceof SubSupScript){

                MathAttributes args = new MathAttributes();
                // The three lists hold base, sub and sup, in that order. The lists are named
                // paramValues, paramValues1 and paramValues2, which does not show their roles.
                ArgList paramValues = new ArgList();
                ArgList paramValues1 = new ArgList();
                ArgList paramValues2 = new ArgList();

                SubSupScript ss = (SubSupScript)elementNode;

                if ( ss.subSupPr != null ) {

                    // alnScr is the only flag read besides the control properties.
                    if ( ss.subSupPr.alnScr != null && ss.subSupPr.alnScr.value != null ) {
                        args.put("alnScr", BooleanValue.of(AttrValueParser.parseOnOff(ss.subSupPr.alnScr.value)));
                    }

                    if ( ss.subSupPr.ctrlPr != null && ss.subSupPr.ctrlPr.runProps != null ){

                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(ss.subSupPr.ctrlPr.runProps,runProps);
                        args.add(runProps);
                    }

                }

                if ( ss.base != null ){
                     MathArg mathArg =  ss.base;
                     if ( mathArg.elements != null ){
                         paramValues.add(convertElements(mathArg.elements));
                     }

                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                         paramValues.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }

                    if (mathArg.ctrlPr != null && mathArg.ctrlPr.runProps != null ) {
                        TextProperties runProps = new TextProperties();
                           writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                           paramValues.add(runProps);
                    }

                }

                if (ss.sub != null ){

                     MathArg mathArg =  ss.sub;
                     if ( mathArg.elements != null){
                         paramValues1.add(convertElements(mathArg.elements));
                     }

                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                         paramValues1.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }

                    if ( mathArg.ctrlPr != null && mathArg.ctrlPr.runProps != null ){
                        TextProperties runProps = new TextProperties();
                            writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                            paramValues1.add(runProps);
                    }

                }

                if ( ss.sup != null ){

                    MathArg mathArg =  ss.sup;
                    if ( mathArg.elements != null ){
                        paramValues2.add(convertElements(mathArg.elements));
                    }

                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                            paramValues2.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }

                    if ( mathArg.ctrlPr != null && mathArg.ctrlPr.runProps != null ){
                        TextProperties runProps = new TextProperties();
                            writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                            paramValues2.add(runProps);
                    }
                }

                result.add(new SubScriptItem(args,paramValues,paramValues1,paramValues2));


            }
            else if ( elementNode instanceof SuperScript ){

                MathAttributes args = new MathAttributes();
                // The first list holds the base and the second holds the superscript.
                ArgList paramValues1 = new ArgList();
                ArgList paramValues2 = new ArgList();

                SuperScript superScript = (SuperScript)elementNode;

                // The properties object on this element is named subSupPr, but only its control
                // properties are used.
                if ( superScript.subSupPr != null && superScript.subSupPr.ctrlPr != null && superScript.subSupPr.ctrlPr.runProps != null ){
                    TextProperties mathProps = new TextProperties();
                            writeTextRunProperties(superScript.subSupPr.ctrlPr.runProps, mathProps);
                        args.add(mathProps);
                }

                if ( superScript.base != null ){

                    MathArg mathArg = superScript.base;
                    if (mathArg.elements != null){
                        paramValues1.add(convertElements(mathArg.elements));
                    }

                    if ( mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                        paramValues1.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }

                    if ( mathArg.ctrlPr != null && mathArg.ctrlPr.runProps != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                        paramValues1.add(runProps);
                    }

                }

                if ( superScript.sup != null ){

                     MathArg mathArg = superScript.sup;
                     if ( mathArg.elements != null ){
                          paramValues2.add(convertElements(mathArg.elements));
                     }

                    if (mathArg.sizeProp != null && mathArg.sizeProp.value != null && mathArg.sizeProp.value.value != null ){
                          paramValues2.add(IntProperty.of(mathArg.sizeProp.value.value));
                    }

                    if ( mathArg.ctrlPr != null && mathArg.ctrlPr.runProps != null ){
                        TextProperties runProps = new TextProperties();
                        writeTextRunProperties(mathArg.ctrlPr.runProps,runProps);
                        paramValues2.add(runProps);
                    }

                }

                result.add(new EqTextItem(args,paramValues1,paramValues2));

            }
            else if (elementNode instanceof Run ) {

                // A run is not a MathAttributes/ArgList item. Its properties and text pieces are
                // gathered into one MathTextRun.
                MathTextRun textRun = new MathTextRun();

                Run run = (Run)elementNode;

                // Drawing properties are added before any text, so when present they are the run's
                // first entry.
                if (run.drawingProperties != null) {
                    TextProperties drawingProps = new TextProperties();
                    writeTextRunProperties(run.drawingProperties, drawingProps);
                    textRun.add(drawingProps);
                }
                // Each text piece is added as its own StringValue rather than being joined, so the
                // piece boundaries are kept. Pieces with null text are skipped, while empty
                // strings are kept.
                if (run.mathTexts != null) {
                    for (Text text : (List<Text>) run.mathTexts) {
                        if (text.text != null) {
                            textRun.add(new StringValue(text.text));
                        }
                    }
                }
                result.add(new OperatorItem(textRun));


            }

        }

        // The returned list is newly built on each call and holds only the items created in this
        // call.
        return result;
    }
}
