package com.nd.hilauncherdev.kitset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class PinyinConverterTest {

	@Test
	public void appTitlesBecomePinyinLabelsAndInitials() {
		assertEquals("zhong guo abc", PinyinConverter.toPinyinWithSpaces("中国abc"));
		assertEquals("zg", PinyinConverter.getInitials("中国"));
	}

	@Test
	public void aCharacterWithSeveralReadingsKeepsThemAll() {
		String[][] groups = PinyinConverter.toPinyinGroups("行");
		assertEquals(1, groups.length);
		assertTrue(Arrays.asList(groups[0]).containsAll(Arrays.asList("xing", "hang")));
	}

	@Test
	public void typedPinyinIsSplitIntoSyllables() {
		assertArrayEquals(new String[] { "zhong", "guo" }, PinyinConverter.splitWords("zhongguo"));
	}
}
