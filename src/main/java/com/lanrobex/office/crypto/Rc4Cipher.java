package com.lanrobex.office.crypto;

/**
 * 加密解密
 */
public class Rc4Cipher {
	private Rc4CryptoApi cipher;

	/**
	 * @param password 传入的字串做加密
	 * @param header	用来保存加解密过程中的一些状态
	 * @param decrypt 是否解密
	 */
	public Rc4Cipher(String password, CryptoApiHeader header, boolean decrypt) {
		cipher = new Rc4CryptoApi(password, header, decrypt);
	}

	/**
	 * 解密字节流
	 * @param buf
	 * @param currentOffset
	 */
	public void decrypt(byte buf[], int currentOffset) {
		int keyOffset = 0;
		int blockSize = 512;
		byte[] backup = null; 
		if(currentOffset > 0){
			backup = new byte[currentOffset];
			System.arraycopy(buf, 0, backup, 0, currentOffset);
		}
		int nBlock = 0;

		if (keyOffset >= buf.length) {
			if(currentOffset > 0)
				System.arraycopy(backup, 0, buf, 0, currentOffset);
			return;
		}

		int totalLength = buf.length - keyOffset;

		int length = totalLength > blockSize ? blockSize : totalLength;
		cipher.deriveBlockKey(nBlock);

		// Each 512-byte block is decrypted with the key of its number; the plain prefix is put back
		while (true) {
			cipher.process(buf, keyOffset, length);
			keyOffset += length;
			if (keyOffset >= buf.length) {
				if(currentOffset > 0)
					System.arraycopy(backup, 0, buf, 0, currentOffset);
				return;
			}
			nBlock++;
			totalLength = buf.length - keyOffset;
			length = totalLength > blockSize ? blockSize : totalLength;
			cipher.deriveBlockKey(nBlock);
		}
	}
}
