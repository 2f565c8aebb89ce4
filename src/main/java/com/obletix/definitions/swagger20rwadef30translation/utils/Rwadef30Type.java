/*
 * Converts data types between Swagger 2.0 and RWADef 3.0, with one enum constant per RWADef
 * DataType class. For Swagger to RWADef, the caller picks a constant and passes it an already
 * created DataType of that class. One of the three completeDataType overloads (model, parameter,
 * property) copies type-specific constraints, then description, required and example through
 * addRwadef30GenericInformation. For RWADef to Swagger, dataTypeForClass picks a constant from the
 * DataType's class, or ReferenceDataType when the type name is a reference. toSwagger20Model and
 * toSwagger20Property build a fresh Swagger object and hand it to SwaggerModelType or
 * SwaggerPropertyType to finish. completeSwagger20Parameter fills an existing parameter and ends
 * in SwaggerParameterType; array and object constants recurse into their items and properties
 * through the same lookups.
 */
package com.obletix.definitions.swagger20rwadef30translation.utils;

import com.google.common.base.MoreObjects;
import com.obletix.common.validation.ValidationMessage;
import com.obletix.definitions.rwadef30.model.Example;
import com.obletix.definitions.rwadef30.model.types.DataType;
import com.obletix.definitions.rwadef30.model.types.ObjectDataType;
import com.obletix.definitions.rwadef30.model.types.StringDataType;
import com.obletix.definitions.rwadef30.model.utils.NumberFormat;
import com.obletix.definitions.rwadef30.model.utils.Rwadef3ReferenceHelper;
import com.obletix.definitions.rwadef30.serializer.RequiredSerialisation;
import com.obletix.definitions.swagger20rwadef30translation.Rwadef30ToSwagger20ConversionMessage;
import com.obletix.definitions.swagger20rwadef30translation.Swagger20ToRwadef30ConversionMessage;
import com.obletix.definitions.utils.conversion.DefinitionConverter;
import com.obletix.definitions.utils.conversion.elementpath.ElementPath;
import com.obletix.definitions.utils.utilitary.EvalUtils;
import com.obletix.definitions.utils.utilitary.Pair;

import io.swagger.models.AbstractModel;
import io.swagger.models.ArrayModel;
import io.swagger.models.Model;
import io.swagger.models.ModelImpl;
import io.swagger.models.RefModel;
import io.swagger.models.parameters.AbstractSerializableParameter;
import io.swagger.models.parameters.FormParameter;
import io.swagger.models.parameters.PathParameter;
import io.swagger.models.parameters.SerializableParameter;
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
import io.swagger.models.properties.FloatProperty;
import io.swagger.models.properties.IntegerProperty;
import io.swagger.models.properties.LongProperty;
import io.swagger.models.properties.ObjectProperty;
import io.swagger.models.properties.Property;
import io.swagger.models.properties.RefProperty;
import io.swagger.models.properties.StringProperty;
import io.swagger.models.properties.UUIDProperty;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.LoggerFactory;

/**
 * Enumeration of the known type implementations from RWADef 3.0
 */
public enum Rwadef30Type {
  /** ArrayDataType */
  ArrayDataType(com.obletix.definitions.rwadef30.model.types.ArrayDataType.class) {

    // Shared by the three array overloads. It converts the Swagger items through the
    // SwaggerPropertyType found for the items' runtime class, passing HIDE_REQUIRED_ATTRIBUTE so
    // the item type carries no required flag of its own. The limits are copied exactly as given,
    // so any null limit stays null on the RWADef array.
    DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Property items, Integer minItems, Integer maxItems, Boolean uniqueItems) {
      // The cast requires the caller to pass the ArrayDataType that matches this constant; any
      // other DataType fails here with a ClassCastException.
      com.obletix.definitions.rwadef30.model.types.ArrayDataType arrayDataType = (com.obletix.definitions.rwadef30.model.types.ArrayDataType) dataType;
      DataType<?> dataTypeItems;
      if (items == null) {
        // Without items, the array defaults to string items.
        dataTypeItems = new com.obletix.definitions.rwadef30.model.types.StringDataType();
      } else {
        // The converter is chosen from the concrete Swagger property class of the items, for
        // example IntegerProperty or RefProperty, so nested arrays recurse back into this enum
        // through SwaggerPropertyType.
        SwaggerPropertyType itemsPropertyType = SwaggerPropertyType.propertyTypeForClass(items.getClass());
        dataTypeItems = itemsPropertyType.toRwadef30Property(converter, elementPath, definitions, items, RequiredSerialisation.HIDE_REQUIRED_ATTRIBUTE);
      }
      // The setters chain on the same arrayDataType instance, so the returned object is the one
      // that was passed in, now filled with items and limits.
      return arrayDataType.items(dataTypeItems)
      .maxItems(maxItems)
      .minItems(minItems)
      .uniqueItems(uniqueItems);
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractModel model) {
      ArrayModel arrayModel = (ArrayModel) model;
      Property items = arrayModel.getItems();
      Integer minItems = arrayModel.getMinItems();
      Integer maxItems = arrayModel.getMaxItems();
      // Models pass null for uniqueItems. The model overload of addRwadef30GenericInformation then
      // adds description and example but leaves required untouched.
      return addRwadef30GenericInformation(completeDataType(converter, elementPath, definitions, dataType, items, minItems, maxItems, null), model);
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, SerializableParameter parameter) {
      Property items = parameter.getItems();
      // Parameters are the only source here that supplies uniqueItems. The cast selects the
      // parameter overload of addRwadef30GenericInformation, which also copies required and falls
      // back to the x-example vendor extension.
      return addRwadef30GenericInformation(completeDataType(converter, elementPath, definitions, dataType, items, parameter.getMinItems(), parameter.getMaxItems(), parameter.isUniqueItems()), (AbstractSerializableParameter) parameter);
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractProperty property, RequiredSerialisation requiredSerialisation) {
      ArrayProperty arrayProperty = (ArrayProperty) property;
      Property items = arrayProperty.getItems();
      // Properties pass uniqueItems as null and forward requiredSerialisation, so the caller
      // decides whether this array's own required flag is kept.
      return addRwadef30GenericInformation(completeDataType(converter, elementPath, definitions, dataType, items, arrayProperty.getMinItems(), arrayProperty.getMaxItems(), null), property, requiredSerialisation);
    }

    @Override
    public Model toSwagger20Model(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      // Builds a Swagger ArrayModel from an RWADef array, then lets the SwaggerModelType
      // registered for ArrayModel finish the common fields from userType.
      ArrayModel model = new ArrayModel();
      com.obletix.definitions.rwadef30.model.types.ArrayDataType arrayDataType = (com.obletix.definitions.rwadef30.model.types.ArrayDataType) userType;
      // A missing item type becomes an ObjectDataType, so an untyped RWADef array turns into an
      // array of objects. The opposite direction, at the top of this constant, defaults missing
      // items to strings instead.
      DataType<?> items = MoreObjects.firstNonNull(arrayDataType.items, new ObjectDataType());
      // dataTypeForClass checks items.type first, so an item type that is a reference becomes a
      // RefProperty rather than an inline definition.
      Rwadef30Type rwadef30Type = Rwadef30Type.dataTypeForClass(items.getClass(), items.type);
      // The item's element path gets an "items" segment, so any warnings from converting the item
      // point below the array.
      model.setItems(rwadef30Type.toSwagger20Property(converter, elementPath.resolve("items"), items, types));
      model.setMinItems(arrayDataType.minItems);
      model.setMaxItems(arrayDataType.maxItems);
      SwaggerModelType swaggerModelType = SwaggerModelType.modelTypeForClass(model.getClass());
      return swaggerModelType.completeSwagger20Model(converter, elementPath, model, userType);
    }

