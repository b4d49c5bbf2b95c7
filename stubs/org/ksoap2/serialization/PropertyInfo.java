/*
 * Small replacement for the kSOAP2 library (not served by the registries here): one named
 * argument of a SOAP call.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
    String name;
    Object value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** Taken from callers; every value is written as its text. */
    public void setType(Object type) {
    }
}
