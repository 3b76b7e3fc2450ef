/*
 * Value pairing a namespace URI with a local name, used by GenericElement to key attributes;
 * equals and hashCode both use the two fields and treat null as a value.
 */
package com.lanrobex.office.powerpoint.chartparse;

public class QualifiedName {
	public QualifiedName(String uri, String localName) {
		this.uri = uri;
		this.localName = localName;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		QualifiedName other = (QualifiedName) obj;
		if (localName == null) {
			if (other.localName != null)
				return false;
		} else if (!localName.equals(other.localName))
			return false;
		if (uri == null) {
			if (other.uri != null)
				return false;
		} else if (!uri.equals(other.uri))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: with both fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
		result = prime * result + ((localName == null) ? 0 : localName.hashCode());
		result = prime * result + ((uri == null) ? 0 : uri.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return String.valueOf(localName);
	}

	public String uri;
	public String localName;
}
