package com.obletix.definitions.rwadef30.model;

/**
 * An rwadef 3.0 definition, the target of a Swagger 2.0 import.
 */
public class Definition {
}
