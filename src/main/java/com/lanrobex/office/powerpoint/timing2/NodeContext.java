/*
 * Bundles a TimingRoot, a NodeRef and a NodeState, all of them left null by the constructor.
 */
package com.lanrobex.office.powerpoint.timing2;

public class NodeContext {

	private TimingRoot root;
	private NodeRef nodeRef;
	private NodeState state;

	public NodeContext() {

	}//<init>()
}
