package com.obletix.definitions.swagger20rwadef30translation.utils;

import com.obletix.definitions.rwadef30.model.types.DataType;
import com.obletix.definitions.swagger20rwadef30translation.exception.InvalidReferenceException;
import com.obletix.definitions.utils.conversion.DefinitionConverter;
import com.obletix.definitions.utils.conversion.elementpath.ElementPath;
import com.obletix.definitions.utils.jsonreferences.NonUrlEncodedJsonReference;

import io.swagger.models.AbstractModel;
import io.swagger.models.ArrayModel;
import io.swagger.models.Model;
import io.swagger.models.ModelImpl;
import io.swagger.models.RefModel;

import java.util.Arrays;
import java.util.Map;
import java.util.Optional;

/**
 * Enum for a conversion between a Swagger 2.0 {@link Model} implementation and RWADef.
 *
 */
public enum SwaggerModelType {

    /**
     * A model with its own type and format.
     */
    ModelImpl(io.swagger.models.ModelImpl.class) {
        @Override
        public DataType<?> toRwadef30DataType(DefinitionConverter<?, ?> converter, ElementPath elementPath,
                Map<String, Model> definitions, Model model) {
            ModelImpl modelImpl = (ModelImpl) model;
            Swagger20Format swaggerFormat = Swagger20Format.getSwaggerFormatByName(modelImpl.getFormat());
            return completeRwadef30DataType(converter, elementPath, definitions, modelImpl.getType(), swaggerFormat, modelImpl);
        }
    },
    /**
     * An array model, which has no format.
     */
    ArrayModel(io.swagger.models.ArrayModel.class) {
        @Override
        public DataType<?> toRwadef30DataType(DefinitionConverter<?, ?> converter, ElementPath elementPath,
                Map<String, Model> definitions, Model model) {
            ArrayModel arrayModel = (ArrayModel) model;
            return completeRwadef30DataType(converter, elementPath, definitions, arrayModel.getType(), null, arrayModel);
        }
    },
    /**
     * A model that is a reference to another definition.
     */
    RefModel(io.swagger.models.RefModel.class) {
        @Override
        public DataType<?> toRwadef30DataType(DefinitionConverter<?, ?> converter, ElementPath elementPath,
                Map<String, Model> definitions, Model model) {
            RefModel refModel = (RefModel) model;
            // The target stands as its own definition, so only its empty type is kept here, typed as
            // a reference to it.
            ModelImpl targetModel = SwaggerTypeMapper.followReferences(definitions, refModel);
            Swagger20Format swaggerFormat = Swagger20Format.getSwaggerFormatByName(targetModel.getFormat());
            DataType<?> rwadef3type = SwaggerTypeMapper.toEmptyRwadef30DataType(targetModel.getType(), swaggerFormat, "object");
            String rwadef3TypeReference = new NonUrlEncodedJsonReference("types")
                    .resolve(Swagger20ReferenceUtils.getTargetModelName(refModel)).toString();
            return Rwadef30Type.addRwadef30GenericInformation(rwadef3type.type(rwadef3TypeReference), refModel);
        }
    };

    /**
     * The exact implementation class is the lookup key; subclasses are not matched to a parent's
     * constant.
     */
    private final Class<? extends Model> clazz;

    SwaggerModelType(Class<? extends Model> clazz) {
        this.clazz = clazz;
    }

    /**
     * Convert a Swagger 2.0 model to a DataType.
     * @param converter converter used to store the translation messages
     * @param elementPath path of the element managed
     * @param definitions map of definitions used as source by the converter
     * @param model Swagger 2.0 model
     * @return DataType
     * @throws InvalidReferenceException when a reference model's target can not be resolved
     */
    public abstract DataType<?> toRwadef30DataType(DefinitionConverter<?, ?> converter, ElementPath elementPath,
            Map<String, Model> definitions, Model model);

    // The empty type from the model's type and format, completed by the matching RWADef 3.0 type.
    private static DataType<?> completeRwadef30DataType(DefinitionConverter<?, ?> converter, ElementPath elementPath,
            Map<String, Model> definitions, String type, Swagger20Format swaggerFormat, AbstractModel model) {
        DataType<?> result = SwaggerTypeMapper.toEmptyRwadef30DataType(type, swaggerFormat, "object");
        Rwadef30Type rwadef30TypeCompleter = Rwadef30Type.dataTypeForClass(result.getClass(), result.type);
        return rwadef30TypeCompleter.completeDataType(converter, elementPath, definitions, result, swaggerFormat, model);
    }

    public static SwaggerModelType modelTypeForClass(Class<? extends Model> clazz) {
        Optional<SwaggerModelType> result = Arrays.stream(SwaggerModelType.values())
                .filter(modelType -> modelType.clazz == clazz)
                .findFirst();

        if(result.isPresent()) {
            return result.get();
        }

        throw new IllegalArgumentException(String.format("Unknown Swagger Model implementation %s", clazz.getName()));
    }

    /**
     * Fill generic information in the Swagger 2.0 model: the description and the first example.
     * @return the Swagger 2.0 model filled
     */
    public Model completeSwagger20Model(DefinitionConverter<?, ?> converter, ElementPath elementPath, Model model,
            DataType<?> userType) {
        model.setDescription(userType.description);
        SwaggerPropertyType.firstExample(converter, elementPath, userType.examples).ifPresent(example -> model.setExample(example.value));
        return model;
    }
}
