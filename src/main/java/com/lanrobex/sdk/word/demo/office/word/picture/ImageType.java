/*
 * Lists the picture formats an embedded image may carry, plus an unknown fallback.
 */
package com.lanrobex.sdk.word.demo.office.word.picture;

public enum ImageType
{
    eJpg, 
    ePng, 
    eGif, 
    eBmp, 
    eTiff, 
    eWmf, 
    eEmf, 
    eDib, 
    ePict, 
    eUnknown;
}
