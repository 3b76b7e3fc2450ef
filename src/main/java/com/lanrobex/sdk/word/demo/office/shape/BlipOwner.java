package com.lanrobex.sdk.word.demo.office.shape;

/**
 * Receives the relationship id of a blip's embedded image.
 */
public interface BlipOwner {
    /**
     * The id is a relationship id of the part being read, not a part name.
     */
    void setEmbedId(String id);
}
