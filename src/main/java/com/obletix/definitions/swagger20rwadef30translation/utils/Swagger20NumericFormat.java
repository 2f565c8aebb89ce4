/*
 * Enumerates the Swagger 2.0 numeric format names. For each name it pairs two suppliers, each of
 * which builds a new swagger-models Property, one for a number-typed value and one for an
 * integer-typed value. A static map built from values() lets getSwaggerFormatByName find a
 * constant from its format string.
 */
package com.obletix.definitions.swagger20rwadef30translation.utils;

import io.swagger.models.properties.DoubleProperty;
import io.swagger.models.properties.FloatProperty;
import io.swagger.models.properties.IntegerProperty;
import io.swagger.models.properties.LongProperty;
import io.swagger.models.properties.Property;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

/**
 * Swagger 2.0 numeric formats, with suppliers of the matching number and integer properties.
 */
public enum Swagger20NumericFormat {
    /**
     * For int8, int16 and int32 the integer supplier builds an IntegerProperty, while int64
     * switches to LongProperty.
     */
    INT_8("int8", DoubleProperty::new, IntegerProperty::new),
    INT_16("int16", DoubleProperty::new, IntegerProperty::new),
    INT_32("int32", DoubleProperty::new, IntegerProperty::new),
    INT_64("int64", DoubleProperty::new, LongProperty::new),
    /**
     * For float and double, the integer supplier builds a LongProperty.
     */
    FLOAT("float", FloatProperty::new, LongProperty::new),
    DOUBLE("double", DoubleProperty::new, LongProperty::new);

    public final String swaggerName;
    public final Supplier<Property> numberSupplier;
    public final Supplier<Property> integerSupplier;

    Swagger20NumericFormat(String swaggerName, Supplier<Property> numberSupplier, Supplier<Property> integerSupplier) {
        this.swaggerName = swaggerName;
        this.numberSupplier = numberSupplier;
        this.integerSupplier = integerSupplier;
    }

    public String getSwaggerName() {
        return swaggerName;
    }

    public Supplier<Property> numberSupplier() {
        return numberSupplier;
    }

    public Supplier<Property> integerSupplier() {
        return integerSupplier;
    }

    /**
     * Collectors.toMap throws on a duplicate key, so every swaggerName must be distinct or the
     * enum fails to initialize; the constants already exist when this runs because it is declared
     * after them.
     */
    private static final Map<String, Swagger20NumericFormat> SWAGGER_FORMATS_BY_NAMES = Arrays.stream(values())
            .collect(Collectors.toMap(Swagger20NumericFormat::getSwaggerName, UnaryOperator.identity()));

    /**
     * Returns null when no constant has the name, e.g. "int32" gives INT_32 but "integer" gives
     * null.
     */
    public static Swagger20NumericFormat getSwaggerFormatByName(String swaggerName) {
        return SWAGGER_FORMATS_BY_NAMES.get(swaggerName);
    }
}
