package com.obletix.definitions.rwadef30.model.utils;

/**
 * Formats of rwadef 3.0 integers and numbers.
 */
public enum NumberFormat {
    INT8, INT16, INT32, INT64, FLOAT, DOUBLE
}
