/*
 * Tests SwaggerPropertyType, which translates Swagger 2.0 properties to rwadef30 data types and
 * back. Import picks a translator by the property's class and recurses into object members, array
 * items and references, which are resolved against a definitions map. Export chooses a Swagger
 * property class from the data type's class, format and name. All calls share one converter and
 * the Pet definition path, and the tests compare the collected warnings as exact strings. Cases
 * cover bounds, enums and defaults, property order, required flags, reference failures, integer
 * formats, arrays without items, unsupported property classes, and time types.
 */
package com.obletix.definitions.swagger20rwadef30translation.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.obletix.definitions.rwadef30.model.Definition;
import com.obletix.definitions.rwadef30.model.Example;
import com.obletix.definitions.rwadef30.model.types.ArrayDataType;
import com.obletix.definitions.rwadef30.model.types.DataType;
import com.obletix.definitions.rwadef30.model.types.DatetimeDataType;
import com.obletix.definitions.rwadef30.model.types.IntegerDataType;
import com.obletix.definitions.rwadef30.model.types.NumberDataType;
import com.obletix.definitions.rwadef30.model.types.ObjectDataType;
import com.obletix.definitions.rwadef30.model.types.StringDataType;
import com.obletix.definitions.rwadef30.model.types.TimeDataType;
import com.obletix.definitions.rwadef30.model.utils.NumberFormat;
import com.obletix.definitions.rwadef30.serializer.RequiredSerialisation;
import com.obletix.definitions.utils.conversion.DefinitionConverter;
import com.obletix.definitions.utils.conversion.elementpath.ElementPath;

