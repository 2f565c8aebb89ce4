/*
 * Tests Rwadef30Type's translation between Swagger 2.0 serializable parameters (query, path and
 * form) and rwadef30 data types. Import goes through completeDataType, which fills a pre-built
 * data type from a parameter and a separately given Swagger20Format. Export goes through
 * completeSwagger20Parameter, which fills a pre-built parameter from a data type and an optional
 * referenced type. All calls share one converter and the path of the first parameter of GET /pets,
 * so warnings can be compared as exact strings. The cases cover numeric and array limits, enums,
 * defaults and examples, fallback to a referenced type, object and file types, and examples on
 * array items.
 */
package com.obletix.definitions.swagger20rwadef30translation.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.obletix.definitions.rwadef30.model.Definition;
import com.obletix.definitions.rwadef30.model.Example;
import com.obletix.definitions.rwadef30.model.types.ArrayDataType;
import com.obletix.definitions.rwadef30.model.types.DataType;
import com.obletix.definitions.rwadef30.model.types.FileDataType;
import com.obletix.definitions.rwadef30.model.types.IntegerDataType;
import com.obletix.definitions.rwadef30.model.types.ObjectDataType;
import com.obletix.definitions.rwadef30.model.types.StringDataType;
import com.obletix.definitions.utils.conversion.DefinitionConverter;
import com.obletix.definitions.utils.conversion.elementpath.ElementPath;

import io.swagger.models.parameters.AbstractSerializableParameter;
import io.swagger.models.parameters.FormParameter;
import io.swagger.models.parameters.PathParameter;
import io.swagger.models.parameters.QueryParameter;
import io.swagger.models.properties.Property;
import io.swagger.models.properties.StringProperty;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Optional;

class ParameterTranslationTest {

    private final DefinitionConverter<Object, Definition> converter = new DefinitionConverter<>();

    /**
     * In messages this path renders as /paths/~1pets/get/parameters/0, because the slash inside
     * "/pets" is escaped as ~1 in JSON Pointer form.
     */
    private final ElementPath path = new ElementPath("paths", "/pets", "get", "parameters", "0");

    private AbstractSerializableParameter<?> toSwagger20(AbstractSerializableParameter<?> parameter, DataType<?> dataType, Optional<DataType<?>> referencedDataType) {
        // The translator is picked from the referenced type when one is present, otherwise from
        // the parameter's own type, and both types are still passed on. This lets a named stub
        // borrow its details from its target.
        DataType<?> target = referencedDataType.orElse(dataType);
        return Rwadef30Type.dataTypeForClass(target.getClass(), target.type)
                .completeSwagger20Parameter(converter, path, parameter, dataType, referencedDataType, new HashMap<>());
    }

    @Test
    void swaggerParameterBecomesRwadef30Type() {
        // Swagger holds these values as strings and BigDecimals, and import turns them into
        // BigInteger. For example, enum ["10", "50"] becomes [10, 50], default "10" becomes 10,
        // and the bounds become 1 and 100.
        QueryParameter limit = new QueryParameter().type("integer").format("int32").required(true)._enum(Arrays.asList("10", "50"));
        limit.setMinimum(new BigDecimal(1));
        limit.setMaximum(new BigDecimal(100));
        limit.setDefaultValue("10");
        // The x-example vendor extension is expected to become the first entry of the data type's
        // examples.
        limit.setVendorExtension("x-example", "50");
        QueryParameter tags = new QueryParameter().type("array").items(new StringProperty());
        tags.setMinItems(1);
        tags.setMaxItems(3);
        tags.setUniqueItems(true);

        // The format is supplied as an argument, Swagger20Format.INT_32, rather than read from the
        // parameter. The array call below passes null because it has no format.
        IntegerDataType limitType = (IntegerDataType) Rwadef30Type.IntegerDataType.completeDataType(
                converter, path, new HashMap<>(), new IntegerDataType(), Swagger20Format.INT_32, limit);
        ArrayDataType tagsType = (ArrayDataType) Rwadef30Type.ArrayDataType.completeDataType(
                converter, path, new HashMap<>(), new ArrayDataType(), null, tags);

        assertEquals(BigInteger.valueOf(1), limitType.minimum);
        assertEquals(BigInteger.valueOf(100), limitType.maximum);
        assertEquals(BigInteger.valueOf(10), limitType.defaultValue);
        assertEquals(Arrays.asList(BigInteger.valueOf(10), BigInteger.valueOf(50)), limitType.enumeration);
        assertEquals(true, limitType.required);
        assertEquals("50", limitType.examples.get(0).value);
        assertInstanceOf(StringDataType.class, tagsType.items);
        assertEquals(Integer.valueOf(1), tagsType.minItems);
        assertEquals(Integer.valueOf(3), tagsType.maxItems);
        assertEquals(true, tagsType.uniqueItems);
        assertEquals(Collections.emptyList(), TranslationMessages.of(converter));
    }

