package genUtils.xml.central.exchange.impl;

public class JAXBVersion {


    /**
     * Version string of this JAXB runtime.
     */
    public final static String version = "1.0.2";

}
