/*
 * The geometry that the analysis runs on: one or more airfoil elements, each a closed contour of
 * points with the Cl and Cm that the panel analysis writes into it.
 */
package MH.AeroTools.Airfoils;

public class AirfoilGeometry
{
	/** A point of a contour, or a force with its x and y components. */
	public static class Point
	{
		public double dX, dY;

		public Point (double dX, double dY)
		{
			this.dX = dX;
			this.dY = dY;
		}
	}

	public static class AirfoilElement
	{
		public int PointCount;
		public Point[] Points;
		/** lift and moment (about x/c = 0.25) coefficients from the last analysis */
		public double Cl, Cm;
	}

	public AirfoilElement[] Element;

	/**
	 * Builds one element from each pair X[n], Y[n] of coordinate arrays.
	 */
	public AirfoilGeometry (double[][] X, double[][] Y)
	{
		Element = new AirfoilElement[X.length];
		for (int n=0; n<X.length; n++)
		{
			Element[n] = new AirfoilElement();
			Element[n].PointCount = X[n].length;
			Element[n].Points = new Point[X[n].length];
			for (int i=0; i<X[n].length; i++)
				Element[n].Points[i] = new Point(X[n][i], Y[n][i]);
		}
	}
}
