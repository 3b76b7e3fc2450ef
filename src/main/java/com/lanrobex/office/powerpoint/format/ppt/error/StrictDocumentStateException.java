package com.lanrobex.office.powerpoint.format.ppt.error;

/**
 * A {@link DocumentStateException} subclass.
 */
public final class StrictDocumentStateException extends DocumentStateException
{
    /**
     * Constructs a {@code StrictDocumentStateException} with an error message
     * 
     * @param message The error message
     */
    public StrictDocumentStateException(String message)
    {
        // Passes the message on unchanged; being final, no narrower type can be derived.
        super (message);
    }
}
