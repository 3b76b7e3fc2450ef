package com.lanrobex.sdk.word.demo.office.word;

import com.lanrobex.sdk.word.demo.api.DocumentStatistics;
import com.lanrobex.sdk.word.demo.office.word.layout.CharClass;

public class CharStatistics implements DocumentStatistics {
    private boolean afterSeparator;
    private long charsInSection;
    private long charsNoSpaces;
    private long extraChars;
    private boolean finished;
    private char lastChar;
    private long paragraphs;
    private long sectionCount;
    private long words;

    public CharStatistics() {
        reset();
    }

    private boolean isHalfwidthForm(char c) {
        return c > '\uff00' && c < '\uffef';
    }

    private boolean isCjk(char ch) {
        return ch >= '\u4e00' && ch <= '\u9fcf';
    }

    public void endParagraph() {
        if (this.lastChar == '\ue000') {
            this.charsInSection++;
            this.charsNoSpaces++;
            if (this.afterSeparator) {
                this.words++;
            }
        }
        if (this.charsInSection > 0) {
            this.paragraphs++;
        }
        this.afterSeparator = true;
        this.lastChar = '\u0000';
    }

    public void addChar(char c) {
        if (this.lastChar == '\ue000') {
            this.afterSeparator = true;
        }
        if (c != '\ue00b') {
            if (c == '\u2013' || c == '\u2014' || (c == '-' && this.lastChar == '-')) {
                this.charsNoSpaces++;
                this.afterSeparator = true;
            } else if (c == '\ue001') {
                this.afterSeparator = true;
            } else if (c == '\ue002') {
                this.afterSeparator = true;
                this.extraChars++;
            } else if (c != '\ue000' && !CharClass.isSpecial(c)) {
                if (isHalfwidthForm(c) || isCjk(c)) {
                    this.charsNoSpaces++;
                    this.afterSeparator = true;
                    this.words++;
                    this.charsInSection++;
                } else {
                    boolean doCountSpace = isSpace(c);
                    if (doCountSpace) {
                        this.extraChars++;
                    } else {
                        this.charsInSection++;
                        this.charsNoSpaces++;
                    }
                    if (this.afterSeparator && !doCountSpace) {
                        this.words++;
                    }
                    this.afterSeparator = doCountSpace;
                }
            }
        }
        this.lastChar = c;
    }

    public void setSectionCount(long sectionCount) {
        this.sectionCount = sectionCount;
    }

    public void addText(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            addChar(text.charAt(i));
        }
    }

    public void addTextRun(CharSequence text, int indent) {
        addText(text);
        if (indent != 2) {
            this.extraChars++;
        }
        this.afterSeparator = true;
    }

    public void addChars(char[] chars, int startPos, int stopPos) {
        for (int i = startPos; i < stopPos; i++) {
            addChar(chars[i]);
        }
    }

    public void markBreak() {
        this.afterSeparator = true;
    }

    protected boolean isSpace(char ch) {
        return ch == ' ' || (ch >= '\t' && ch <= '\r') || ch == '\u0085' || ch == '\u00a0';
    }

    public void markFinished() {
        synchronized (this) {
            this.finished = true;
        }
    }

    public int totalChars() {
        return (int) (this.extraChars + this.charsNoSpaces);
    }

    public boolean isFinished() {
        boolean z;
        synchronized (this) {
            z = this.finished;
        }
        return z;
    }

    public void reset() {
        this.afterSeparator = true;
        this.lastChar = '\u0000';
        this.finished = false;
        this.charsNoSpaces = 0;
        this.extraChars = 0;
        this.words = 0;
        this.paragraphs = 0;
        this.sectionCount = 0;
        this.charsInSection = 0;
    }

    public void resetSectionChars() {
        this.charsInSection = 0;
    }

    @Override
    public int getNumCharsNoSpaces() {
        return (int) this.charsNoSpaces;
    }

    @Override
    public int getNumCharsWithSpaces() {
        return totalChars();
    }

    @Override
    public int getNumParagraphs() {
        return (int) this.paragraphs;
    }

    @Override
    public int getNumSections() {
        return (int) this.sectionCount;
    }

    @Override
    public int getNumWords() {
        return (int) this.words;
    }

    public void addSection() {
        this.sectionCount++;
    }
}
