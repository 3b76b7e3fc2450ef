package com.lanrobex.office.powerpoint.view.opengl;

/**
 * 
 *calculate positions of vertex sample in a ellipse.  
 *
 */
class Ellipse {
	final double PI = Math.PI; 
	private double radiusX;
	private double radiusY;
	private double centerX;
	private double centerY;
	 
	public Ellipse (double radiusX, double radiusY, double centerX ,double centerY ){
		this.radiusX = radiusX;
		this.radiusY = radiusY;
		this.centerX = centerX;
		this.centerY = centerY;
	} 
	 
	
	/**
	  * calculate the length of arc.
	 */	 
	public double arcLength(double start_angle, double end_angle, double radianStep){  
		double arcSum = 0;
		while(start_angle < end_angle){
			double angle = start_angle*PI/180;
			double item1 = radiusX*radiusX*Math.cos(angle)*Math.cos(angle);
			double item2 = radiusY*radiusY*Math.sin(angle);
			arcSum +=Math.sqrt(item1+ Math.sin(angle)*item2) *radianStep*PI/180;
			start_angle +=radianStep;
		} 
		return arcSum;
	} 
	 /**
	  * Consider the ellipse x = centerX + radiusX*cos(angle), y = centerY + radiusY*sin(angle).
	  * Walking around it from beginAngle in steps of radianStep degrees, the angle is
	  * recorded each time the accumulated arc length reaches the next
	  * multiple of perimeter()/count.
	  * The first sampled angle is beginAngle.
	  * 
	  * @param count
	  * @param beginAngle
	  * @param radianStep
	  * @return angles
	 */
	  
	public double[] sampleAngles(int count, double beginAngle, double radianStep){
		double angles[] = new double[count];
		angles[0] = beginAngle;
		int point_index = 0;
		double item1 = 0.0;
		double item2 = 0.0;
		double arcSum = 0.0;
		double circleLength = perimeter();
		double angle = 0;
		// Covers one full turn starting at beginAngle; if fewer than count-1 crossings are found,
		// the remaining entries stay 0.
		for(angle = beginAngle ; angle<360+beginAngle; angle+=radianStep) {
			double alpha_ = angle*PI/180;
			item1 = radiusX*radiusX*Math.cos(alpha_)*Math.cos(alpha_);
			item2 = radiusY*radiusY*Math.sin(alpha_);
			item1 +=Math.sin(alpha_)*item2;
			item1 = Math.sqrt(item1)*radianStep*PI/180;
			arcSum +=item1;
			 // A sample is taken at the first step where the arc sum reaches the next target.
			 if(arcSum >= (point_index+1)*circleLength/count){
				point_index++;
				angles[point_index] = angle;
				// Stops once count angles are filled, since angles[0] is preset to beginAngle.
				if(point_index+1 == count){
					break;
				}

			}
		}
		 return angles;
	}
	
	/**
	 * 
	 *calculate vertexes at the positions of the sampled angles.
	 *
	 * @param count
	 * @param angle
	 * @param radianStep
	 * @return 	vertexCoordinates
	 */
	public double[][] sampleVertices(int count, double angle,double radianStep ) {
		double vertexCoordinates[][] = new double[count][2];
		double angles[] = sampleAngles(count,angle, radianStep);
		for(int i=0; i<count; i++){
			angle = angles[i];
			double x=centerX+ radiusX*Math.cos(angle*PI /180);
			double y=centerY + radiusY*Math.sin(angle*PI /180);
			vertexCoordinates[i][0] = x;
			vertexCoordinates[i][1] = y;
		}
		return vertexCoordinates;
	}

	/**
	 * 
	 *calculate perimeter of a ellipse.
	 *
	 * @return the perimeter
	 */
	public double perimeter() {
		// Averages three estimates: 4 quarter arcs, 2 half arcs and one full arc, each at a
		// 0.05-degree step.
		double arc_point0_to_1 = arcLength(0,90, 0.05);
		double arc_point1_to_2 = arcLength(0,180, 0.05);
		double arc_point2_to_3 = arcLength(0,360, 0.05);
		double length = 4*arc_point0_to_1 + 2*arc_point1_to_2 + arc_point2_to_3;
		return length/3;
	}


	public double getRadiusX() {
		return radiusX;
	}


	public double getRadiusY() {
		return radiusY;
	}


	public double getCenterX() {
		return centerX;
	}


	public double getCenterY() {
		return centerY;
	}
}
