package com.obletix.definitions.rwadef30.model.types;

/**
 * A boolean.
 */
public class BooleanDataType extends DataType<Boolean> {
}
