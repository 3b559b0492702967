// Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope (not served by Maven): the envelope version
// constant and the request and response bodies that HttpTransportSE fills.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public int version;
    public Object bodyIn;
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
