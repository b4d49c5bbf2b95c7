/*
 * Small replacement for the kSOAP2 library (not served by the registries here): a simple value
 * read from a SOAP reply, with the name of the element that held it.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
    final String namespace;
    final String name;
    final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
