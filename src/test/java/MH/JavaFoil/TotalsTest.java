/*
 * Exercises Totals three ways: through the whole run of JavaFoil, whose last printed line must
 * hold plausible sums; by comparing stall models 0 and 1 once a separation point is forced onto
 * the layer, and model 2 where the layer separates by itself; and by shifting an element five
 * chords forward, which must not change its lift.
 */
package MH.JavaFoil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import MH.AeroTools.Airfoils.AirfoilGeometry;
import MH.AeroTools.Airfoils.BoundaryLayer;
import MH.AeroTools.Airfoils.PanelAnalysis;
import MH.JavaFoil.Airfoil.Goldschmied;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Properties;

import org.junit.Test;

public class TotalsTest
{
	@Test
	public void theStartPrintsTheSumsOfTheAnalysis () throws Exception
	{
		Properties theSettings = new Properties();
		// Properties.load takes the whole settings text at once, one name=value per line; settings
		// not given keep their defaults in run.
		theSettings.load(new StringReader("PointCount=60\ndThickness=0.15\nxThickness=0.4\nxInflection=1\nrNose=0.5\nRe=1000000\nalfa=4"));
		ByteArrayOutputStream theOutput = new ByteArrayOutputStream();
		new JavaFoil().run(theSettings, new PrintStream(theOutput, true, "UTF-8"));
		String[] sLines = theOutput.toString("UTF-8").split("\n");
		// The sum row is the last line, with Cl in field 1 and Cd in field 2.
		String[] sSum = sLines[sLines.length-1].split("\t");
		assertEquals("Sum", sSum[0]);
		// At 4° a lift slope near 2π gives about 0.44, inside the bounds.
		assertTrue(Double.parseDouble(sSum[1]) > 0.3 && Double.parseDouble(sSum[1]) < 0.7);
		assertTrue(Double.parseDouble(sSum[2]) > 0);
	}

	@Test
	public void stallModelsChangeClOnlyWhereASideSeparatesAheadOfTheTrailingEdge ()
	{
		Goldschmied theShape = new Goldschmied(60, 0.15, 0.6, 0, 1, 0.5, 0);
		// at alfa -1 a lower side separation at x 0.5 takes more lift than there is, so model 1 scales it down
		for (double alfa : new double[] {Math.toRadians(1), Math.toRadians(-1)})
		{
			// Side 0 runs toward point 0 over the upper side and side 1 toward the last point, so
			// the side under test follows the sign of alfa.
			int nSide = alfa>0 ? 0 : 1;
			double[] Cl = new double[2];
			for (int nModel=0; nModel<2; nModel++)
			{
				AirfoilGeometry theAirfoil = new AirfoilGeometry(new double[][] {theShape.m_X}, new double[][] {theShape.m_Y});
				PanelAnalysis theAnalysis = new PanelAnalysis(theAirfoil, alfa);
				double ClPanel = theAirfoil.Element[0].Cl;
				BoundaryLayer theLayer = new BoundaryLayer();
				new Totals(null, 1e6, alfa, 0, 0, 0, false, false, nModel, 1, 1, 1, new int[] {0}, theAirfoil, theAnalysis, theLayer);
				// The last point has the same x as point 0 by the mirror symmetry, so this shows
				// that the layer stays attached up to the trailing edge on either side.
				assertEquals(theShape.m_X[0], theLayer.Separation[nSide].dX, 0);
				// With no separation ahead of the trailing edge, the Totals call leaves the
				// element's Cl as the panel analysis wrote it.
				assertEquals(ClPanel, theAirfoil.Element[0].Cl, 1e-12);

				// Point 10 lies on the upper side and point 45 on the lower side, so the forced
				// separation falls on the side under test.
				theLayer.Separation[nSide] = theAirfoil.Element[0].Points[nSide==0 ? 10 : 45];
				correct(nModel, alfa, theShape, theAirfoil, theAnalysis, theLayer);
				Cl[nModel] = theAirfoil.Element[0].Cl;
				assertTrue(Math.abs(Cl[nModel]) < Math.abs(ClPanel));
			}
			// The two models must give different lifts for the same forced separation.
			assertTrue(Cl[0] != Cl[1]);
		}

		// stall model 2 leaves the panel lift as it is, also where the layer separates at alfa 12
		AirfoilGeometry theAirfoil = new AirfoilGeometry(new double[][] {theShape.m_X}, new double[][] {theShape.m_Y});
		PanelAnalysis theAnalysis = new PanelAnalysis(theAirfoil, Math.toRadians(12));
		double ClPanel = theAirfoil.Element[0].Cl;
		BoundaryLayer theLayer = new BoundaryLayer();
		Totals theTotals = new Totals(null, 1e6, Math.toRadians(12), 0, 0, 0, false, false, 2, 1, 1, 1, new int[] {0}, theAirfoil, theAnalysis, theLayer);
		// At 12° the upper layer separates ahead of the trailing edge, yet model 2 still reports
		// the panel lift.
		assertTrue(theLayer.Separation[0].dX < theShape.m_X[0]);
		assertEquals(ClPanel, theTotals.ClTotal, 1e-12);
	}

	@Test
	public void anElementAheadOfTheOriginGetsTheLiftItHasAtTheOrigin ()
	{
		// the speed peak of this section lies aft of 0.3 chords, so neither gets the leading edge peak correction
		Goldschmied theShape = new Goldschmied(60, 0.15, 0.6, 0, 1, 0.5, 0);
		double[] Cl = new double[2];
		for (int n=0; n<2; n++)
		{
			// The clone keeps theShape.m_X unshifted for the next pass; at n = 1 the element spans
			// x from -5 to -4.
			double[] X = theShape.m_X.clone();
			for (int i=0; i<X.length; i++)
				X[i] -= 5*n;
			AirfoilGeometry theAirfoil = new AirfoilGeometry(new double[][] {X}, new double[][] {theShape.m_Y});
			Cl[n] = new Totals(null, 1e6, Math.toRadians(1), 0, 0, 0, false, false, 0, 1, 1, 1, new int[] {0}, theAirfoil,
				new PanelAnalysis(theAirfoil, Math.toRadians(1)), new BoundaryLayer()).ClTotal;
		}
		// The two lifts must match to 1e-9, so the lift must not depend on where the element sits
		// along x.
		assertEquals(Cl[0], Cl[1], 1e-9);
	}

	private static void correct (int nModel, double alfa, Goldschmied theShape, AirfoilGeometry theAirfoil, PanelAnalysis theAnalysis, BoundaryLayer theLayer)
	{
		// Model 0 maps to SeparationCorrection_1 and model 1 to SeparationCorrection_2.
		if (nModel==0)
			Totals.SeparationCorrection_1(alfa, theShape.m_X, theShape.m_Y, 0, theAirfoil, 0, theAnalysis, theLayer);
		else
			Totals.SeparationCorrection_2(alfa, theShape.m_X, theShape.m_Y, 0, theAirfoil, 0, theAnalysis, theLayer);
	}
}
