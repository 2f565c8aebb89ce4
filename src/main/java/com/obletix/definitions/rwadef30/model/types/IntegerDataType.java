/*
 * Adds a number format and BigInteger bounds to DataType, so bounds beyond the long range fit
 * without overflow. Its setters return IntegerDataType and must come before inherited setters in a
 * chain, since those return only DataType.
 */
package com.obletix.definitions.rwadef30.model.types;

import com.obletix.definitions.rwadef30.model.utils.NumberFormat;

import java.math.BigInteger;

/**
 * An integer, with its format and bounds.
 */
public class IntegerDataType extends DataType<BigInteger> {

    public NumberFormat format;

    public BigInteger minimum;

    public BigInteger maximum;

    public IntegerDataType format(NumberFormat format) {
        this.format = format;
        return this;
    }

    public IntegerDataType minimum(BigInteger minimum) {
        this.minimum = minimum;
        return this;
    }

    public IntegerDataType maximum(BigInteger maximum) {
        this.maximum = maximum;
        return this;
    }
}