    @Test
    void rwadef30TypeBecomesSwaggerParameter() {
        DataType<?> code = new StringDataType().minLength(2L).maxLength(8L).pattern("^[A-Z]+$")
                .enumeration(Arrays.asList("AB", "CD")).description("A code").required(true).addExampleIfNotNull(new Example().value("AB"));
        DataType<?> ids = new ArrayDataType().items(new IntegerDataType()).description("Identifiers");

        QueryParameter codeParameter = (QueryParameter) toSwagger20(new QueryParameter(), code, Optional.empty());
        PathParameter idsParameter = (PathParameter) toSwagger20(new PathParameter(), ids, Optional.empty());

        assertEquals("string", codeParameter.getType());
        assertEquals(Integer.valueOf(2), codeParameter.getMinLength());
        assertEquals(Integer.valueOf(8), codeParameter.getMaxLength());
        assertEquals("^[A-Z]+$", codeParameter.getPattern());
        assertEquals(Arrays.asList("AB", "CD"), codeParameter.getEnum());
        assertEquals("A code", codeParameter.getDescription());
        assertEquals(true, codeParameter.getRequired());
        // On export the single example goes to the x-example vendor extension, not to a parameter
        // field.
        assertEquals("AB", codeParameter.getVendorExtensions().get("x-example"));
        assertEquals("string", idsParameter.getType());
        assertEquals("Identifiers", idsParameter.getDescription());
        // The returned PathParameter reports required as true, although ids never sets required.
        assertEquals(true, idsParameter.getRequired());
        assertEquals(Collections.emptyList(), TranslationMessages.of(converter));
    }

    @Test
    void referencedTypeGivesWhatTheParameterTypeLacks() {
        DataType<?> referenced = new StringDataType().maxLength(3L).description("A code").addExampleIfNotNull(new Example().value("ABC"));

        // The parameter's own type carries only a name. Max length, description and example all
        // come from the referenced type.
        QueryParameter parameter = (QueryParameter) toSwagger20(new QueryParameter(), new StringDataType().type("#/types/Code"), Optional.of(referenced));

        assertEquals(Integer.valueOf(3), parameter.getMaxLength());
        assertEquals("A code", parameter.getDescription());
        // When neither type sets required, the result is false rather than null.
        assertEquals(false, parameter.getRequired());
        assertEquals("ABC", parameter.getVendorExtensions().get("x-example"));
    }

    @Test
    void objectParametersAreRejectedOnImportAndWrittenAsStringsOnExport() {
        // Import refuses an object-typed query parameter by throwing.
        assertThrows(UnsupportedOperationException.class, () -> Rwadef30Type.ObjectDataType.completeDataType(
                converter, path, new HashMap<>(), new ObjectDataType(), null, new QueryParameter().type("object")));

        // Export substitutes "string" for an object type, and the warning lists the original type
        // and the substitute.
        assertEquals("string", toSwagger20(new QueryParameter(), new ObjectDataType(), Optional.empty()).getType());
        assertEquals(Collections.singletonList("warning SWAGGER2_EXPORT_UNAUTHORIZED_TYPE /paths/~1pets/get/parameters/0 [object, string]"),
                TranslationMessages.of(converter));
    }

    @Test
    void arrayItemsMoveTheirExamplesToTheVendorExtension() {
        DataType<?> items = new StringDataType().addExampleIfNotNull(new Example().value("red"));

        Property itemsProperty = toSwagger20(new QueryParameter(), new ArrayDataType().items(items), Optional.empty()).getItems();

        // An item's example is moved to the x-example vendor extension of the items property,
        // leaving its example field null.
        assertNull(itemsProperty.getExample());
        assertEquals("red", itemsProperty.getVendorExtensions().get("x-example"));
    }

    @Test
    void filesAreFileFormParametersAndBinaryStringsElsewhere() {
        // A FileDataType becomes type "file" on a form parameter, and a "string" with "binary"
        // format on a query parameter.
        AbstractSerializableParameter<?> form = toSwagger20(new FormParameter(), new FileDataType(), Optional.empty());
        AbstractSerializableParameter<?> query = toSwagger20(new QueryParameter(), new FileDataType(), Optional.empty());

        assertEquals("file", form.getType());
        assertEquals("string", query.getType());
        assertEquals("binary", query.getFormat());
    }
}
