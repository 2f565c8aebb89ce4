package com.obletix.definitions.rwadef30.model.types;

import java.util.Map;

/**
 * An object with named properties. It allows additional properties unless that is set to false.
 */
public class ObjectDataType extends DataType<Map<String, Object>> {

    public Map<String, DataType<?>> properties;

    public boolean additionalProperties = true;

    public ObjectDataType properties(Map<String, DataType<?>> properties) {
        this.properties = properties;
        return this;
    }

    public boolean isAdditionalProperties() {
        return additionalProperties;
    }
}
