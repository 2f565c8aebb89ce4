/*
 * Mutable holder for one section name, whose setter returns this so calls can be chained.
 */
package com.obletix.definitions.swagger20rwadef30translation.extensions;

public class ModelExtension {

	public String section;

	public ModelExtension section(String section) {
		this.section = section;
		return this;
	}
}
