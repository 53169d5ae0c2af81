package lanroria;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getAktuelleVersionenZenroZoResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAktuelleVersionenZenroZoResponse", propOrder = {
    "_return"
})
public class GetAktuelleVersionenZenroZoResponse {

    // Bound to the element named "return", which is a Java keyword, so the field carries a leading
    // underscore.
    @XmlElement(name = "return")
    protected List<VersionOnDto> _return;

    /**
     * Gets the value of the return property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the return property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReturn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link VersionOnDto }
     * 
     * 
     */
    public List<VersionOnDto> getReturn() {
        // Created on first access, so callers never get null, even when the response held no
        // items. An empty response yields an empty list.
        if (_return == null) {
            _return = new ArrayList<VersionOnDto>();
        }
        return this._return;
    }

}
