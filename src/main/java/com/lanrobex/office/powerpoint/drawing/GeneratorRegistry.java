/*
 * Maps GeneratorKey values to IdGenerator instances. Each generator is stamped with its key on
 * register and has it cleared on remove, so ids it creates carry the key it is stored under.
 */
package com.lanrobex.office.powerpoint.drawing;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GeneratorRegistry {

	private Map generators = new ConcurrentHashMap();

	public synchronized IdGenerator get(GeneratorKey key) {
		return (IdGenerator) generators.get(key);
	}

	public synchronized void register(GeneratorKey key, IdGenerator generator) {
		// A second registration under an equal key fails instead of replacing the first one.
		if (generators.containsKey(key)) {
			throw new IllegalStateException("Already exists generator.");
		}
		generator.setKey(key);
		generators.put(key, generator);
	}

	public synchronized IdGenerator remove(GeneratorKey key) {
		IdGenerator generator = (IdGenerator) generators.remove(key);
		if (generator != null) {
			generator.setKey(null);
		}
		return generator;
	}
}
