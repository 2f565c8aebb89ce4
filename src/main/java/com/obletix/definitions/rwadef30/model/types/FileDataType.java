package com.obletix.definitions.rwadef30.model.types;

/**
 * A file, or binary content, with its length bounds.
 */
public class FileDataType extends DataType<byte[]> {

    public Long minLength;

    public Long maxLength;
}
