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
		theSettings.load(new StringReader("PointCount=60\ndThickness=0.15\nxThickness=0.4\nxInflection=1\nrNose=0.5\nRe=1000000\nalfa=4"));
		ByteArrayOutputStream theOutput = new ByteArrayOutputStream();
		new JavaFoil().run(theSettings, new PrintStream(theOutput, true, "UTF-8"));
		String[] sLines = theOutput.toString("UTF-8").split("\n");
		String[] sSum = sLines[sLines.length-1].split("\t");
		assertEquals("Sum", sSum[0]);
		assertTrue(Double.parseDouble(sSum[1]) > 0.3 && Double.parseDouble(sSum[1]) < 0.7);
		assertTrue(Double.parseDouble(sSum[2]) > 0);
	}

	@Test
	public void stallModelsChangeClOnlyWhereASideSeparatesAheadOfTheTrailingEdge ()
	{
		Goldschmied theShape = new Goldschmied(60, 0.15, 0.4, 0, 1, 0.5, 0);
		double alfa = Math.toRadians(4);
		double[] Cl = new double[2];
		for (int nModel=0; nModel<2; nModel++)
		{
			AirfoilGeometry theAirfoil = new AirfoilGeometry(new double[][] {theShape.m_X}, new double[][] {theShape.m_Y});
			PanelAnalysis theAnalysis = new PanelAnalysis(theAirfoil, alfa);
			double ClPanel = theAirfoil.Element[0].Cl;
			BoundaryLayer theLayer = new BoundaryLayer();
			new Totals(null, 1e6, alfa, 0, 0, 0, false, false, nModel, 1, 1, 1, new int[] {0}, theAirfoil, theAnalysis, theLayer);
			assertEquals(theShape.m_X[0], theLayer.Separation[0].dX, 0);
			assertEquals(ClPanel, theAirfoil.Element[0].Cl, 1e-12);

			theLayer.Separation[0] = theAirfoil.Element[0].Points[10];
			correct(nModel, alfa, theShape, theAirfoil, theAnalysis, theLayer);
			Cl[nModel] = theAirfoil.Element[0].Cl;
			assertTrue(Cl[nModel] < ClPanel);
		}
		assertTrue(Cl[0] != Cl[1]);

		// stall model 2 leaves the panel lift as it is, also where the layer separates at alfa 12
		AirfoilGeometry theAirfoil = new AirfoilGeometry(new double[][] {theShape.m_X}, new double[][] {theShape.m_Y});
		PanelAnalysis theAnalysis = new PanelAnalysis(theAirfoil, Math.toRadians(12));
		double ClPanel = theAirfoil.Element[0].Cl;
		BoundaryLayer theLayer = new BoundaryLayer();
		Totals theTotals = new Totals(null, 1e6, Math.toRadians(12), 0, 0, 0, false, false, 2, 1, 1, 1, new int[] {0}, theAirfoil, theAnalysis, theLayer);
		assertTrue(theLayer.Separation[0].dX < theShape.m_X[0]);
		assertEquals(ClPanel, theTotals.ClTotal, 1e-12);
	}

	private static void correct (int nModel, double alfa, Goldschmied theShape, AirfoilGeometry theAirfoil, PanelAnalysis theAnalysis, BoundaryLayer theLayer)
	{
		if (nModel==0)
			Totals.SeparationCorrection_1(alfa, theShape.m_X, theShape.m_Y, 0, theAirfoil, 0, theAnalysis, theLayer);
		else
			Totals.SeparationCorrection_2(alfa, theShape.m_X, theShape.m_Y, 0, theAirfoil, 0, theAnalysis, theLayer);
	}
}
