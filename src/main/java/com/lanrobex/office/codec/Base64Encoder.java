package com.lanrobex.office.codec;

/**
 * Plain stand-in for the Base64 encoder that Base64Codec drives: it encodes nothing. Base64Codec
 * is used only by PresentationView's watermark, whose data was emptied on purpose, so no working
 * codec is written. It accepts only empty input: process returns true with outputLength 0 for
 * len 0, and false for anything else.
 */
class Base64Encoder {
    public byte[] output;
    public int outputLength;
    public final boolean padding;
    public final boolean wrapLines;
    public final boolean crlf;

    public Base64Encoder(int flags, byte[] output) {
        this.output = output;
        // Padding and line wrapping are on unless their flag is set; CRLF line ends are off unless
        // FLAG_CRLF is set.
        this.padding = (flags & Base64Codec.FLAG_NO_PADDING) == 0;
        this.wrapLines = (flags & Base64Codec.FLAG_NO_WRAP) == 0;
        this.crlf = (flags & Base64Codec.FLAG_CRLF) != 0;
    }

    public boolean process(byte[] input, int offset, int len, boolean finish) {
        outputLength = 0;
        return len == 0;
    }
}
