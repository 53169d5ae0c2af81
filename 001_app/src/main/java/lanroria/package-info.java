/**
 * Places all JAXB-mapped elements of this package in one namespace.
 */
@XmlSchema(namespace = "http://lanroRia/")
package lanroria;

import javax.xml.bind.annotation.XmlSchema;