    // Same conversion as toSwagger20Model but produces an ArrayProperty, finished by the
    // SwaggerPropertyType found for ArrayProperty.
    @Override
    public Property toSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      ArrayProperty property = new ArrayProperty();
      com.obletix.definitions.rwadef30.model.types.ArrayDataType arrayDataType = (com.obletix.definitions.rwadef30.model.types.ArrayDataType) userType;
      DataType<?> items = MoreObjects.firstNonNull(arrayDataType.items, new ObjectDataType());
      Rwadef30Type rwadef30Type = Rwadef30Type.dataTypeForClass(items.getClass(), items.type);
      property.setItems(rwadef30Type.toSwagger20Property(converter, elementPath.resolve("items"), items, types));
      property.setMinItems(arrayDataType.minItems);
      property.setMaxItems(arrayDataType.maxItems);
      SwaggerPropertyType swaggerPropertyType = SwaggerPropertyType.propertyTypeForClass(property.getClass());
      return swaggerPropertyType.completeSwagger20Property(converter, elementPath, property, userType);
    }

    @Override
    public AbstractSerializableParameter<?> completeSwagger20Parameter(DefinitionConverter<?, ?> converter, ElementPath parameterPath, AbstractSerializableParameter parameter, DataType<?> dataType, Optional<DataType<?>> referencedDataType, Map<String, DataType<?>> types) {
      // When referencedDataType is present, it is the type read for constraints. The original
      // dataType is still what is handed on to SwaggerParameterType.
      DataType<?> targetDataType = referencedDataType.orElse(dataType);
      // Path parameters become strings rather than arrays.
      if (parameter instanceof PathParameter) {
        // Path parameters are converted as strings.
        parameter.setType("string");
        // Only description and examples of the target survive in this replacement string type; the
        // item type and min/max items are not carried over.
        DataType<?> newDataType = new StringDataType().description(targetDataType.description).examples(targetDataType.examples);
        // The replacement string type is passed on in place of dataType, so the completion step
        // sees a string rather than an array.
        return SwaggerParameterType.completeSwagger20Parameter(converter, parameterPath, parameter, newDataType, referencedDataType);
      } else {
        // For any parameter other than a path parameter, the target must be an ArrayDataType; a
        // referenced type of another class fails this cast.
        com.obletix.definitions.rwadef30.model.types.ArrayDataType arrayDataType = (com.obletix.definitions.rwadef30.model.types.ArrayDataType) targetDataType;
        DataType<?> items = MoreObjects.firstNonNull(arrayDataType.items, new ObjectDataType());
        // Missing items default to ObjectDataType, as in toSwagger20Model. A reference item type
        // again maps to ReferenceDataType.
        Rwadef30Type rwadef30Type = Rwadef30Type.dataTypeForClass(items.getClass(), items.type);
        parameter.setType("array");
        Property itemProperty = rwadef30Type.toSwagger20Property(converter, parameterPath.resolve("items"), items, types);
        // The item property is built with the property converters, so any example on it is moved
        // to x-example before the property is attached to the parameter.
        cleanItemsPropertyForParameterUsage(itemProperty);
        parameter.setItems(itemProperty);
        parameter.setMinItems(arrayDataType.minItems);
        parameter.setMaxItems(arrayDataType.maxItems);
        // Unlike the path branch, the original dataType is passed on here, not targetDataType.
        return SwaggerParameterType.completeSwagger20Parameter(converter, parameterPath, parameter, dataType, referencedDataType);
      }
    }

    // Walks an item property and any nested array items. Each level that is an AbstractProperty
    // with a non-null example gets that example stored under "x-example" and the example field
    // cleared. For an array of arrays of integers with examples at both levels, both examples end
    // up as vendor extensions. An example on a property that is not an AbstractProperty stays
    // where it is.
    private void cleanItemsPropertyForParameterUsage(Property property) {
      // Move the example to the "x-example" vendor extension, recursively for nested arrays.
      if (property.getExample() != null) {
        if (property instanceof AbstractProperty) {
          ((AbstractProperty)property).setVendorExtension("x-example", property.getExample());
          property.setExample((Object) null);
        }
      }
      // The recursion stops at the first level whose items are null or that is not an
      // ArrayProperty.
      if (property instanceof ArrayProperty) {
        ArrayProperty arrayProperty = (ArrayProperty)property;
        if (arrayProperty.getItems() != null) {
          cleanItemsPropertyForParameterUsage(arrayProperty.getItems());
        }
      }
    }
  },

  /** ObjectDataType */
  ObjectDataType(com.obletix.definitions.rwadef30.model.types.ObjectDataType.class) {

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractModel model) {
      // Converts the model's properties into the RWADef object, then adds description and example.
      // The cast to ObjectDataType resolves to the RWADef class, not to this enum constant.
      return addRwadef30GenericInformation(fillRwadefProperties(converter, elementPath, definitions, model, (com.obletix.definitions.rwadef30.model.types.ObjectDataType) dataType), model);
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, SerializableParameter parameter) {
      // Swagger parameters cannot be converted into an RWADef object type, so this overload always
      // throws.
      throw new UnsupportedOperationException("Impossible to have object parameters.");
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractProperty property, RequiredSerialisation requiredSerialisation) {
      // The cast to ObjectProperty means any other property class routed to this constant fails
      // with a ClassCastException.
      return addRwadef30GenericInformation(fillRwadefProperties(converter, elementPath, definitions, (ObjectProperty) property, (com.obletix.definitions.rwadef30.model.types.ObjectDataType) dataType), property, requiredSerialisation);
    }

    @Override
    public Model toSwagger20Model(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      // Only the type and the properties are filled in the model
      ModelImpl model = new ModelImpl();
      com.obletix.definitions.rwadef30.model.types.ObjectDataType objectDataType = (com.obletix.definitions.rwadef30.model.types.ObjectDataType) userType;
      // When the RWADef object disallows additional properties, an ADDITIONAL_PROPERTIES warning
      // is recorded. This method sets no additionalProperties field on the model itself.
      if (!objectDataType.isAdditionalProperties()) {
        Rwadef30ToSwagger20ConversionMessage.ADDITIONAL_PROPERTIES.addMessage(converter, elementPath, ValidationMessage.Type.warning);
      }
      model.setType("object");
      // Model properties are converted under a "properties" path segment. The property variant in
      // toSwagger20Property resolves property names directly under elementPath.
      fillSwaggerProperties(converter, elementPath.resolve("properties"), model, types, (com.obletix.definitions.rwadef30.model.types.ObjectDataType) userType);
      SwaggerModelType swaggerModelType = SwaggerModelType.modelTypeForClass(model.getClass());
      return swaggerModelType.completeSwagger20Model(converter, elementPath, model, userType);
    }

    @Override
    public Property toSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      ObjectProperty objectProperty = new ObjectProperty();
      com.obletix.definitions.rwadef30.model.types.ObjectDataType objectDataType = (com.obletix.definitions.rwadef30.model.types.ObjectDataType) userType;
      if (!objectDataType.isAdditionalProperties()) {
        // The same ADDITIONAL_PROPERTIES warning as for models, recorded at the property's own
        // path.
        Rwadef30ToSwagger20ConversionMessage.ADDITIONAL_PROPERTIES.addMessage(converter, elementPath, ValidationMessage.Type.warning);
      }
      objectProperty.setType("object");
      fillSwaggerProperties(converter, elementPath, objectProperty, types, (com.obletix.definitions.rwadef30.model.types.ObjectDataType) userType);
      SwaggerPropertyType swaggerPropertyType = SwaggerPropertyType.propertyTypeForClass(objectProperty.getClass());
      return swaggerPropertyType.completeSwagger20Property(converter, elementPath, objectProperty, userType);
    }

    @Override
    public AbstractSerializableParameter<?> completeSwagger20Parameter(DefinitionConverter<?, ?> converter, ElementPath parameterPath, AbstractSerializableParameter parameter, DataType<?> dataType, Optional<DataType<?>> referencedDataType, Map<String, DataType<?>> types) {
      // An object parameter cannot be expressed in Swagger 2.0 here. It is downgraded to a string,
      // with an UNAUTHORIZED_TYPE warning that names both types.
      Rwadef30ToSwagger20ConversionMessage.UNAUTHORIZED_TYPE.addMessage(converter, parameterPath, ValidationMessage.Type.warning, "object", "string");
      parameter.type("string");
      return SwaggerParameterType.completeSwagger20Parameter(converter, parameterPath, parameter, dataType, referencedDataType);
    }
  },

  /** IntegerDataType */
  IntegerDataType(com.obletix.definitions.rwadef30.model.types.IntegerDataType.class) {

    // Shared by the three integer overloads. It parses the default and enum values from strings,
    // maps the Swagger format and converts the BigDecimal bounds to BigInteger before filling the
    // IntegerDataType.
    private DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> dataType, Swagger20Format swaggerFormat, List<String> enumeration, String defaultValue, BigDecimal maximum, BigDecimal minimum) {
      // The default is read with Long.parseLong, so "42" gives 42. A default such as "4.2", or one
      // outside the long range, cannot be parsed, and null is the fallback given to safeEval.
      BigInteger castDefaultValue = EvalUtils.safeEval(defaultValue, value -> BigInteger.valueOf(Long.parseLong(value)), null);
      NumberFormat numberFormat = Swagger20Rwadef30Mappers.SWAGGER_2_TO_RWADEF_3_INTEGER_FORMATS
        .getOrDefault(swaggerFormat, null);
      // A format was given but has no integer mapping, so INVALID_INTEGER_FORMAT is recorded and
      // the data type keeps a null format. A missing format raises no warning.
      if (swaggerFormat != null && numberFormat == null) {
        Swagger20ToRwadef30ConversionMessage.INVALID_INTEGER_FORMAT.addMessage(converter, elementPath, ValidationMessage.Type.warning, swaggerFormat.getSwaggerName());
      }
      // toBigInteger drops any fraction, so a maximum of 10.9 becomes 10 and a minimum of -1.5
      // becomes -1. Enum entries go through the same parse as the default, and the nonNull filter
      // drops those that yield null. For example, ["1","x","3"] becomes [1, 3] when "x" yields
      // null. A null enumeration stays null, while an empty one gives an empty list.
      return ((com.obletix.definitions.rwadef30.model.types.IntegerDataType) dataType)
                .format(numberFormat)
                .maximum(EvalUtils.safeEval(maximum, BigDecimal::toBigInteger))
                .minimum(EvalUtils.safeEval(minimum, BigDecimal::toBigInteger))
                .defaultValue(castDefaultValue)
                .enumeration(Optional.ofNullable(enumeration).map(safeEnumeration -> safeEnumeration.stream().map(input -> EvalUtils.safeEval(input, Long::parseLong, null)).filter(Objects::nonNull).map(BigInteger::valueOf).collect(Collectors.toList())).orElse(null));
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractModel model) {
      ModelImpl modelImpl = (ModelImpl) model;
      // Models supply no bounds here, so both are null. The default value is turned into a string
      // first so that the shared helper can parse it.
      return addRwadef30GenericInformation(completeDataType(converter, elementPath, dataType, swaggerFormat, modelImpl.getEnum(), EvalUtils.safeToString(modelImpl.getDefaultValue()), null, null), model);
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, SerializableParameter parameter) {
      AbstractSerializableParameter parameterImpl = (AbstractSerializableParameter) parameter;
      // Parameters are the only source in this constant whose bounds are passed through, since
      // models pass null.
      return addRwadef30GenericInformation(completeDataType(converter, elementPath, dataType, swaggerFormat, parameter.getEnum(), EvalUtils.safeToString(parameterImpl.getDefaultValue()), parameter.getMaximum(), parameter.getMinimum()), parameterImpl);
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractProperty property, RequiredSerialisation requiredSerialisation) {
        // Enum and default are read only from IntegerProperty and LongProperty. Other
        // BaseIntegerProperty subclasses yield an empty enum list and no default, while their
        // bounds are still copied.
        BaseIntegerProperty baseIntegerProperty = (BaseIntegerProperty) property;
        List<String> enumeration;
        String defaultValue;
        if (property instanceof IntegerProperty) {
          IntegerProperty integerProperty = (IntegerProperty) property;
          // A null enum list is replaced by an empty one, so properties always produce an empty,
          // non-null enumeration when none is set. Models pass getEnum directly and can produce
          // null.
          enumeration = MoreObjects.firstNonNull(integerProperty.getEnum(), Collections.<Integer>emptyList()).stream().map(Object::toString).collect(Collectors.toList());
          defaultValue = Optional.ofNullable(integerProperty.getDefault()).map(Object::toString).orElse(null);
        } else if (property instanceof LongProperty) {
          LongProperty longProperty = (LongProperty) property;
          enumeration = MoreObjects.firstNonNull(longProperty.getEnum(), Collections.<Long>emptyList()).stream().map(Object::toString).collect(Collectors.toList());
          defaultValue = Optional.ofNullable(longProperty.getDefault()).map(Object::toString).orElse(null);
        } else {
          enumeration = Collections.emptyList();
          defaultValue = null;
        }
        return addRwadef30GenericInformation(completeDataType(converter, elementPath, dataType, swaggerFormat, enumeration, defaultValue, baseIntegerProperty.getMaximum(), baseIntegerProperty.getMinimum()), property, requiredSerialisation);
    }

    @Override
    public Model toSwagger20Model(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      com.obletix.definitions.rwadef30.model.types.IntegerDataType integerType = (com.obletix.definitions.rwadef30.model.types.IntegerDataType) userType;
      ModelImpl model = new ModelImpl();
      model.setType("integer");
      // The RWADef format is mapped back to a Swagger numeric format. An RWADef format with no
      // mapping leaves the model's format null.
      model.setFormat(Optional.ofNullable(Swagger20Rwadef30Mappers.RWADEF_3_NUMBER_FORMATS_TO_SWAGGER_2.get(integerType.format))
        .map(Swagger20NumericFormat::getSwaggerName)
        .orElse(null));
      // The BigInteger bounds are widened to BigDecimal for Swagger, so a maximum of 100 becomes
      // BigDecimal 100.
      model.setMaximum(EvalUtils.safeEval(integerType, safeType -> new BigDecimal(safeType.maximum)));
      model.setMinimum(EvalUtils.safeEval(integerType, safeType -> new BigDecimal(safeType.minimum)));
      SwaggerModelType swaggerModelType = SwaggerModelType.modelTypeForClass(model.getClass());
      return swaggerModelType.completeSwagger20Model(converter, elementPath, model, userType);
    }

    @Override
    public Property toSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      com.obletix.definitions.rwadef30.model.types.IntegerDataType integerDataType = (com.obletix.definitions.rwadef30.model.types.IntegerDataType) userType;
      Optional<Swagger20NumericFormat> swagger20Format = Optional.ofNullable(Swagger20Rwadef30Mappers.RWADEF_3_NUMBER_FORMATS_TO_SWAGGER_2.get(integerDataType.format));
      // The format decides which BaseIntegerProperty subclass is created, through its
      // integerSupplier. IntegerProperty is used when the format has no mapping. This method sets
      // no bounds on the property itself.
      BaseIntegerProperty integerProperty = (BaseIntegerProperty) swagger20Format.map(Swagger20NumericFormat::integerSupplier).orElse(IntegerProperty::new).get();
      integerProperty.setType("integer");
      integerProperty.setFormat(swagger20Format
        .map(Swagger20NumericFormat::getSwaggerName)
        .orElse(null));
      SwaggerPropertyType swaggerPropertyType = SwaggerPropertyType.propertyTypeForClass(integerProperty.getClass());
      return swaggerPropertyType.completeSwagger20Property(converter, elementPath, integerProperty, userType);
    }

    @Override
    public AbstractSerializableParameter<?> completeSwagger20Parameter(DefinitionConverter<?, ?> converter, ElementPath parameterPath, AbstractSerializableParameter parameter, DataType<?> dataType, Optional<DataType<?>> referencedDataType, Map<String, DataType<?>> types) {
      // The referenced type, when present, is the one read for format and bounds, so it must be an
      // IntegerDataType as well.
      DataType<?> targetDataType = referencedDataType.orElse(dataType);
      com.obletix.definitions.rwadef30.model.types.IntegerDataType integerDataType = (com.obletix.definitions.rwadef30.model.types.IntegerDataType) targetDataType;
      Optional<Swagger20NumericFormat> swagger20Format = Optional.ofNullable(Swagger20Rwadef30Mappers.RWADEF_3_NUMBER_FORMATS_TO_SWAGGER_2.get(integerDataType.format));
      parameter.setType("integer");
      parameter.setFormat(swagger20Format
        .map(Swagger20NumericFormat::getSwaggerName)
        .orElse(null));
      // Same BigInteger-to-BigDecimal widening as in toSwagger20Model, applied to the parameter's
      // maximum and minimum.
      parameter.setMaximum(EvalUtils.safeEval(integerDataType, safeType -> new BigDecimal(safeType.maximum)));
      parameter.setMinimum(EvalUtils.safeEval(integerDataType, safeType -> new BigDecimal(safeType.minimum)));
      return SwaggerParameterType.completeSwagger20Parameter(converter, parameterPath, parameter, dataType, referencedDataType);
    }
  },

  /** NumberDataType */
  NumberDataType(com.obletix.definitions.rwadef30.model.types.NumberDataType.class) {

    // Shared by the three number overloads. Unlike the integer helper, it records no warning for
    // an unmapped format and copies the BigDecimal bounds unchanged.
    private DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> dataType, Swagger20Format swaggerFormat, List<String> enumeration, String defaultValue, BigDecimal maximum, BigDecimal minimum) {
      // The default goes through Double.parseDouble and then BigDecimal.valueOf, so "5" becomes
      // 5.0 with scale 1 and "0.1" becomes 0.1. Enum entries follow the same path and drop any
      // null results.
      BigDecimal castDefaultValue = EvalUtils.safeEval(defaultValue, value -> BigDecimal.valueOf(Double.parseDouble(value)), null);
          return ((com.obletix.definitions.rwadef30.model.types.NumberDataType) dataType)
            .format(Swagger20Rwadef30Mappers.SWAGGER_2_TO_RWADEF_3_NUMBER_FORMATS.get(swaggerFormat))
            .maximum(maximum)
            .minimum(minimum)
            .defaultValue(castDefaultValue)
            .enumeration(Optional.ofNullable(enumeration).map(safeEnumeration -> safeEnumeration.stream().map(input -> EvalUtils.safeEval(input, Double::parseDouble, null)).filter(Objects::nonNull).map(BigDecimal::valueOf).collect(Collectors.toList())).orElse(null));
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractModel model) {
      ModelImpl modelImpl = (ModelImpl) model;
      // Models pass null bounds; the default value is turned into a string for the shared parser.
      return addRwadef30GenericInformation(completeDataType(converter, elementPath, dataType, swaggerFormat, modelImpl.getEnum(), EvalUtils.safeToString(modelImpl.getDefaultValue()), null, null), model);
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, SerializableParameter parameter) {
      AbstractSerializableParameter parameterImpl = (AbstractSerializableParameter) parameter;
      return addRwadef30GenericInformation(completeDataType(converter, elementPath, dataType, swaggerFormat, parameter.getEnum(), EvalUtils.safeToString(parameterImpl.getDefaultValue()), parameter.getMaximum(), parameter.getMinimum()), parameterImpl);
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractProperty property, RequiredSerialisation requiredSerialisation) {
        // The cast requires a DecimalProperty. Only DoubleProperty and FloatProperty supply enum
        // and default; any other subclass gets an empty enum list and no default.
        DecimalProperty decimalProperty = (DecimalProperty) property;
        List<String> enumeration;
        String defaultValue;
        if (property instanceof DoubleProperty) {
          DoubleProperty doubleProperty = (DoubleProperty) property;
          // Each enum value is turned into a string and parsed again, so a Double 2.5 goes through
          // "2.5" and becomes BigDecimal 2.5.
          enumeration = MoreObjects.firstNonNull(doubleProperty.getEnum(), Collections.<Double>emptyList()).stream().map(Object::toString).collect(Collectors.toList());
          defaultValue = Optional.ofNullable(doubleProperty.getDefault()).map(Object::toString).orElse(null);
        } else if (property instanceof FloatProperty) {
          FloatProperty floatProperty = (FloatProperty) property;
          enumeration = MoreObjects.firstNonNull(floatProperty.getEnum(), Collections.<Float>emptyList()).stream().map(Object::toString).collect(Collectors.toList());
          // A Float default of 1.5f becomes "1.5" and then BigDecimal 1.5. A float that is not
          // exact in decimal keeps its Float.toString digits.
          defaultValue = Optional.ofNullable(floatProperty.getDefault()).map(Object::toString).orElse(null);
        } else {
          enumeration = Collections.emptyList();
          defaultValue = null;
        }
        return addRwadef30GenericInformation(completeDataType(converter, elementPath, dataType, swaggerFormat, enumeration, defaultValue, decimalProperty.getMaximum(), decimalProperty.getMinimum()), property, requiredSerialisation);
    }

    @Override
    public Model toSwagger20Model(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      com.obletix.definitions.rwadef30.model.types.NumberDataType numberType = (com.obletix.definitions.rwadef30.model.types.NumberDataType) userType;
      ModelImpl model = new ModelImpl();
      model.setType("number");
      model.setFormat(Optional.ofNullable(Swagger20Rwadef30Mappers.RWADEF_3_NUMBER_FORMATS_TO_SWAGGER_2.get(numberType.format))
        .map(Swagger20NumericFormat::getSwaggerName)
        .orElse(null));
      // Number bounds are already BigDecimal in RWADef, so they are copied without conversion.
      model.setMaximum(EvalUtils.safeEval(numberType, safeType -> safeType.maximum));
      model.setMinimum(EvalUtils.safeEval(numberType, safeType -> safeType.minimum));
      SwaggerModelType swaggerModelType = SwaggerModelType.modelTypeForClass(model.getClass());
      return swaggerModelType.completeSwagger20Model(converter, elementPath, model, userType);
    }

    @Override
    public Property toSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      com.obletix.definitions.rwadef30.model.types.NumberDataType numberDataType = (com.obletix.definitions.rwadef30.model.types.NumberDataType) userType;
      Optional<Swagger20NumericFormat> swagger20Format = Optional.ofNullable(Swagger20Rwadef30Mappers.RWADEF_3_NUMBER_FORMATS_TO_SWAGGER_2.get(numberDataType.format));
      // The format chooses the DecimalProperty subclass through numberSupplier. FloatProperty is
      // the fallback when the format has no mapping, and no bounds are set here.
      DecimalProperty decimalProperty = (DecimalProperty) swagger20Format.map(Swagger20NumericFormat::numberSupplier).orElse(FloatProperty::new).get();
      decimalProperty.setType("number");
      decimalProperty.setFormat(swagger20Format
        .map(Swagger20NumericFormat::getSwaggerName)
        .orElse(null));
      SwaggerPropertyType swaggerPropertyType = SwaggerPropertyType.propertyTypeForClass(decimalProperty.getClass());
      return swaggerPropertyType.completeSwagger20Property(converter, elementPath, decimalProperty, userType);
    }

    @Override
    public AbstractSerializableParameter<?> completeSwagger20Parameter(DefinitionConverter<?, ?> converter, ElementPath parameterPath, AbstractSerializableParameter parameter, DataType<?> dataType, Optional<DataType<?>> referencedDataType, Map<String, DataType<?>> types) {
      DataType<?> targetDataType = referencedDataType.orElse(dataType);
      // The referenced type, when present, must be a NumberDataType, because its format and bounds
      // are read below.
      com.obletix.definitions.rwadef30.model.types.NumberDataType numberDataType = (com.obletix.definitions.rwadef30.model.types.NumberDataType) targetDataType;
      Optional<Swagger20NumericFormat> swagger20Format = Optional.ofNullable(Swagger20Rwadef30Mappers.RWADEF_3_NUMBER_FORMATS_TO_SWAGGER_2.get(numberDataType.format));
      parameter.setType("number");
      parameter.setFormat(swagger20Format
        .map(Swagger20NumericFormat::getSwaggerName)
        .orElse(null));
      parameter.setMinimum(numberDataType.getMinimum());
      parameter.setMaximum(numberDataType.getMaximum());
      return SwaggerParameterType.completeSwagger20Parameter(converter, parameterPath, parameter, dataType, referencedDataType);
    }
  },

  /** DateDataType */
  DateDataType(com.obletix.definitions.rwadef30.model.types.DateDataType.class) {

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractModel model) {
      // Dates carry only their enumeration and the generic description and example. The cast to
      // ModelImpl means an ArrayModel or RefModel would fail here.
      return addRwadef30GenericInformation(((com.obletix.definitions.rwadef30.model.types.DateDataType) dataType).enumeration(((ModelImpl)model).getEnum()), model);
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, SerializableParameter parameter) {
      // The parameter's enum list is copied as is into the date type, together with the generic
      // fields, including required.
      return addRwadef30GenericInformation(((com.obletix.definitions.rwadef30.model.types.DateDataType) dataType).enumeration(parameter.getEnum()), (AbstractSerializableParameter) parameter);
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractProperty property, RequiredSerialisation requiredSerialisation) {
      DateProperty dateProperty = (DateProperty) property;
      // The cast requires a Swagger DateProperty; only its enum and the generic fields are copied.
      return addRwadef30GenericInformation(((com.obletix.definitions.rwadef30.model.types.DateDataType) dataType).enumeration(dateProperty.getEnum()), property, requiredSerialisation);
    }

    @Override
    public Model toSwagger20Model(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      ModelImpl model = new ModelImpl();
      model.setType("string");
      // The format string comes from a fresh DateProperty, so it always matches the format value
      // that the Swagger library gives DateProperty.
      model.setFormat(new DateProperty().getFormat());
      SwaggerModelType swaggerModelType = SwaggerModelType.modelTypeForClass(model.getClass());
      return swaggerModelType.completeSwagger20Model(converter, elementPath, model, userType);
    }

    @Override
    public Property toSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      DateProperty dateProperty = new DateProperty();
      SwaggerPropertyType swaggerPropertyType = SwaggerPropertyType.propertyTypeForClass(dateProperty.getClass());
      return swaggerPropertyType.completeSwagger20Property(converter, elementPath, dateProperty, userType);
    }

    @Override
    public AbstractSerializableParameter<?> completeSwagger20Parameter(DefinitionConverter<?, ?> converter, ElementPath parameterPath, AbstractSerializableParameter parameter, DataType<?> dataType, Optional<DataType<?>> referencedDataType, Map<String, DataType<?>> types) {
      parameter.setType("string");
      // As in toSwagger20Model, the parameter becomes a string carrying the DateProperty format.
      parameter.setFormat(new DateProperty().getFormat());
      return SwaggerParameterType.completeSwagger20Parameter(converter, parameterPath, parameter, dataType, referencedDataType);
    }
  },

  /** DatetimeDataType */
  DatetimeDataType(com.obletix.definitions.rwadef30.model.types.DatetimeDataType.class) {

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractModel model) {
      // Date-times follow the same pattern as dates: only the enumeration and the generic fields
      // are copied.
      return addRwadef30GenericInformation(((com.obletix.definitions.rwadef30.model.types.DatetimeDataType) dataType).enumeration(((ModelImpl)model).getEnum()), model);
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, SerializableParameter parameter) {
      // The parameter's enum list is copied as is, along with description, required and example.
      return addRwadef30GenericInformation(((com.obletix.definitions.rwadef30.model.types.DatetimeDataType) dataType).enumeration(parameter.getEnum()), (AbstractSerializableParameter) parameter);
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractProperty property, RequiredSerialisation requiredSerialisation) {
      DateTimeProperty dateTimeProperty = (DateTimeProperty) property;
      // The cast requires a Swagger DateTimeProperty; only its enum and the generic fields are
      // copied.
      return addRwadef30GenericInformation(((com.obletix.definitions.rwadef30.model.types.DatetimeDataType) dataType).enumeration(dateTimeProperty.getEnum()), property, requiredSerialisation);
    }

    @Override
    public Model toSwagger20Model(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      ModelImpl model = new ModelImpl();
      model.setType("string");
      // The format string is taken from a fresh DateTimeProperty, mirroring the date constant.
      model.setFormat(new DateTimeProperty().getFormat());
      SwaggerModelType swaggerModelType = SwaggerModelType.modelTypeForClass(model.getClass());
      return swaggerModelType.completeSwagger20Model(converter, elementPath, model, userType);
    }

    @Override
    public Property toSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      DateTimeProperty dateTimeProperty = new DateTimeProperty();
      SwaggerPropertyType swaggerPropertyType = SwaggerPropertyType.propertyTypeForClass(dateTimeProperty.getClass());
      return swaggerPropertyType.completeSwagger20Property(converter, elementPath, dateTimeProperty, userType);
    }

    @Override
    public AbstractSerializableParameter<?> completeSwagger20Parameter(DefinitionConverter<?, ?> converter, ElementPath parameterPath, AbstractSerializableParameter parameter, DataType<?> dataType, Optional<DataType<?>> referencedDataType, Map<String, DataType<?>> types) {
      parameter.setType("string");
      // Date-time parameters become strings with the DateTimeProperty format, like date
      // parameters.
      parameter.setFormat(new DateTimeProperty().getFormat());
      return SwaggerParameterType.completeSwagger20Parameter(converter, parameterPath, parameter, dataType, referencedDataType);
    }
  },

  /** TimeDataType */
  TimeDataType(com.obletix.definitions.rwadef30.model.types.TimeDataType.class) {

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractModel model) {
      // No Swagger 2.0 construct is read into a TimeDataType, so this overload and the two below
      // always throw. Only the RWADef to Swagger direction is handled for this constant.
      throw new UnsupportedOperationException("TimeDataType is not supported");
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, SerializableParameter parameter) {
      throw new UnsupportedOperationException("TimeDataType is not supported");
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractProperty property, RequiredSerialisation requiredSerialisation) {
      throw new UnsupportedOperationException("TimeDataType is not supported");
    }

    @Override
    public Model toSwagger20Model(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      ModelImpl model = new ModelImpl();
      // A time model becomes a plain string with no format. Any remaining fields come only from
      // the completion step that receives userType.
      model.setType("string");
      SwaggerModelType swaggerModelType = SwaggerModelType.modelTypeForClass(model.getClass());
      return swaggerModelType.completeSwagger20Model(converter, elementPath, model, userType);
    }

    @Override
    public Property toSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      StringProperty stringProperty = new StringProperty();
      stringProperty.setType("string");
      com.obletix.definitions.rwadef30.model.types.TimeDataType timeDataType = (com.obletix.definitions.rwadef30.model.types.TimeDataType) userType;
      // A StringDataType copy with default, enum, examples, description, required and type is
      // built. The string completion step then sees a string type instead of a TimeDataType.
      DataType<?> equivalentStringType = new com.obletix.definitions.rwadef30.model.types.StringDataType()
        .defaultValue(timeDataType.defaultValue)
        .enumeration(timeDataType.enumeration)
        .examples(timeDataType.examples)
        .description(timeDataType.description)
        .required(timeDataType.required)
        .type(timeDataType.type);
      SwaggerPropertyType swaggerPropertyType = SwaggerPropertyType.propertyTypeForClass(stringProperty.getClass());
      // equivalentStringType is passed instead of userType, which is why the copy above is needed.
      return swaggerPropertyType.completeSwagger20Property(converter, elementPath, stringProperty, equivalentStringType);
    }

    @Override
    public AbstractSerializableParameter<?> completeSwagger20Parameter(DefinitionConverter<?, ?> converter, ElementPath parameterPath, AbstractSerializableParameter parameter, DataType<?> dataType, Optional<DataType<?>> referencedDataType, Map<String, DataType<?>> types) {
      DataType<?> targetDataType = referencedDataType.orElse(dataType);
      com.obletix.definitions.rwadef30.model.types.TimeDataType timeDataType = (com.obletix.definitions.rwadef30.model.types.TimeDataType) targetDataType;
      parameter.setType("string");

      // The enum is set only when the time type has a non-empty enumeration; otherwise the
      // parameter's existing enum is left untouched.
      if (!EvalUtils.isNullOrEmpty(timeDataType.enumeration)) {
        parameter.setEnum(timeDataType.enumeration);
      }
      return SwaggerParameterType.completeSwagger20Parameter(converter, parameterPath, parameter, dataType, referencedDataType);
    }
  },

  /** StringDataType */
  StringDataType(com.obletix.definitions.rwadef30.model.types.StringDataType.class) {

    // Shared by the parameter and property overloads. The Integer length limits are widened to
    // Long, and pattern, default and enum are copied unchanged.
    DataType<?> completeDataType(DataType<?> dataType, Integer maxLength, Integer minLength, String pattern, String defaultValue, List<String> enumeration) {
          return ((com.obletix.definitions.rwadef30.model.types.StringDataType) dataType).maxLength(EvalUtils.safeEval(maxLength, Long::valueOf))
            .minLength(EvalUtils.safeEval(minLength, Long::valueOf))
            .pattern(pattern)
            .defaultValue(defaultValue)
            .enumeration(enumeration);
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractModel model) {
      // The model overload copies only enum and default; it reads no lengths or pattern from the
      // ModelImpl.
      return addRwadef30GenericInformation(((com.obletix.definitions.rwadef30.model.types.StringDataType) dataType)
        .enumeration(((ModelImpl) model).getEnum())
        .defaultValue(EvalUtils.safeToString(((ModelImpl) model).getDefaultValue())), model);
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, SerializableParameter parameter) {
      // Parameters supply lengths, pattern, default, which is turned into a string, and enum. The
      // cast adds required and the x-example fallback through the parameter overload.
      return addRwadef30GenericInformation(completeDataType(dataType, parameter.getMaxLength(), parameter.getMinLength(), parameter.getPattern(), EvalUtils.safeToString(((AbstractSerializableParameter) parameter).getDefaultValue()), parameter.getEnum()), (AbstractSerializableParameter) parameter);
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractProperty property, RequiredSerialisation requiredSerialisation) {
      // Only StringProperty has string constraints to copy. ByteArrayProperty and UUIDProperty get
      // just the generic fields, and any other property class reaching this constant throws.
      if (property instanceof StringProperty) {
        StringProperty stringProperty = (StringProperty) property;
        return addRwadef30GenericInformation(completeDataType(dataType, stringProperty.getMaxLength(), stringProperty.getMinLength(), stringProperty.getPattern(), stringProperty.getDefault(), stringProperty.getEnum()), property, requiredSerialisation);
      } else if (property instanceof ByteArrayProperty) {
        return addRwadef30GenericInformation(completeDataType(dataType, null, null, null, null, null), property, requiredSerialisation);
      } else if (property instanceof UUIDProperty) {
        return addRwadef30GenericInformation(completeDataType(dataType, null, null, null, null, null), property, requiredSerialisation);
      } else {
        // The exception message includes the property's toString, so the failing Swagger property
        // can be identified.
        throw new RuntimeException("Unknown property type " + property);
      }
    }

    @Override
    public Model toSwagger20Model(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      // String models carry only their type here; description and other shared fields come from
      // completeSwagger20Model.
      ModelImpl model = new ModelImpl();
      model.setType("string");
      SwaggerModelType swaggerModelType = SwaggerModelType.modelTypeForClass(model.getClass());
      return swaggerModelType.completeSwagger20Model(converter, elementPath, model, userType);
    }

    @Override
    public Property toSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      StringProperty stringProperty = new StringProperty();
      stringProperty.setType("string");
      SwaggerPropertyType swaggerPropertyType = SwaggerPropertyType.propertyTypeForClass(stringProperty.getClass());
      return swaggerPropertyType.completeSwagger20Property(converter, elementPath, stringProperty, userType);
    }

    @Override
    public AbstractSerializableParameter<?> completeSwagger20Parameter(DefinitionConverter<?, ?> converter, ElementPath parameterPath, AbstractSerializableParameter parameter, DataType<?> dataType, Optional<DataType<?>> referencedDataType, Map<String, DataType<?>> types) {
      DataType<?> targetDataType = referencedDataType.orElse(dataType);
      com.obletix.definitions.rwadef30.model.types.StringDataType stringDataType = (com.obletix.definitions.rwadef30.model.types.StringDataType) targetDataType;

      parameter.setType("string");
      // The Long lengths are narrowed back to int with Long.intValue for the Swagger parameter.
      parameter.setMinLength(EvalUtils.safeEval(stringDataType.minLength, Long::intValue));
      parameter.setMaxLength(EvalUtils.safeEval(stringDataType.maxLength, Long::intValue));
      parameter.setPattern(stringDataType.pattern);
      // An empty or null RWADef enumeration leaves the parameter's enum as it was instead of
      // clearing it.
      if (!EvalUtils.isNullOrEmpty(stringDataType.enumeration)) {
        parameter.setEnum(stringDataType.enumeration);
      }
      return SwaggerParameterType.completeSwagger20Parameter(converter, parameterPath, parameter, dataType, referencedDataType);
    }
  },

  /** BooleanDataType */
  BooleanDataType(com.obletix.definitions.rwadef30.model.types.BooleanDataType.class) {

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractModel model) {
      // Boolean models carry no default here, only description and example.
      return addRwadef30GenericInformation(dataType, model);
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, SerializableParameter parameter) {
      AbstractSerializableParameter parameterImpl = (AbstractSerializableParameter) parameter;
      // The parameter default is turned into a string and then read as a boolean through
      // safeToBoolean.
      return addRwadef30GenericInformation(((com.obletix.definitions.rwadef30.model.types.BooleanDataType) dataType).defaultValue(EvalUtils.safeToBoolean(EvalUtils.safeToString(parameterImpl.getDefaultValue()))), parameterImpl);
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractProperty property, RequiredSerialisation requiredSerialisation) {
      BooleanProperty booleanProperty = (BooleanProperty) property;
      // The cast requires a Swagger BooleanProperty, whose default is copied directly.
      return addRwadef30GenericInformation(((com.obletix.definitions.rwadef30.model.types.BooleanDataType) dataType).defaultValue(booleanProperty.getDefault()), property, requiredSerialisation);
    }

    @Override
    public Model toSwagger20Model(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      ModelImpl model = new ModelImpl();
      model.setType("boolean");
      SwaggerModelType swaggerModelType = SwaggerModelType.modelTypeForClass(model.getClass());
      return swaggerModelType.completeSwagger20Model(converter, elementPath, model, userType);
    }

    @Override
    public Property toSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      BooleanProperty booleanProperty = new BooleanProperty();
      booleanProperty.setType("boolean");
      SwaggerPropertyType swaggerPropertyType = SwaggerPropertyType.propertyTypeForClass(booleanProperty.getClass());
      return swaggerPropertyType.completeSwagger20Property(converter, elementPath, booleanProperty, userType);
    }

    @Override
    public AbstractSerializableParameter<?> completeSwagger20Parameter(DefinitionConverter<?, ?> converter, ElementPath parameterPath, AbstractSerializableParameter parameter, DataType<?> dataType, Optional<DataType<?>> referencedDataType, Map<String, DataType<?>> types) {
      parameter.setType("boolean");
      return SwaggerParameterType.completeSwagger20Parameter(converter, parameterPath, parameter, dataType, referencedDataType);
    }
  },

  /** FileDataType */
  FileDataType(com.obletix.definitions.rwadef30.model.types.FileDataType.class) {

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractModel model) {
      // Files have no type-specific fields on the Swagger side, so all three overloads copy only
      // the generic information.
      return addRwadef30GenericInformation(dataType, model);
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, SerializableParameter parameter) {
      return addRwadef30GenericInformation(dataType, (AbstractSerializableParameter) parameter);
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractProperty property, RequiredSerialisation requiredSerialisation) {
      return addRwadef30GenericInformation(dataType, property, requiredSerialisation);
    }

    @Override
    public Model toSwagger20Model(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      ModelImpl model = new ModelImpl();
      model.setType("string");
      // A file model becomes a string with the format of a fresh BinaryProperty.
      model.setFormat(new BinaryProperty().getFormat());
      SwaggerModelType swaggerModelType = SwaggerModelType.modelTypeForClass(model.getClass());
      return swaggerModelType.completeSwagger20Model(converter, elementPath, model, userType);
    }

    @Override
    public Property toSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      BinaryProperty binaryProperty = new BinaryProperty();
      // The type is set to "string" explicitly; the format is whatever BinaryProperty carries by
      // default.
      binaryProperty.setType("string");
      SwaggerPropertyType swaggerPropertyType = SwaggerPropertyType.propertyTypeForClass(binaryProperty.getClass());
      return swaggerPropertyType.completeSwagger20Property(converter, elementPath, binaryProperty, userType);
    }

    /**
     * Form parameters get the "file" type, other parameters a binary string.
     */
    @Override
    public AbstractSerializableParameter<?> completeSwagger20Parameter(DefinitionConverter<?, ?> converter, ElementPath parameterPath, AbstractSerializableParameter parameter, DataType<?> dataType, Optional<DataType<?>> referencedDataType, Map<String, DataType<?>> types) {
      // Lengths are read from the referenced type when present, so it must be a FileDataType.
      DataType<?> targetDataType = referencedDataType.orElse(dataType);
      com.obletix.definitions.rwadef30.model.types.FileDataType fileDataType = (com.obletix.definitions.rwadef30.model.types.FileDataType) targetDataType;
      if (parameter instanceof FormParameter) {
        parameter.setType("file");
      } else {
        parameter.setType("string");
        parameter.setFormat(new BinaryProperty().getFormat());
      }
      // Length limits are copied for both branches and narrowed from Long to int.
      parameter.setMinLength(EvalUtils.safeEval(fileDataType.minLength, Long::intValue));
      parameter.setMaxLength(EvalUtils.safeEval(fileDataType.maxLength, Long::intValue));
      return SwaggerParameterType.completeSwagger20Parameter(converter, parameterPath, parameter, dataType, referencedDataType);
    }
  },



  /** ReferenceDataType */
  ReferenceDataType(null) {

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractModel model) {
      // This constant has no RWADef class, so the Swagger to RWADef overloads always throw. It is
      // reached only through the reference check in dataTypeForClass.
      throw new UnsupportedOperationException("ReferenceDataType does not exist, this enum entry only exists for RWADef 3.0 -> Swagger 2.0 conversions.");
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, SerializableParameter parameter) {
      throw new UnsupportedOperationException("ReferenceDataType does not exist, this enum entry only exists for RWADef 3.0 -> Swagger 2.0 conversions.");
    }

    @Override
    public DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractProperty property, RequiredSerialisation requiredSerialisation) {
      throw new UnsupportedOperationException("ReferenceDataType does not exist, this enum entry only exists for RWADef 3.0 -> Swagger 2.0 conversions.");
    }

    @Override
    public Model toSwagger20Model(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      RefModel refModel = new RefModel();
      // The type name is taken from the JSON reference held in userType.type and rewritten as a
      // Swagger definition reference.
      String simpleRef = Rwadef3ReferenceHelper.getTypeNameFromJsonReference(userType.type);
      refModel.set$ref(Swagger20ReferenceType.DefinitionReference.toSwagger20(simpleRef));
      // The RefModel is returned without the completion step the other constants use, so only $ref
      // is set here.
      return refModel;
    }

    @Override
    public Property toSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types) {
      RefProperty refProperty = new RefProperty();
      String simpleRef = Rwadef3ReferenceHelper.getTypeNameFromJsonReference(userType.type);
      refProperty.set$ref(Swagger20ReferenceType.DefinitionReference.toSwagger20(simpleRef));
      // A null required flag is treated as false on the resulting RefProperty.
      refProperty.setRequired(MoreObjects.firstNonNull(userType.required, false));
      return refProperty;
    }

    @Override
    public AbstractSerializableParameter<?> completeSwagger20Parameter(DefinitionConverter<?, ?> converter, ElementPath parameterPath, AbstractSerializableParameter parameter, DataType<?> dataType, Optional<DataType<?>> referencedDataType, Map<String, DataType<?>> types) {
      // Reference parameters are not converted. An error is logged and the parameter is returned
      // as it was.
      LoggerFactory.getLogger(this.getClass()).error(String.format("Rwadef30Type.%s#completeSwagger20Parameter is not implemented yet.", name()));
      return parameter;
    }
  };

  /**
   * The RWADef DataType class each constant handles. dataTypeForClass compares it by identity, and
   * it is null for ReferenceDataType.
   */
  private final Class<? extends DataType<?>> clazz;

  Rwadef30Type(Class<? extends DataType<?>> clazz) {
    this.clazz = clazz;
  }

  /**
   * Fills dataType, which must be of this constant's class because implementations cast it, from a
   * Swagger body model, and returns it.
   */
  public abstract DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractModel model);

  /**
   * Fills dataType from a non-body Swagger parameter and returns it. The object constant rejects
   * parameters.
   */
  public abstract DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, SerializableParameter parameter);

  /**
   * Fills dataType from a Swagger property. requiredSerialisation decides whether the property's
   * required flag is kept or replaced by null.
   */
  public abstract DataType<?> completeDataType(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, DataType<?> dataType, Swagger20Format swaggerFormat, AbstractProperty property, RequiredSerialisation requiredSerialisation);

  /**
   * Builds a new Swagger model for the RWADef type. types is passed down for converting nested
   * item and property types.
   */
  public abstract Model toSwagger20Model(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types);

  /**
   * Builds a new Swagger property for the RWADef type, recursing through dataTypeForClass for
   * nested items and properties.
   */
  public abstract Property toSwagger20Property(DefinitionConverter<?, ?> converter, ElementPath elementPath, DataType<?> userType, Map<String, DataType<?>> types);

  /**
   * Copy attributes from model
   *
   * @param dataType
   * @param model    from where data has to be copied
   */
  static DataType<?> addRwadef30GenericInformation(DataType<?> dataType, Model model) {
    // Models contribute description and example only. The example is wrapped in an Example, and
    // toExampleIfNotNull keeps a null example from being added.
    return dataType.description(model.getDescription())
                   .addExampleIfNotNull(toExampleIfNotNull(model.getExample()));
  }

  /**
   * Copy attributes from parameter
   *
   * @param dataType
   * @param parameter    from where data has to be copied
   */
  static DataType<?> addRwadef30GenericInformation(DataType<?> dataType, AbstractSerializableParameter parameter) {
    // Parameters additionally set required. The example comes from getParameterExample, so an
    // x-example extension is used when no direct example exists.
    return dataType.description(parameter.getDescription())
                   .required(parameter.getRequired())
                   .addExampleIfNotNull(toExampleIfNotNull(getParameterExample(parameter)));
  }

  private static Object getParameterExample(AbstractSerializableParameter parameter) {
    // A direct example wins; the "x-example" vendor extension is read only when getExample is
    // null.
    return parameter.getExample() != null ? parameter.getExample() : parameter.getVendorExtensions().get("x-example");
  }

  private static Example toExampleIfNotNull(Object value) {
    // Returning null lets addExampleIfNotNull skip missing examples instead of adding an empty
    // Example.
    return value == null ? null : new Example().value(value);
  }

  /**
   * Copy attributes from property
   *
   * @param dataType
   * @param abstractProperty from where data has to be copied
   */
  static DataType<?> addRwadef30GenericInformation(DataType<?> dataType, AbstractProperty abstractProperty, RequiredSerialisation requiredSerialisation) {
    // HIDE_REQUIRED_ATTRIBUTE forces required to null, which is how array items converted at the
    // top of the array constant lose their own required flag. Any other mode copies the property's
    // required value.
    return dataType.description(abstractProperty.getDescription())
      .required(requiredSerialisation == RequiredSerialisation.HIDE_REQUIRED_ATTRIBUTE ? null : abstractProperty.getRequired())
      .addExampleIfNotNull(toExampleIfNotNull(abstractProperty.getExample()));
  }

  /**
   * Fills in the RWADef object data type with the model properties.
   *
   * @param model
   * @param dataType
   */
  private static ObjectDataType fillRwadefProperties(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, AbstractModel model, ObjectDataType dataType) {
    // A null properties map leaves the RWADef object unchanged. Otherwise its properties are
    // replaced by the converted map, built with the same element path and definitions.
    Optional.ofNullable(model.getProperties())
              .ifPresent(properties -> dataType.properties(SwaggerPropertyType.convertSwaggerProperties(converter, elementPath ,definitions, properties)));

    return dataType;
  }


  /**
   * Fills in the RWADef object data type with the object property properties.
   *
   * @param objectProperty
   * @param dataType
   */
  private static ObjectDataType fillRwadefProperties(DefinitionConverter<?, ?> converter, ElementPath elementPath, Map<String, Model> definitions, ObjectProperty objectProperty, ObjectDataType dataType) {
    // Same as the model variant but reads the properties of an ObjectProperty.
    Optional.ofNullable(objectProperty.getProperties())
      .ifPresent(properties -> dataType.properties(SwaggerPropertyType.convertSwaggerProperties(converter, elementPath, definitions, properties)));

    return dataType;
  }

  /**
   * Fills in the Swagger20 {@link ModelImpl#properties} with the user type properties.
   *
   * @param model
   * @param userType
   */
  private static void fillSwaggerProperties(DefinitionConverter<?, ?> converter, ElementPath elementPath, ModelImpl model, Map<String, DataType<?>> types, ObjectDataType userType) {
    // Null property values become StringDataType, so an untyped RWADef property turns into a
    // Swagger string. Each entry is converted at elementPath plus its key and added in the
    // iteration order of userType.properties. A null map adds nothing.
    Optional.ofNullable(userType.properties).ifPresent(properties -> properties.entrySet().stream().map(entry -> {
      DataType<?> property = MoreObjects.firstNonNull(entry.getValue(), new StringDataType());
      Rwadef30Type rwadef30Type = Rwadef30Type.dataTypeForClass(property.getClass(), property.type);
      return new Pair<>(entry.getKey(), rwadef30Type.toSwagger20Property(converter, elementPath.resolve(entry.getKey()), property, types));
    }).forEach(entry -> model.addProperty(entry.getKey(), entry.getValue())));
  }

  /**
   * Fills in the Swagger20 object property with the user type properties.
   *
   * @param objectProperty
   * @param userType
   */
  private static void fillSwaggerProperties(DefinitionConverter<?, ?> converter, ElementPath elementPath, ObjectProperty objectProperty, Map<String, DataType<?>> types, ObjectDataType userType) {
    // The LinkedHashMap is created only for a non-empty map and keeps the iteration order of
    // userType.properties. With a null or empty map, the ObjectProperty's properties stay as
    // constructed.
    if (!EvalUtils.isNullOrEmpty(userType.properties)) {
      objectProperty.setProperties(new LinkedHashMap<>());
      userType.properties.entrySet().stream().map(entry -> {
        // Null values default to StringDataType, as in the ModelImpl variant.
        DataType<?> property = MoreObjects.firstNonNull(entry.getValue(), new StringDataType());
        Rwadef30Type rwadef30Type = Rwadef30Type.dataTypeForClass(property.getClass(), property.type);
        return new Pair<>(entry.getKey(), rwadef30Type.toSwagger20Property(converter, elementPath.resolve(entry.getKey()), property, types));
      }).forEach(entry -> objectProperty.property(entry.getKey(), entry.getValue()));
    }
  }

  /**
   * Retrieves the {@link Rwadef30Type} for the provided {@code DataType<?>} subclass
   *
   * @param clazz a DataType<?> subclass
   * @param userType the type name, checked first for a reference
   * @return the {@code Rwadef30Type} for the provided class
   */
  public static Rwadef30Type dataTypeForClass(Class<? extends DataType> clazz, String userType) {
    // The reference check comes first, so a DataType of any class whose type name is a reference
    // maps to ReferenceDataType.
    if (Rwadef3ReferenceHelper.isReferenceType(userType)) {
      return Rwadef30Type.ReferenceDataType;
    } else {
      // Matching is by exact class identity, so a subclass of a listed DataType class finds no
      // constant and throws below. The class values of the shown constants are distinct, so at
      // most one can match.
      Optional<Rwadef30Type> result = Arrays.stream(Rwadef30Type.values()).filter(type -> type.clazz == clazz).findFirst();
      if (result.isPresent()) {
        return result.get();
      } else {
        // The message names the unmatched class, so an unsupported RWADef type shows up here
        // rather than further down the conversion.
        throw new IllegalArgumentException(String.format("Unknown DataType<?> implementation %s", clazz.getName()));
      }
    }
  }

  /**
   * Sets type, format and constraints on an existing Swagger parameter and then completes it. The
   * shown implementations read constraints from referencedDataType when present, while still
   * passing dataType on to SwaggerParameterType.
   */
  public abstract AbstractSerializableParameter<?> completeSwagger20Parameter(DefinitionConverter<?, ?> converter, ElementPath parameterPath, AbstractSerializableParameter parameter,  DataType<?> dataType, Optional<DataType<?>> referencedDataType, Map<String, DataType<?>> types);

}
