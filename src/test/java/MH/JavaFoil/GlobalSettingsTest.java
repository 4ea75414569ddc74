/*
 * Checks the text lookup order and the finite wing corrections in GlobalSettings with values
 * worked by hand.
 */
package MH.JavaFoil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class GlobalSettingsTest
{
	/**
	 * m_Local is static and shared, so it is reset after each test to keep a chosen language from
	 * reaching other tests.
	 */
	@After
	public void restoreEnglish ()
	{
		GlobalSettings.setLanguage("en");
	}

	@Test
	public void textComesFromTheChosenLanguageThenEnglishThenTheKey ()
	{
		GlobalSettings.setLanguage("sr_ascii");
		assertEquals("Napadni ugao", GlobalSettings.getLocalString("ALFA"));
		assertEquals("Goldschmied", GlobalSettings.getLocalString("P_GOLDSCMIED"));
		// A key that neither table holds comes back unchanged.
		assertEquals("NO_SUCH_KEY", GlobalSettings.getLocalString("NO_SUCH_KEY"));
		// An unknown code makes setLanguage fall back to the English table.
		GlobalSettings.setLanguage("xx");
		assertEquals("Angle of attack", GlobalSettings.getLocalString("ALFA"));
	}

	@Test
	public void aspectRatioZeroKeepsTheSectionValuesExceptMachOnLift ()
	{
		assertEquals(0.5, GlobalSettings.LiftForAspectRatio(0.5, 0, 0), 1e-12);
		// With Mach 0.6, 1 - 0.36 = 0.64, whose root is 0.8, and 0.5/0.8 = 0.625.
		assertEquals(0.625, GlobalSettings.LiftForAspectRatio(0.5, 0, 0.6), 1e-12);
		assertEquals(-0.1, GlobalSettings.MomentForAspectRatio(-0.1, 0), 1e-12);
		assertEquals(0.01, GlobalSettings.DragForAspectRatio(0.01, 0.5, 0, 0, false, 1), 1e-12);
	}

	@Test
	public void finiteAspectRatioLowersLiftAndAddsInducedDragThatGroundEffectReduces ()
	{
		// At AR 6, √(36·1 + 4) = √40 ≈ 6.325, so Cl becomes 6/8.325 ≈ 0.721.
		assertEquals(6/(2+Math.sqrt(40)), GlobalSettings.LiftForAspectRatio(1, 6, 0), 1e-12);
		// -0.1·6/(6+2) = -0.075.
		assertEquals(-0.075, GlobalSettings.MomentForAspectRatio(-0.1, 6), 1e-12);
		double Cd = GlobalSettings.DragForAspectRatio(0.01, 0.5, 6, 0, false, 1);
		assertEquals(0.01 + 0.25/(6*Math.PI), Cd, 1e-12);
		// At h/b = 0.05, 16·0.05 = 0.8, and the factor 0.64/1.64 ≈ 0.39 cuts the induced part to
		// about two fifths.
		assertTrue(GlobalSettings.DragForAspectRatio(0.01, 0.5, 6, 0, true, 0.05) < Cd);
	}
}
