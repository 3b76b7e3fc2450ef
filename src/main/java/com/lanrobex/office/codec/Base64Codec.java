package com.lanrobex.office.codec;

import java.io.UnsupportedEncodingException;

/**
 * Utilities for encoding and decoding the Base64 representation of binary data.
 */
public class Base64Codec {
	/**
	 * Encoder/decoder flag bits.
	 */
	public static final int FLAG_NONE = 0;

	/**
	 * Flags are distinct powers of two, so they combine with bitwise OR, e.g. FLAG_NO_PADDING |
	 * FLAG_NO_WRAP = 3.
	 */
	public static final int FLAG_NO_PADDING = 1;

	public static final int FLAG_NO_WRAP = 2;

	public static final int FLAG_CRLF = 4;

	public static final int FLAG_URL_SAFE = 8;

	public static final int FLAG_NO_CLOSE = 16;

	/**
	 * Base64Codec is a non-instantiable class.
	 */
	private Base64Codec() {
	}

    /**
     * Decodes the Base64 data.
     *
     * @param str the input String to decode, which is converted to
     *            bytes using the default charset
     * @param flags controls certain features of the decoded output.
     * @return the input String, decoded as a byte array
     *
     */
    public static byte[] decode(String str, int flags) {
        // Uses the platform default charset, so non-ASCII text may convert differently across
        // platforms.
        return decode(str.getBytes(), flags);
    }

    /**
     * Decodes the Base64 data.
     *
     * @param input the input array to decode
     * @param flags controls certain features of the decoded output.
     * @return the input array, decoded as a byte array
     *
     */
    public static byte[] decode(byte[] input, int flags) {
        // A null array throws NullPointerException here.
        return decode(input, 0, input.length, flags);
    }

    /**
     * Decodes the Base64 data.
     *
     * @param input the data to decode
     * @param offset the position within the input array at which to start
     * @param len the number of bytes of input to decode
     * @param flags controls certain features of the decoded output.
     * @return the input array, decoded as a byte array
     *
     */
    public static byte[] decode(byte[] input, int offset, int len, int flags) {
        // Allocate space for the most data the input could represent.
        // (It could contain less if it contains whitespace, etc.)
        Base64Decoder decoder = new Base64Decoder(flags, new byte[len*3/4]);

        // Every 4 input bytes yield at most 3 output bytes, so len 8 allocates 6. Invalid input
        // throws rather than returning a partial result.
        if (!decoder.process(input, offset, len, true)) {
            throw new IllegalArgumentException("bad base-64");
        }

        // Maybe we got lucky and allocated exactly enough output space.
        if (decoder.outputLength == decoder.output.length) {
            // Returned without copying when the estimate was exact.
            return decoder.output;
        }

        // Need to shorten the array, so allocate a new one of the
        // right size and copy.
        byte[] temp = new byte[decoder.outputLength];
        // Trims to the bytes actually written, e.g. 8 input chars ending in "==" allocate 6 bytes
        // but yield 4.
        System.arraycopy(decoder.output, 0, temp, 0, decoder.outputLength);
        return temp;
    }

    /**
     * Base64-encode the given data and return a newly allocated
     * String with the result.
     *
     * @param input  the data to encode
     * @param flags  controls certain features of the encoded output.
     */
    public static String encodeToString(byte[] input, int flags) {
        try {
            // Base64 output is pure ASCII, so this decodes one char per byte.
            return new String(encode(input, flags), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            // US-ASCII is guaranteed to be available.
            throw new AssertionError(e);
        }
    }

    /**
     * Base64-encode the given data and return a newly allocated
     * String with the result.
     *
     * @param input  the data to encode
     * @param offset the position within the input array at which to
     *               start
     * @param len    the number of bytes of input to encode
     * @param flags  controls certain features of the encoded output.
     */
    public static String encodeToString(byte[] input, int offset, int len, int flags) {
        try {
            return new String(encode(input, offset, len, flags), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            // US-ASCII is guaranteed to be available.
            throw new AssertionError(e);
        }
    }

    /**
     * Base64-encode the given data and return a newly allocated
     * byte[] with the result.
     *
     * @param input  the data to encode
     * @param flags  controls certain features of the encoded output.
     */
    public static byte[] encode(byte[] input, int flags) {
        return encode(input, 0, input.length, flags);
    }

    /**
     * Base64-encode the given data and return a newly allocated
     * byte[] with the result.
     *
     * @param input  the data to encode
     * @param offset the position within the input array at which to
     *               start
     * @param len    the number of bytes of input to encode
     * @param flags  controls certain features of the encoded output.
     */
    public static byte[] encode(byte[] input, int offset, int len, int flags) {
        // Created with no buffer; its exact size is computed below before processing starts.
        Base64Encoder encoder = new Base64Encoder(flags, null);

        // Compute the exact length of the array we will produce.
        int output_len = len / 3 * 4;

        // Account for the tail of the data and the padding bytes, if any.
        if (encoder.padding) {
            // With padding, any partial group still takes a full 4 chars: len 4 gives 4 + 4 = 8.
            if (len % 3 > 0) {
                output_len += 4;
            }
        } else {
            // Without padding, 1 leftover byte needs 2 chars and 2 need 3: len 5 gives 4 + 3 = 7.
            switch (len % 3) {
                case 0: break;
                case 1: output_len += 2; break;
                case 2: output_len += 3; break;
            }
        }

        // Account for the newlines, if any.
        if (encoder.wrapLines && len > 0) {
            // One line break per started group of 57 input bytes (76 output chars): len 58 gives 2
            // breaks, or 4 bytes with CRLF.
            output_len += (((len-1) / 57) + 1) *
                    (encoder.crlf ? 2 : 1);
        }

        encoder.output = new byte[output_len];
        // The array is returned as is, so process must fill exactly output_len bytes.
        encoder.process(input, offset, len, true);

        // Runs only when assertions are enabled with -ea.
        assert encoder.outputLength == output_len;

        return encoder.output;
    }



}
