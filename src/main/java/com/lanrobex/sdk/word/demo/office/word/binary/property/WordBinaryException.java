/*
 * Adds nothing of its own to FileRecordBase: the no-argument constructor builds an empty record,
 * and the stream constructor passes source and length straight to the base.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.FormatException;
import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.binary.document.record.FileRecordBase;
import com.lanrobex.sdk.word.demo.office.word.PropertyBase.WordVersion;

public class WordBinaryException extends FileRecordBase
{
	private static final long serialVersionUID = -1448134619649786768L;

	public WordBinaryException()
	{
		
	}
	
	/**
	 * Any FormatException comes from the base constructor while it reads the record.
	 */
	public WordBinaryException(BlockCachedDataStream source, int length) throws FormatException
	{
		super(source, length);
		
		
	}
}
