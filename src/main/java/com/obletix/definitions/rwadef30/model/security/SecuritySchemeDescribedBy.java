package com.obletix.definitions.rwadef30.model.security;

import com.obletix.definitions.rwadef30.model.types.DataType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The headers and query parameters that carry a security scheme, in the order they were added.
 */
public class SecuritySchemeDescribedBy {

    public Map<String, DataType<?>> headers = new LinkedHashMap<>();

    public Map<String, DataType<?>> queryParameters = new LinkedHashMap<>();

    public SecuritySchemeDescribedBy putHeader(String name, DataType<?> dataType) {
        headers.put(name, dataType);
        return this;
    }

    public SecuritySchemeDescribedBy putQueryParameter(String name, DataType<?> dataType) {
        queryParameters.put(name, dataType);
        return this;
    }
}
