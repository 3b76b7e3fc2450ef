package com.lanrobex.office.powerpoint.format.ppt.error;

/**
 * An {@link IllegalStateException} subclass for illegal document states.
 */
public class DocumentStateException extends IllegalStateException
{
    /**
     * Constructs a new {@code DocumentStateException} with an error message.
     * 
     * @param message The error message describing the cause
     */
    public DocumentStateException(final String message)
    {
        // Extends IllegalStateException, so it is unchecked and callers need not declare it.
        super (message);
    }
}
