package com.obletix.definitions.swagger20rwadef30translation.utils;

import java.util.Arrays;
import java.util.Map;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

/**
 * The Swagger 2.0 formats that pick an rwadef 3.0 type or number format.
 */
public enum Swagger20Format {
    INT_8("int8"),
    INT_16("int16"),
    INT_32("int32"),
    INT_64("int64"),
    FLOAT("float"),
    DOUBLE("double"),
    BINARY("binary"),
    DATE("date"),
    DATE_TIME("date-time");

    private final String swaggerName;

    Swagger20Format(String swaggerName) {
        this.swaggerName = swaggerName;
    }

    public String getSwaggerName() {
        return swaggerName;
    }

    private static final Map<String, Swagger20Format> SWAGGER_FORMATS_BY_NAMES = Arrays.stream(values())
            .collect(Collectors.toMap(Swagger20Format::getSwaggerName, UnaryOperator.identity()));

    /**
     * Returns null for a null name or a name that has no constant.
     */
    public static Swagger20Format getSwaggerFormatByName(String swaggerName) {
        return SWAGGER_FORMATS_BY_NAMES.get(swaggerName);
    }
}
