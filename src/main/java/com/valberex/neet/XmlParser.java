package com.valberex.neet;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads field values out of a parsed question element.
 */
public class XmlParser {

	/**
	 * Returns the text of the element's first child with this tag, or "" when there is none.
	 */
	public String getValue(Element item, String str) {
		NodeList n = item.getElementsByTagName(str);
		if (n.getLength() == 0) {
			return "";
		}
		return n.item(0).getTextContent();
	}
}
