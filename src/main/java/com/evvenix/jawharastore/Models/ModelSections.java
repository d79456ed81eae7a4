package com.evvenix.jawharastore.Models;

/**
 * A section as global.php sends it; the field names are the JSON names.
 */
public class ModelSections {

    private String id, name, img;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
