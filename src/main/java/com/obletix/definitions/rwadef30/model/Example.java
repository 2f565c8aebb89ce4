package com.obletix.definitions.rwadef30.model;

/**
 * An example value of a type.
 */
public class Example {

    public Object value;

    public Example value(Object value) {
        this.value = value;
        return this;
    }
}
