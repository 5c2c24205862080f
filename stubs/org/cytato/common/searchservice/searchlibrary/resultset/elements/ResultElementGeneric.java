/* Stand-in for the result-set library: a record,
 * <record id=".." collection=".."><attribute name=".." value=".."/>...further XML</record>.
 * The score is the attribute RankID. */
package org.cytato.common.searchservice.searchlibrary.resultset.elements;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ResultElementGeneric extends ResultElementBase {

	private String id;
	private String collection;
	private final List<RecordAttribute> attributes = new ArrayList<RecordAttribute>();
	private String rest = "";
	private String xml;

	@Override
	public void fromXML(String xml) throws Exception {
		Element record = parse(xml);
		id = record.getAttribute("id");
		collection = record.getAttribute("collection");
		attributes.clear();
		StringBuilder rest = new StringBuilder();
		for (Node child = record.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (!(child instanceof Element)) continue;
			Element element = (Element) child;
			if (element.getTagName().equals("attribute"))
				attributes.add(new RecordAttribute(element.getAttribute("name"), element.getAttribute("value")));
			else rest.append(serialise(element));
		}
		this.rest = rest.toString();
		this.xml = xml;
	}

	public RecordAttribute[] getRecordAttributes() { return attributes.toArray(new RecordAttribute[0]); }

	/** Writes the record's XML anew from its fields. */
	public void XMLserialise() {
		StringBuilder out = new StringBuilder("<record id=\"" + escape(id) + "\" collection=\"" + escape(collection) + "\">");
		for (RecordAttribute attribute : attributes)
			out.append("<attribute name=\"" + escape(attribute.getAttrName()) + "\" value=\"" + escape(attribute.getAttrValue()) + "\"/>");
		xml = out.append(rest).append("</record>").toString();
	}

	private static String escape(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	@Override
	public String toXML() {
		XMLserialise();
		return xml;
	}
}
