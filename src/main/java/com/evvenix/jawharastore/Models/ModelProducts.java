/*
 * Holds one product as Gson fills it, read only through getters; being Serializable lets a whole
 * product travel as an Intent extra.
 */
package com.evvenix.jawharastore.Models;

import java.io.Serializable;

/**
 * A product as global.php sends it; the field names are the JSON names.
 */
public class ModelProducts implements Serializable {

    /**
     * A key absent from the JSON leaves its field null, or 0 for sectionId.
     */
    private String name, img, price, discount, description, isNew;
    private int sectionId;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDescription() {
        return description;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getIsNew() {
        return isNew;
    }
}
