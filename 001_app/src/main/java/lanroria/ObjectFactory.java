package lanroria;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the lanroria package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Both names use the same namespace as the service and its schema. A mismatch would stop JAXB
     * from matching these elements when it reads or writes them.
     */
    private final static QName _GetAktuelleVersionenZenroZo_QNAME = new QName("http://lanroRia/", "getAktuelleVersionenZenroZo");
    private final static QName _GetAktuelleVersionenZenroZoResponse_QNAME = new QName("http://lanroRia/", "getAktuelleVersionenZenroZoResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: lanroria
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetAktuelleVersionenZenroZo }
     * 
     */
    public GetAktuelleVersionenZenroZo createGetAktuelleVersionenZenroZo() {
        // The request wrapper has no fields, because the operation takes no parameters.
        return new GetAktuelleVersionenZenroZo();
    }

    /**
     * Create an instance of {@link GetAktuelleVersionenZenroZoResponse }
     * 
     */
    public GetAktuelleVersionenZenroZoResponse createGetAktuelleVersionenZenroZoResponse() {
        return new GetAktuelleVersionenZenroZoResponse();
    }

    /**
     * Create an instance of {@link VersionOnDto }
     * 
     */
    public VersionOnDto createVersionOnDto() {
        return new VersionOnDto();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetAktuelleVersionenZenroZo }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://lanroRia/", name = "getAktuelleVersionenZenroZo")
    public JAXBElement<GetAktuelleVersionenZenroZo> createGetAktuelleVersionenZenroZo(GetAktuelleVersionenZenroZo value) {
        // The null scope makes this a global element declaration. The QName supplies the element
        // name, which the wrapper class itself does not carry.
        return new JAXBElement<GetAktuelleVersionenZenroZo>(_GetAktuelleVersionenZenroZo_QNAME, GetAktuelleVersionenZenroZo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetAktuelleVersionenZenroZoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://lanroRia/", name = "getAktuelleVersionenZenroZoResponse")
    public JAXBElement<GetAktuelleVersionenZenroZoResponse> createGetAktuelleVersionenZenroZoResponse(GetAktuelleVersionenZenroZoResponse value) {
        // Same pattern as the request element. This is the name JAXB expects around the response
        // payload when it reads the reply.
        return new JAXBElement<GetAktuelleVersionenZenroZoResponse>(_GetAktuelleVersionenZenroZoResponse_QNAME, GetAktuelleVersionenZenroZoResponse.class, null, value);
    }

}
