package com.obletix.definitions.swagger20rwadef30translation.utils;

import com.google.common.base.MoreObjects;
import com.obletix.definitions.rwadef30.model.Example;
import com.obletix.definitions.rwadef30.model.types.DataType;
import com.obletix.definitions.utils.conversion.DefinitionConverter;
import com.obletix.definitions.utils.conversion.elementpath.ElementPath;
import com.obletix.definitions.utils.utilitary.EvalUtils;

import io.swagger.models.parameters.AbstractSerializableParameter;
import io.swagger.models.parameters.PathParameter;

import java.util.List;
import java.util.Optional;

/**
 * The completion every RWADef 3.0 type ends its export to a Swagger 2.0 parameter with. Not
 * instantiable.
 */
public class SwaggerParameterType {

    private SwaggerParameterType() {
    }

    /**
     * Fills the parameter with the generic information of its type: the description, the required
     * flag and the first example. The referenced type, when there is one, gives the description and
     * the examples that the parameter's own type lacks.
     * @return the Swagger 2.0 parameter filled
     */
    public static AbstractSerializableParameter<?> completeSwagger20Parameter(DefinitionConverter<?, ?> converter,
            ElementPath parameterPath, AbstractSerializableParameter parameter, DataType<?> dataType,
            Optional<DataType<?>> referencedDataType) {
        parameter.setDescription(Optional.ofNullable(dataType.description)
                .orElseGet(() -> referencedDataType.map(type -> type.description).orElse(null)));
        // Path parameters are always required in Swagger 2.0; a missing required flag is written as
        // false.
        parameter.setRequired(parameter instanceof PathParameter || MoreObjects.firstNonNull(dataType.required, false));
        List<Example> examples = EvalUtils.isNullOrEmpty(dataType.examples)
                ? referencedDataType.map(type -> type.examples).orElse(null)
                : dataType.examples;
        // Parameters have no example field: the example goes to the "x-example" vendor extension,
        // which Rwadef30Type reads back.
        SwaggerPropertyType.firstExample(converter, parameterPath, examples)
                .ifPresent(example -> parameter.setVendorExtension("x-example", example.value));
        return parameter;
    }
}
