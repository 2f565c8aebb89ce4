package com.obletix.definitions.swagger20rwadef30translation.utils;

import static com.obletix.definitions.swagger20rwadef30translation.utils.Swagger20Format.BINARY;
import static com.obletix.definitions.swagger20rwadef30translation.utils.Swagger20Format.DATE;
import static com.obletix.definitions.swagger20rwadef30translation.utils.Swagger20Format.DATE_TIME;
import static com.obletix.definitions.swagger20rwadef30translation.utils.Swagger20ReferenceUtils.getTargetModelName;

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
import com.obletix.definitions.swagger20rwadef30translation.exception.InvalidReferenceException;

import io.swagger.models.ComposedModel;
import io.swagger.models.Model;
import io.swagger.models.ModelImpl;
import io.swagger.models.RefModel;

import java.util.Map;
import java.util.Optional;

/**
 * Utility class for mapping Swagger types and formats to RWADEF3.0 data types.
 *
 */
class SwaggerTypeMapper {

	/**
	 * Follow the references of a schema.
	 * <br />If the reference can not be correctly resolved, throws an {@link InvalidReferenceException}.
	 *
	 * @param definitions the definitions from the Swagger 2.0 API
	 * @param refModel the ref model that we are currently at
	 * @return the target {@link ModelImpl}
	 */
	static ModelImpl followReferences(Map<String, Model> definitions, RefModel refModel) {
		Model referencedModel = definitions.get(getTargetModelName(refModel));
		if(referencedModel == null) {
			// A missing target at the first level is an error, unlike deeper levels, which fall
			// back to a string model.
			throw new InvalidReferenceException(refModel.getSimpleRef());
		} else if(referencedModel instanceof ModelImpl) {
			return (ModelImpl) referencedModel;
		} else if(referencedModel instanceof ComposedModel) {
			// a composed model is treated as a plain object
			return new ModelImpl().type("object");
		} else if(referencedModel instanceof RefModel) {
			// A chain of references is resolved by the more lenient followDeepReferences.
			return followDeepReferences(definitions, (RefModel) referencedModel);
		} else {
			throw new InvalidReferenceException(refModel.getSimpleRef());
		}
	}

	// Follows nested references; an unresolved target falls back to a string model.
	private static ModelImpl followDeepReferences(Map<String, Model> definitions, RefModel refModel) {
		Model referencedModel = definitions.get(getTargetModelName(refModel));
		if(referencedModel == null) {
			// An unresolved nested target yields a string model instead of throwing.
			return new ModelImpl().type("string");
		} else if(referencedModel instanceof ModelImpl) {
			return (ModelImpl) referencedModel;
		} else if(referencedModel instanceof RefModel) {
			return followDeepReferences(definitions, (RefModel) referencedModel);
		} else {
			// any other target, such as a composed or array model, is treated as a plain object
			return new ModelImpl().type("object");
		}
	}

	/**
	 * Converts a Swagger pair of Type/Format to an empty rwadef 3.0 data type.
	 *
	 * @param type the swagger type
	 * @param swaggerFormat the swagger format
	 * @param fallBackType the fall back type to consider if the specified swagger type is null
	 * @return the created rwadef 3.0 data type
	 */
	static DataType<?> toEmptyRwadef30DataType(String type, Swagger20Format swaggerFormat, String fallBackType) {
		// The fallback applies only when type is null; an unknown non-null type is not replaced.
		// If both are null, switching on a null string throws NullPointerException.
		String swaggerType = Optional.ofNullable(type).orElse(fallBackType);
		switch(swaggerType) {
			case "array":
				return new ArrayDataType();
			case "object":
				return new ObjectDataType();
			case "integer":
				return new IntegerDataType();
			case "number":
				return new NumberDataType();
			case "string":
				// The format matters only for "string". For example, ("string", DATE_TIME) gives a
				// DatetimeDataType, while ("integer", DATE) gives an IntegerDataType.
				if(swaggerFormat == DATE) {
					return new DateDataType();
				} else if(swaggerFormat == DATE_TIME) {
					return new DatetimeDataType();
				} else if(swaggerFormat == BINARY) {
					// A binary string and the "file" type both map to FileDataType.
					return new FileDataType();
				} else {
					return new StringDataType();
				}
			case "boolean":
				return new BooleanDataType();
			case "file":
				return new FileDataType();
			default:
				// String switch matching is case-sensitive, so names like "String" are rejected
				// here as well.
				throw new IllegalArgumentException(String.format("Unsupported Swagger type %s", type));
		}
	}

}
