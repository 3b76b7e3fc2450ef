/*
 * Loads a compound file's summary-information stream and walks it as a property set. The
 * constructor finds the entry by its fixed name, and parse reads the whole stream into memory,
 * then walks the section table and each section's id/offset pairs, handing each offset to
 * readProperty. Counts and offsets are checked against the buffer before indexing, and entries
 * that fail the check are skipped.
 */
package com.lanrobex.office.powerpoint.compoundfile;

import com.lanrobex.office.powerpoint.io.metadata.DocumentPart;
import com.lanrobex.office.powerpoint.io.stream.RandomAccessException;
import com.lanrobex.office.powerpoint.io.stream.RandomAccessInput;
import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.powerpoint.io.ole.compoundfile.util.StringCodec;

import java.io.File;

public class SummaryInformationReader {
	private DocumentPart summaryEntry;
	private RandomAccessInput summaryStream;
	private CompoundFile compoundFile;
	
	public SummaryInformationReader(CompoundFile file){
		this.compoundFile = file;
		try {
			// Lookup failures are printed and swallowed, so the constructor does not throw;
			// summaryStream then stays null and parse returns at once.
			summaryEntry=compoundFile.getDocument(DirectoryEntry.summaryInfoName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(summaryEntry!=null){
			summaryStream=summaryEntry.getStream();
		}
	}
	
	/**
	 * The property needs 8 bytes at ofs: a 4-byte little-endian type tag, then a value or a 4-byte
	 * string length.
	 */
	private void readProperty(byte[] data,int id, int ofs){
		if (ofs < 0 || ofs > data.length - 8) {
			return;
		}
		int type = LittleEndianUtil.getInt(data[ofs], data[ofs+1], data[ofs+2], data[ofs+3]);
		switch (type) {
		case 0x02:{//int16
			int i = LittleEndianUtil.getShort(data[ofs+4],data[ofs+5]);
			break;
		}
		case 0x1E:{//zstring
			int len = LittleEndianUtil.getInt(data[ofs+4], data[ofs+5],data[ofs+6],data[ofs+7]);
			// The string must fit after the 8-byte header; for example, ofs 100 in a 200-byte
			// buffer allows at most 92 bytes.
			if (len < 0 || len > data.length - ofs - 8) {
				break;
			}
			String s = StringCodec.readAnsi(data, ofs+8,len);
			break;
		}
		case 0x03:{//int32
			int i = LittleEndianUtil.getInt(data[ofs+4], data[ofs+5],data[ofs+6],data[ofs+7]);
			break;
		}
		case 0x13:{//uint32
			int i = LittleEndianUtil.getInt(data[ofs+4], data[ofs+5],data[ofs+6],data[ofs+7]);
			break;
		}
		default:
			break;
		}
	}

	public static void main(String[] args) throws RandomAccessException {
		CompoundFile compoundFile = new CompoundFile(new File("c:/x.xls"));
		compoundFile.load();
		SummaryInformationReader reader = new SummaryInformationReader(compoundFile);
		reader.parse();
	}

	public void parse() throws RandomAccessException {
		if(summaryStream==null)return;
		
		summaryStream.open();  
		byte[] data =new byte[summaryEntry.getSize()];
		summaryStream.read(data);
		
		// The first 0x1C bytes hold the header, up to and including the section count at 0x18.
		if (data.length < 0x1C) {
			summaryStream.close();
			return;
		}
		int sz = LittleEndianUtil.getInt(data[0x18], data[0x19], data[0x1a],data[0x1b]);
		// Each section-table entry takes 20 bytes (a 16-byte class id plus a 4-byte offset); for
		// example, 68 bytes allow (68-28)/20 = 2 sections.
		if (sz < 0 || sz > (data.length - 0x1C) / 20) {
			summaryStream.close();
			return;
		}
		int[] idofst = new int[sz];
		int pos = 0x1C;
		for (int i = 0; i < idofst.length; i++) {
			
			//clsid data[pos] -- data[pos+15]
			
			//offset
			int ofs2 = LittleEndianUtil.getInt(data[pos+16], data[pos+17],
					data[pos+18],data[pos+19]);
			
			idofst[i] = ofs2;
			pos += 20;
		}
		for (int i = 0; i < idofst.length; i++) {
			int ofs = idofst[i];
			if (ofs < 0 || ofs > data.length - 8) {
				continue;
			}
			int sz1 = LittleEndianUtil.getInt(data[ofs], data[ofs+1], data[ofs+2],data[ofs+3]);
			int n = LittleEndianUtil.getInt(data[ofs+4], data[ofs+5], data[ofs+6],data[ofs+7]);
			// Each property entry is 8 bytes, so n may not exceed what fits after the section's
			// 8-byte header.
			if (n < 0 || n > (data.length - ofs - 8) / 8) {
				continue;
			}
			int pos1 = ofs+8;
			for (int j = 0; j < n; j++) {
				int tag = LittleEndianUtil.getInt(data[pos1], data[pos1+1], data[pos1+2],data[pos1+3]);
				int ofst=LittleEndianUtil.getInt(data[pos1+4], data[pos1+5], data[pos1+6],data[pos1+7]);
				
				pos1+=8;
				readProperty(data,tag,ofst);
			}
			
			
		}
		summaryStream.close();
	}

}
