// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope: writes the request
// object as a SOAP 1.1 envelope and reads the response body into SoapObject / SoapPrimitive trees,
// as ksoap2 does for untyped (.NET) answers.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Vector;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The single result of the response element, or all of them when there are several. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
        if (!(bodyIn instanceof SoapObject)) return null;
        SoapObject in = (SoapObject) bodyIn;
        if (in.getPropertyCount() == 0) return null;
        if (in.getPropertyCount() == 1) return in.getProperty(0);
        Vector<Object> all = new Vector<>();
        for (int i = 0; i < in.getPropertyCount(); i++) all.add(in.getProperty(i));
        return all;
    }

    public String write() {
        SoapObject out = (SoapObject) bodyOut;
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>");
        writeElement(b, out.getName(), out.getNamespace(), out);
        return b.append("</v:Body></v:Envelope>").toString();
    }

    private static void writeElement(StringBuilder b, String name, String ns, Object value) {
        b.append('<').append(name);
        if (ns != null) b.append(" xmlns=\"").append(escape(ns)).append('"');
        b.append('>');
        if (value instanceof SoapObject) {
            SoapObject o = (SoapObject) value;
            for (int i = 0; i < o.getPropertyCount(); i++) writeElement(b, o.getPropertyName(i), null, o.getProperty(i));
        } else if (value != null) {
            b.append(escape(value.toString()));
        }
        b.append("</").append(name).append('>');
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Reads an envelope positioned anywhere before its Body; sets bodyIn to the answer or the fault. */
    public void parse(XmlPullParser p) throws XmlPullParserException, IOException {
        while (p.next() != XmlPullParser.END_DOCUMENT) {
            if (p.getEventType() == XmlPullParser.START_TAG && "Body".equals(p.getName())) {
                p.nextTag();
                if ("Fault".equals(p.getName())) {
                    SoapObject f = (SoapObject) read(p);
                    bodyIn = new SoapFault(text(f, "faultcode"), text(f, "faultstring"));
                } else {
                    Object o = read(p);
                    bodyIn = o instanceof SoapObject ? o : new SoapObject(p.getNamespace(), p.getName());
                }
                return;
            }
        }
        throw new XmlPullParserException("no SOAP body");
    }

    private static String text(SoapObject o, String name) {
        try { return o.getPropertyAsString(name); } catch (RuntimeException e) { return null; }
    }

    /** An element with text is a primitive; one with child elements, or none at all, an object. */
    private static Object read(XmlPullParser p) throws XmlPullParserException, IOException {
        String ns = p.getNamespace(), name = p.getName();
        String text = null;
        p.next();
        if (p.getEventType() == XmlPullParser.TEXT) {
            text = p.getText();
            p.next();
        }
        if (p.getEventType() == XmlPullParser.END_TAG) {
            return text != null ? new SoapPrimitive(ns, name, text) : new SoapObject(ns, name);
        }
        SoapObject o = new SoapObject(ns, name);
        while (p.getEventType() != XmlPullParser.END_TAG) {
            if (p.getEventType() == XmlPullParser.START_TAG) o.addProperty(p.getName(), read(p));
            p.next();
        }
        return o;
    }
}
