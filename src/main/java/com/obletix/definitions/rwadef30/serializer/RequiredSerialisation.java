package com.obletix.definitions.rwadef30.serializer;

/**
 * Whether the required attribute of a type is kept or left out.
 */
public enum RequiredSerialisation {
    SHOW_REQUIRED_ATTRIBUTE, HIDE_REQUIRED_ATTRIBUTE
}
