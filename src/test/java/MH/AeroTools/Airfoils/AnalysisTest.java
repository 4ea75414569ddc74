/*
 * Checks the panel analysis and the boundary layer against thin section theory on one shared
 * 81-point symmetric contour: a lift slope near 2π with a quarter-chord moment near zero, and a
 * zero-angle drag near twice the laminar flat plate value.
 */
package MH.AeroTools.Airfoils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AnalysisTest
{
	/** a symmetrical section of 3 % thickness (NACA 0003), 81 points from the trailing edge over the upper side */
	private static final double[][] X = new double[1][81], Y = new double[1][81];
	static
	{
		for (int i=0; i<81; i++)
		{
			// Cosine spacing puts i = 0 and i = 80 at x = 1 and i = 40 at x = 0, with points
			// packed toward both edges; signum(40-i) makes the upper side positive, the nose zero
			// and the lower side negative.
			double x = 0.5*(1+Math.cos(2*Math.PI*i/80));
			X[0][i] = x;
			Y[0][i] = Math.signum(40-i)*0.15*(0.2969*Math.sqrt(x)-0.126*x-0.3516*x*x+0.2843*x*x*x-0.1036*x*x*x*x);
		}
	}

	@Test
	public void liftSlopeOfAThinSectionIsNearTwoPi ()
	{
		AirfoilGeometry theAirfoil = new AirfoilGeometry(X, Y);
		new PanelAnalysis(theAirfoil, Math.toRadians(4));
		assertEquals(2*Math.PI, theAirfoil.Element[0].Cl/Math.toRadians(4), 0.05*2*Math.PI);
		assertEquals(0, theAirfoil.Element[0].Cm, 0.01);
	}

	@Test
	public void dragOfAThinSectionAtZeroAngleIsNearTwiceTheLaminarFlatPlate ()
	{
		AirfoilGeometry theAirfoil = new AirfoilGeometry(X, Y);
		PanelAnalysis theAnalysis = new PanelAnalysis(theAirfoil, 0);
		double[] Velo = new double[81];
		for (int i=0; i<81; i++)
			Velo[i] = Math.abs(theAnalysis.getVelocity(0, i));
		BoundaryLayer theLayer = new BoundaryLayer();
		theLayer.Analysis(X[0], Y[0], Velo, 81, 1e5, 0, 1, 1);
		// 2·1.328/√1e5 ≈ 0.0084, and the tolerance allows 15 % of that.
		assertEquals(2*1.328/Math.sqrt(1e5), theLayer.DragCoefficient[0]+theLayer.DragCoefficient[1], 0.15*2*1.328/Math.sqrt(1e5));
	}
}
