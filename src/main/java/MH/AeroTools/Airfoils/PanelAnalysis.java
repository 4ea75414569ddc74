/*
 * Potential flow around all elements of a geometry by a panel method with a vortex sheet of
 * linearly varying strength along each contour. The flow is tangent to the surface at the middle
 * of every panel, and each element has a Kutta condition: the strengths at its first and last
 * point sum to zero. The free stream has unit speed, so the strength at a point is the surface
 * speed v/V, positive along the direction in which the points run (trailing edge, upper side,
 * nose, lower side).
 */
package MH.AeroTools.Airfoils;

import MH.AeroTools.Airfoils.AirfoilGeometry.Point;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.ArrayRealVector;
import org.apache.commons.math3.linear.LUDecomposition;

public class PanelAnalysis
{
	/** index of each element's first point among the unknowns */
	private final int[] m_Offset;
	/** vortex strength at every point of every element */
	private final double[] m_Gamma;

	/**
	 * Solves the flow at the angle of attack alfa (radians) and writes each element's Cl and Cm
	 * (about x/c = 0.25, with the chord as reference length) into the element.
	 */
	public PanelAnalysis (AirfoilGeometry theAirfoil, double alfa)
	{
		int nCount = 0;
		m_Offset = new int[theAirfoil.Element.length];
		for (int n=0; n<theAirfoil.Element.length; n++)
		{
			m_Offset[n] = nCount;
			nCount += theAirfoil.Element[n].PointCount;
		}
		double[][] A = new double[nCount][nCount];
		double[] b = new double[nCount];
		int nRow = 0;
		for (int n=0; n<theAirfoil.Element.length; n++)
		{
			Point[] P = theAirfoil.Element[n].Points;
			for (int i=0; i<P.length-1; i++, nRow++)
			{
				double xc = 0.5*(P[i].dX+P[i+1].dX), yc = 0.5*(P[i].dY+P[i+1].dY);
				double len = Math.hypot(P[i+1].dX-P[i].dX, P[i+1].dY-P[i].dY);
				double nx = -(P[i+1].dY-P[i].dY)/len, ny = (P[i+1].dX-P[i].dX)/len;
				b[nRow] = -(Math.cos(alfa)*nx + Math.sin(alfa)*ny);
				for (int m=0; m<theAirfoil.Element.length; m++)
				{
					Point[] Q = theAirfoil.Element[m].Points;
					for (int j=0; j<Q.length-1; j++)
					{
						double[] v = panelVelocity(Q[j], Q[j+1], xc, yc);
						A[nRow][m_Offset[m]+j] += v[0]*nx + v[1]*ny;
						A[nRow][m_Offset[m]+j+1] += v[2]*nx + v[3]*ny;
					}
				}
			}
			A[nRow][m_Offset[n]] = 1;
			A[nRow][m_Offset[n]+P.length-1] = 1;
			nRow++;
		}
		m_Gamma = new LUDecomposition(new Array2DRowRealMatrix(A, false)).getSolver().solve(new ArrayRealVector(b, false)).toArray();

		for (int n=0; n<theAirfoil.Element.length; n++)
		{
			Point[] P = theAirfoil.Element[n].Points;
			double Fx = 0, Fy = 0, Cm = 0;
			for (int i=0; i<P.length-1; i++)
			{
				double va = getVelocity(n,i), vb = getVelocity(n,i+1);
				double Cp = 1 - 0.5*(va*va + vb*vb);
				// the outward normal times the panel length is (dy, -dx)
				double dFx = -Cp*(P[i+1].dY-P[i].dY), dFy = Cp*(P[i+1].dX-P[i].dX);
				Fx += dFx;
				Fy += dFy;
				// nose up is positive
				Cm += 0.5*(P[i].dY+P[i+1].dY)*dFx - (0.5*(P[i].dX+P[i+1].dX)-0.25)*dFy;
			}
			theAirfoil.Element[n].Cl = Fy*Math.cos(alfa) - Fx*Math.sin(alfa);
			theAirfoil.Element[n].Cm = Cm;
		}
	}

	/**
	 * Returns the surface speed v/V at point nIndex of element nElement, signed along the direction
	 * in which the points run.
	 */
	public double getVelocity (int nElement, int nIndex)
	{
		return m_Gamma[m_Offset[nElement]+nIndex];
	}

	/**
	 * Velocity at (x, y) induced by the panel from A to B for a unit strength at A falling linearly
	 * to zero at B ({u, v} first), and for a unit strength at B falling to zero at A ({u, v} next).
	 * Circulation is counterclockwise positive.
	 */
	private static double[] panelVelocity (Point A, Point B, double x, double y)
	{
		double L = Math.hypot(B.dX-A.dX, B.dY-A.dY);
		double tx = (B.dX-A.dX)/L, ty = (B.dY-A.dY)/L;
		// local coordinates: xl along the panel from A, yl to its left
		double xl = (x-A.dX)*tx + (y-A.dY)*ty, yl = -(x-A.dX)*ty + (y-A.dY)*tx;
		double beta = Math.atan2(yl, xl-L) - Math.atan2(yl, xl);
		double lnr = 0.5*Math.log((xl*xl+yl*yl)/((xl-L)*(xl-L)+yl*yl));
		double u0 = -beta/(2*Math.PI), v0 = lnr/(2*Math.PI);
		double u1 = -(xl*beta - yl*lnr)/(2*Math.PI*L), v1 = (xl*lnr - L + yl*beta)/(2*Math.PI*L);
		double ua = u0-u1, va = v0-v1;
		return new double[] {ua*tx - va*ty, ua*ty + va*tx, u1*tx - v1*ty, u1*ty + v1*tx};
	}
}
