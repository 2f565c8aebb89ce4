/*
 * Converts Swagger 2.0 properties and RWADef 3.0 data types in both directions, with one enum
 * constant per Swagger property implementation class. Swagger to RWADef: propertyTypeForClass
 * picks the constant by exact class. The shared static toRwadef30Property then builds an empty
 * DataType through SwaggerTypeMapper and hands it to an Rwadef30Type completer; MapProperty and
 * RefProperty replace this path with their own. RWADef to Swagger: toSwagger20Property picks an
 * Rwadef30Type from the data type. Constants that override completeSwagger20Property copy their
 * constraints and finish with addSwagger20GenericInformation for description, required flag and
 * first example. Problems found along the way become warnings on the converter.
 */
package com.obletix.definitions.swagger20rwadef30translation.utils;

import static com.obletix.definitions.utils.utilitary.EvalUtils.isNullOrEmpty;
import static com.obletix.definitions.utils.utilitary.EvalUtils.safeEval;

import com.google.common.base.MoreObjects;
import com.obletix.common.validation.ValidationMessage;
import com.obletix.definitions.rwadef30.model.Example;
import com.obletix.definitions.rwadef30.model.types.ArrayDataType;
import com.obletix.definitions.rwadef30.model.types.BooleanDataType;
import com.obletix.definitions.rwadef30.model.types.DataType;
import com.obletix.definitions.rwadef30.model.types.DateDataType;
import com.obletix.definitions.rwadef30.model.types.DatetimeDataType;
import com.obletix.definitions.rwadef30.model.types.FileDataType;
import com.obletix.definitions.rwadef30.model.types.IntegerDataType;
import com.obletix.definitions.rwadef30.model.types.NumberDataType;
import com.obletix.definitions.rwadef30.model.types.ObjectDataType;
import com.obletix.definitions.rwadef30.model.types.StringDataType;
import com.obletix.definitions.rwadef30.serializer.RequiredSerialisation;
import com.obletix.definitions.swagger20rwadef30translation.Rwadef30ToSwagger20ConversionMessage;
import com.obletix.definitions.swagger20rwadef30translation.Swagger20ToRwadef30ConversionMessage;
import com.obletix.definitions.swagger20rwadef30translation.exception.InvalidReferenceException;
import com.obletix.definitions.utils.conversion.DefinitionConverter;
import com.obletix.definitions.utils.conversion.elementpath.ElementPath;
import com.obletix.definitions.utils.jsonreferences.NonUrlEncodedJsonReference;
import com.obletix.definitions.utils.utilitary.EvalUtils;
import com.obletix.definitions.utils.utilitary.Pair;
import com.obletix.definitions.utils.utilitary.StreamUtils;

