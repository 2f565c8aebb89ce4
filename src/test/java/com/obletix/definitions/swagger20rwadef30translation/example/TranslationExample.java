/*
 * Reads a Swagger 2.0 YAML file and converts each definition to an rwadef 3.0 type and back again.
 * It also converts each security definition and each response header, then prints the messages
 * collected. One DefinitionConverter is shared by the definition and security steps, so its
 * translation result gathers their messages and is read only at the end. The types map is filled
 * completely before any type is exported back.
 */
package com.obletix.definitions.swagger20rwadef30translation.example;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.obletix.common.validation.ValidationMessage;
import com.obletix.definitions.rwadef30.model.Definition;
import com.obletix.definitions.rwadef30.model.types.DataType;
import com.obletix.definitions.swagger20.deserializer.Swagger20ObjectMapperProvider;
import com.obletix.definitions.swagger20rwadef30translation.utils.Rwadef30Type;
import com.obletix.definitions.swagger20rwadef30translation.utils.SwaggerModelType;
import com.obletix.definitions.swagger20rwadef30translation.utils.SwaggerPropertyToSwaggerHeaderParameter;
import com.obletix.definitions.swagger20rwadef30translation.utils.SwaggerSecurityDefinitionType;
import com.obletix.definitions.utils.conversion.DefinitionConverter;
import com.obletix.definitions.utils.conversion.elementpath.ElementPath;
import com.obletix.definitions.utils.utilitary.MediaType;

import io.swagger.models.Model;
import io.swagger.models.Operation;
import io.swagger.models.Path;
import io.swagger.models.Response;
import io.swagger.models.Swagger;
import io.swagger.models.auth.SecuritySchemeDefinition;
import io.swagger.models.properties.Property;
import io.swagger.util.Json;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a Swagger 2.0 file (the sample petstore.yaml by default) and prints what the library makes
 * of its definitions, security definitions and response headers, then the messages it reported.
 */
public class TranslationExample {

    // Names the class of each rwadef 3.0 type in the printed JSON, as "kind".
    @JsonTypeInfo(use = JsonTypeInfo.Id.SIMPLE_NAME, property = "kind")
    private interface KindMixin {
    }

    /**
     * Adds the mixin to a copy of the swagger-core JSON mapper, which leaves that mapper
     * unchanged; the mixin adds a "kind" property naming the class of each DataType.
     */
    private static final ObjectWriter PRINTER = Json.mapper().copy().addMixIn(DataType.class, KindMixin.class).writerWithDefaultPrettyPrinter();

    public static void main(String[] args) throws Exception {
        // The default path is relative to the working directory, so it resolves only when run from
        // the project root.
        File file = new File(args.length > 0 ? args[0] : "src/test/resources/petstore.yaml");
        ObjectMapper mapper = Swagger20ObjectMapperProvider.SWAGGER20_OBJECT_MAPPER_PROVIDER.getMapper(MediaType.YAML);
        Swagger swagger = mapper.readValue(file, Swagger.class);
        DefinitionConverter<Swagger, Definition> converter = new DefinitionConverter<>();

        // When getDefinitions returns null, an empty map takes its place, and the conversion loops
        // below do nothing.
        Map<String, Model> definitions = swagger.getDefinitions() == null ? new LinkedHashMap<>() : swagger.getDefinitions();
        Map<String, DataType<?>> types = new LinkedHashMap<>();
        // The model's exact class picks its SwaggerModelType constant; any other Model class makes
        // modelTypeForClass throw IllegalArgumentException and stops the run. The full definitions
        // map is passed so that a reference model can find its target.
        definitions.forEach((name, model) -> types.put(name, SwaggerModelType.modelTypeForClass(model.getClass())
                .toRwadef30DataType(converter, new ElementPath("definitions", name), definitions, model)));
        for (Map.Entry<String, DataType<?>> type : types.entrySet()) {
            // This second loop runs only after every definition has been converted, so the types
            // map passed here holds all the named types.
            Model model = Rwadef30Type.dataTypeForClass(type.getValue().getClass(), type.getValue().type)
                    .toSwagger20Model(converter, new ElementPath("types", type.getKey()), type.getValue(), types);
            System.out.printf("Definition %s%n  rwadef 3.0 type: %s%n  back to Swagger 2.0: %s%n",
                    type.getKey(), PRINTER.writeValueAsString(type.getValue()), PRINTER.writeValueAsString(model));
        }

        if (swagger.getSecurityDefinitions() != null) {
            for (Map.Entry<String, SecuritySchemeDefinition> definition : swagger.getSecurityDefinitions().entrySet()) {
                // The scheme's simple class name must match a SwaggerSecurityDefinitionType
                // constant, or valueOf throws IllegalArgumentException; messages go straight into
                // the shared translation result.
                System.out.printf("Security definition %s: %s%n", definition.getKey(), PRINTER.writeValueAsString(
                        SwaggerSecurityDefinitionType.valueOf(definition.getValue().getClass().getSimpleName())
                                .toRwadef30(new ElementPath("securityDefinitions", definition.getKey()), definition.getValue(), converter.getTranslationResult())));
            }
        }

        if (swagger.getPaths() != null) {
            for (Map.Entry<String, Path> path : swagger.getPaths().entrySet()) {
                // getOperationMap gives the path's operations keyed by HTTP method, and that key
                // is printed; only the response headers are converted, and that conversion takes
                // no converter.
                for (Map.Entry<?, Operation> operation : path.getValue().getOperationMap().entrySet()) {
                    for (Response response : operation.getValue().getResponses().values()) {
                        if (response.getHeaders() != null) {
                            for (Map.Entry<String, Property> header : response.getHeaders().entrySet()) {
                                System.out.printf("Header %s of %s %s: %s%n", header.getKey(), operation.getKey(), path.getKey(),
                                        PRINTER.writeValueAsString(SwaggerPropertyToSwaggerHeaderParameter.toSwaggerHeaderParameter(header.getKey(), header.getValue())));
                            }
                        }
                    }
                }
            }
        }

        // This runs last, so the list holds the messages of the definition and security steps in
        // the order they were reported; the arguments array is printed with Arrays.toString.
        for (ValidationMessage message : converter.getTranslationResult().getMessages()) {
            System.out.printf("Message %s %s at %s %s%n", message.type, message.code, message.path, Arrays.toString(message.arguments));
        }
    }
}
