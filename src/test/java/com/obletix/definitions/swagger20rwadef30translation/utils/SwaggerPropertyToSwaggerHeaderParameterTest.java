/*
 * Checks that SwaggerPropertyToSwaggerHeaderParameter.toSwaggerHeaderParameter turns a response
 * header property into a HeaderParameter. The given name becomes the parameter name, its location
 * is header, and type, format and description carry over; here int32 comes from the bare
 * IntegerProperty.
 */
package com.obletix.definitions.swagger20rwadef30translation.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import io.swagger.models.parameters.HeaderParameter;
import io.swagger.models.properties.IntegerProperty;

class SwaggerPropertyToSwaggerHeaderParameterTest {

    @Test
    void responseHeaderBecomesHeaderParameter() {
        IntegerProperty header = new IntegerProperty();
        header.setDescription("Calls left");

        HeaderParameter parameter = (HeaderParameter) SwaggerPropertyToSwaggerHeaderParameter.toSwaggerHeaderParameter("X-Rate-Limit", header);

        assertEquals("X-Rate-Limit", parameter.getName());
        assertEquals("header", parameter.getIn());
        assertEquals("integer", parameter.getType());
        assertEquals("int32", parameter.getFormat());
        assertEquals("Calls left", parameter.getDescription());
    }
}
