package com.obletix.definitions.rwadef30.model.types;

/**
 * A date, its values written as strings.
 */
public class DateDataType extends DataType<String> {
}
