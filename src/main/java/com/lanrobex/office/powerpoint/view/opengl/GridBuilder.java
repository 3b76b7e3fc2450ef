/*
 * Builds a 2×10 vertex grid from two rings, each made of 10 points spaced by arc length on an
 * ellipse in the x-z plane around a center vertex, at that vertex's y. When both radii are zero
 * the ring collapses to ten copies of the center. The angular step passed to the sampler shrinks
 * as the radius grows.
 */
package com.lanrobex.office.powerpoint.view.opengl;

public class GridBuilder {
	private double computeStep(double radiusX, double radiusY) {
		double max = Math.max(radiusX, radiusY);
		//if radiusX ==0 && radiusY == 0  , circle is a point. the step is default set: 0.05
		double step =0.05;
		if(radiusX != 0 || radiusY!= 0) {
		int count = 1;
		// For example, max 250 becomes 25 with count 10, then 2.5 with count 100, so step =
		// 0.05/100 = 0.0005 degrees; any max below 10 keeps 0.05.
		while((max/10)>=1) {
			max = max/10;
			count = count*10;
		}
		step = 0.05/count;
		}
		return step;  
		 
	} 
	private Vertex[][] build_grid(double centerX1, double centerY1, double centerZ1,double radiusX1,  double radiusY1, double step1,
			                       double centerX2, double centerY2, double centerZ2,double radiusX2,  double radiusY2, double step2 ){
		// The inner arrays made here are replaced below by arrays sized to the sampled rings.
		Vertex[][] vertex_grid =  new Vertex[2][10];
		double vertex1[][] ;
		// Both radii being zero skips ellipse sampling, which would have nothing to walk around.
		if(radiusX1 == 0 && radiusY1 == 0 ) {
			vertex1 = new double[10][2];
			for(int i=0; i<10; i++){
				vertex1[i][0] = centerX1; 
				vertex1[i][1] = centerZ1;
			}
		}else {
		// The ellipse's second coordinate is taken as z, and sampling starts at angle 0.
		vertex1 = new Ellipse(radiusX1,  radiusY1,  centerX1,  centerZ1).sampleVertices(10, 0, step1);
		}
		vertex_grid[0] = new Vertex[vertex1.length] ;
		for(int i=0; i<vertex1.length; i++){
			// y stays at the center's height, so each ring lies flat.
			Vertex  ver = new Vertex((float)vertex1[i][0],(float)centerY1,(float)vertex1[i][1]);
			vertex_grid[0][i] =ver;
		}

		double vertex2[][] ;
		if(radiusX2 == 0 && radiusY2 == 0 ) {
			vertex2 = new double[10][2];
			for(int i=0; i<10; i++){
				vertex2[i][0] = centerX2; 
				vertex2[i][1] = centerZ2;
			}
		}else {
			vertex2 = new Ellipse(radiusX2,  radiusY2,  centerX2,  centerZ2).sampleVertices(10, 0, step2);
		}
		vertex_grid[1] = new Vertex[vertex2.length] ;

		for(int i=0; i<vertex2.length; i++){
			Vertex  ver = new Vertex((float)vertex2[i][0],(float)centerY2,(float)vertex2[i][1]);
			vertex_grid[1][i] =ver;
		}
		return vertex_grid;

	}

	
	/**
	 * Only the x, y and z fields of the two vertices are read; each ring gets its own step.
	 */
	public Vertex[][] generateGrid(Vertex vertex1, double radiusX1,  double radiusY1, Vertex vertex2, double radiusX2,  double radiusY2){
		return build_grid(vertex1.x,  vertex1.y, vertex1.z,radiusX1,radiusY1, computeStep(radiusX1, radiusY1),
				          vertex2.x,  vertex2.y, vertex2.z,radiusX2,radiusY2, computeStep(radiusX2, radiusY2));
	}
	
	
	 
}
