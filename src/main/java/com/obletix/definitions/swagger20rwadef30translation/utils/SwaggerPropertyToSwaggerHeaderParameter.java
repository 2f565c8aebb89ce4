/*
 * Turns a Swagger 2.0 property into a header parameter by converting it to a Jackson tree with the
 * shared YAML-configured mapper, adding an "in": "header" field, reading the tree back as a
 * Parameter and then giving it the caller's name.
 */
package com.obletix.definitions.swagger20rwadef30translation.utils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obletix.definitions.swagger20.deserializer.Swagger20ObjectMapperProvider;
import com.obletix.definitions.utils.utilitary.MediaType;

import io.swagger.models.parameters.Parameter;
import io.swagger.models.properties.Property;

public class SwaggerPropertyToSwaggerHeaderParameter {

    /**
     * A single mapper shared by every call; its configuration comes from the provider for the YAML
     * media type.
     */
    private final static ObjectMapper MAPPER = Swagger20ObjectMapperProvider.SWAGGER20_OBJECT_MAPPER_PROVIDER.getMapper(MediaType.YAML);

    public static Parameter toSwaggerHeaderParameter(String name, Property headerProperty) {
        try {
            // Hack: should create properly a Parameter
            ObjectNode headerPropertyAsJsonNode = MAPPER.valueToTree(headerProperty);
            // The "in" field is added before reading the tree back, so the Parameter read from it
            // is marked as a header parameter.
            headerPropertyAsJsonNode.put("in", "header");
            Parameter result = MAPPER.treeToValue(headerPropertyAsJsonNode, Parameter.class);
            // The name is set after reading, from the argument rather than from the tree.
            result.setName(name);
            return result;
        } catch (Exception e) {
            // Any failure in the round trip, including a cast or mapping error, is rethrown as
            // IllegalArgumentException naming the header.
            throw new IllegalArgumentException("This is not a valid header parameter: " + name, e);
        }
    }
}
