package com.obletix.definitions.swagger20.deserializer;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obletix.definitions.utils.utilitary.MediaType;

import io.swagger.util.Yaml;

/**
 * Gives the mappers that read and write Swagger 2.0 models, properties and parameters.
 */
public class Swagger20ObjectMapperProvider {

    public static final Swagger20ObjectMapperProvider SWAGGER20_OBJECT_MAPPER_PROVIDER = new Swagger20ObjectMapperProvider();

    private Swagger20ObjectMapperProvider() {
    }

    /**
     * YAML is the only media type: this is swagger-core's YAML mapper.
     */
    public ObjectMapper getMapper(MediaType mediaType) {
        return Yaml.mapper();
    }
}
