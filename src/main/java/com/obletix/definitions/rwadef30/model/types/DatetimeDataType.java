package com.obletix.definitions.rwadef30.model.types;

/**
 * A date and time, its values written as strings.
 */
public class DatetimeDataType extends DataType<String> {
}
