/*
 * Another subinterface of XmlBeans XmlObject that declares no members.
 */
package app.xml;

import org.apache.xmlbeans.XmlObject;

public interface XmlValueNode extends XmlObject {
}
