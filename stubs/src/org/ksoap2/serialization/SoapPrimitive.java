// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapPrimitive: an element holding text.
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public Object getValue() { return value; }

    public String getName() { return name; }

    public String getNamespace() { return namespace; }

    @Override
    public String toString() { return value; }

    @Override
    public boolean equals(Object o) {
        return o instanceof SoapPrimitive && String.valueOf(value).equals(String.valueOf(((SoapPrimitive) o).value));
    }

    @Override
    public int hashCode() { return String.valueOf(value).hashCode(); }
}
