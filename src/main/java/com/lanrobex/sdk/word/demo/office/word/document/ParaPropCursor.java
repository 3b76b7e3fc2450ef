/*
 * Paragraph counterpart of CharPropCursor. Text positions are mapped through the piece table to
 * byte offsets, and a ParagraphFkpSector is kept on the FKP sector that fkpIndex assigns to that
 * offset. seek sets the piece, its byte range and the reader. advanceRun then steps to the next
 * paragraph boundary, loading later sectors and pieces as needed. getParaProps asserts that a
 * sector was found.
 */
package com.lanrobex.sdk.word.demo.office.word.document;

import com.lanrobex.sdk.word.demo.office.word.binary.property.BorderCode;
import com.lanrobex.sdk.word.demo.office.word.binary.property.MappedRangeTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.PieceDescriptorTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.ParagraphFkpSector;
import com.lanrobex.sdk.word.demo.office.word.binary.property.TextProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;

public class ParaPropCursor 
{
    protected PieceDescriptorTable pieces;
    protected MappedRangeTable fkpIndex;
    protected BlockCachedDataStream stream;
    protected ParagraphFkpSector paraFkpReader;
    protected int fkpEntry;
    protected int pieceIndex;
    protected int runStart;
    protected int runEnd;
    /**
     * Byte offset of the current paragraph boundary, never beyond runEnd after advanceRun.
     */
    protected int position;
    protected boolean exhausted;
    BorderProperties propIndex;

    public ParaPropCursor(BlockCachedDataStream stream,
    		PieceDescriptorTable pieceTable, MappedRangeTable papx_bx, DocumentContext docCtx){
    	this.stream = stream;
    	this.pieces = pieceTable;
    	this.fkpIndex = papx_bx;
    	this.paraFkpReader = new ParagraphFkpSector(docCtx);
    }
    
    private void loadFkp(int position){
    	// -1 marks the cursor exhausted, so getParaProps will assert until a later piece is
    	// covered.
    	fkpEntry = fkpIndex.findRange(position);
    	if( fkpEntry ==  -1){
    		exhausted = true;
    		return ;
    	}else{
    		exhausted = false;
    	}
    	int sectorNum = fkpIndex.values.get(fkpEntry);
    	
    	// The sector is reloaded only when it changes.
    	if(paraFkpReader.sectorIndex != sectorNum)
        {
    		paraFkpReader.readSector(stream, sectorNum);

            if (fkpEntry >= fkpIndex.starts.size() - 1)
                throw new AssertionError();
        }
    	paraFkpReader.seek(position);
    }
    
    /**
     * Moves to the next piece, sets runStart and runEnd from it (2 bytes per character when
     * isCompressed), and retries while no FKP covers it; BadPieceException is thrown when there is
     * no next piece.
     */
    private void scanForward(){
    	
    	do
        {
            if (pieceIndex + 1 >= pieces.entries.length)
                throw new BadPieceException();
            pieceIndex++;
            BorderCode bc = pieces.entries[pieceIndex];

            int deduct = bc.isCompressed() ? 2:1;
            int nodeSize = pieces.offsets[pieceIndex+1] - pieces.offsets[pieceIndex];
            runStart = bc.getValue();
            runEnd = deduct * nodeSize + runStart;

            loadFkp(runStart);
            // Always starts from scratch.
            position = runStart;
        }while(exhausted && pieceIndex + 1 <= pieces.entries.length);

    }
    
    public TextProperties getParaProps(ParagraphStyle basedPara)
    {
        if (exhausted)
            throw new AssertionError();

        return paraFkpReader.getEntry(basedPara);
    }
    
    /**
     * Example: with runEnd 2068 and the next boundary at 2100, position becomes 2068, so the
     * following call moves to the next piece first.
     */
    public void advanceRun(){
    	if (position == runEnd)
            scanForward();

    	if (pieceIndex + 1 <= pieces.entries.length){

            // The loaded FKP is used up, so the next sector is loaded, and it must begin exactly
            // at the current position.
            if (paraFkpReader.lastOffset() <= position)
            {
                fkpEntry++;
                if (fkpEntry >= fkpIndex.values.size())
                    throw new AssertionError();

                paraFkpReader.readSector(stream, fkpIndex.values.get(fkpEntry));
                if (paraFkpReader.firstOffset() != position)
                    throw new AssertionError();
            }

            int nextPosition = paraFkpReader.currentOffset();
            if (nextPosition > runEnd)
            {
                paraFkpReader.seek(nextPosition);
                // clamp the position to the end of the current piece
                position = runEnd;
            } else {
                paraFkpReader.seek(nextPosition);
                position = nextPosition;
            }

        }
    	
    	
    }
    
    /**
     * Example: offsets[i] 100, newPosition 105, value 4096, 2 bytes per character gives position
     * 4106.
     */
    public void seek(int newPosition)
    {
        pieceIndex = pieces.findIndex(newPosition);
        if (pieceIndex > pieces.entries.length)
            throw new BadPieceException();
        BorderCode bc = pieces.entries[pieceIndex];

        int deduct = bc.isCompressed() ? 2:1;
        int nodeSize = pieces.offsets[pieceIndex+1] - pieces.offsets[pieceIndex];
        position = (newPosition- pieces.offsets[pieceIndex])*deduct + bc.getValue();

        runStart = bc.getValue();
        runEnd = deduct * nodeSize + runStart;

        loadFkp(position);
        // Unlike CharPropCursor.seek, the reader is seeked here even when loadFkp marked the
        // cursor exhausted.
        paraFkpReader.seek(position);
    }
    
}
