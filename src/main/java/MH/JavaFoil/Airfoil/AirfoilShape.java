/*
 * The base of every airfoil shape: a name, a comment, the shape's parameters and its points,
 * which run from the trailing edge over the upper side to the nose and back along the lower side.
 */
package MH.JavaFoil.Airfoil;

import java.util.Vector;

public abstract class AirfoilShape
{
	public String m_TypeName, m_Comment;
	protected Vector<AirfoilParameter> m_parameters;
	/** x and y of the points, as fractions of the chord */
	public double[] m_X, m_Y;

	protected void allocatePoints (int PointCount)
	{
		m_X = new double[PointCount];
		m_Y = new double[PointCount];
	}

	public abstract Vector<AirfoilParameter> getParameters();
}
