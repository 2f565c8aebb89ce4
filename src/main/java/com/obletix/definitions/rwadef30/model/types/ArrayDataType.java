/*
 * Extends DataType with the item type and the size bounds of an array. Its setters return
 * ArrayDataType, while the inherited setters return only DataType, so array-specific calls must
 * come first in a chain.
 */
package com.obletix.definitions.rwadef30.model.types;

import java.util.List;

/**
 * An array of items of one type.
 */
public class ArrayDataType extends DataType<List<Object>> {

    /**
     * Null until items() is set, like the three bounds below.
     */
    public DataType<?> items;

    public Integer minItems;

    public Integer maxItems;

    public Boolean uniqueItems;

    public ArrayDataType items(DataType<?> items) {
        this.items = items;
        return this;
    }

    public ArrayDataType minItems(Integer minItems) {
        this.minItems = minItems;
        return this;
    }

    public ArrayDataType maxItems(Integer maxItems) {
        this.maxItems = maxItems;
        return this;
    }

    public ArrayDataType uniqueItems(Boolean uniqueItems) {
        this.uniqueItems = uniqueItems;
        return this;
    }
}
