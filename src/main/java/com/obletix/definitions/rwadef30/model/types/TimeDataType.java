package com.obletix.definitions.rwadef30.model.types;

/**
 * A time of day, its values written as strings.
 */
public class TimeDataType extends DataType<String> {
}
