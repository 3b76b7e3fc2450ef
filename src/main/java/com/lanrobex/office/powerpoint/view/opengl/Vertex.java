package com.lanrobex.office.powerpoint.view.opengl;

import java.io.Serializable;
import java.util.List;

/**
 * Vertex represents a single vertex (3 dimensional vector).
 */
public class Vertex implements Serializable {
	private static final long serialVersionUID = -1360018371380417730L;

	public float x;
	public float y;
	public float z;

	public Vertex(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vertex() {
	}
	
	/**
	 * Convert vertexes in the list into an array of floats.
	 * 
	 * @param vertexes
	 * 
	 * @return a float array
	 */
	public static float[] toFloatArray(List<Vertex> vertexes) {
		int listSize = vertexes.size();
		float floats[] = new float[listSize * 3];

		for (int i = 0; i < listSize; i++) {
			int index = i * 3;

			Vertex vertex = vertexes.get(i);

			floats[index] = vertex.x;
			floats[index + 1] = vertex.y;
			floats[index + 2] = vertex.z;
		}

		return floats;
	}


	@Override
	public String toString() {
		return "Vertex [x=" + x + ", y=" + y + ", z=" + z + "]";
	}
}
