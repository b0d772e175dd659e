/*
 * Marker subinterface of the XmlBeans XmlObject interface, with no members of its own.
 */
package app.xml;

import org.apache.xmlbeans.XmlObject;

public interface XmlCollectionNode extends XmlObject {
}
