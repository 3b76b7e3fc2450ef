package com.lanrobex.office.crypto;

class Rc4 {
	private Rc4State state = new Rc4State();
	private byte[] singleByte = new byte[1];

	protected Rc4() {
	}
	
	/**
	 * 加解密
	 * @param src			解析流 or 加密流
	 * @param offset		src 流开始读取或者存储的位置
	 * @param length		需要读取的长度
	 * @param state 		调 scheduleKey()后，初始化的值
	 */
	static void crypt(byte[] src, int offset, int length, Rc4State state) {
		int x = state.indexI & 0xff; 
		int y = state.indexJ & 0xff;
		byte[] sbox = state.sbox;

		for (int n = 0; n < length; n++) {			
			x++;
			x %= 256;// substitution table size.
			// Java bytes are signed, so each table entry is masked to 0..255 before it is used as
			// an index or sum.
			y += sbox[x] & 'ÿ';
			y %= 256; // substitution table size.
			
			/* Swap S[i] with S[j].
			 */
			byte temp = sbox[x];
			sbox[x] = sbox[y];
			sbox[y] = temp;

			/* XOR source data with the encrypted substitution table.
			 */
			int c = (sbox[x] & 'ÿ') + (sbox[y] & 'ÿ');
			c %= 256;// substitution table size.
			byte inByte = src[offset + n];
			// XOR is its own inverse, so the same call either encrypts or decrypts, in place.
			byte outByte = (byte) (sbox[c] ^ inByte);
			src[offset + n] = outByte; 
		}
		
		/* Store the indices back into state.
		 */
		state.indexI = (byte) x;
		state.indexJ = (byte) y;
	}
	
	/**
	 * 把keyBytes填充到state
	 */
	static void scheduleKey(byte[] keyBytes, int keyLen, Rc4State state) {
		int x = 0;
		int y = 0;
		
		/* Create the substitution table. 
		 */
		byte[] sbox = state.sbox;				
		for(int i = 0; i < 256; i++){
			sbox[i] = (byte) i;
		}
		
		state.indexI = 0x00;
		state.indexJ = 0x00;
		for(int i = 0, keyindex = 0; i < 256; i++) {	
			y += (keyBytes[keyindex] & 0xff) + (sbox[i] & 0xff);
			y %= 256;// substitution table size.
			
			/* Swap S[i] with S[j]
			 */
			byte temp = sbox[i];
			sbox[i] = sbox[y];
			sbox[y] = temp;
			
			keyindex++;
			// Key bytes repeat cyclically; keyLen must be at least 1 and no larger than
			// keyBytes.length.
			keyindex %= keyLen;
		}
	
	}
	
	protected void setKey(byte[] keyBytes, int keyLen) {
		scheduleKey(keyBytes, keyLen, state);
	}

	public void process(byte[] buf, int currentOffset, int length) {
		crypt(buf, currentOffset, length, state);
	}
	
	/**
	 * Advances the keystream by len bytes, discarding the output; zero or negative len does
	 * nothing.
	 */
	public void discard(int len) {
		while (len > 0) {
			len--;
			process(singleByte, 0, 1);
		}
	}
}
