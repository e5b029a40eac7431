/*
 * Checks Region_Impl on its own against a two-dimension space Geo whose X and Y carry handles 4
 * and 5. Bounds are addressed by extent index and dimension handle, overlap needs every dimension
 * to meet, and bad extent indexes raise the HLA ArrayIndexOutOfBounds.
 */
package se.zalvivex.prti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hla.rti.ArrayIndexOutOfBounds;

import org.junit.Test;

public class Region_ImplTest {
	private static final Space SPACE = new Space(1, "Geo", new int[] { 4, 5 }, new String[] { "X", "Y" });

	private static Region_Impl region(int id, long lowX, long highX) throws Exception {
		Region_Impl r = new Region_Impl(1, SPACE);
		r.setId(id);
		r.setRangeLowerBound(0, 4, lowX);
		r.setRangeUpperBound(0, 4, highX);
		return r;
	}

	@Test
	public void boundsByDimensionHandle() throws Exception {
		Region_Impl r = new Region_Impl(2, SPACE);
		r.setRangeLowerBound(1, 5, 10);
		r.setRangeUpperBound(1, 5, 20);
		assertEquals(10, r.getRangeLowerBound(1, 5));
		assertEquals(20, r.getRangeUpperBound(1, 5));
		// Bounds never set read as Extent.MIN_EXTENT, here the lower bound of X in extent 1.
		assertEquals(Extent.MIN_EXTENT, r.getRangeLowerBound(1, 4));
		assertEquals(1, r.getSpaceHandle());
		assertEquals(2, r.getNumberOfExtents());
	}

	@Test
	public void overlaps() throws Exception {
		Region_Impl defaultRegion = new Region_Impl(1, SPACE);
		// A region with untouched bounds is expected to overlap any region, here one at X
		// 100..110.
		assertTrue(defaultRegion.overlaps(region(2, 100, 110)));
		assertTrue(region(1, 0, 50).overlaps(region(2, 40, 60)));
		assertFalse(region(1, 0, 50).overlaps(region(2, 60, 70)));
		Region_Impl lowY = region(1, 0, 50);
		lowY.setRangeUpperBound(0, 5, 100);
		Region_Impl highY = region(2, 0, 50);
		highY.setRangeLowerBound(0, 5, 200);
		// X meets on 0..50, but Y ends at 100 in one region and starts at 200 in the other, so the
		// regions are disjoint.
		assertFalse(lowY.overlaps(highY));
	}

	@Test
	public void badExtentIndex() throws Exception {
		// The region has one extent, so index 1 reads past it and -1 writes before it; both must
		// raise hla.rti.ArrayIndexOutOfBounds.
		Region_Impl r = new Region_Impl(1, SPACE);
		try {
			r.getRangeLowerBound(1, 4);
			fail("read past the extents");
		} catch (ArrayIndexOutOfBounds expected) {
		}
		try {
			r.setRangeUpperBound(-1, 4, 3);
			fail("wrote before the extents");
		} catch (ArrayIndexOutOfBounds expected) {
		}
	}
}
