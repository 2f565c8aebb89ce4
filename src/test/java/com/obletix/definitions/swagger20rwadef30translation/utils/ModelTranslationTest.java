/*
 * Exercises SwaggerModelType and Rwadef30Type, which translate between Swagger 2.0 definition
 * models and rwadef30 data types in both directions. Two helpers choose the translator from the
 * runtime class of the input, plus its type name on export. Both helpers work at the element path
 * of the Pet definition and share one DefinitionConverter, whose collected warnings are read
 * through TranslationMessages.of. The tests cover plain object and array models, reference chains
 * and missing targets, lenient parsing of integer enums and defaults, export of named types as
 * $ref, and the warnings raised for closed objects and surplus examples.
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
import com.obletix.definitions.rwadef30.model.types.IntegerDataType;
import com.obletix.definitions.rwadef30.model.types.ObjectDataType;
import com.obletix.definitions.rwadef30.model.types.StringDataType;
import com.obletix.definitions.rwadef30.model.utils.NumberFormat;
import com.obletix.definitions.swagger20rwadef30translation.exception.InvalidReferenceException;
import com.obletix.definitions.utils.conversion.DefinitionConverter;
import com.obletix.definitions.utils.conversion.elementpath.ElementPath;

import io.swagger.models.ArrayModel;
import io.swagger.models.ComposedModel;
import io.swagger.models.Model;
import io.swagger.models.ModelImpl;
import io.swagger.models.RefModel;
import io.swagger.models.parameters.QueryParameter;
import io.swagger.models.properties.IntegerProperty;
import io.swagger.models.properties.StringProperty;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

class ModelTranslationTest {

    /**
     * The converter accumulates translation warnings. JUnit builds a new test instance per method,
     * so every message list asserted here starts empty.
     */
    private final DefinitionConverter<Object, Definition> converter = new DefinitionConverter<>();

    /**
     * All warnings in this class are reported at this path, which appears as /definitions/Pet in
     * the expected message strings.
     */
    private final ElementPath path = new ElementPath("definitions", "Pet");

    private DataType<?> toRwadef30(Model model, Map<String, Model> definitions) {
        // The translator is looked up by the model's concrete class, such as ModelImpl, ArrayModel
        // or RefModel. The definitions map is what reference models are resolved against.
        return SwaggerModelType.modelTypeForClass(model.getClass()).toRwadef30DataType(converter, path, definitions, model);
    }

    private Model toSwagger20(DataType<?> dataType) {
        // Export chooses the translator from both the Java class and the type string, so a named
        // type can be handled differently from an unnamed one of the same class. A fresh map is
        // passed as the last argument on every call.
        return Rwadef30Type.dataTypeForClass(dataType.getClass(), dataType.type).toSwagger20Model(converter, path, dataType, new HashMap<>());
    }

    @Test
    void swaggerModelBecomesRwadef30Type() {
        ModelImpl pet = new ModelImpl().type("object").description("A pet").property("id", new IntegerProperty());
        ArrayModel pets = new ArrayModel().items(new StringProperty()).minItems(1).maxItems(5);
        Map<String, Model> definitions = Collections.singletonMap("Pet", pet);

        ObjectDataType petType = (ObjectDataType) toRwadef30(pet, definitions);
        ArrayDataType petsType = (ArrayDataType) toRwadef30(pets, definitions);
        // A RefModel takes the shape of its target, an ObjectDataType here, but keeps a name:
        // "#/definitions/Pet" becomes "#/types/Pet".
        DataType<?> animalType = toRwadef30(new RefModel("#/definitions/Pet"), definitions);

        assertEquals("A pet", petType.description);
        assertInstanceOf(IntegerDataType.class, petType.properties.get("id"));
        assertInstanceOf(StringDataType.class, petsType.items);
        assertEquals(Integer.valueOf(1), petsType.minItems);
        assertEquals(Integer.valueOf(5), petsType.maxItems);
        assertInstanceOf(ObjectDataType.class, animalType);
        assertEquals("#/types/Pet", animalType.type);
        assertEquals(Collections.emptyList(), TranslationMessages.of(converter));
    }

    @Test
    void rwadef30TypeBecomesSwaggerModel() {
        Map<String, DataType<?>> properties = new LinkedHashMap<>();
        properties.put("id", new IntegerDataType().format(NumberFormat.INT32));
        // The single example's value is expected to land unchanged in the model's example field.
        DataType<?> pet = new ObjectDataType().properties(properties).description("A pet").addExampleIfNotNull(new Example().value("{\"id\": 1}"));
        ArrayDataType pets = new ArrayDataType().items(new StringDataType()).minItems(1).maxItems(5);

        ModelImpl petModel = (ModelImpl) toSwagger20(pet);
        ArrayModel petsModel = (ArrayModel) toSwagger20(pets);

        assertEquals("object", petModel.getType());
        assertEquals("A pet", petModel.getDescription());
        assertEquals("{\"id\": 1}", petModel.getExample());
        assertEquals("int32", ((IntegerProperty) petModel.getProperties().get("id")).getFormat());
        assertInstanceOf(StringProperty.class, petsModel.getItems());
        assertEquals(Integer.valueOf(1), petsModel.getMinItems());
        assertEquals(Integer.valueOf(5), petsModel.getMaxItems());
        assertEquals(Collections.emptyList(), TranslationMessages.of(converter));
    }

    @Test
    void referenceChainsAreFollowed() {
        Map<String, Model> definitions = new HashMap<>();
        // Lost points at an absent definition and Group points at Composed. Together they cover a
        // broken second hop, a ComposedModel target and a two-step chain.
        definitions.put("Lost", new RefModel("#/definitions/Missing"));
        definitions.put("Composed", new ComposedModel());
        definitions.put("Group", new RefModel("#/definitions/Composed"));

        // A direct reference to an absent name throws. A reference to Lost, which exists but
        // itself dangles, instead yields a StringDataType named after Lost.
        assertThrows(InvalidReferenceException.class, () -> toRwadef30(new RefModel("#/definitions/Missing"), definitions));
        DataType<?> lost = toRwadef30(new RefModel("#/definitions/Lost"), definitions);
        assertInstanceOf(StringDataType.class, lost);
        assertEquals("#/types/Lost", lost.type);
        // A ComposedModel resolves to an object type, both when referenced directly and when
        // reached through Group.
        assertInstanceOf(ObjectDataType.class, toRwadef30(new RefModel("#/definitions/Composed"), definitions));
        assertInstanceOf(ObjectDataType.class, toRwadef30(new RefModel("#/definitions/Group"), definitions));
    }

    @Test
    void unparsableIntegerDefaultAndEnumerationEntriesAreDropped() {
        // Enum entries and the default are strings, and those that do not parse as integers are
        // dropped. For example, ["1", "two", "3"] gives [1, 3], and the default "four" gives null.
        ModelImpl count = new ModelImpl().type("integer")._enum(Arrays.asList("1", "two", "3"));
        count.setDefaultValue("four");

        IntegerDataType countType = (IntegerDataType) toRwadef30(count, new HashMap<>());

        assertEquals(Arrays.asList(BigInteger.valueOf(1), BigInteger.valueOf(3)), countType.enumeration);
        assertNull(countType.defaultValue);
    }

    @Test
    void namedTypesAreExportedAsReferencesWhateverTheirClass() {
        // A named type exports as a RefModel even when its class is IntegerDataType. The space in
        // "My Count" is percent-encoded as %20 in the $ref.
        RefModel model = (RefModel) toSwagger20(new IntegerDataType().type("#/types/My Count"));

        assertEquals("#/definitions/My%20Count", model.get$ref());
    }

    @Test
    void closedObjectsAreReported() {
        ObjectDataType closed = new ObjectDataType();
        // Turning additionalProperties off still exports, but records one warning with an empty
        // argument list.
        closed.additionalProperties = false;

        toSwagger20(closed);

        assertEquals(Collections.singletonList("warning SWAGGER2_EXPORT_ADDITIONAL_PROPERTIES /definitions/Pet []"),
                TranslationMessages.of(converter));
    }

    @Test
    void extraExamplesAreReportedForPropertiesModelsAndParameters() {
        // Two examples are attached to one type, while each Swagger 2.0 slot used below holds a
        // single example.
        DataType<?> name = new StringDataType().addExampleIfNotNull(new Example().value("Rex")).addExampleIfNotNull(new Example().value("Tom"));

        SwaggerPropertyType.toSwagger20Property(converter, path.resolve("property"), name, new HashMap<>());
        Model model = toSwagger20(name);
        // The same type is exported as a property, a model and a parameter, each at its own
        // resolved path, so the three warnings can be told apart.
        QueryParameter parameter = (QueryParameter) Rwadef30Type.StringDataType.completeSwagger20Parameter(
                converter, path.resolve("parameter"), new QueryParameter(), name, Optional.empty(), new HashMap<>());

        // The first example is kept: in the model's example field, and for the parameter in the
        // x-example vendor extension.
        assertEquals("Rex", model.getExample());
        assertEquals("Rex", parameter.getVendorExtensions().get("x-example"));
        // Warnings appear in call order. Their arguments are the kept example followed by the list
        // of dropped ones, here [Tom].
        assertEquals(Arrays.asList(
                "warning SWAGGER2_EXPORT_MULTIPLE_EXAMPLES /definitions/Pet/property [Rex, [Tom]]",
                "warning SWAGGER2_EXPORT_MULTIPLE_EXAMPLES /definitions/Pet [Rex, [Tom]]",
                "warning SWAGGER2_EXPORT_MULTIPLE_EXAMPLES /definitions/Pet/parameter [Rex, [Tom]]"),
                TranslationMessages.of(converter));
    }
}
