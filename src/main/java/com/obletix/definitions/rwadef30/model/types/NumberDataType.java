/*
 * Adds a number format and BigDecimal bounds to DataType, so decimal bounds are kept exactly. The
 * chained setters return NumberDataType and must come before any inherited setter, which returns
 * only DataType.
 */
package com.obletix.definitions.rwadef30.model.types;

import com.obletix.definitions.rwadef30.model.utils.NumberFormat;

import java.math.BigDecimal;

/**
 * A number, with its format and bounds.
 */
public class NumberDataType extends DataType<BigDecimal> {

    public NumberFormat format;

    public BigDecimal minimum;

    public BigDecimal maximum;

    public NumberDataType format(NumberFormat format) {
        this.format = format;
        return this;
    }

    public NumberDataType minimum(BigDecimal minimum) {
        this.minimum = minimum;
        return this;
    }

    public NumberDataType maximum(BigDecimal maximum) {
        this.maximum = maximum;
        return this;
    }

    /**
     * Both getters return the fields unchanged, so they give null when no bound was set.
     */
    public BigDecimal getMinimum() {
        return minimum;
    }

    public BigDecimal getMaximum() {
        return maximum;
    }
}
