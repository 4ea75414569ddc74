/*
 * Checks through its coordinates that the Goldschmied shape starts and ends at the trailing edge
 * with the nose in the middle, has mirrored sides, and places its maximum thickness and its aft
 * segment as set.
 */
package MH.JavaFoil.Airfoil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GoldschmiedTest
{
	@Test
	public void pointsRunFromTheTrailingEdgeOverTheNoseAndMirrorTheUpperSide ()
	{
		Goldschmied theShape = new Goldschmied(60, 0.15, 0.4, 0, 1, 0.5, 0);
		// 60 yields 61 points, so index 30 is the nose and index i mirrors index 60-i.
		assertEquals(61, theShape.m_X.length);
		assertEquals(1, theShape.m_X[0], 1e-12);
		assertEquals(0, theShape.m_X[30], 1e-12);
		assertEquals(0.075, theShape.m_Y[15], 0.01);
		for (int i=0; i<61; i++)
		{
			assertEquals(theShape.m_X[i], theShape.m_X[60-i], 1e-12);
			assertEquals(-theShape.m_Y[i], theShape.m_Y[60-i], 1e-12);
			assertTrue(i>30 || theShape.m_Y[i]>=0);
		}
	}

	@Test
	public void theAftSegmentRunsFromTheMaximumThicknessToTheInflectionThickness ()
	{
		Goldschmied theShape = new Goldschmied(60, 0.15, 0.4, 0.03, 0.98, 1, 0);
		double yMax = 0;
		for (double y : theShape.m_Y)
			yMax = Math.max(yMax, y);
		// 0.075 is half of the thickness 0.15, so the aft segment does not lift the upper side
		// above the maximum thickness.
		assertEquals(0.075, yMax, 0.001);
		// point 3 lies at x = 0.976, just ahead of the inflection point
		assertEquals(0.015, theShape.m_Y[3], 0.001);
	}
}
