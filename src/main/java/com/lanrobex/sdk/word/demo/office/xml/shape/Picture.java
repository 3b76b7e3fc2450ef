package com.lanrobex.sdk.word.demo.office.xml.shape;

import com.lanrobex.sdk.word.demo.office.shape.BlipOwner;

/**
 * A picture of a drawing: the relationship id of its image.
 */
public class Picture implements BlipOwner {
    protected String imageId;

    @Override
    public void setEmbedId(String id) {
        // Null until an embed id is set; a later call replaces the earlier one.
        imageId = id;
    }

    public String getImageId() {
        return imageId;
    }
}