import io.swagger.models.Model;
import io.swagger.models.ModelImpl;
import io.swagger.models.properties.ArrayProperty;
import io.swagger.models.properties.BaseIntegerProperty;
import io.swagger.models.properties.DateTimeProperty;
import io.swagger.models.properties.FloatProperty;
import io.swagger.models.properties.IntegerProperty;
import io.swagger.models.properties.LongProperty;
import io.swagger.models.properties.ObjectProperty;
import io.swagger.models.properties.Property;
import io.swagger.models.properties.RefProperty;
import io.swagger.models.properties.StringProperty;
import io.swagger.models.properties.UntypedProperty;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class PropertyTranslationTest {

    private final DefinitionConverter<Object, Definition> converter = new DefinitionConverter<>();

    private final ElementPath path = new ElementPath("definitions", "Pet");

    private DataType<?> toRwadef30(Property property, Map<String, Model> definitions) {
        // Each import here uses SHOW_REQUIRED_ATTRIBUTE as the required-serialisation mode.
        return SwaggerPropertyType.propertyTypeForClass(property.getClass())
                .toRwadef30Property(converter, path, definitions, property, RequiredSerialisation.SHOW_REQUIRED_ATTRIBUTE);
    }

    @Test
    void swaggerPropertyBecomesRwadef30Type() {
        // Integer enum values and the default are Integers, and the bounds are BigDecimals. Import
        // is expected to turn all of them into BigInteger.
        IntegerProperty id = new IntegerProperty()._enum(Arrays.asList(1, 2))._default(1);
        id.setMinimum(new BigDecimal(1));
        id.setMaximum(new BigDecimal(10));
        DateTimeProperty birthday = new DateTimeProperty();
        birthday.setRequired(true);
        RefProperty category = new RefProperty("#/definitions/Category");
        category.setRequired(true);
        ObjectProperty pet = new ObjectProperty()
                .property("id", id)
                .property("name", new StringProperty().minLength(1).maxLength(20).pattern("^[a-z]+$"))
                .property("birthdays", new ArrayProperty(birthday))
                .property("category", category);

        // Category is defined as an object model, so the category reference resolves to an
        // ObjectDataType rather than falling back to a string.
        ObjectDataType result = (ObjectDataType) toRwadef30(pet, Collections.singletonMap("Category", new ModelImpl().type("object")));

        // Member order must survive translation: the result's keys match the ObjectProperty's keys
        // in sequence.
        assertEquals(new ArrayList<>(pet.getProperties().keySet()), new ArrayList<>(result.properties.keySet()));
        IntegerDataType idType = (IntegerDataType) result.properties.get("id");
        // A bare IntegerProperty yields INT32 even though the test never sets a format.
        assertEquals(NumberFormat.INT32, idType.format);
        assertEquals(BigInteger.valueOf(1), idType.minimum);
        assertEquals(BigInteger.valueOf(10), idType.maximum);
        assertEquals(Arrays.asList(BigInteger.valueOf(1), BigInteger.valueOf(2)), idType.enumeration);
        assertEquals(BigInteger.valueOf(1), idType.defaultValue);
        StringDataType nameType = (StringDataType) result.properties.get("name");
        assertEquals(Long.valueOf(1), nameType.minLength);
        assertEquals(Long.valueOf(20), nameType.maxLength);
        assertEquals("^[a-z]+$", nameType.pattern);
        // Array items hide their required flag.
        DataType<?> birthdaysItems = ((ArrayDataType) result.properties.get("birthdays")).items;
        assertInstanceOf(DatetimeDataType.class, birthdaysItems);
        assertNull(birthdaysItems.required);
        DataType<?> categoryType = result.properties.get("category");
        assertInstanceOf(ObjectDataType.class, categoryType);
        assertEquals("#/types/Category", categoryType.type);
        // The reference's own required flag is kept on the resolved type, next to its name
        // "#/types/Category".
        assertEquals(true, categoryType.required);
        assertEquals(Collections.emptyList(), TranslationMessages.of(converter));
    }

    @Test
    void rwadef30TypeBecomesSwaggerProperty() {
        // With INT64 format the export is a LongProperty. BigInteger enum and default values
        // become Long, and the bounds become BigDecimal.
        IntegerDataType count = new IntegerDataType().format(NumberFormat.INT64).minimum(BigInteger.ZERO).maximum(BigInteger.valueOf(99));
        count.enumeration(Arrays.asList(BigInteger.ONE, BigInteger.TEN)).defaultValue(BigInteger.TEN);

        LongProperty longProperty = (LongProperty) SwaggerPropertyType.toSwagger20Property(converter, path, count, new HashMap<>());
        // A NumberDataType without a format exports as a FloatProperty of type "number" with a
        // null format.
        FloatProperty numberProperty = (FloatProperty) SwaggerPropertyType.toSwagger20Property(converter, path, new NumberDataType(), new HashMap<>());
        // A named object type exports as a RefProperty with required false.
        RefProperty refProperty = (RefProperty) SwaggerPropertyType.toSwagger20Property(converter, path, new ObjectDataType().type("#/types/Pet"), new HashMap<>());

        assertEquals("int64", longProperty.getFormat());
        assertEquals(new BigDecimal(0), longProperty.getMinimum());
        assertEquals(new BigDecimal(99), longProperty.getMaximum());
        assertEquals(Arrays.asList(1L, 10L), longProperty.getEnum());
        assertEquals(Long.valueOf(10), longProperty.getDefault());
        assertEquals("number", numberProperty.getType());
        assertNull(numberProperty.getFormat());
        assertEquals("#/definitions/Pet", refProperty.get$ref());
        assertEquals(false, refProperty.getRequired());
    }

    @Test
    void danglingAndMalformedReferencesBecomeStringsWithAWarning() {
        // A missing target gives a StringDataType and an invalid-reference warning naming "Owner".
        // A reference with a space cannot be parsed as a URI, so it gives a malformed-reference
        // warning with the raw text.
        assertInstanceOf(StringDataType.class, toRwadef30(new RefProperty("#/definitions/Owner"), new HashMap<>()));
        assertInstanceOf(StringDataType.class, toRwadef30(new RefProperty("#/definitions/a b"), new HashMap<>()));

        assertEquals(Arrays.asList(
                "warning SWAGGER2_IMPORT_INVALID_TYPE_REFERENCE /definitions/Pet [Owner]",
                "warning SWAGGER2_IMPORT_MALFORMED_TYPE_REFERENCE /definitions/Pet [#/definitions/a b]"),
                TranslationMessages.of(converter));
    }

    @Test
    void integerFormatsOtherThanIntegersAreReported() {
        IntegerProperty doubleInteger = new IntegerProperty();
        // "double" is not an integer format, so import drops it and warns.
        doubleInteger.setFormat("double");

        assertNull(((IntegerDataType) toRwadef30(doubleInteger, new HashMap<>())).format);
        // A BaseIntegerProperty with no format also yields a null format, but without a warning,
        // so only one message is expected.
        assertNull(((IntegerDataType) toRwadef30(new BaseIntegerProperty(), new HashMap<>())).format);

        assertEquals(Collections.singletonList("warning SWAGGER2_IMPORT_INVALID_INTEGER_FORMAT /definitions/Pet [double]"),
                TranslationMessages.of(converter));
    }

    @Test
    void arraysWithoutItemsHoldStringsAndUnknownPropertiesAreRejected() {
        // An ArrayProperty with no items gives string items instead of failing.
        assertInstanceOf(StringDataType.class, ((ArrayDataType) toRwadef30(new ArrayProperty(), new HashMap<>())).items);

        // UntypedProperty has no translator, so the class lookup itself throws.
        assertThrows(IllegalArgumentException.class, () -> SwaggerPropertyType.propertyTypeForClass(UntypedProperty.class));
        StringProperty wrongCase = new StringProperty();
        // The type "String" differs from "string" only in case, yet the translation throws.
        wrongCase.setType("String");
        assertThrows(IllegalArgumentException.class, () -> toRwadef30(wrongCase, new HashMap<>()));
    }

    @Test
    void timeIsExportedAsAStringWithItsEnumeration() {
        // A time type exports as a plain string property that keeps its enumeration, description
        // and example, with no warnings raised.
        TimeDataType time = new TimeDataType();
        time.enumeration(Arrays.asList("08:00", "20:00")).description("Opening").addExampleIfNotNull(new Example().value("08:00"));

        StringProperty property = (StringProperty) SwaggerPropertyType.toSwagger20Property(converter, path, time, new HashMap<>());

        assertEquals("string", property.getType());
        assertEquals(Arrays.asList("08:00", "20:00"), property.getEnum());
        assertEquals("Opening", property.getDescription());
        assertEquals("08:00", property.getExample());
        assertTrue(TranslationMessages.of(converter).isEmpty());
    }
}