import io.swagger.models.ArrayModel;
import io.swagger.models.ComposedModel;
import io.swagger.models.Model;
import io.swagger.models.ModelImpl;
import io.swagger.models.RefModel;
import io.swagger.models.properties.AbstractProperty;
import io.swagger.models.properties.ArrayProperty;
import io.swagger.models.properties.BaseIntegerProperty;
import io.swagger.models.properties.BinaryProperty;
import io.swagger.models.properties.BooleanProperty;
import io.swagger.models.properties.ByteArrayProperty;
import io.swagger.models.properties.DateProperty;
import io.swagger.models.properties.DateTimeProperty;
import io.swagger.models.properties.DecimalProperty;
import io.swagger.models.properties.DoubleProperty;
import io.swagger.models.properties.EmailProperty;
import io.swagger.models.properties.FileProperty;
import io.swagger.models.properties.FloatProperty;
import io.swagger.models.properties.IntegerProperty;
import io.swagger.models.properties.LongProperty;
import io.swagger.models.properties.MapProperty;
import io.swagger.models.properties.ObjectProperty;
import io.swagger.models.properties.PasswordProperty;
import io.swagger.models.properties.Property;
import io.swagger.models.properties.RefProperty;
import io.swagger.models.properties.StringProperty;
import io.swagger.models.properties.UUIDProperty;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Enum for do a conversion between {@link AbstractProperty#getType()}
 * (combined with {@link AbstractProperty#getFormat()}) and RWADef.
 *
 */
public enum SwaggerPropertyType {

    /**
     * Copies integer bounds, enumeration and default onto an IntegerProperty. Values are narrowed
     * with BigInteger.intValue, which keeps only the low 32 bits, so 2^32 + 1 becomes 1.
     */
    IntegerProperty(io.swagger.models.properties.IntegerProperty.class) {
        @Override
        public AbstractProperty completeSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath,
                Property property, DataType<?> userType) {
            IntegerProperty integerProperty = (IntegerProperty) property;
            IntegerDataType integerDataType = (IntegerDataType) userType;
            integerProperty.setMinimum(safeEval(integerDataType.minimum, BigDecimal::new));
            integerProperty.setMaximum(safeEval(integerDataType.maximum, BigDecimal::new));
            // The enum is only set when the enumeration passes the isNullOrEmpty check, so an
            // empty list leaves the property's enum untouched.
            if(!isNullOrEmpty(integerDataType.enumeration)) {
                integerProperty.setEnum(safeEval(integerDataType.enumeration,
                        enumeration -> enumeration.stream().map(BigInteger::intValue).collect(Collectors.toList())));
            }
            // The whole data type is passed in and the lambda casts defaultValue to BigInteger
            // before narrowing it to int.
            Integer defaultValue = safeEval(integerDataType,
                    type -> ((BigInteger)type.defaultValue).intValue());
            integerProperty.setDefault(defaultValue);

            return addSwagger20GenericInformation(converter, elementPath, integerProperty, userType);
        }
    },
    /**
     * No override here, so completeSwagger20Property throws for this constant. It is still listed
     * so that propertyTypeForClass can find it for the Swagger to RWADef direction.
     */
    BaseIntegerProperty(io.swagger.models.properties.BaseIntegerProperty.class),
    /**
     * Same steps as IntegerProperty, but enum values and the default are narrowed with longValue,
     * which keeps the low 64 bits.
     */
    LongProperty(io.swagger.models.properties.LongProperty.class) {
        @Override
        public AbstractProperty completeSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath,
                Property property, DataType<?> userType) {
            LongProperty longProperty = (LongProperty) property;
            IntegerDataType integerDataType = (IntegerDataType) userType;
            longProperty.setMinimum(safeEval(integerDataType.minimum, BigDecimal::new));
            longProperty.setMaximum(safeEval(integerDataType.maximum, BigDecimal::new));
            if(!isNullOrEmpty(integerDataType.enumeration)) {
                longProperty.setEnum(safeEval(integerDataType.enumeration,
                        enumeration -> enumeration.stream().map(BigInteger::longValue).collect(Collectors.toList())));
            }
            Long defaultValue = safeEval(integerDataType,
                    type -> ((BigInteger)type.defaultValue).longValue());
            longProperty.setDefault(defaultValue);
            return addSwagger20GenericInformation(converter, elementPath, longProperty, userType);
        }
    },
    /**
     * Bounds are passed as they are, without the BigDecimal conversion used for integers. Enum
     * values and the default go through BigDecimal.doubleValue, so digits beyond double precision
     * are rounded.
     */
    DoubleProperty(io.swagger.models.properties.DoubleProperty.class) {
        @Override
        public AbstractProperty completeSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath,
                Property property, DataType<?> userType) {
            DoubleProperty doubleProperty = (DoubleProperty) property;
            NumberDataType doubleDataType = (NumberDataType) userType;
            doubleProperty.setMinimum(doubleDataType.minimum);
            doubleProperty.setMaximum(doubleDataType.maximum);
            if(!isNullOrEmpty(doubleDataType.enumeration)) {
                doubleProperty.setEnum(safeEval(doubleDataType.enumeration,
                        enumeration -> enumeration.stream().map(BigDecimal::doubleValue).collect(Collectors.toList())));
            }
            // The default is cast to BigDecimal, so a default of another type fails here with
            // ClassCastException.
            Double defaultValue = safeEval(doubleDataType,
                    type -> ((BigDecimal)type.defaultValue).doubleValue());
            doubleProperty.setDefault(defaultValue);
            return addSwagger20GenericInformation(converter, elementPath, doubleProperty, userType);
        }
    },
    /**
     * Listed for class lookup only; the reverse conversion throws for this constant.
     */
    DecimalProperty(io.swagger.models.properties.DecimalProperty.class),
    /**
     * Same as DoubleProperty, but values are narrowed to float, so for example 0.1 becomes the
     * nearest float value.
     */
    FloatProperty(io.swagger.models.properties.FloatProperty.class) {
        @Override
        public AbstractProperty completeSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath,
                Property property, DataType<?> userType) {
            FloatProperty floatProperty = (FloatProperty) property;
            NumberDataType floatDataType = (NumberDataType) userType;
            floatProperty.setMinimum(floatDataType.minimum);
            floatProperty.setMaximum(floatDataType.maximum);
            if(!isNullOrEmpty(floatDataType.enumeration)) {
                floatProperty.setEnum(safeEval(floatDataType.enumeration,
                        enumeration -> enumeration.stream().map(BigDecimal::floatValue).collect(Collectors.toList())));
            }
            Float defaultValue = safeEval(floatDataType,
                    type -> ((BigDecimal)type.defaultValue).floatValue());
            floatProperty.setDefault(defaultValue);
            return addSwagger20GenericInformation(converter, elementPath, floatProperty, userType);
        }
    },
    /**
     * Only the length limits are copied, narrowed from Long with intValue. The original property
     * reference is passed on, which is the same object as binaryProperty.
     */
    BinaryProperty(io.swagger.models.properties.BinaryProperty.class) {
        @Override
        public AbstractProperty completeSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath,
                Property property, DataType<?> userType) {
            BinaryProperty binaryProperty = (BinaryProperty) property;
            FileDataType fileDataType = (FileDataType) userType;
            binaryProperty.setMinLength(safeEval(fileDataType.minLength, Long::intValue));
            binaryProperty.setMaxLength(safeEval(fileDataType.maxLength, Long::intValue));
            return addSwagger20GenericInformation(converter, elementPath, property, userType);
        }
    },
    /**
     * Copies length limits, pattern, enumeration and default. The pattern is set even when it is
     * null.
     */
    StringProperty(io.swagger.models.properties.StringProperty.class) {
        @Override
        public AbstractProperty completeSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath,
                Property property, DataType<?> userType) {
            StringProperty stringProperty = (StringProperty) property;
            StringDataType stringDataType = (StringDataType) userType;
            stringProperty.setMinLength(safeEval(stringDataType.minLength, Long::intValue));
            stringProperty.setMaxLength(safeEval(stringDataType.maxLength, Long::intValue));
            stringProperty.setPattern(stringDataType.pattern);
            if(!isNullOrEmpty(stringDataType.enumeration)) {
                stringProperty.setEnum(stringDataType.enumeration);
            }
            // The default is cast straight to String, so a non-String default throws
            // ClassCastException.
            stringProperty.setDefault((String)stringDataType.defaultValue);
            return addSwagger20GenericInformation(converter, elementPath, stringProperty, userType);
        }
    },
    /**
     * These four constants only serve class lookup; completeSwagger20Property throws for each of
     * them.
     */
    PasswordProperty(io.swagger.models.properties.PasswordProperty.class),
    EmailProperty(io.swagger.models.properties.EmailProperty.class),
    UUIDProperty(io.swagger.models.properties.UUIDProperty.class),
    ByteArrayProperty(io.swagger.models.properties.ByteArrayProperty.class),
    /**
     * Only the enumeration and default are copied, with the default cast to String; there are no
     * length or pattern constraints here.
     */
    DateProperty(io.swagger.models.properties.DateProperty.class) {
        @Override
        public AbstractProperty completeSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath,
                Property property, DataType<?> userType) {
            DateProperty dateProperty = (DateProperty) property;
            DateDataType dateDataType = (DateDataType) userType;
            if(!isNullOrEmpty(dateDataType.enumeration)) {
                dateProperty.setEnum(dateDataType.enumeration);
            }
            dateProperty.setDefault((String)dateDataType.defaultValue);
            return addSwagger20GenericInformation(converter, elementPath, dateProperty, userType);
        }
    },
    /**
     * Mirrors DateProperty for date-time values: enumeration and a String default.
     */
    DateTimeProperty(io.swagger.models.properties.DateTimeProperty.class) {
        @Override
        public AbstractProperty completeSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath,
                Property property, DataType<?> userType) {
            DateTimeProperty dateTimeProperty = (DateTimeProperty) property;
            DatetimeDataType datetimeDataType = (DatetimeDataType) userType;
            if(!isNullOrEmpty(datetimeDataType.enumeration)) {
                dateTimeProperty.setEnum(datetimeDataType.enumeration);
            }
            dateTimeProperty.setDefault((String)datetimeDataType.defaultValue);
            return addSwagger20GenericInformation(converter, elementPath, dateTimeProperty, userType);
        }
    },
    /**
     * Copies the enumeration and a default cast to Boolean.
     */
    BooleanProperty(io.swagger.models.properties.BooleanProperty.class) {
        @Override
        public AbstractProperty completeSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath,
                Property property, DataType<?> userType) {
            BooleanProperty booleanProperty = (BooleanProperty) property;
            BooleanDataType booleanDataType = (BooleanDataType) userType;
            if(!isNullOrEmpty(booleanDataType.enumeration)) {
                booleanProperty.setEnum(booleanDataType.enumeration);
            }
            booleanProperty.setDefault((Boolean)booleanDataType.defaultValue);
            return addSwagger20GenericInformation(converter, elementPath, booleanProperty, userType);
        }
    },
    /**
     * Only the generic information is filled here; the item type is not set by this method.
     */
    ArrayProperty(io.swagger.models.properties.ArrayProperty.class) {
        @Override
        public AbstractProperty completeSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath,
                Property property, DataType<?> userType) {
            return addSwagger20GenericInformation(converter, elementPath, property, userType);
        }
    },
    /**
     * As with ArrayProperty, only description, required flag and example are set; no nested
     * properties are added here.
     */
    ObjectProperty(io.swagger.models.properties.ObjectProperty.class) {
        @Override
        public AbstractProperty completeSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath,
                Property property, DataType<?> userType) {
            return addSwagger20GenericInformation(converter, elementPath, property, userType);
        }
    },
    /**
     * Overrides only the Swagger to RWADef direction, so completeSwagger20Property throws for this
     * constant. The map is turned into an empty object type carrying the property's generic
     * information.
     */
    MapProperty(io.swagger.models.properties.MapProperty.class) {
        @Override
        public DataType<?> toRwadef30Property(DefinitionConverter<?, ?> converter, ElementPath elementPath,
                Map<String, Model> definitions, Property property, RequiredSerialisation requiredSerialisation) {
            // No direct equivalent in RWADef, but could be an object
            return Rwadef30Type.addRwadef30GenericInformation(
                    new ObjectDataType(), (AbstractProperty) property, requiredSerialisation);
        }
    },
    /**
     * Resolves the referenced model and returns an empty data type of the matching kind, pointing
     * at the model by a "types" reference. Unresolvable references fall back to a plain string
     * type with a warning instead of failing.
     */
    RefProperty(io.swagger.models.properties.RefProperty.class) {
        @Override
        public DataType<?> toRwadef30Property(DefinitionConverter<?, ?> converter, ElementPath elementPath,
                Map<String, Model> definitions, Property property, RequiredSerialisation requiredSerialisation) {
            RefProperty refProperty = (RefProperty) property;
            String targetModelName;
            // A malformed $ref is reported with its raw text, and conversion continues with a
            // StringDataType.
            try {
                targetModelName = Swagger20ReferenceUtils.getTargetModelName(refProperty);
            }
            catch(InvalidReferenceException e) {
                Swagger20ToRwadef30ConversionMessage.MALFORMED_TYPE_REFERENCE.addMessage(converter,
                        elementPath,
                        ValidationMessage.Type.warning,
                        new Object[] { refProperty.get$ref() });
                return new StringDataType();
            }
            Model model = definitions.get(targetModelName);
            // A reference whose target is not among the definitions is reported with the model
            // name and also falls back to StringDataType.
            if(model == null) {
                Swagger20ToRwadef30ConversionMessage.INVALID_TYPE_REFERENCE.addMessage(converter,
                        elementPath,
                        ValidationMessage.Type.warning,
                        new Object[] { targetModelName }
                        );
                return new StringDataType();
            }
            DataType<?> rwadef3type;
            // The empty type is chosen from the target model's kind. A plain model uses its own
            // type and format, with "object" passed where the plain-property path passes "string".
            if(model instanceof ModelImpl) {
                ModelImpl modelImpl = (ModelImpl) model;
                Swagger20Format swaggerFormat = Swagger20Format.getSwaggerFormatByName(modelImpl.getFormat());
                rwadef3type = SwaggerTypeMapper.toEmptyRwadef30DataType(modelImpl.getType(), swaggerFormat, "object");
            }
            else if(model instanceof RefModel) {
                // A reference to another reference is delegated to SwaggerModelType.RefModel to
                // follow it.
                rwadef3type = SwaggerModelType.RefModel.toRwadef30DataType(converter, elementPath, definitions,
                        model);
            }
            else if(model instanceof ArrayModel) {
                rwadef3type = new ArrayDataType();
            }
            else if(model instanceof ComposedModel) {
                rwadef3type = new ObjectDataType();
            }
            else {
                // Any other Model subclass stops the conversion with the class name and element
                // path.
                throw new IllegalArgumentException(String.format("Unsupported model type: %s (elementPath: %s)",
                        model.getClass().getCanonicalName(), elementPath));
            }
            // The type name is always a reference under "types" resolved with the model name,
            // whichever branch built rwadef3type.
            String rwadef3TypeReference = new NonUrlEncodedJsonReference("types").resolve(targetModelName).toString();
            // The required flag is taken from the reference property itself, not from the target
            // model.
            return rwadef3type.type(rwadef3TypeReference).required(refProperty.getRequired());
        }
    },
    /**
     * Listed for class lookup only; it has no override in either direction.
     */
    FileProperty(io.swagger.models.properties.FileProperty.class);

    /**
     * Matched by identity in propertyTypeForClass, so only these exact classes map to a constant.
     */
    private final Class<? extends Property> clazz;

    SwaggerPropertyType(Class<? extends Property> clazz) {
        this.clazz = clazz;
    }

    /**
     * Convert a Swagger 2.0 property to a DataType by delegating the conversion to the RWADefinition 3.0 type specified by the child class.
     * @param converter converter used to store the translation messages
     * @param elementPath path of the element managed
     * @param definitions map of definitions used as source by the converter
     * @param property Swagger 2.0 property
     * @param requiredSerialisation explains if we should keep "required" attribute for this property
     * @return DataType
     */
    public DataType<?> toRwadef30Property(
            DefinitionConverter<?, ?> converter,
            ElementPath elementPath,
            Map<String, Model> definitions,
            Property property,
            RequiredSerialisation requiredSerialisation) {

        // The cast makes overload resolution pick the static AbstractProperty overload, so every
        // constant that does not override this method shares one conversion path. A Property that
        // is not an AbstractProperty throws ClassCastException.
        return toRwadef30Property(converter, elementPath, definitions, (AbstractProperty)property, requiredSerialisation);
    }

    /**
     * Convert a Swagger 2.0 property to a DataType by delegating the conversion to the RWADefinition 3.0 type specified by the child class.
     * @param converter converter used to store the translation messages
     * @param elementPath path of the element managed
     * @param definitions map of definitions used as source by the converter
     * @param abstractProperty Swagger 2.0 AbstractProperty
     * @param requiredSerialisation explains if we should keep "required" attribute for this property
     * @return DataType
     */
    public static DataType<?> toRwadef30Property(
            DefinitionConverter<?, ?> converter,
            ElementPath elementPath,
            Map<String, Model> definitions,
            AbstractProperty abstractProperty,
            RequiredSerialisation requiredSerialisation) {

        // The format is resolved once and used both to pick the empty type and to complete it.
        Swagger20Format swaggerFormat = Swagger20Format.getSwaggerFormatByName(abstractProperty.getFormat());

        // Convert Swagger 2.0 property to empty DataType
        DataType<?> result = SwaggerTypeMapper.toEmptyRwadef30DataType(abstractProperty.getType(), swaggerFormat, "string");

        // Retrieve corresponding Rwadef30Type completer
        Rwadef30Type rwadef30TypeCompleter = Rwadef30Type.dataTypeForClass(result.getClass(), result.type);

        // Delegate (and thus finalize) the conversion
        return rwadef30TypeCompleter.completeDataType(
                converter,
                elementPath,
                definitions,
                result,
                swaggerFormat,
                abstractProperty,
                requiredSerialisation);
    }

    /**
     * Converts a name-to-property map, keeping the source order through a LinkedHashMap collector;
     * an empty map gives an empty result. Every entry is converted with the same element path and
     * with SHOW_REQUIRED_ATTRIBUTE.
     */
    static Map<String, DataType<?>> convertSwaggerProperties(
            DefinitionConverter<?, ?> converter,
            ElementPath elementPath,
            Map<String, Model> definitions, Map<String, Property> properties) {

        return properties.entrySet().stream()
                .collect(StreamUtils.toLinkedHashMap(
                        Map.Entry::getKey,
                        entry -> convertSwaggerProperty(converter, elementPath, definitions, entry.getValue())));
    }

    private static DataType<?> convertSwaggerProperty(
            DefinitionConverter<?, ?> converter,
            ElementPath elementPath,
            Map<String, Model> definitions,
            Property property) {

        // Dispatches on the runtime class, so an unlisted Property subclass throws
        // IllegalArgumentException here.
        SwaggerPropertyType swaggerPropertyType = propertyTypeForClass(property.getClass());
        return swaggerPropertyType.toRwadef30Property(converter, elementPath, definitions, property, RequiredSerialisation.SHOW_REQUIRED_ATTRIBUTE);
    }

    /**
     * Scans all constants in declaration order and returns the first whose class is identical to
     * clazz. A subclass of a listed class does not match: for example, a custom StringProperty
     * subclass throws.
     */
    public static SwaggerPropertyType propertyTypeForClass(Class<? extends Property> clazz) {
        Optional<SwaggerPropertyType> result = Arrays.stream(SwaggerPropertyType.values())
                .filter(propertyType -> propertyType.clazz == clazz)
                .findFirst();

        if(result.isPresent()) {
            return result.get();
        }

        throw new IllegalArgumentException(String.format("Unknown Swagger Property implementation %s", clazz.getName()));
    }

    /**
     * Fill generic information in the Swagger 2.0 property
     * @return the Swagger 2.0 property filled
     */
    public AbstractProperty addSwagger20GenericInformation(DefinitionConverter<?, ?> converter, ElementPath elementPath,
            Property property, DataType<?> userType) {
        AbstractProperty abstractProperty = (AbstractProperty) property;
        abstractProperty.setDescription(userType.description);
        // A null required flag becomes false, so the property never receives null.
        abstractProperty.setRequired(MoreObjects.firstNonNull(userType.required, false));

        // Add examples: take the first one in the list
        firstExample(converter, elementPath, userType.examples).ifPresent(example -> abstractProperty.setExample(example.value));

        return abstractProperty;
    }

    /**
     * The first of the examples, which is all Swagger 2.0 can hold. A MULTIPLE_EXAMPLES warning is
     * added when there are more.
     */
    static Optional<Example> firstExample(DefinitionConverter<?, ?> converter, ElementPath elementPath,
            List<Example> examples) {
        // Splits the list into an optional first element and the remaining ones.
        Pair<Optional<Example>, List<Example>> pair = EvalUtils.headAndTail(examples);
        Optional<Example> head = pair.getKey();
        List<Example> tail = pair.getValue();

        // Alert if multiple examples were specified
        if(!tail.isEmpty()) {
            Rwadef30ToSwagger20ConversionMessage.MULTIPLE_EXAMPLES.addMessage(converter,
                    elementPath,
                    ValidationMessage.Type.warning,
                    new Object[] { head.get().value.toString(), tail.stream().map(ex -> ex.value).collect(Collectors.toList()) });
        }
        return head;
    }

    /**
     * Convert an RWADefinition 3.0 DataType to a Swagger 2.0 Property by delegating the conversion to the Swagger-specific enum child.
     * @param converter converter used to store the translation messages
     * @param elementPath path of the element managed
     * @param dataType RWADefinition 3.0 DataType
     * @param types RWADefinition 3.0 types map
     * @return Swagger 2.0 Property
     */
    public static Property toSwagger20Property(
            DefinitionConverter<?, ?> converter,
            ElementPath elementPath,
            DataType<?> dataType,
            Map<String, DataType<?>> types) {

        // The Rwadef30Type is chosen from the data type's class and its type field, the same way
        // as the completer lookup on the Swagger side.
        Rwadef30Type rwadef30Type = Rwadef30Type.dataTypeForClass(dataType.getClass(), dataType.type);

        return rwadef30Type.toSwagger20Property(converter, elementPath, dataType, types);
    }

    /**
     * Completes a Swagger 2.0 Property by filling it with the DataType attributes.
     * @param converter converter used to store the translation messages
     * @param elementPath path of the element managed
     * @param property Swagger 2.0 Property
     * @param userType RWADefinition 3.0 DataType
     * @return the completed Swagger 2.0 Property
     */
    public AbstractProperty completeSwagger20Property(
            DefinitionConverter<?, ?> converter,
            ElementPath elementPath,
            Property property,
            DataType<?> userType) {

        // This default is kept by BaseIntegerProperty, DecimalProperty, PasswordProperty,
        // EmailProperty, UUIDProperty, ByteArrayProperty, MapProperty, RefProperty and
        // FileProperty. Reaching it for any of them throws with the constant name and element
        // path.
        throw new UnsupportedOperationException(String.format("SwaggerPropertyType.%s#completeSwagger20Property is not implemented (elementPath: %s).", name(), elementPath));
    }
}
