/*
 * Builds a JAX-WS client service for the Update contract and hands out proxies that call its
 * operation. The built-in WSDL address is parsed once in the static block. A parse failure is
 * stored rather than thrown, so loading the class still succeeds and the error shows only when a
 * constructor without an explicit URL runs. Callers create the service first, then call
 * getUpdatePort for a proxy.
 */
package lanroria;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "Update", targetNamespace = "http://lanroRia/", wsdlLocation = "https://update-service.example:8445/ZenroZo_Update-war3/Update?wsdl")
public class Update_Service
    extends Service
{

    private final static URL UPDATE_WSDL_LOCATION;
    private final static WebServiceException UPDATE_EXCEPTION;
    private final static QName UPDATE_QNAME = new QName("http://lanroRia/", "Update");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("https://update-service.example:8445/ZenroZo_Update-war3/Update?wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        UPDATE_WSDL_LOCATION = url;
        UPDATE_EXCEPTION = e;
    }

    /**
     * Uses the built-in WSDL location and default service name, so it throws the stored
     * WebServiceException if that location failed to parse.
     */
    public Update_Service() {
        super(__getWsdlLocation(), UPDATE_QNAME);
    }

    public Update_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), UPDATE_QNAME, features);
    }

    public Update_Service(URL wsdlLocation) {
        super(wsdlLocation, UPDATE_QNAME);
    }

    public Update_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, UPDATE_QNAME, features);
    }

    /**
     * Lets callers supply another WSDL and service name, which skips the built-in location and its
     * stored error.
     */
    public Update_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public Update_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns Update
     */
    @WebEndpoint(name = "UpdatePort")
    public Update getUpdatePort() {
    	
        // The port name must match a port declared in the WSDL, otherwise getPort cannot build the
        // proxy.
        return super.getPort(new QName("http://lanroRia/", "UpdatePort"), Update.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns Update
     */
    @WebEndpoint(name = "UpdatePort")
    public Update getUpdatePort(WebServiceFeature... features) {
        return super.getPort(new QName("http://lanroRia/", "UpdatePort"), Update.class, features);
    }

    /**
     * The URL is null only when the exception is set, so a normal return is never null.
     */
    private static URL __getWsdlLocation() {
        if (UPDATE_EXCEPTION!= null) {
            throw UPDATE_EXCEPTION;
        }
        return UPDATE_WSDL_LOCATION;
    }

}
