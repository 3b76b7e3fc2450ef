/*
 * Declares what a layout pass can ask of the document model: counting, offsetting and measuring
 * property runs between positions, resolving style entries by position or key, reading text,
 * moving between boundaries, creating iterators and registering change observers. ScanCursor uses
 * it through size, getSpan and getProperties when it seeks and advances.
 */
package com.lanrobex.sdk.word.demo.office.word.layout;

import com.lanrobex.sdk.word.demo.office.word.fonts.Range;
import com.lanrobex.sdk.word.demo.office.word.fonts.PropertyRange;
import com.lanrobex.sdk.word.demo.office.word.fonts.RunInfo;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;
import com.lanrobex.sdk.word.demo.office.word.view.support.Span;

import java.util.Collection;

/**
 * Interface to the layout document model; exposes iterators and views into it.
 */
public interface LayoutModel {

    int countBetween(int start, int end, PropertyKind code);

    int offsetOf(int pos, PropertyKind code);

    /**
     * ScanCursor.seek asks for the span from its position up to size() and reads each element of
     * the result as a BucketCursor of style items.
     */
    PropertyRange getSpan(int start, int end);

    Range getEntry(StyleProperties prop, int pos);

    Range lookupEntry(String key);

    void applyEntry(StyleProperties prop, int state, Span span);

    void addObserver(ChangeListener listener);

    void removeObserver(ChangeListener listener);

    void setHandler(ParserContext value);

    int lengthAt(int pos);

    StyleProperties getRangeBetween(int start, int end, PropertyKind code);

    StyleProperties getRangeAt(int pos, PropertyKind code);

    CharSequence textBetween(int start, int end);

    Collection getAllItems();

    int countIn(int start, int end, PropertyKind code);

    int countAt(int pos, PropertyKind code);

    PropertyRange getCursor();

    RunInfo iteratorAt(int pos);

    int measureBetween(int start, int end, PropertyKind code);

    RunInfo iteratorFrom(int pos);

    Object snapshot();

    int nextBoundary(int pos);

    PropertyRange getHead();

    int prevBoundary(int pos);

    Object copy();

    int firstAt(int pos);

    PropertyRange getTail();

    int size();

    boolean hasAt(int pos);

    /**
     * ScanCursor passes this result, with the model and a position, to its paragraph and character
     * contexts whenever they must be reloaded.
     */
    WordDocument getProperties();

    boolean isEmpty();
}
