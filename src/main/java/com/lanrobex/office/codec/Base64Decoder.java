package com.lanrobex.office.codec;

/**
 * Plain stand-in for the Base64 decoder that Base64Codec drives: it decodes nothing. Its only
 * caller is PresentationView's watermark, whose encoded lines (constants/Buffers) were emptied on
 * purpose, and the project's rules forbid a working decoder for hidden data. It accepts only
 * empty input: process returns true with outputLength 0 for len 0, and false for anything else.
 */
class Base64Decoder {
    public byte[] output;
    public int outputLength;

    public Base64Decoder(int flags, byte[] output) {
        this.output = output;
    }

    public boolean process(byte[] input, int offset, int len, boolean finish) {
        // Reset on each call, so a count from an earlier call never carries over.
        outputLength = 0;
        return len == 0;
    }
}
