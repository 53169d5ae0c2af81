/*
 * Declares the SOAP contract for a single operation that takes no arguments and returns a list of
 * VersionOnDto, wrapped in the request and response classes named in its annotations.
 */
package lanroria;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * This namespace must equal the one in ObjectFactory and the wrapper annotations, or messages will
 * not bind.
 */
@WebService(name = "Update", targetNamespace = "http://lanroRia/")
@XmlSeeAlso({
    ObjectFactory.class
})
public interface Update {


    /**
     * 
     * @return
     *     returns java.util.List<lanroria.VersionOnDto>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getAktuelleVersionenZenroZo", targetNamespace = "http://lanroRia/", className = "lanroria.GetAktuelleVersionenZenroZo")
    @ResponseWrapper(localName = "getAktuelleVersionenZenroZoResponse", targetNamespace = "http://lanroRia/", className = "lanroria.GetAktuelleVersionenZenroZoResponse")
    public List<VersionOnDto> getAktuelleVersionenZenroZo();

}
