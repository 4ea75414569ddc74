package MH.JavaFoil.Airfoil;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GoldschmiedTest
{
	@Test
	public void pointsRunFromTheTrailingEdgeOverTheNoseAndMirrorTheUpperSide ()
	{
		Goldschmied theShape = new Goldschmied(60, 0.15, 0.4, 0, 1, 0.5, 0);
		assertEquals(61, theShape.m_X.length);
		assertEquals(1, theShape.m_X[0], 1e-12);
		assertEquals(0, theShape.m_X[30], 1e-12);
		assertEquals(0.075, theShape.m_Y[15], 0.01);
		for (int i=0; i<61; i++)
		{
			assertEquals(theShape.m_X[i], theShape.m_X[60-i], 1e-12);
			assertEquals(-theShape.m_Y[i], theShape.m_Y[60-i], 1e-12);
		}
	}
}
