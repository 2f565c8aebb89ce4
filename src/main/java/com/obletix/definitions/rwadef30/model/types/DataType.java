package com.obletix.definitions.rwadef30.model.types;

import com.obletix.definitions.rwadef30.model.Example;

import java.util.ArrayList;
import java.util.List;

/**
 * An rwadef 3.0 type. T is the Java type of its values. The type name is set when the type is a
 * reference to a named type (#/types/name).
 */
public abstract class DataType<T> {

    public String type;

    public String description;

    public Boolean required;

    public List<Example> examples = new ArrayList<>();

    public Object defaultValue;

    public List<T> enumeration;

    public DataType<T> type(String type) {
        this.type = type;
        return this;
    }

    public DataType<T> description(String description) {
        this.description = description;
        return this;
    }

    public DataType<T> required(Boolean required) {
        this.required = required;
        return this;
    }

    public DataType<T> examples(List<Example> examples) {
        this.examples = examples;
        return this;
    }

    public DataType<T> defaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public DataType<T> enumeration(List<T> enumeration) {
        this.enumeration = enumeration;
        return this;
    }

    public DataType<T> addExampleIfNotNull(Example example) {
        if (example != null) {
            examples.add(example);
        }
        return this;
    }
}
