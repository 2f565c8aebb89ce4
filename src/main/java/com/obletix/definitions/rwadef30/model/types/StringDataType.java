/*
 * Adds Long length bounds and a pattern string to DataType. The chained setters return
 * StringDataType, so they must go before any inherited setter, which returns only DataType.
 */
package com.obletix.definitions.rwadef30.model.types;

/**
 * A string, with its length bounds and pattern.
 */
public class StringDataType extends DataType<String> {

    public Long minLength;

    public Long maxLength;

    public String pattern;

    public StringDataType minLength(Long minLength) {
        this.minLength = minLength;
        return this;
    }

    public StringDataType maxLength(Long maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public StringDataType pattern(String pattern) {
        this.pattern = pattern;
        return this;
    }
}
